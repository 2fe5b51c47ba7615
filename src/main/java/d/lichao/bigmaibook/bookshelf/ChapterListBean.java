/*
 * Holds one table-of-contents entry: the key of the owning book, the chapter's position within
 * that book, its address and its name. It is a plain bean with a full constructor and a
 * no-argument one.
 */
package d.lichao.bigmaibook.bookshelf;

/**
 * 章节目录表实体, 以durChapterUrl为主键, noteUrl指向所属书籍.
 */
public class ChapterListBean {
    /**
     * Holds the same text as BookShelfBean.noteUrl, which lets every chapter of one book be
     * selected by this field.
     */
    private String noteUrl;
    /**
     * Position of this chapter in its book's list, starting from whatever value the creator
     * assigns; a no-argument instance starts at 0.
     */
    private int durChapterIndex;
    /**
     * Acts as the row key per the class comment, so two entries with the same address would
     * collide even across books.
     */
    private String durChapterUrl;
    private String durChapterName;

    public ChapterListBean(String noteUrl, int durChapterIndex, String durChapterUrl, String durChapterName) {
        this.noteUrl = noteUrl;
        this.durChapterIndex = durChapterIndex;
        this.durChapterUrl = durChapterUrl;
        this.durChapterName = durChapterName;
    }

    public ChapterListBean() {
    }

    public String getNoteUrl() {
        return noteUrl;
    }

    public void setNoteUrl(String noteUrl) {
        this.noteUrl = noteUrl;
    }

    public int getDurChapterIndex() {
        return durChapterIndex;
    }

    public void setDurChapterIndex(int durChapterIndex) {
        this.durChapterIndex = durChapterIndex;
    }

    public String getDurChapterUrl() {
        return durChapterUrl;
    }

    public void setDurChapterUrl(String durChapterUrl) {
        this.durChapterUrl = durChapterUrl;
    }

    public String getDurChapterName() {
        return durChapterName;
    }

    public void setDurChapterName(String durChapterName) {
        this.durChapterName = durChapterName;
    }
}
