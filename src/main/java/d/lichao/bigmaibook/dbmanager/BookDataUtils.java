/*
 * Reads and writes books through the DbHelper singleton's DAO session. Shelf entries
 * (BookShelfBean) carry a NoteUrl string, and isAdd and queryBookShelf join each entry to its
 * BookInfoBean and that book's chapter list by the same NoteUrl, deleting shelf rows whose info
 * row is missing. addBook and removeBook(Book) work on the BookData table through BookConverter,
 * while removeBook(int) deletes a shelf row by key. The write methods catch every exception, print
 * it and report failure as false.
 */
package d.lichao.bigmaibook.dbmanager;

import d.lichao.bigmaibook.bookcity.bean.Book;
import d.lichao.bigmaibook.bookcity.bean.BookData;
import d.lichao.bigmaibook.bookshelf.BookInfoBean;
import d.lichao.bigmaibook.bookshelf.BookShelfBean;
import d.lichao.bigmaibook.dao.BookInfoBeanDao;
import d.lichao.bigmaibook.dao.BookShelfBeanDao;
import d.lichao.bigmaibook.dao.ChapterListBeanDao;
import d.lichao.bigmaibook.dao.DaoSession;
import d.lichao.bigmaibook.dao.DbHelper;

import java.util.List;

/**
 * @List 书籍数据库操作集合.
 */
public class BookDataUtils {
    /**
     * @List 书籍实体类转换.
     */
    BookConverter bookConverter = new BookConverter();
    BookDataConverter bookDataConverter = new BookDataConverter();


    /**
     * @List 是否已经加入书架
     */
    //通过指定的URL 获取BookinfoBean的详细信息
    public BookShelfBean isAdd(int bookId) {
        // The book id is matched as its decimal string in NoteUrl, so id 1024 matches NoteUrl
        // "1024"; limit(1) means at most one shelf row comes back.
        List<BookShelfBean> list = DbHelper.getInstance()
                .getmDaoSession()
                .getBookShelfBeanDao()
                .queryBuilder()
                .where(BookShelfBeanDao.Properties.NoteUrl.eq(String.valueOf(bookId)))
                .limit(1)
                .build().list();
        //无数据返回null
        if (list == null || list.size() == 0) {
            return null;
        }

        //否则，获取Bookinfo数据并返回
        for (int i = 0; i < list.size(); i++) {
            // Each shelf row is completed with its info row, and the chapter list is attached
            // sorted by DurChapterIndex ascending so chapters come out in index order.
            List<BookInfoBean> bookInfoBeans = DbHelper.getInstance().getmDaoSession()
                    .getBookInfoBeanDao()
                    .queryBuilder()
                    .where(BookInfoBeanDao.Properties.NoteUrl.eq(list.get(i).getNoteUrl()))
                    .limit(1)
                    .build().list();
            //只返回第一条数据
            if (bookInfoBeans != null && bookInfoBeans.size() > 0) {
                BookInfoBean bookInfoBean = bookInfoBeans.get(0);
                //章节表
                bookInfoBean.setChapterlist(DbHelper.getInstance()
                        .getmDaoSession()
                        .getChapterListBeanDao()
                        .queryBuilder()
                        .where(ChapterListBeanDao.Properties.NoteUrl.eq(list.get(i).getNoteUrl()))
                        .orderAsc(ChapterListBeanDao.Properties.DurChapterIndex)
                        .build()
                        .list());
                //书架关联表
                list.get(i).setBookInfoBean(bookInfoBean);

            } else {
                // A shelf row with no matching info row is deleted from the database and from the
                // list; the i-- keeps the loop from skipping the element that shifts into slot i.
                DbHelper.getInstance().getmDaoSession().getBookShelfBeanDao().delete(list.get(i));
                list.remove(i);
                i--;
            }
        }

        // If the only row was just deleted as an orphan, the list is empty here and the caller
        // gets null, the same answer as a book not on the shelf.
        if (list == null || list.size() == 0)
            return null;

        return list.get(0);
    }

    /**
     * @List 删除书籍--Book
     */
    public boolean removeBook(Book book) {
        // The delete goes to the BookData table through the converted entity, unlike
        // removeBook(int), which works on the shelf table.
        BookData bookData = bookConverter.convert(book);
        DaoSession daoSession = DbHelper.getInstance().getmDaoSession();
        try {
            daoSession.getBookDataDao().delete(bookData);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * @List 删除书架书籍--id
     */
    public boolean removeBook(int id) {
        try {
            // The id is passed as its decimal string, the same string form isAdd uses to match
            // NoteUrl.
            DbHelper.getInstance().getmDaoSession().getBookShelfBeanDao().deleteByKey(String.valueOf(id));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
    /**
     * @List 获取Book
     */
    public List<BookShelfBean> queryBookShelf() {

        //获取当前书架列表
        List<BookShelfBean> list = DbHelper.getInstance()
                .getmDaoSession()
                .getBookShelfBeanDao()
                .queryBuilder()
                .orderDesc(BookShelfBeanDao.Properties.FinalDate)
                .list();


        //再次查询查询其余的表
        for (int i = 0; i < list.size(); i++) {
            // Same join as isAdd but over every shelf row, newest FinalDate first; orphans are
            // deleted and removed with i-- so the next element is not skipped.
            List<BookInfoBean> bookInfoBeans = DbHelper.getInstance().getmDaoSession()
                    .getBookInfoBeanDao()
                    .queryBuilder()
                    .where(BookInfoBeanDao.Properties.NoteUrl.eq(list.get(i).getNoteUrl()))
                    .limit(1)
                    .build().list();

            if (bookInfoBeans != null && bookInfoBeans.size() > 0) {
                BookInfoBean bookInfoBean = bookInfoBeans.get(0);
                bookInfoBean.setChapterlist(DbHelper.getInstance()
                        .getmDaoSession()
                        .getChapterListBeanDao()
                        .queryBuilder()
                        .where(ChapterListBeanDao.Properties.NoteUrl.eq(list.get(i).getNoteUrl()))
                        .orderAsc(ChapterListBeanDao.Properties.DurChapterIndex)
                        .build()
                        .list());
                list.get(i).setBookInfoBean(bookInfoBean);
            } else {

                DbHelper.getInstance().getmDaoSession().getBookShelfBeanDao().delete(list.get(i));
                list.remove(i);

                i--;
            }
        }
        // Removals keep the remaining rows in their order, so the result is still newest FinalDate
        // first and holds only rows that got their info and chapters.
        return list;
    }
    /**
     * @List 添加书籍--Book，存入BookData表，成功返回 true
     */
    public boolean addBook (Book book) {
        try {
            // insertOrReplace overwrites an existing BookData with the same key, so adding the
            // same book twice updates it instead of failing.
            DbHelper.getInstance().getmDaoSession().getBookDataDao().insertOrReplace(bookConverter.convert(book));
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }
}
