/*
 * Entity for a stored book with a boxed Long bookId and an int state. The full constructor sets
 * every field, and the no-arg constructor leaves them at their defaults for the setters to fill.
 */
package d.lichao.bigmaibook.bookcity.bean;

/**
 * 书籍表实体, 以bookId为主键; state存1为连载, 其余为完结.
 */
public class BookData {
    /**
     * A boxed Long can be null, which keeps an unset id distinct from 0.
     */
    private Long bookId;
    private String bookName;
    private String author;
    private String cover;
    private String introduce;
    /**
     * The no-arg constructor leaves this at 0, which the class rule reads as finished, not
     * ongoing.
     */
    private int state;
    private String tags;
    private String type;

    /**
     * The order is id, name, author, cover, introduce, state, tags, type; swapping two adjacent
     * String arguments still compiles and silently misplaces data.
     */
    public BookData(Long bookId, String bookName, String author, String cover, String introduce, int state,
                    String tags, String type) {
        this.bookId = bookId;
        this.bookName = bookName;
        this.author = author;
        this.cover = cover;
        this.introduce = introduce;
        this.state = state;
        this.tags = tags;
        this.type = type;
    }

    /**
     * Every object field starts as null and state as 0.
     */
    public BookData() {
    }

    public Long getBookId() {
        return bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public String getBookName() {
        return bookName;
    }

    public void setBookName(String bookName) {
        this.bookName = bookName;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getCover() {
        return cover;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
