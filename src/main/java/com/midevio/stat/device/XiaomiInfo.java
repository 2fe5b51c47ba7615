/*
 * Holds MIUI version strings and an app version, defaulting to empty, and serializes them into a
 * JSON object.
 */
package com.midevio.stat.device;

import com.midevio.stat.SNC;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaomiInfo  {

    /** 获取miui大版本 **/
    public String miuiBigVersion = "";
    /** 获取miui版本 **/
    public String miuiVersion = "";
    /** app版本 **/
    public String appVersion = "";

    /**
     * Keys match the field names. A null return happens only when a put throws, and callers such
     * as DeviceInfo then drop the "xiaomiInfo" key.
     */
    public JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("miuiBigVersion", this.miuiBigVersion);
            jsonObject.put("miuiVersion", this.miuiVersion);
            jsonObject.put("appVersion", this.appVersion);
            return jsonObject;
        } catch (JSONException e) {
            if (SNC.isDebug()) {
                e.printStackTrace();
            }
        }
        return null;
    }


}
