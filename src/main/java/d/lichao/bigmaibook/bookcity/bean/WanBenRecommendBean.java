package d.lichao.bigmaibook.bookcity.bean;

import java.util.List;

/**
 * home1 接口：完本列表（分页）和猜你喜欢
 */
public class WanBenRecommendBean {

    private int errorCode;
    private DataBeanX data;

    public int getErrorCode() {
        return errorCode;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private FinishListBean finish_list;
        private List<GuessBean> guess;

        public FinishListBean getFinish_list() {
            return finish_list;
        }

        public List<GuessBean> getGuess() {
            return guess;
        }

        public static class FinishListBean {
            private PaginateBean paginate;
            private List<DataBean> data;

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
                private String cover_local;
                private String visitors;

                public String getBookid() {
                    return bookid;
                }

                public String getBookname() {
                    return bookname;
                }

                public String getCover_local() {
                    return cover_local;
                }

                public String getVisitors() {
                    return visitors;
                }
            }
        }

        public static class GuessBean {
            private String bookid;
            private String bookname;
            private String cover_local;
            private String intro;
            private String score;
            private String catename;

            public String getBookid() {
                return bookid;
            }

            public String getBookname() {
                return bookname;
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
        }
    }
}
