/*
 * Turns a stored BookData back into a Book, the reverse of BookConverter, copying the text fields
 * directly and rebuilding the state text from its stored number.
 */
package d.lichao.bigmaibook.dbmanager;

import d.lichao.bigmaibook.bookcity.bean.Book;
import d.lichao.bigmaibook.bookcity.bean.BookData;

/**
 * @List 书籍实体类转换.
 */
public class BookDataConverter extends Converter<BookData, Book> {
    @Override
    public Book convert(BookData bookData) {
        if (bookData == null)
            return null;
        Book book = new Book();
        Long bookId = bookData.getBookId();
        // A null id leaves the Book's id unset; intValue keeps only the low 32 bits of a larger
        // long.
        if (bookId != null) book.setBookId(bookId.intValue());
        book.setAuthor(bookData.getAuthor());
        book.setBookName(bookData.getBookName());
        book.setCover(bookData.getCover());
        book.setIntroduce(bookData.getIntroduce());
        // Only state 1 yields "连载"; 2 or any other value yields "完结", so a round trip through
        // BookConverter turns every non-"连载" state text into "完结".
        book.setState(bookData.getState() == 1 ? "连载" : "完结");
        book.setTags(bookData.getTags());
        book.setType(bookData.getType());
        return book;
    }
}
