// Stand-in for QQ sign-in (com.tencent.qqsignin.QQSignIn): plain stand-in for the sign-in service; answers on the main thread with a token derived from the app id and this device.
package com.tencent.qqsignin;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public final class QQSignIn {

    public interface Callback {
        void onComplete(String token, String nickname, String avatarUrl);

        void onError(String message);
    }

    private QQSignIn() {
    }

    /** The same app id on the same device always gives the same token and nickname. */
    public static void signIn(Context context, final String appId, final Callback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        if (appId == null || appId.isEmpty()) {
            main.post(() -> callback.onError("QQ登录失败：缺少appId"));
            return;
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        String seed = appId + (androidId == null ? "" : androidId);
        final String token = UUID.nameUUIDFromBytes(seed.getBytes(StandardCharsets.UTF_8)).toString().replace("-", "");
        final String nickname = "QQ用户" + token.substring(0, 6);
        main.post(() -> callback.onComplete(token, nickname, ""));
    }
}
