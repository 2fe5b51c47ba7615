/*
 * Response shape of the chapter list request: an error code, an intro text, the chapters and
 * paging info, all read-only through getters, since no code here assigns them.
 */
package d.lichao.bigmaibook.ui.readbook;

import d.lichao.bigmaibook.bookcity.bean.Chapter;

import java.util.List;

import dalvenix.tjtech.cc.core.net.model.BaseResponseModel;

/**
 * chapterList 接口：章节列表。intro 不为空时是章节错误提示
 */
public class CatalogBean {

    private int errorCode;
    private String intro;
    private List<Chapter> data;
    private BaseResponseModel.Paginate paginate;

    public int getErrorCode() {
        return errorCode;
    }

    public String getIntro() {
        return intro;
    }

    public List<Chapter> getData() {
        return data;
    }

    public BaseResponseModel.Paginate getPaginate() {
        return paginate;
    }
}
