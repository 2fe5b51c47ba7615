/*
 * Response shape of the chapter content request: an error code, a message and the chapter content,
 * all read-only through getters.
 */
package d.lichao.bigmaibook.ui.readbook;

import d.lichao.bigmaibook.bookcity.bean.ChapterContent;

/**
 * chapterContent 接口：一章的内容，失败时 message 是原因
 */
public class ResponseChapterContent {

    private int errorCode;
    private String message;
    private ChapterContent data;

    public int getErrorCode() {
        return errorCode;
    }

    public String getMessage() {
        return message;
    }

    public ChapterContent getData() {
        return data;
    }
}
