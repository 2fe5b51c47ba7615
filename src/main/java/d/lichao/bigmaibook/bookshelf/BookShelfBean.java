/*
 * Holds one bookshelf row: the book key, the reading position as a chapter index plus a page
 * within that chapter, a timestamp and a tag. It also carries a book-info object in memory. The
 * shelf DAO maps only the five scalar fields to columns and rebuilds rows through the
 * five-argument constructor. clone copies the row and gives the copy its own book-info clone when
 * one is attached.
 */
package d.lichao.bigmaibook.bookshelf;

/**
 * 书架表实体, 以noteUrl(书籍id的文本)为主键. bookInfoBean不入库, 由BookDataUtils查询后填入.
 */
public class BookShelfBean implements Cloneable {
    private String noteUrl;
    private int durChapter;
    private int durChapterPage;
    // 新建时即为当前时间, 书架按它倒序排列
    private long finalDate = System.currentTimeMillis();
    private String tag;

    private BookInfoBean bookInfoBean;

    public BookShelfBean(String noteUrl, int durChapter, int durChapterPage, long finalDate, String tag) {
        this.noteUrl = noteUrl;
        this.durChapter = durChapter;
        this.durChapterPage = durChapterPage;
        this.finalDate = finalDate;
        this.tag = tag;
    }

    /**
     * Leaves noteUrl and tag null and both positions at 0, while finalDate still takes the
     * creation time from its initializer.
     */
    public BookShelfBean() {
    }

    /**
     * 连同书籍信息一起复制, 阅读页改动副本不影响书架上的对象.
     */
    @Override
    public BookShelfBean clone() throws CloneNotSupportedException {
        // Object.clone copies fields shallowly, so without the next step the copy and the original
        // would share one book-info object.
        BookShelfBean bookShelfBean = (BookShelfBean) super.clone();
        // A shelf entry loaded from the database has no book info until one is set, and in that
        // case the copy keeps null as well.
        if (bookInfoBean != null) {
            bookShelfBean.bookInfoBean = bookInfoBean.clone();
        }
        return bookShelfBean;
    }

    public String getNoteUrl() {
        return noteUrl;
    }

    public void setNoteUrl(String noteUrl) {
        this.noteUrl = noteUrl;
    }

    public int getDurChapter() {
        return durChapter;
    }

    public void setDurChapter(int durChapter) {
        this.durChapter = durChapter;
    }

    public int getDurChapterPage() {
        return durChapterPage;
    }

    public void setDurChapterPage(int durChapterPage) {
        this.durChapterPage = durChapterPage;
    }

    public long getFinalDate() {
        return finalDate;
    }

    public void setFinalDate(long finalDate) {
        this.finalDate = finalDate;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public BookInfoBean getBookInfoBean() {
        return bookInfoBean;
    }

    public void setBookInfoBean(BookInfoBean bookInfoBean) {
        this.bookInfoBean = bookInfoBean;
    }
}
