/*
 * Checks the rules that BookDataUtils and BrowseRecordBeanUtil apply to stored rows, using the app
 * database through the shared DbHelper session. Each test inserts rows straight through the
 * generated DAOs, either by hand or with shelfRow. It then calls the utility and checks both the
 * value it returns and what is left in the tables afterwards.
 */
package d.lichao.bigmaibook;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import d.lichao.bigmaibook.bookcity.bean.Book;
import d.lichao.bigmaibook.bookcity.bean.BookData;
import d.lichao.bigmaibook.bookshelf.BookInfoBean;
import d.lichao.bigmaibook.bookshelf.BookShelfBean;
import d.lichao.bigmaibook.bookshelf.ChapterListBean;
import d.lichao.bigmaibook.common.BrowseRecordBeanUtil;
import d.lichao.bigmaibook.dao.BrowseRecordBean;
import d.lichao.bigmaibook.dao.DaoSession;
import d.lichao.bigmaibook.dao.DbHelper;
import d.lichao.bigmaibook.dbmanager.BookDataUtils;

/** The rules the shelf, details and browse-record screens rest on (BookDataUtils, BrowseRecordBeanUtil). */
@RunWith(RobolectricTestRunner.class)
public class DatabaseRulesTest {

    static {
        // Static initializer: runs once when the class is loaded, so the server is up before any
        // test method runs.
        TestSupport.startServer();
    }

    private DaoSession db;

    @Before
    public void openDatabase() {
        // Taken before each test from the DbHelper singleton; every insert, load and count below
        // goes through this session.
        db = DbHelper.getInstance().getmDaoSession();
    }

    @Test
    public void shelfRowsWithoutBookInfoAreDroppedAndDeleted() {
        // Row 1 is the only complete book: it gets a BookInfoBean with the same noteUrl and two
        // chapters.
        shelfRow("1", 100);
        BookInfoBean info = new BookInfoBean();
        info.setNoteUrl("1");
        info.setName("剑尘");
        db.getBookInfoBeanDao().insert(info);
        // Chapters go in with the second one first; the assertion below expects 第1章 then 第2章, so
        // the lookup must order them rather than keep insertion order.
        db.getChapterListBeanDao().insertInTx(new ChapterListBean("1", 1, "1-1", "第2章"), new ChapterListBean("1", 0, "1-0", "第1章"));
        // Two broken rows side by side, newest first: both must go.
        shelfRow("2", 200);
        shelfRow("3", 300);

        List<BookShelfBean> shelf = new BookDataUtils().queryBookShelf();
        // Three rows go in and one comes back: rows 2 and 3 have no BookInfoBean, and the count of
        // 1 on the next line shows they were deleted from the table, not only skipped.
        assertEquals(1, shelf.size());
        assertEquals("剑尘", shelf.get(0).getBookInfoBean().getName());
        assertEquals(1, db.getBookShelfBeanDao().count());

        // isAdd takes the id as a number and returns the shelf row whose noteUrl is "1", with its
        // info and chapters attached.
        BookShelfBean found = new BookDataUtils().isAdd(1);
        List<String> chapters = new ArrayList<>();
        for (ChapterListBean chapter : found.getBookInfoBean().getChapterlist()) {
            chapters.add(chapter.getDurChapterName());
        }
        assertEquals(Arrays.asList("第1章", "第2章"), chapters);

        // A new broken row: isAdd returns null for it and, as the load below shows, deletes it
        // too.
        shelfRow("4", 400);
        assertNull(new BookDataUtils().isAdd(4));
        assertNull(db.getBookShelfBeanDao().load("4"));
    }

    @Test
    public void browseListLeavesOutShelfBooks() {
        // Three browse records with ids 10 to 12; shelf rows 10 and 11 then put two of them on the
        // shelf, leaving only 12 in the browse list.
        for (long id = 10; id <= 12; id++) {
            BrowseRecordBean record = new BrowseRecordBean();
            record.setBookId(id);
            record.setBookName("书" + id);
            db.getBrowseRecordBeanDao().insert(record);
        }
        shelfRow("10", 1);
        shelfRow("11", 2);
        List<BrowseRecordBean> records = BrowseRecordBeanUtil.browseRecordBeanList();
        assertEquals(1, records.size());
        assertEquals("书12", records.get(0).getBookName());
    }

    @Test
    public void addBookStoresBookDataAndRemoveBookDeletesIt() {
        Book book = new Book();
        book.setBookId(7);
        book.setBookName("青锋录");
        book.setAuthor("剑客");
        book.setState("连载");
        book.setTags("武侠 剑谱");
        BookDataUtils utils = new BookDataUtils();
        assertTrue(utils.addBook(book));
        // BookData is keyed by the book id as a long, so load(7L) reads the row addBook wrote.
        BookData stored = db.getBookDataDao().load(7L);
        assertEquals("青锋录", stored.getBookName());
        assertEquals("剑客", stored.getAuthor());
        // State arrives as text on Book and is stored as an int; this text must map to 1.
        assertEquals(1, stored.getState());
        assertEquals("武侠 剑谱", stored.getTags());
        // A null book is refused with false.
        assertFalse(utils.addBook(null));

        // removeBook takes the same Book and must leave the table empty.
        assertTrue(utils.removeBook(book));
        assertEquals(0, db.getBookDataDao().count());
    }

    /**
     * Inserts a bare shelf row with only noteUrl and finalDate set, so it has no BookInfoBean
     * unless a test adds one with the same noteUrl.
     */
    private void shelfRow(String id, long finalDate) {
        BookShelfBean row = new BookShelfBean();
        row.setNoteUrl(id);
        row.setFinalDate(finalDate);
        db.getBookShelfBeanDao().insert(row);
    }
}
