/*
 * Holds SIM and network-operator details as strings and serializes all ten fields, including
 * extra, into one JSON object.
 */
package com.midevio.stat.device;

import com.midevio.stat.SNC;

import org.json.JSONException;
import org.json.JSONObject;

public class TelephonyInfo {
    /** 用户SIM卡注册地的国家代码 */
    public String simCountryIso = "";
    /** 用户SIM卡注册地的运营商代码,MCC+MNC(mobile country code + mobile network code) */
    public String simOperator = "";
    /** 用户SIM卡注册地的运营商名字 */
    public String simOperatorName = "";
    /** 用户使用网络的所在国家代码 */
    public String netCountryIso = "";
    /** 用户使用网络的所在运营商代码.  MCC+MNC(mobile country code + mobile network code) */
    public String netOperator = "";
    /** 用户使用网络所在运营商的名字 */
    public String netOperatorName = "";
    /** 网络类型 */
    public String netType = "";
    /** 手机类型 */
    public String phoneType = "";
    /** 卡的状态 */
    public String simState = "";

    /**
     * extra has no documented format here. It is copied verbatim under the key "extra" like the
     * other fields.
     */
    public String extra = "";

    /**
     * Returns a new object per call. Returns null only when a put throws, and the failure is
     * printed only in debug mode.
     */
    public JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            // Keys match the field names one for one, so a field rename needs a matching key
            // change only if consumers expect the new name.
            jsonObject.put("simCountryIso", this.simCountryIso);
            jsonObject.put("simOperator", this.simOperator);
            jsonObject.put("simOperatorName", this.simOperatorName);
            jsonObject.put("netCountryIso", this.netCountryIso);
            jsonObject.put("netOperator", this.netOperator);
            jsonObject.put("netOperatorName", this.netOperatorName);
            jsonObject.put("netType", this.netType);
            jsonObject.put("phoneType", this.phoneType);
            jsonObject.put("simState", this.simState);
            jsonObject.put("extra", this.extra);
            return jsonObject;
        } catch (JSONException e) {
            if (SNC.isDebug()) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
