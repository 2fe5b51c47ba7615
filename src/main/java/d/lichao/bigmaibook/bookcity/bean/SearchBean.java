package d.lichao.bigmaibook.bookcity.bean;

import java.util.List;

/**
 * booklist 接口：按关键字搜索书籍，分页
 */
public class SearchBean {

    private int errorCode;
    private PaginateBean paginate;
    private List<DataBean> data;

    public int getErrorCode() {
        return errorCode;
    }

    public PaginateBean getPaginate() {
        return paginate;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class PaginateBean {
        private int nowPage;
        private int totalPages;

        public int getNowPage() {
            return nowPage;
        }

        public int getTotalPages() {
            return totalPages;
        }
    }

    public static class DataBean {
        private String bookid;
        private String bookname;
        private String author;
        private String cover_local;
        private String intro;
        private String score;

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
    }
}
