/*
 * Search response with an errorCode, paging info and result items kept at the top level rather
 * than under a data object. The items add nothing to BookItemBean.
 */
package d.lichao.bigmaibook.bookcity.bean;

import java.util.List;

import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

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

    /**
     * An empty subclass, so all of its paging fields come from BaseResponseModel.Paginate.
     */
    public static class PaginateBean extends BaseResponseModel.Paginate {
    }

    public static class DataBean extends BookItemBean {
    }
}
