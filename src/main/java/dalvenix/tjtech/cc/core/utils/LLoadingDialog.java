/*
 * A dialog with the library's dialog style and a caller-supplied layout, shown through
 * showLoading.
 */
package dalvenix.tjtech.cc.core.utils;

import android.app.Dialog;
import android.content.Context;

import dalvenix.tjtech.cc.core.R;

/**
 * 加载中对话框, 内容为传入的布局
 */
public class LLoadingDialog extends Dialog {

    public LLoadingDialog(Context context, int layoutId) {
        super(context, R.style.dialog);
        setContentView(layoutId);
    }

    /**
     * @param cancelable 是否可以按返回键取消
     */
    public void showLoading(boolean cancelable) {
        setCancelable(cancelable);
        setCanceledOnTouchOutside(cancelable);
        // Calls made while the dialog is visible only update cancellability and do not show it
        // again.
        if (!isShowing()) {
            show();
        }
    }
}
