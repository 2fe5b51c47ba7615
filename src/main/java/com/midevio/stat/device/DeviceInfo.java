/*
 * Holds one snapshot of device attributes as public mutable fields and flattens it into a JSON
 * object for reporting. Most string fields start empty and are filled in by callers. The nested
 * vendor, telephony, Wi-Fi and screen holders are created eagerly, so toJson can call their own
 * toJson directly. toJson writes every field under a fixed key, several of which differ from the
 * field name, and returns null if a JSON error occurs.
 */
package com.midevio.stat.device;

import com.midevio.stat.SNC;
import com.midevio.stat.util.SdkConstants;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The fields are plain data with no synchronization. The nested holders must stay non-null because
 * toJson dereferences each one without a check. A NullPointerException there is not a
 * JSONException, so it would escape to the caller.
 */
public class DeviceInfo {
    /** 渠道 */
    public String channel = SdkConstants.channel;
    /** Vivo 相关信息 */
    public VivoInfo vivoInfo = new VivoInfo();
    /** Xiaomi 相关信息 */
    public XiaomiInfo xiaomiInfo = new XiaomiInfo();
    /** Oppo 相关信息 */
    public OppoInfo oppoInfo = new OppoInfo();
    /** imei */
    public String imei = "";
    /** 蜂窝信息 */
    public TelephonyInfo telephonyInfo = new TelephonyInfo();
    /** wifi 信息 */
    public WifiInfo wifiInfo = new WifiInfo();
    /** androidId */
    public String androidId = "";
    /** 操作系统版本 */
    public String osVersion = "";
    /** 安卓接口级别 */
    public String apiLevel = "";
    /** 屏幕信息 */
    public ScreenInfo screenInfo = new ScreenInfo();
    /** 无线接入版本 */
    public String radioVersion = "";
    /** 品牌 */
    public String brand = "";

    /**
     * 设备型号
     */
    public String deviceModel = "";
    /**
     * 修订版本列表
     */
    public String buildId = "";
    /**
     * 显示屏参数
     */
    public String display = "";
    /**
     * 硬件制造商
     */
    public String manufacturer = "";
    /**
     * 设备参数
     */
    public String device = "";
    /**
     * 硬件名称
     */
    public String hardware = "";
    /**
     * 固件哈希
     */
    public String fingerprint = "";
    /**
     * 硬件序列号
     */
    public String serialNumber = "";

    /**
     * 版本类型
     */
    public String buildType = "";
    /**
     * 描述Build的标签
     */
    public String buildTags = "";
    /**
     * 当前主机
     */
    public String host = "";
    /**
     * 构件用户
     */
    public String user = "";
    /**
     * 当前开发代号
     */
    public String codename = "";
    /**
     * 源码控制版本号
     */
    public String incremental = "";
    /**
     * 基板名称
     */
    public String board = "";

    /**
     * bootloader版本号
     */
    public String bootloader = "";

    /**
     * 平台cpu指令集
     */
    public String cpuAbi = "";
    /**
     * 平台cpu指令集
     */
    public String cpuAbi2 = "";
    /**
     * 构建时间
     */
    public String buildTime = "";

    /**
     * 蓝牙地址
     */
    public String blueAddr = "";

    /**
     * 产品名
     */
    public String product = "";

    /**
     * 电池信息
     */
    public int battery = 0;
    /**
     * cpu信息
     */
    public JSONObject cpuInfo;

    /**
     * 内存信息
     */
    public JSONObject memInfo;



    /**
     * A new JSONObject is built on every call, so the result is a copy of the current values and
     * does not follow later field changes.
     */
    public JSONObject toJson() {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("channel", this.channel);
            // Each nested toJson returns its own object or null. Putting a null value into an
            // org.json object removes the key, so a nested failure drops that key instead of
            // writing a null.
            jsonObject.put("vivoInfo", this.vivoInfo.toJson());
            jsonObject.put("xiaomiInfo", this.xiaomiInfo.toJson());
            jsonObject.put("oppoInfo", this.oppoInfo.toJson());
            jsonObject.put("imei", this.imei);
            // telephonyInfo and wifiInfo go out as "teleInfo" and "wfInfo", not under their field
            // names.
            jsonObject.put("teleInfo", this.telephonyInfo.toJson());
            jsonObject.put("wfInfo", this.wifiInfo.toJson());
            jsonObject.put("androidId", this.androidId);
            jsonObject.put("osVersion", this.osVersion);
            jsonObject.put("apiLevel", this.apiLevel);
            jsonObject.put("screenInfo", this.screenInfo.toJson());
            jsonObject.put("radioVersion", this.radioVersion);
            jsonObject.put("brand", this.brand);
            jsonObject.put("deviceModel", this.deviceModel);
            // buildId is written as "id", manufacturer as "manufac", buildType as "type" and
            // buildTags as "tags". Whatever reads this JSON depends on these keys, so renaming a
            // field must leave its key unchanged.
            jsonObject.put("id", this.buildId);
            jsonObject.put("display", this.display);
            jsonObject.put("manufac", this.manufacturer);
            jsonObject.put("device", this.device);
            jsonObject.put("hardware", this.hardware);
            jsonObject.put("fingerprint", this.fingerprint);
            jsonObject.put("serialNumber", this.serialNumber);
            jsonObject.put("type", this.buildType);
            jsonObject.put("tags", this.buildTags);
            jsonObject.put("host", this.host);
            jsonObject.put("user", this.user);
            jsonObject.put("codename", this.codename);
            jsonObject.put("incremental", this.incremental);
            jsonObject.put("board", this.board);
            jsonObject.put("bootloader", this.bootloader);
            jsonObject.put("cpuAbi", this.cpuAbi);
            jsonObject.put("cpuAbi2", this.cpuAbi2);
            jsonObject.put("buildTime", this.buildTime);
            jsonObject.put("blueAddr", this.blueAddr);
            jsonObject.put("product", this.product);
            // battery is a plain int, so it always appears, with 0 when it was never set.
            jsonObject.put("battery", this.battery);
            // cpuInfo and memInfo have no initializer and stay null unless assigned. Because a
            // null put drops the key, "cpu" and "mem" appear only after they have been set.
            jsonObject.put("cpu", this.cpuInfo);
            jsonObject.put("mem", this.memInfo);
            return jsonObject;
        } catch (JSONException e) {
            // The failure is printed only when SNC.isDebug() is true, and is otherwise silent.
            if (SNC.isDebug()) {
                e.printStackTrace();
            }
        }
        // Reached only after an exception, so callers must handle a null result.
        return null;
    }
}
