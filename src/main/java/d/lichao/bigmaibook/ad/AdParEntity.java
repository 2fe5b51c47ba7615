package d.lichao.bigmaibook.ad;

/**
 * @List 广告参数接口的返回(errorCode 0 为成功).
 */
public class AdParEntity {

    private int errorCode;
    private String message;
}
