/*
 * Response model for a feed with a recommend list and two paged categories. Each category pairs a
 * PaginateBean with its own item type. All item classes descend from BookItemBean through
 * RecommendListBean and add no fields, so they read alike.
 */
package d.lichao.bigmaibook.bookcity.bean;

import java.util.List;

import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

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

    /**
     * Declares no members; all paging fields come from BaseResponseModel.Paginate.
     */
    public static class PaginateBean extends BaseResponseModel.Paginate {
    }

    public static class DataBeanXX {
        private List<RecommendListBean> recommend_list;
        /**
         * The field names match the JSON keys, so renaming them breaks the mapping.
         */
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

        public static class RecommendListBean extends BookItemBean {
        }

        /**
         * Category3Bean and Category4Bean have the same shape but are distinct types, so code
         * written for one does not accept the other.
         */
        public static class Category3Bean {
            private PaginateBean paginate;
            private List<DataBean> data;

            public PaginateBean getPaginate() {
                return paginate;
            }

            public List<DataBean> getData() {
                return data;
            }

            /**
             * DataBean here and DataBeanX in Category4Bean differ only by name, and both are
             * RecommendListBean.
             */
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
