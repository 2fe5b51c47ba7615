/*
 * Response model for one book's detail. Its DataBean holds the book's own fields, the latest
 * chapter as a single ChapterlistBean and a list of related books typed as BookItemBean
 * subclasses. There are only getters, so every field stays null or 0 until it is populated.
 */
package d.lichao.bigmaibook.bookcity.bean;

import java.util.List;

/**
 * bookinfo 接口：书籍详情，最新章节和同类热门书籍
 */
public class BookDetailesBean {

    private int errorCode;
    private DataBean data;

    public int getErrorCode() {
        return errorCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private int bookid;
        private String bookname;
        private String author;
        private String cover_local;
        private String sort;
        /**
         * words and bookid are ints here, while BookItemBean keeps the same kind of fields as
         * Strings.
         */
        private int words;
        private String state;
        /**
         * score is a String here but a float in Book, so moving it between the two needs a
         * conversion.
         */
        private String score;
        private String visitors;
        private String intro;
        private String keywords;
        private String lastupdate;
        /**
         * A single object, not a list, despite its name.
         */
        private ChapterlistBean chapterlist;
        private List<HotlistBean> hotlist;

        public int getBookid() {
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

        public String getSort() {
            return sort;
        }

        public int getWords() {
            return words;
        }

        public String getState() {
            return state;
        }

        public String getScore() {
            return score;
        }

        public String getVisitors() {
            return visitors;
        }

        public String getIntro() {
            return intro;
        }

        public String getKeywords() {
            return keywords;
        }

        public String getLastupdate() {
            return lastupdate;
        }

        public ChapterlistBean getChapterlist() {
            return chapterlist;
        }

        public List<HotlistBean> getHotlist() {
            return hotlist;
        }

        public static class ChapterlistBean {
            private String chaptername;
            /**
             * A separate field from the book-level lastupdate, so the two values can differ.
             */
            private String lastupdate;

            public String getChaptername() {
                return chaptername;
            }

            public String getLastupdate() {
                return lastupdate;
            }
        }

        /**
         * Adds nothing, so related-book items carry a String bookid, unlike the int bookid of the
         * book itself.
         */
        public static class HotlistBean extends BookItemBean {
        }
    }
}
