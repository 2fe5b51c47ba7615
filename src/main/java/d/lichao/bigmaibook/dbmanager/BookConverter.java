/*
 * Maps a network-side Book onto a BookData row object field by field, returning null for null
 * input; the int book id widens to long and the state text becomes a number.
 */
package d.lichao.bigmaibook.dbmanager;

import d.lichao.bigmaibook.bookcity.bean.Book;
import d.lichao.bigmaibook.bookcity.bean.BookData;

/**
 * @List 书籍实体类转换.
 */
public class BookConverter extends Converter<Book, BookData> {
    @Override
    public BookData convert(Book book) {
        if (book == null)
            return null;
        BookData bookData = new BookData();
        bookData.setBookId((long) book.getBookId());
        bookData.setAuthor(book.getAuthor());
        bookData.setBookName(book.getBookName());
        bookData.setCover(book.getCover());
        bookData.setIntroduce(book.getIntroduce());
        // Only the exact text "连载" maps to 1; any other state, including null, maps to 2.
        bookData.setState("连载".equals(book.getState()) ? 1 : 2);
        bookData.setTags(book.getTags());
        bookData.setType(book.getType());
        return bookData;
    }
}
