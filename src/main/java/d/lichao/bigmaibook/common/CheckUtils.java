/*
 * Small UI helpers: a centered short toast, a check that a network response body is usable, half
 * the screen height, window dimming and hiding the soft keyboard.
 */
package d.lichao.bigmaibook.common;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.RegexUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.lzy.okgo.model.Response;

public class CheckUtils {


    /**
     * Toast
     */
    public static void shortMsg(String msg) {
        // A null or empty message shows nothing.
        if(ObjectUtils.isEmpty(msg)){
            return;
        }
        // Sets gravity on the shared default toast maker, so later default toasts are centered as
        // well.
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER,0,0);
        ToastUtils.showShort(msg);

    }



    /**
     * 网络请求校验
     */
    public static boolean responseCheck(Response<String> response, String msg) {
        String data = response.body();
        // A null or empty body fails, and the short-circuit keeps data.contains from being called
        // on null; a body containing DOCTYPE is treated as an HTML page rather than the expected
        // data and fails too. msg is shown only on failure, and only if it is non-empty.
        if (ObjectUtils.isEmpty(response.body())
                || RegexUtils.isMatch("DOCTYPE", data)
                || data.contains("DOCTYPE")) {
            if (!StringUtils.isEmpty(msg)) {
                shortMsg(msg);
            }
            return false;
        }
        return true;
    }

    public static int getScreenHeight(Context mContext) {
        WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(outMetrics);
        int screenHeight = outMetrics.heightPixels;
        // Returns half the pixel height, not the full height: a 1920-pixel screen gives 960.
        return screenHeight / 2;
    }

    public static void setBackgroundAlpha(Activity context, float bgAlpha) {
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        // Alpha of the whole window, from 0 (transparent) to 1 (opaque); the attributes must be
        // set back on the window for the change to take effect.
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }

    /**
     * 隐藏软键盘
     */
    public static void hideKeyboard(View view) {
        ((InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }


}
