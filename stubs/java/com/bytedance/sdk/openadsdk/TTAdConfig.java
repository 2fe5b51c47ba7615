// Stand-in for the ad SDK (com.bytedance.sdk.openadsdk.TTAdConfig): the app's ad settings; the plain stand-in reads none of them.
package com.bytedance.sdk.openadsdk;

public final class TTAdConfig {

    private TTAdConfig() {
    }

    public static class Builder {

        public Builder appId(String appId) {
            return this;
        }

        public Builder appName(String appName) {
            return this;
        }

        public TTAdConfig build() {
            return new TTAdConfig();
        }
    }
}
