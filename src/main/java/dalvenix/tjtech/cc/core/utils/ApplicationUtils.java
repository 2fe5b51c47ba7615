/*
 * Collects app and device identity: label, icon, package and version details, Android ID and
 * telephony device ID. getInstance builds one shared instance on the first call and fills every
 * value eagerly. The ID getters and package getters retry lookups that are still missing. Failed
 * lookups are swallowed, so getters fall back to null, empty strings or zero.
 */
package dalvenix.tjtech.cc.core.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.ActivityCompat;

public class ApplicationUtils {

    private String applicationName;
    private String androidId;
    private String deviceId;
    private int labelRes;
    private int icon;
    private final Context appContext;

    public ApplicationUtils(Context context) {
        // Only the application context is kept, not the passed one.
        this.appContext = context.getApplicationContext();
    }

    private PackageInfo packageInfo = null;

    private static ApplicationUtils instance;

    /**
     * Later calls ignore the context argument and return the first instance.
     */
    public static ApplicationUtils getInstance(Context context) {
        if (instance == null) {
            instance = new ApplicationUtils(context);
            instance.initApplicationInfo();
            instance.initPackageInfo();
            // Android ID is read before device ID, so an empty ANDROID_ID triggers the device ID
            // lookup early.
            instance.initAndroidId();
            instance.initDeviceId();
        }
        return instance;
    }

    private void initDeviceId() {
        if (!TextUtils.isEmpty(deviceId)) return;

        // Without READ_PHONE_STATE the field stays null, and getDeviceId returns an empty string
        // and retries on each call.
        if (ActivityCompat.checkSelfPermission(this.appContext, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        try {
            TelephonyManager tm = (TelephonyManager) this.appContext.getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null)
                deviceId = tm.getDeviceId();
        } catch (Exception e) {
            Log.e("ApplicationUtils", "initDeviceId:" + e.getMessage());
            e.printStackTrace();
        }
    }

    private void initAndroidId() {
        if (!TextUtils.isEmpty(androidId)) return;

        try {
            androidId = Settings.Secure.getString(appContext.getContentResolver(), Settings.Secure.ANDROID_ID);
            // With phone permission, an empty ANDROID_ID makes androidId the device ID; without
            // permission, it becomes an empty string.
            if (TextUtils.isEmpty(androidId))
                androidId = getDeviceId();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initPackageInfo() {
        // A failed lookup leaves packageInfo null, so the next getter tries again.
        if (packageInfo != null) return;

        try {
            packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace(System.err);
        }
    }

    private void initApplicationInfo() {
        ApplicationInfo applicationInfo = null;
        PackageManager pm = null;
        try {
            pm = appContext.getPackageManager();
            applicationInfo = pm.getApplicationInfo(appContext.getPackageName(), 0);
            labelRes = applicationInfo.labelRes;
            icon = applicationInfo.icon;
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        // If the lookup failed, labelRes and icon stay 0 and applicationName stays null, with no
        // later retry.
        if (applicationInfo != null) {
            applicationName = (String) pm.getApplicationLabel(applicationInfo);
        }
    }

    public String getApplicationName() {
        return applicationName;
    }

    public int getLabelRes() {
        return labelRes;
    }

    public int getIcon() {
        return icon;
    }

    public String getAndroidId() {
        if (TextUtils.isEmpty(androidId)) {
            initAndroidId();
        }

        return androidId == null ? "" : androidId;
    }

    public String getDeviceId() {
        if (TextUtils.isEmpty(deviceId)) {
            initDeviceId();
        }

        return deviceId == null ? "" : deviceId;
    }

    /**
     * deviceId 与 android ID 拼接
     */
    public String getProDeviceId() {
        // Example: device ID D and Android ID A give DA; without phone permission only A remains,
        // and an empty ANDROID_ID gives DD.
        return getDeviceId() + getAndroidId();
    }

    public String getPackageName() {
        initPackageInfo();
        return packageInfo != null ? packageInfo.packageName : "";
    }

    public String getVersionName() {
        initPackageInfo();
        return packageInfo != null ? packageInfo.versionName : "";
    }

    public int getVersionCode() {
        initPackageInfo();
        return packageInfo != null ? packageInfo.versionCode : 0;
    }

    public long getFirstInstallTime() {
        initPackageInfo();
        return packageInfo != null ? packageInfo.firstInstallTime : 0;
    }

    public long getLastUpdateTime() {
        initPackageInfo();
        return packageInfo != null ? packageInfo.lastUpdateTime : 0;
    }


    /*android操作系统版本*/
    public static String getAndroidVersion() {
        return Build.VERSION.RELEASE;
    }
}
