/*
 * Plain bean for one browsing-history entry: a numeric book id plus name, author, brief, cover,
 * time and keywords as text. It has a full constructor and a no-argument one.
 */
package d.lichao.bigmaibook.dao;

/**
 * 浏览记录表实体, 以书籍id为主键, 同一本书再次浏览时替换旧记录.
 */
public class BrowseRecordBean {
    /**
     * bookId is a primitive long, so it is never null and is 0 for an instance made with the
     * no-argument constructor. A key of 0 can therefore also mean "not set".
     */
    private long bookId;
    private String bookName;
    private String authorName;
    private String brief;
    private String coverImg;
    /**
     * addTime is text rather than a number, so comparing two values compares characters; "9" sorts
     * after "10".
     */
    private String addTime;
    /**
     * keyWords is a single string, so any list of keywords is held in whatever joined form the
     * creator chose.
     */
    private String keyWords;

    public BrowseRecordBean(long bookId, String bookName, String authorName, String brief, String coverImg,
                            String addTime, String keyWords) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.authorName = authorName;
        this.brief = brief;
        this.coverImg = coverImg;
        this.addTime = addTime;
        this.keyWords = keyWords;
    }

    public BrowseRecordBean() {
    }

    public long getBookId() {
        return bookId;
    }

    public void setBookId(long bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getBrief() {
        return brief;
    }

    public void setBrief(String brief) {
        this.brief = brief;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getKeyWords() {
        return keyWords;
    }

    public void setKeyWords(String keyWords) {
        this.keyWords = keyWords;
    }
}
