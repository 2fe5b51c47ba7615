/*
 * Shows short Toasts through the application context that Utils.getApp returns, so callers need no
 * Context of their own.
 */
package dalvenix.tjtech.cc.core.utils;

import android.widget.Toast;

import com.blankj.utilcode.util.Utils;

/**
 * Toast工具类
 */
public class T {

    private T() {
        throw new UnsupportedOperationException("T工具类不能New");
    }

    public static void showShort(CharSequence message) {
        Toast.makeText(Utils.getApp(), message, Toast.LENGTH_SHORT).show();
    }
}
