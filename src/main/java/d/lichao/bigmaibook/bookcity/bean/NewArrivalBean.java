package d.lichao.bigmaibook.bookcity.bean;

import java.util.List;

/**
 * home3 接口：新书重磅推荐，古代言情（category_3）和现代言情（category_4）分页列表
 */
public class NewArrivalBean {

    private int errorCode;
    private DataBeanXX data;

    public int getErrorCode() {
        return errorCode;
    }

    public DataBeanXX getData() {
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

    public static class DataBeanXX {
        private List<RecommendListBean> recommend_list;
        private Category3Bean category_3;
        private Category4Bean category_4;

        public List<RecommendListBean> getRecommend_list() {
            return recommend_list;
        }

        public Category3Bean getCategory_3() {
            return category_3;
        }

        public Category4Bean getCategory_4() {
            return category_4;
        }

        public static class RecommendListBean {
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

        public static class Category3Bean {
            private PaginateBean paginate;
            private List<DataBean> data;

            public PaginateBean getPaginate() {
                return paginate;
            }

            public List<DataBean> getData() {
                return data;
            }

            public static class DataBean extends RecommendListBean {
            }
        }

        public static class Category4Bean {
            private PaginateBean paginate;
            private List<DataBeanX> data;

            public PaginateBean getPaginate() {
                return paginate;
            }

            public List<DataBeanX> getData() {
                return data;
            }

            public static class DataBeanX extends RecommendListBean {
            }
        }
    }
}
