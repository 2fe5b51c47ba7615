/*
 * Holds one book's listing and detail data as a mutable holder with no logic: scalar book fields,
 * the latest chapter as an inner Chapterlist, and a nested list of further Book entries. Most
 * accessors are named differently from the field they read or write, so tracing a value means
 * matching each accessor to its field. Two accessor pairs share one list.
 */
package d.lichao.bigmaibook.bookcity.bean;

import java.util.List;

public class Book {
    private String author;
    private int bookid;
    private String bookname;
    private int category;
    private Chapterlist chapterlist;
    private String cover_local;

    private String intro;
    private int isvip;
    private String keywords;
    /**
     * Read and written only through getLastestChapterTime and setLastestChapterTime.
     */
    private String lastupdate;
    /**
     * A float, so fractional scores such as 8.5 are kept as they are.
     */
    private float score;

    private String sort;
    private String state;
    /**
     * Held as a String, not a number, so any count is stored and returned as text.
     */
    private String visitors;
    private int words;
    /**
     * Backs both the hotlist and the booklist accessor pairs: setBooklist(x) followed by
     * getHotlist() returns x.
     */
    private List<Book> hotlist;

    public String getVisitors() {
        return visitors;
    }

    public void setVisitors(String visitors) {
        this.visitors = visitors;
    }

    public float getScore() {
        return score;
    }

    public void setScore(float score) {
        this.score = score;
    }

    public List<Book> getHotlist() {
        return hotlist;
    }

    public void setHotlist(List<Book> hotlist) {
        this.hotlist = hotlist;
    }

    public Chapterlist getChapterlist() {
        return chapterlist;
    }

    public void setChapterlist(Chapterlist chapterlist) {
        this.chapterlist = chapterlist;
    }

    /**
     * Reads hotlist; there is no separate booklist field.
     */
    public List<Book> getBooklist() {
        return hotlist;
    }

    public void setBooklist(List<Book> booklist) {
        hotlist = booklist;
    }

    public int getBookId() {
        return bookid;
    }

    public void setBookId(int bookid) {
        this.bookid = bookid;
    }

    public String getBookName() {
        return bookname;
    }

    public void setBookName(String bookname) {
        this.bookname = bookname;
    }

    public String getCover() {
        return cover_local;
    }

    public void setCover(String cover_local) {
        this.cover_local = cover_local;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    /**
     * Returns isvip unchanged as an int; no mapping to a boolean is done here.
     */
    public int getIsPay() {
        return isvip;
    }

    public void setIsPay(int isvip) {
        this.isvip = isvip;
    }

    public int getWordNumber() {
        return words;
    }

    public void setWordNumber(int words) {
        this.words = words;
    }

    public String getIntroduce() {
        return intro;
    }

    public void setIntroduce(String intro) {
        this.intro = intro;
    }

    /**
     * Returns the numeric category; getType below returns the separate sort string.
     */
    public int getType_id() {
        return category;
    }

    public void setType_id(int category) {
        this.category = category;
    }

    public String getType() {
        return sort;
    }

    public void setType(String sort) {
        this.sort = sort;
    }

    public String getTags() {
        return keywords;
    }

    public void setTags(String keywords) {
        this.keywords = keywords;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLastestChapterTime() {
        return lastupdate;
    }

    public void setLastestChapterTime(String lastupdate) {
        this.lastupdate = lastupdate;
    }

    /**
     * Inner, non-static class: creating one from outside needs an enclosing Book, as in
     * details.new Chapterlist(). Its lastupdate is separate from the outer lastupdate.
     */
    public class Chapterlist {
        private int chapterid;
        private String chaptername;
        private int chapternumber;
        private String lastupdate;

        public int getChapterId() {
            return chapterid;
        }

        public void setChapterId(int chapterid) {
            this.chapterid = chapterid;
        }

        /**
         * Title here is the chaptername field; Chapterlist has no separate title field.
         */
        public String getTitle() {
            return chaptername;
        }

        public void setTitle(String chaptername) {
            this.chaptername = chaptername;
        }

        public int getChapterNumber() {
            return chapternumber;
        }

        public void setChapterNumber(int chapternumber) {
            this.chapternumber = chapternumber;
        }

        public String getUpdateTime() {
            return lastupdate;
        }

        public void setUpdateTime(String lastupdate) {
            this.lastupdate = lastupdate;
        }
    }

}
