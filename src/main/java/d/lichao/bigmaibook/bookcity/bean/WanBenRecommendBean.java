/*
 * Response model for a feed made of a paged list of finished books and a flat guess list. Both
 * item types only rename BookItemBean.
 */
package d.lichao.bigmaibook.bookcity.bean;

import java.util.List;

import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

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
        /**
         * Only finish_list is paged; guess is a plain list with no paging info.
         */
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

            /**
             * This PaginateBean is its own type, separate from the same-named classes in
             * NewArrivalBean and SearchBean. They cannot be assigned to one another, even though
             * all extend BaseResponseModel.Paginate.
             */
            public static class PaginateBean extends BaseResponseModel.Paginate {
            }

            public static class DataBean extends BookItemBean {
            }
        }

        public static class GuessBean extends BookItemBean {
        }
    }
}
