/*
 * Generic response envelope holding an error code string, a message, a typed data payload and
 * paging info, all read-only through getters. Paginate carries the current and total page numbers,
 * and ModeErrorMessage is a separate, settable pair of error code and message.
 */
package dalvenix.tjtech.cc.core.net.model;

/**
 * 接口返回的统一结构: errorCode与HttpConfig.code相同时为成功
 */
public class BaseResponseModel<T> {

    private String errorCode;
    private String message;
    private T data;
    private Paginate paginate;

    public String getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public T getData() {
        return data;
    }

    public Paginate getPaginate() {
        return paginate;
    }

    /**
     * 分页信息
     */
    public static class Paginate {
        /**
         * Page numbers as the response gives them; nothing here checks nowPage against totalPages.
         */
        private int nowPage;
        private int totalPages;

        public int getNowPage() {
            return nowPage;
        }

        public int getTotalPages() {
            return totalPages;
        }
    }

    /**
     * 请求失败的原因
     */
    public static class ModeErrorMessage {
        private String errorCode;
        private String message;

        public String getErrorCode() {
            return errorCode;
        }

        public void setErrorCode(String errorCode) {
            this.errorCode = errorCode;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }
}
