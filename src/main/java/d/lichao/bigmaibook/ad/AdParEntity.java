package d.lichao.bigmaibook.ad;

/**
 * @List 广告参数接口的返回(errorCode 0 为成功).
 */
public class AdParEntity {

    private int errorCode;
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
