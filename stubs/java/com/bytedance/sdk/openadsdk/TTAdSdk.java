// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk.TTAdSdk): plain stand-in; init gives the ad manager, no network.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {

    private static TTAdManager manager;

    private TTAdSdk() {
    }

    public static synchronized TTAdManager init(Context context, TTAdConfig config) {
        if (manager == null) {
            manager = new TTAdManager();
        }
        return manager;
    }

    /** The manager made by init, or null before init. */
    public static synchronized TTAdManager getAdManager() {
        return manager;
    }
}
