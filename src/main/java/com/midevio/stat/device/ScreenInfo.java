/*
 * Holds screen metrics as strings, so callers decide how numbers are formatted before storing
 * them. It serializes them into a flat JSON object.
 */
package com.midevio.stat.device;

import com.midevio.stat.SNC;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every value is a String defaulting to "", so an unfilled metric serializes as an empty string
 * rather than 0.
 */
public class ScreenInfo {
    /** 屏幕分辨率的单位是像素，宽度 */
    public String widthPx = "";
    /** 屏幕分辨率的单位是像素，高度 */
    public String heightPx = "";
    /** 密度 */
    public String density = "";
    /** 密度dpi */
    public String densityDpi = "";
    /** xdpi */
    public String xdpi = "";
    /** ydpi */
    public String ydpi = "";
    /** scaledDensity */
    public String scaledDensity = "";

    public JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Width and height go out as the shortened keys "wPx" and "hPx". The other keys match
            // their field names.
            jsonObject.put("wPx", this.widthPx);
            jsonObject.put("hPx", this.heightPx);
            jsonObject.put("density", this.density);
            jsonObject.put("densityDpi", this.densityDpi);
            jsonObject.put("xdpi", this.xdpi);
            jsonObject.put("ydpi", this.ydpi);
            jsonObject.put("scaledDensity", this.scaledDensity);
            // On success every key is always present, even when its value was never filled in.
            return jsonObject;
        } catch (JSONException e) {
            if (SNC.isDebug()) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
