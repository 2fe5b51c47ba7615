/*
 * Returns the ad SDK's manager. When none exists yet, it first initialises the SDK with the
 * application context, APP_ID and the app's launcher label.
 */
package d.lichao.bigmaibook.ad;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import d.lichao.bigmaibook.app.MyApplication;

/**
 * @List 广告SDK管理: 第一次使用时用应用上下文初始化.
 */
public class TTAdManagerHolder {
    //广告应用Id
    private static final String APP_ID = "YOUR_APP_ID";

    public static TTAdManager get() {
        if (TTAdSdk.getAdManager() == null) {
            // Depends on MyApplication.onCreate having stored the instance; before that, getApp
            // returns null.
            init(MyApplication.getApp());
        }
        return TTAdSdk.getAdManager();
    }

    private static void init(Context context) {
        // The app name sent to the SDK is the launcher label read through PackageManager.
        TTAdSdk.init(context, new TTAdConfig.Builder()
                .appId(APP_ID)
                .appName(context.getApplicationInfo().loadLabel(context.getPackageManager()).toString())
                .build());
    }
}
