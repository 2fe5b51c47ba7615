/*
 * Records one downloaded chapter: its chapter and book ids, the request content as a String and a
 * record id. The four-argument constructor sets all fields at once, and the no-argument one leaves
 * them at defaults for setters to fill.
 */
package d.lichao.bigmaibook.bookcity.bean;

public class DownloadBookBean {
    /**
     * Boxed Long, so unlike the other ids it can hold null, which is its value after the
     * no-argument constructor.
     */
    private Long _id;
    private long chapterId;
    private int bookId;
    private String requestContent;

    public DownloadBookBean(Long _id, long chapterId, int bookId, String requestContent) {
        this._id = _id;
        this.chapterId = chapterId;
        this.bookId = bookId;
        this.requestContent = requestContent;
    }

    public DownloadBookBean() {
    }

    public long getChapterId() {
        return chapterId;
    }

    public void setChapterId(long chapterId) {
        this.chapterId = chapterId;
    }

    public int getBookId() {
        return bookId;
    }

    public void setBookId(int bookId) {
        this.bookId = bookId;
    }

    public String getRequestContent() {
        return requestContent;
    }

    public void setRequestContent(String requestContent) {
        this.requestContent = requestContent;
    }

    public Long get_id() {
        return this._id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }
}
