/*
 * Shows short or custom-length toasts, always through the application context, so the toast holds
 * no reference to an activity.
 */
package d.lichao.bigmaibook.ad;

import android.content.Context;
import android.widget.Toast;

/**
 * @List 广告页面的提示.
 */
public class TToast {

    public static void show(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String msg, int duration) {
        Toast.makeText(context.getApplicationContext(), msg, duration).show();
    }
}
