/*
 * Response model whose data holds a single userface string; getData returns null when no data
 * object was filled.
 */
package d.lichao.bigmaibook.bookcity.bean;

/**
 * getuserinfo 接口：用户头像地址（上传头像后返回新地址）
 */
public class PersonInfoBean {

    private int errorCode;
    private DataBean data;

    public int getErrorCode() {
        return errorCode;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String userface;

        public String getUserface() {
            return userface;
        }
    }
}
