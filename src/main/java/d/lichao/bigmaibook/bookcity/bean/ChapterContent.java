/*
 * Holds one chapter's text and metadata as a mutable holder, with several accessors renamed from
 * their fields: getName reads title, getIsPay reads price, getWordNumber reads words and getSortNo
 * reads chapternumber. chaptername and title are two distinct fields, reached through
 * getChaptername and getName.
 */
package d.lichao.bigmaibook.bookcity.bean;

public class ChapterContent {

    private int chapterid;
    private String chaptername;
    private int bookid;
    private String title;
    /**
     * An int price read through getIsPay, returned as the stored amount with no conversion to a
     * flag.
     */
    private int price;
    private int words;

    /**
     * The chapter text itself, stored as one String.
     */
    private String content;
    private int chapternumber;
    private String lastupdate;
    /**
     * Kept as a String, unlike the int chapterid and bookid.
     */
    private String vomuleId;

    public int getChapterId() {
        return chapterid;
    }

    public void setChapterId(int chapterid) {
        this.chapterid = chapterid;
    }

    public String getName() {
        return title;
    }

    public void setName(String title) {
        this.title = title;
    }

    public int getIsPay() {
        return price;
    }

    public void setIsPay(int price) {
        this.price = price;
    }

    public int getWordNumber() {
        return words;
    }

    public void setWordNumber(int words) {
        this.words = words;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getSortNo() {
        return chapternumber;
    }

    public void setSortNo(int chapternumber) {
        this.chapternumber = chapternumber;
    }

    public String getUpdateTime() {
        return lastupdate;
    }

    public void setUpdateTime(String lastupdate) {
        this.lastupdate = lastupdate;
    }

    public String getVomuleId() {
        return vomuleId;
    }

    public void setVomuleId(String vomuleId) {
        this.vomuleId = vomuleId;
    }

    public String getChaptername() {
        return chaptername;
    }

    public void setChaptername(String chaptername) {
        this.chaptername = chaptername;
    }

    public int getBookid() {
        return bookid;
    }

    public void setBookid(int bookid) {
        this.bookid = bookid;
    }
}
