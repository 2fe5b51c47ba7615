/*
 * Cache row entity holding a boxed _id key, the book id and the whole chapter list as one JSON
 * string.
 */
package d.lichao.bigmaibook.bookcity.bean;

/**
 * 章节列表缓存表实体: 每本书一行, body为整个章节列表的JSON.
 */
public class ChapterCacheBean {
    /**
     * Boxed, so it can be null, as it is after the no-arg constructor runs.
     */
    private Long _id;
    private int bookId;
    /**
     * Stores the entire list as raw text, so readers must parse it back into chapters.
     */
    private String body;

    public ChapterCacheBean(Long _id, int bookId, String body) {
        this._id = _id;
        this.bookId = bookId;
        this.body = body;
    }

    public ChapterCacheBean() {
    }

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }
}
