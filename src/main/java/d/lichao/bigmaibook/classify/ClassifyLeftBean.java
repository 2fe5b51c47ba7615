/*
 * Gson model for the category response: an error code and a data object that holds a menu of five
 * category names and a list of books. MenuBean maps the numeric JSON keys onto fields through
 * SerializedName, because keys such as "1" cannot be Java field names. ListBean.DataBean adds
 * nothing to BookItemBean, so each list element gets every field of that class.
 */
package d.lichao.bigmaibook.classify;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import d.lichao.bigmaibook.bookcity.bean.BookItemBean;

/**
 * category 接口：五个分类名（menu 的键为 1 到 5）和 type 所指分类的书籍
 */
public class ClassifyLeftBean {

    /**
     * Fields have getters only, so instances are filled solely by Gson deserialization.
     */
    private int errorCode;
    private DataBeanX data;

    public int getErrorCode() {
        return errorCode;
    }

    public DataBeanX getData() {
        return data;
    }

    public static class DataBeanX {
        private MenuBean menu;
        private ListBean list;

        public MenuBean getMenu() {
            return menu;
        }

        public ListBean getList() {
            return list;
        }

        public static class MenuBean {
            /**
             * Each field keeps the JSON key in SerializedName; its getter is named after the
             * field, not the key, so get_$3 returns the value stored under "3".
             */
            @SerializedName("1")
            private String _$1;
            @SerializedName("2")
            private String _$2;
            @SerializedName("3")
            private String _$3;
            @SerializedName("4")
            private String _$4;
            @SerializedName("5")
            private String _$5;

            public String get_$1() {
                return _$1;
            }

            public String get_$2() {
                return _$2;
            }

            public String get_$3() {
                return _$3;
            }

            public String get_$4() {
                return _$4;
            }

            public String get_$5() {
                return _$5;
            }
        }

        public static class ListBean {
            /**
             * Gson leaves this null when the response has no inner data array, so callers check
             * for null before iterating.
             */
            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            /**
             * Empty subclass, so deserialized list items carry exactly the fields of BookItemBean.
             */
            public static class DataBean extends BookItemBean {
            }
        }
    }
}
