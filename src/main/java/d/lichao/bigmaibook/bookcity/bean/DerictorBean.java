/*
 * Table-of-contents response holding an errorCode, an optional intro message and entries that
 * carry only a chapter name.
 */
package d.lichao.bigmaibook.bookcity.bean;

import java.util.List;

/**
 * chapterList 接口：目录。intro 不为空时是提示信息（如暂无章节）
 */
public class DerictorBean {

    private int errorCode;
    private String intro;
    /**
     * null until populated, so check it before iterating.
     */
    private List<DataBean> data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getIntro() {
        return intro;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String chaptername;

        public String getChaptername() {
            return chaptername;
        }
    }
}
