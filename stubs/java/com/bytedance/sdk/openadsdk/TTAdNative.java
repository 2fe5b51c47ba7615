// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk.TTAdNative): loads ads; a reward video "loads" at once.
package com.bytedance.sdk.openadsdk;

import android.os.Handler;
import android.os.Looper;

public class TTAdNative {

    /** Reports onRewardVideoAdLoad and then onRewardVideoCached on the main thread. */
    public void loadRewardVideoAd(final AdSlot adSlot, final RewardVideoAdListener listener) {
        final Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            if (adSlot == null || adSlot.getCodeId() == null || adSlot.getCodeId().isEmpty()) {
                listener.onError(40006, "广告位ID不能为空");
                return;
            }
            listener.onRewardVideoAdLoad(new TTRewardVideoAd(adSlot));
            main.post(listener::onRewardVideoCached);
        });
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();
    }
}
