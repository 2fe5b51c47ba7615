/*
 * Response model holding two book lists. The two nested item classes add nothing to BookItemBean
 * and only give each list its own element type.
 */
package d.lichao.bigmaibook.bookcity.bean;

import java.util.List;

/**
 * home2 接口（按 gender 区分男生 / 女生）：重磅推荐和大家都在看
 */
public class BookCityBoyHotBean {

    private int errorCode;
    private DataBean data;

    public int getErrorCode() {
        return errorCode;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * There are no setters; each list getter returns null until its field is populated.
     */
    public static class DataBean {
        private List<RecommendListBean> recommend_list;
        private List<LookingAllBean> looking_all;

        public List<RecommendListBean> getRecommend_list() {
            return recommend_list;
        }

        public List<LookingAllBean> getLooking_all() {
            return looking_all;
        }

        public static class RecommendListBean extends BookItemBean {
        }

        public static class LookingAllBean extends BookItemBean {
        }
    }
}
