/*
 * Holds a default timeout of 10000 milliseconds and a login app id.
 */
package d.lichao.bigmaibook.common;

public class Constant {
    public static final long DEFAULT_MILLISECONDS = 10000;
    public static final String QQ_LOGIN_APPID ="YOUR_QQ_LOGIN_APP_ID";
}
