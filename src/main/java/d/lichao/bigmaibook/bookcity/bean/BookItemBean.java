/*
 * Shared book list item used by the list beans of several response models. All nine fields are
 * Strings, including bookid and score, so numeric use needs parsing. Each getter returns null for
 * a field that was never filled.
 */
package d.lichao.bigmaibook.bookcity.bean;

/**
 * 书籍列表中的一项: 各列表接口共用的字段
 */
public class BookItemBean {
    /**
     * A String here, unlike the int bookid in Book and BookDetailesBean.
     */
    private String bookid;
    private String bookname;
    private String author;
    private String cover_local;
    private String intro;
    private String score;
    private String catename;
    private String visitors;
    private String keywords;

    public String getBookid() {
        return bookid;
    }

    public String getBookname() {
        return bookname;
    }

    public String getAuthor() {
        return author;
    }

    public String getCover_local() {
        return cover_local;
    }

    public String getIntro() {
        return intro;
    }

    public String getScore() {
        return score;
    }

    public String getCatename() {
        return catename;
    }

    public String getVisitors() {
        return visitors;
    }

    public String getKeywords() {
        return keywords;
    }
}
