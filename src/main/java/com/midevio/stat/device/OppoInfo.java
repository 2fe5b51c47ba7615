/*
 * Holds four Oppo-related strings, all defaulting to empty, and serializes them under keys that
 * match the field names.
 */
package com.midevio.stat.device;

import com.midevio.stat.SNC;

import org.json.JSONException;
import org.json.JSONObject;

public class OppoInfo {
    /** Rom 版本 */
    public String romVersion = "";
    /** Oppo 版本 */
    public String oppoVersion = "";
    /** app 版本 */
    public String appVersion = "";
    /** rom名称 */
    public String rom = "";

    /**
     * Returns a fresh object on each call. Returns null only if a put throws, which the enclosing
     * DeviceInfo then omits.
     */
    public JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("romVersion", this.romVersion);
            jsonObject.put("oppoVersion", this.oppoVersion);
            jsonObject.put("appVersion", this.appVersion);
            // This is the same field as this.rom; the missing qualifier does not change the
            // result.
            jsonObject.put("rom", rom);
            return jsonObject;
        } catch (JSONException e) {
            if (SNC.isDebug()) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
