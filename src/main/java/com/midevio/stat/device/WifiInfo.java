/*
 * Holds Wi-Fi MAC, SSID and BSSID strings, defaulting to empty, and serializes them under keys
 * named like the fields.
 */
package com.midevio.stat.device;

import com.midevio.stat.SNC;

import org.json.JSONException;
import org.json.JSONObject;

public class WifiInfo {
    /** WIFI MAC地址 */
    public String macAddr = "";
    /** WIFI 名称 */
    public String ssid = "";
    /** 无线接入点的BSSID */
    public String bssid = "";

    /**
     * Every key is written, even when its value is still "". Returns null only on a JSONException,
     * which is printed in debug mode.
     */
    public JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("macAddr", this.macAddr);
            jsonObject.put("ssid", this.ssid);
            jsonObject.put("bssid", this.bssid);
            return jsonObject;
        } catch (JSONException e) {
            if (SNC.isDebug()) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
