/*
 * Gathers a set of device signals into one JSON object through collectInfo: a network interface
 * MAC, the CPU core count, the last known location, three accelerometer samples, and details from
 * the com.huawei.hwid service. Most probes catch their own failures and return an empty,
 * placeholder or sentinel value, so one missing source does not stop the rest. getSensorInfo and
 * collectInfo can still propagate a JSONException. collectInfo blocks its thread: the three sensor
 * reads can each poll for about a second, and the Huawei bind can wait up to five seconds.
 */
package com.midevio.stat.newstat;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;

import com.midevio.stat.SNC;

import java.io.File;
import java.io.FileFilter;
import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has only static helpers; the private constructor prevents instances.
 */
class DeviceProbe {
    private DeviceProbe() {}

    /**
     * Finds the interface whose name matches nif exactly and formats its hardware address as
     * colon-separated uppercase hex pairs. Returns null when no interface matches and "" when
     * enumeration or formatting throws, for example when the hardware address is null.
     * getMacAddress treats both the same through TextUtils.isEmpty.
     */
    private static String getMacOfInterface(String nif) {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                if (TextUtils.equals(nif, networkInterface.getName())) {
                    byte[] macBytes = networkInterface.getHardwareAddress();
                    StringBuilder mac = new StringBuilder();
                    for (byte b : macBytes) {
                        // With a byte argument, %02X prints the unsigned value, so bytes 0x02,
                        // 0x00, 0xAB build "02:00:AB:" before the last colon is trimmed.
                        mac.append(String.format("%02X:", b));
                    }
                    // Removes the trailing separator. The length check covers a zero-length
                    // address, which yields "".
                    if (mac.length() > 0) {
                        mac.deleteCharAt(mac.length() - 1);
                    }
                    return mac.toString();
                }
            }
        } catch (Throwable ex) {
            return "";
        }
        return null;
    }

    /**
     * Returns the first non-loopback address of the requested family, in interface enumeration
     * order. Returns "" when none exists or anything throws. Text is uppercased, so IPv6 hex
     * digits come out in capitals.
     */
    public static String getIpAddress(boolean useIPv4) {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                List<InetAddress> addrs = Collections.list(intf.getInetAddresses());
                for (InetAddress addr : addrs) {
                    if (!addr.isLoopbackAddress()) {
                        boolean isIPv4 = addr instanceof Inet4Address;
                        String sAddr = addr.getHostAddress().toUpperCase();
                        if (useIPv4) {
                            if (isIPv4) {
                                return sAddr;
                            }
                        } else {
                            if (!isIPv4) {
                                int delim = sAddr.indexOf('%'); // drop IPv6 zone suffix
                                // For example, "FE80::1%WLAN0" becomes "FE80::1". An address with
                                // no '%' is returned unchanged.
                                return delim < 0 ? sAddr : sAddr.substring(0, delim);
                            }
                        }
                    }
                }
            }
        } catch (Throwable ex) {
            return "";
        }
        return "";
    }


    /**
     * Pattern.matches must match the whole name, so "cpu0" and "cpu12" count while "cpufreq" and
     * "cpuidle" do not.
     */
    private static boolean isCpuDir(File pathname) {
        return Pattern.matches("cpu[0-9]+", pathname.getName());
    }

    private static final FileFilter cpuFilter = DeviceProbe::isCpuDir;

    /**
     * Returns -1 when the directory cannot be listed. listFiles then gives null, requireNonNull
     * throws, and the exception is swallowed.
     */
    private static int getCpuCoreCount() {
        int cores = -1;
        try {
            File path = new File("/sys/devices/system/cpu/");
            cores = Objects.requireNonNull(path.listFiles(cpuFilter)).length;
        } catch (Throwable ex) {
            // nop
        }
        return cores;
    }

    /**
     * Calls the probes in key order. getSensorInfo and getHuaweiIdInfo can block for several
     * seconds in total. A null from getHuaweiIdInfo makes put drop the "csj_HW_Oaid" key.
     */
    static Object collectInfo(Context context) throws JSONException {
        JSONObject json = new JSONObject();
        json.put("csj_Mac", getMacAddress());
        json.put("csj_CpuCore", getCpuCoreCount());
        json.put("csj_LastKnownLocation", getLastLocation(context));
        json.put("csj_Sensor", getSensorInfo(context));
        json.put("csj_HW_Oaid", getHuaweiIdInfo(context));
        return json;
    }

    /**
     * Tries wlan0 first and then eth0, and falls back to a fixed placeholder, so the result is
     * never null or empty.
     */
    static String getMacAddress() {
        String mac = getMacOfInterface("wlan0");
        if (TextUtils.isEmpty(mac)) {
            mac = getMacOfInterface("eth0");
        }
        if (TextUtils.isEmpty(mac)) {
            mac = "DU:MM:YA:DD:RE:SS";
        }
        return mac;
    }

    /**
     * Makes three separate getValue calls on the shared sampler, and each one registers, waits and
     * unregisters on its own. If no new event arrives within a call's wait, that call repeats the
     * previous reading.
     */
    private static JSONObject getSensorInfo(Context context) throws JSONException {
        JSONObject json = new JSONObject();
        MySensorManager smgr = MySensorManager.get(context);
        json.put("csj_Sensor_1", smgr.getValue());
        json.put("csj_Sensor_2", smgr.getValue());
        json.put("csj_Sensor_3", smgr.getValue());
        return json;
    }
    /**
     * Returns null when com.huawei.hwid is not installed. Otherwise returns an object holding its
     * versionCode plus whatever the connection object adds. Errors after the package lookup are
     * swallowed, and the partially filled object is returned.
     */
    private static JSONObject getHuaweiIdInfo(Context context) {
        JSONObject json = new JSONObject();
        try {
            try {
                PackageInfo info = context.getPackageManager().getPackageInfo("com.huawei.hwid", 0);
                if (info != null)
                    json.put("hw_id_version_code", info.versionCode);
            } catch (PackageManager.NameNotFoundException e) {
                // This null, rather than an empty object, is what removes the key in collectInfo.
                return null;
            }
            CountDownLatch latch = new CountDownLatch(1);
            Intent intent = new Intent();
            intent.setAction("com.uodis.opendevice.OPENIDS_SERVICE");
            intent.setPackage("com.huawei.hwid");
            // The connection object gets the same json and latch, along with the bind start time
            // from elapsedRealtime. The wait ends early only when the latch is counted down. If
            // bindService returns false, there is no wait and the object holds just the version
            // code.
            if(context.bindService(intent, new ExtSystemInfos.HwConnection(json, SystemClock.elapsedRealtime(), latch), Context.BIND_AUTO_CREATE))
                latch.await(5, TimeUnit.SECONDS);
        } catch (Throwable ex) {
            if (SNC.isDebug()) {
                ex.printStackTrace();
            }
        }
        return json;
    }

    /**
     * Result shapes: full location fields, {"Error":"NoPermission"}, {"Error":"NoLocation"}, or an
     * empty object when no LocationManager is available. Any exception, such as a
     * SecurityException from a provider, is swallowed, and keys already written stay in the
     * object.
     */
    private static JSONObject getLastLocation(Context context) {
        JSONObject json = new JSONObject();
        try {
            String errorInfo;
            // Either location permission is enough to continue. Only when both are missing is
            // NoPermission reported.
            if (!SystemUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                    && !SystemUtils.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
                errorInfo = "NoPermission";
            } else {
                LocationManager manager;
                if ( (manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE)) == null)
                    return json;
                // GPS needs the fine permission; with only the coarse one the other providers are asked
                Location info = SystemUtils.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                        ? manager.getLastKnownLocation(LocationManager.GPS_PROVIDER) : null;
                // Fallback order is GPS, then network, then passive. "Provider" is written for
                // each fallback tried and is later overwritten with the provider of the location
                // actually found.
                if (info == null) {
                    info = manager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    json.put("Provider", LocationManager.NETWORK_PROVIDER);
                }
                if (info == null) {
                    info = manager.getLastKnownLocation(LocationManager.PASSIVE_PROVIDER);
                    json.put("Provider", LocationManager.PASSIVE_PROVIDER);
                }
                if (info != null) {
                    // Each getter is called only on the API level that introduced it. On older
                    // devices the call would throw, and the catch would skip every remaining
                    // field.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
                        json.put("ElapsedRealtimeNanos", info.getElapsedRealtimeNanos());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q)
                        json.put("ElapsedRealtimeUncertaintyNanos", info.getElapsedRealtimeUncertaintyNanos());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        json.put("BearingAccuracyDegrees", info.getBearingAccuracyDegrees());
                        json.put("SpeedAccuracyMetersPerSecond", info.getSpeedAccuracyMetersPerSecond());
                        json.put("VerticalAccuracyMeters", info.getVerticalAccuracyMeters());
                    }
                    json.put("Bearing", info.getBearing());
                    json.put("Altitude", info.getAltitude());
                    json.put("Accuracy", info.getAccuracy());
                    json.put("Latitude", info.getLatitude());
                    json.put("Longitude", info.getLongitude());
                    json.put("Provider", info.getProvider());
                    json.put("Speed", info.getSpeed());
                    json.put("Time", info.getTime());
                    // Returning here skips the Error key, so a successful result never carries
                    // "Error".
                    return json;
                }
                errorInfo = "NoLocation";
            }
            // Reached only for NoPermission or NoLocation. errorInfo is assigned on both paths
            // before this point.
            json.put("Error", errorInfo);
        } catch (Throwable ignore) {
        }
        return json;
    }
}
