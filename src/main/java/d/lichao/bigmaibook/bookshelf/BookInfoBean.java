/*
 * Book info entity keyed by noteUrl, plus an in-memory chapter list. The ten-argument constructor
 * sets every field except the list, which starts as an empty ArrayList in both constructors. clone
 * returns a copy whose list can be changed without touching the original, though the chapter
 * objects in it stay shared.
 */
package d.lichao.bigmaibook.bookshelf;

import java.util.ArrayList;
import java.util.List;

/**
 * 书籍信息表实体, 以noteUrl为主键. chapterlist不入库, 新建时为空列表, 由BookDataUtils按章节序号填入.
 */
public class BookInfoBean implements Cloneable {
    private String noteUrl;
    private String name;
    private String tag;
    private String chapterUrl;
    private String finalRefreshData;
    private String coverUrl;
    private String author;
    private String introduce;
    private String state;
    private String lastestChapter;

    /**
     * Initialised at declaration, so both constructors start with an empty list rather than null;
     * setChapterlist can still replace it with null or with a caller's own list.
     */
    private List<ChapterListBean> chapterlist = new ArrayList<>();

    /**
     * The order is noteUrl, name, tag, chapterUrl, finalRefreshData, coverUrl, author, introduce,
     * state, lastestChapter; all ten are Strings, so a swap still compiles.
     */
    public BookInfoBean(String noteUrl, String name, String tag, String chapterUrl, String finalRefreshData,
                        String coverUrl, String author, String introduce, String state, String lastestChapter) {
        this.noteUrl = noteUrl;
        this.name = name;
        this.tag = tag;
        this.chapterUrl = chapterUrl;
        this.finalRefreshData = finalRefreshData;
        this.coverUrl = coverUrl;
        this.author = author;
        this.introduce = introduce;
        this.state = state;
        this.lastestChapter = lastestChapter;
    }

    public BookInfoBean() {
    }

    /**
     * 章节列表换成新的列表, 其中的章节对象共用.
     */
    @Override
    public BookInfoBean clone() throws CloneNotSupportedException {
        // The class implements Cloneable, so this call does not throw. super.clone copies every
        // field by reference, including the list, so without the next step both beans would share
        // one list.
        BookInfoBean bookInfoBean = (BookInfoBean) super.clone();
        // A null list stays null in the copy. For example, if the original holds chapters [a, b]
        // and c is added to the clone, the original still holds [a, b]. Editing chapter a itself
        // is seen by both beans.
        if (chapterlist != null) {
            bookInfoBean.chapterlist = new ArrayList<>(chapterlist);
        }
        return bookInfoBean;
    }

    public String getNoteUrl() {
        return noteUrl;
    }

    public void setNoteUrl(String noteUrl) {
        this.noteUrl = noteUrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getChapterUrl() {
        return chapterUrl;
    }

    public void setChapterUrl(String chapterUrl) {
        this.chapterUrl = chapterUrl;
    }

    public String getFinalRefreshData() {
        return finalRefreshData;
    }

    public void setFinalRefreshData(String finalRefreshData) {
        this.finalRefreshData = finalRefreshData;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public String getAuthor() {
        return author;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public String getIntroduce() {
        return introduce;
    }

    public void setIntroduce(String introduce) {
        this.introduce = introduce;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getLastestChapter() {
        return lastestChapter;
    }

    public void setLastestChapter(String lastestChapter) {
        this.lastestChapter = lastestChapter;
    }

    /**
     * Returns the live list, so adding to it changes this bean directly.
     */
    public List<ChapterListBean> getChapterlist() {
        return chapterlist;
    }

    /**
     * Stores the given list itself, not a copy, so later changes the caller makes to it show up
     * here.
     */
    public void setChapterlist(List<ChapterListBean> chapterlist) {
        this.chapterlist = chapterlist;
    }
}
