/*
 * Holds three Vivo-related strings and serializes them into a JSON object.
 */
package com.midevio.stat.device;

import com.midevio.stat.SNC;

import org.json.JSONException;
import org.json.JSONObject;

public class VivoInfo {
    /**
     * buildNumber is written under the snake-case key "build_number". It is the only key in these
     * holders that does not use camel case.
     */
    public String buildNumber = "";
    public String appVersion = "";
    /** VIVO的CID */
    public String vivoCid = "";

    /**
     * Returns null only if a put throws, and the failure is printed only in debug mode.
     */
    public JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("build_number", this.buildNumber);
            jsonObject.put("appVersion", this.appVersion);
            jsonObject.put("vivoCid", this.vivoCid);
            return jsonObject;
        } catch (JSONException e) {
            if (SNC.isDebug()) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
