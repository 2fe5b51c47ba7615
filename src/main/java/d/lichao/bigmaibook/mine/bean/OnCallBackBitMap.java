package d.lichao.bigmaibook.mine.bean;

import android.graphics.Bitmap;

/**
 * Single-method callback that receives a bitmap once it is ready.
 */
public interface OnCallBackBitMap {
    /**
     * 回调图片
     * @param bitmap 图片
     */
    void onCallBack(Bitmap bitmap);
}
