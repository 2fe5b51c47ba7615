/*
 * Robolectric tests for the stat SDK's device probe and its helpers. The main test installs a fake
 * vendor id package and id service, adds an accelerometer, and runs the package-private
 * DeviceProbe.collectInfo through reflection on a worker thread. Meanwhile the test thread pumps
 * the main looper and feeds sensor events until the probe returns. The other tests check
 * HwConnection's latch handling, the short key names of DeviceInfo.toJson, OaidHelper's
 * null-or-object result, and the RSA block splitting, gzip, AES, hex and MD5 helpers.
 * IdProviderImpl.oaid is static state shared across tests, so the OAID test sets it back to null.
 */
package com.midevio.stat;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageInfo;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.Parcel;
import android.util.Base64;

import com.android.id.impl.IdProviderImpl;
import com.midevio.stat.device.DeviceInfo;
import com.midevio.stat.newstat.OaidHelper;
import com.midevio.stat.util.AesUtil;
import com.midevio.stat.util.CpuInfo;
import com.midevio.stat.util.GzipUtil;
import com.midevio.stat.util.HexUtil;
import com.midevio.stat.util.Md5Util;
import com.midevio.stat.util.RsaUtil;
import com.midevio.stat.util.SdkConstants;
import com.midevio.stat.util.StorageInfo;

import java.io.File;
import java.io.FileFilter;
import java.lang.reflect.Constructor;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

@RunWith(RobolectricTestRunner.class)
public class StatTest {

    /**
     * The Robolectric application; each test registers its fake package, service binding and
     * sensor on this context's shadows.
     */
    private final Application context = RuntimeEnvironment.getApplication();

    /** The vendor's OAID service: answers the id for its interface token, or fails when it has none. */
    static class OaidService extends Binder {
        /**
         * A null id makes every transaction throw, standing for a failing service; an empty string
         * is written back like any other id.
         */
        final String id;

        OaidService(String id) {
            this.id = id;
        }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // The descriptor written by the caller must match this token, otherwise
            // enforceInterface throws a SecurityException instead of an id being returned.
            data.enforceInterface("com.uodis.opendevice.aidl.OpenDeviceIdentifierService");
            if (id == null) {
                throw new IllegalStateException("service failed");
            }
            // The reply uses the AIDL layout: an exception header first, then the string, so a
            // client that calls readException before readString gets the id.
            reply.writeNoException();
            reply.writeString(id);
            return true;
        }
    }

    @Test
    public void collectInfoReadsSensorCoresAndVendorOaid() throws Exception {
        // The probe reports this package's versionCode as hw_id_version_code, so the value
        // 60800300 is asserted back unchanged below.
        PackageInfo hwid = new PackageInfo();
        hwid.packageName = "com.huawei.hwid";
        hwid.versionCode = 60800300;
        shadowOf(context.getPackageManager()).installPackage(hwid);
        // The action and package must match the intent the probe binds with, or bindService
        // reaches no service and no oaid is written.
        shadowOf(context).setComponentNameAndServiceForBindServiceForIntent(
                new Intent("com.uodis.opendevice.OPENIDS_SERVICE").setPackage("com.huawei.hwid"),
                new ComponentName("com.huawei.hwid", "OpenIdsService"), new OaidService("a1b2-c3d4"));
        ShadowSensorManager sensors = shadowOf((SensorManager) context.getSystemService(Context.SENSOR_SERVICE));
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // The shadow keeps the probe's registered listeners, which tells the loop below when to
        // start sending events.
        sensors.addSensor(accelerometer);

        // The probe waits for the sensor and the service, so it runs off the main thread.
        ExecutorService executor = Executors.newSingleThreadExecutor();
        // The probe blocks while it waits for sensor readings and the service, so it cannot run on
        // the test thread that drives the main looper.
        Future<Object> probe = executor.submit(() -> collectInfo(context));
        // On each pass the loop idles the main looper so bind callbacks run, sends one event with
        // values 1.26, -9.81 and 3 once a listener is registered, and sleeps 20 ms to let the
        // worker advance. The loop ends only when the probe returns.
        while (!probe.isDone()) {
            ShadowLooper.idleMainLooper();
            if (!sensors.getListeners().isEmpty()) {
                sensors.sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                        .setSensor(accelerometer).setValues(new float[]{1.26f, -9.81f, 3f}).setTimestamp(1).build());
            }
            Thread.sleep(20);
        }
        executor.shutdown();
        // get rethrows any failure inside collectInfo wrapped in an ExecutionException, so such a
        // failure ends the test here.
        JSONObject json = (JSONObject) probe.get();

        JSONObject oaid = json.getJSONObject("csj_HW_Oaid");
        assertEquals("a1b2-c3d4", oaid.getString("oaid"));
        assertEquals(60800300, oaid.getInt("hw_id_version_code"));
        // Only the key's presence is checked, because the elapsed value depends on timing.
        assertTrue(oaid.has("hw_id_elapsed"));
        // Three readings are stored as csj_Sensor_1 to csj_Sensor_3, each rounded to one decimal:
        // 1.26 gives 1.3, -9.81 gives -9.8, and 3 gives 3.0.
        for (int i = 1; i <= 3; i++) {
            assertEquals("1.3, -9.8, 3.0", json.getJSONObject("csj_Sensor").getString("csj_Sensor_" + i));
        }
        // The probe must unregister its listener after it has taken its readings.
        assertTrue(sensors.getListeners().isEmpty());
        // The expected core count is taken from the host running the test, counting entries named
        // cpu plus one digit in the same way as cpuCoreFilter.
        int cores = 0;
        for (String name : new File("/sys/devices/system/cpu/").list()) {
            cores += name.matches("cpu\\d") ? 1 : 0;
        }
        assertEquals(cores, json.getInt("csj_CpuCore"));
        // Only the length is checked: 17 characters, the length of six two-digit pairs with five
        // separators (6*2+5).
        assertEquals(17, json.getString("csj_Mac").length());
        // The location entry carries an Error key here instead of a position.
        assertTrue(json.getJSONObject("csj_LastKnownLocation").has("Error"));
    }

    @Test
    public void hwConnectionPutsIdOnlyWhenFoundAndAlwaysReleasesTheLatch() throws Exception {
        // HwConnection is a nested class with no public constructor, so it is reached by name and
        // made accessible. 0L is passed for its long argument.
        Constructor<?> connection = Class.forName("com.midevio.stat.newstat.ExtSystemInfos$HwConnection")
                .getDeclaredConstructor(JSONObject.class, long.class, CountDownLatch.class);
        connection.setAccessible(true);
        // Both an empty id and a failing service (the null case throws in onTransact) must leave
        // oaid unset and still count the latch down to zero, so any caller waiting on it is
        // released.
        for (String id : new String[]{"", null}) {
            JSONObject json = new JSONObject();
            CountDownLatch latch = new CountDownLatch(1);
            ((ServiceConnection) connection.newInstance(json, 0L, latch)).onServiceConnected(null, new OaidService(id));
            assertFalse(json.has("oaid"));
            assertEquals(0, latch.getCount());
        }
        // A disconnect without any id also releases the latch.
        CountDownLatch latch = new CountDownLatch(1);
        ((ServiceConnection) connection.newInstance(new JSONObject(), 0L, latch)).onServiceDisconnected(null);
        assertEquals(0, latch.getCount());
    }

    @Test
    public void deviceJsonNamesItsPartsAndCarriesCpuAndStorage() throws Exception {
        // The nested screenInfo, wifiInfo and telephonyInfo objects are assigned directly, so the
        // constructor must create them.
        DeviceInfo info = new DeviceInfo();
        info.manufacturer = "HUAWEI";
        info.buildId = "QP1A";
        info.screenInfo.widthPx = "1080";
        info.wifiInfo.ssid = "home";
        info.telephonyInfo.simOperator = "46000";
        info.cpuInfo = CpuInfo.getCpuInfo(context);
        info.memInfo = StorageInfo.getStorageInfo(context);
        // toJson renames fields to short keys: manufacturer becomes manufac, buildId becomes id,
        // widthPx becomes wPx, wifiInfo becomes wfInfo and telephonyInfo becomes teleInfo.
        JSONObject json = info.toJson();

        assertEquals("HUAWEI", json.getString("manufac"));
        assertEquals("QP1A", json.getString("id"));
        assertEquals("1080", json.getJSONObject("screenInfo").getString("wPx"));
        assertEquals("home", json.getJSONObject("wfInfo").getString("ssid"));
        assertEquals("46000", json.getJSONObject("teleInfo").getString("simOperator"));
        // The vendor sub-objects and their keys are written even though none of their fields were
        // set.
        assertTrue(json.getJSONObject("xiaomiInfo").has("miuiVersion") && json.getJSONObject("vivoInfo").has("vivoCid"));
        JSONObject cpu = json.getJSONObject("cpu");
        // The value of min must be a plain decimal string of digits only.
        assertTrue(cpu.has("hw") && cpu.has("ft") && cpu.getString("min").matches("\\d+"));
        // An unreadable frequency file reads as "0".
        if (!new File("/sys/devices/system/cpu/cpu0/cpufreq/cpuinfo_max_freq").canRead()) {
            assertEquals("0", cpu.getString("max"));
        }
        JSONObject mem = json.getJSONObject("mem");
        // ram is a number (with a dot or comma, depending on locale) followed by a space and an
        // optional K, M, G or T before B, such as "7.6 GB" or "512 B". The assertion message shows
        // the actual value on failure.
        assertTrue(mem.getString("ram"), mem.getString("ram").matches("[\\d.,]+ [KMGT]?B"));
        assertTrue(mem.has("rom") && mem.has("sd"));

        Field field = CpuInfo.class.getDeclaredField("cpuCoreFilter");
        field.setAccessible(true);
        // The filter is a static field, so get takes null as its receiver.
        FileFilter cores = (FileFilter) field.get(null);
        // Only cpu followed by exactly one digit passes, so cpu0 and cpu7 are counted while cpu10,
        // cpufreq and cpuidle are not.
        assertTrue(cores.accept(new File("cpu0")) && cores.accept(new File("cpu7")));
        assertFalse(cores.accept(new File("cpu10")) || cores.accept(new File("cpufreq")) || cores.accept(new File("cpuidle")));
    }

    @Test
    public void oaidJsonOnlyWhenAnIdIsFound() throws Exception {
        // OaidHelper reads this static; with no id it returns null instead of an empty object.
        IdProviderImpl.oaid = null;
        assertNull(OaidHelper.toJson(context));
        IdProviderImpl.oaid = "oaid-1";
        JSONObject json = OaidHelper.toJson(context);
        // Reset before asserting, so that a failed assertion does not leave the id set for later
        // tests.
        IdProviderImpl.oaid = null;
        assertEquals("oaid-1", json.getString("oaid"));
        // Only the oaid key is written; the other id kinds stay absent.
        assertFalse(json.has("vaid") || json.has("udid") || json.has("aaid"));
    }

    @Test
    public void rsaSplitsIntoBlocksBothWays() throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
        generator.initialize(1024);
        KeyPair pair = generator.generateKeyPair();
        String transformation = "RSA/ECB/PKCS1Padding";
        // Values 0 to 499 are cast to byte and wrap around, so every byte value appears in the
        // input.
        byte[] plain = new byte[500];
        for (int i = 0; i < plain.length; i++) {
            plain[i] = (byte) i;
        }
        // 500 bytes in 117-byte chunks: 5 blocks of 128 bytes.
        byte[] sealed = RsaUtil.encryptBlocks(plain, RsaUtil.publicKeyFromString(
                Base64.encodeToString(pair.getPublic().getEncoded(), Base64.DEFAULT)), 1024, 11, transformation);
        // The chunk size is 1024/8 - 11 padding = 117. Four full chunks cover 468 bytes and a
        // fifth holds the last 32; each chunk becomes one 128-byte block.
        assertEquals(5 * 128, sealed.length);
        // The private key is encoded NO_WRAP while the public key above is encoded DEFAULT with
        // line breaks, so both Base64 forms must parse.
        assertArrayEquals(plain, RsaUtil.decryptBlocks(sealed, RsaUtil.privateKeyFromString(
                Base64.encodeToString(pair.getPrivate().getEncoded(), Base64.NO_WRAP)), 1024, 11, transformation));
        // The overload that takes a PublicKey directly returns an empty array for empty input, not
        // null.
        assertEquals(0, RsaUtil.encryptBlocks(new byte[0], pair.getPublic(), 1024, 11, transformation).length);

        // The SDK key is 2048 bits: 245-byte chunks, 256-byte blocks.
        byte[] sdk = RsaUtil.encryptBlocks(plain, RsaUtil.publicKeyFromString(SdkConstants.publicKey), 2048, 11, transformation);
        // 2048/8 - 11 = 245: two full chunks cover 490 bytes and a third holds 10, so the result
        // is 3 * 256 = 768 bytes.
        assertEquals(3 * 256, sdk.length);
        try {
            // Decrypting 2048-bit blocks with the 1024-bit private key must fail inside
            // decryptBlocks. The AssertionError is an Error, not an Exception, so the catch below
            // does not swallow it.
            RsaUtil.decryptBlocks(sdk, pair.getPrivate(), 2048, 11, transformation);
            throw new AssertionError("opened with the wrong key");
        } catch (Exception e) {
            // decryptBlocks reports any decryption failure with this fixed message.
            assertEquals("DEENCRYPT ERROR:", e.getMessage());
        }
    }

    @Test
    public void gzipAesHexMd5() throws Exception {
        // Empty input gives null in both directions, not an empty array.
        assertNull(GzipUtil.compress(new byte[0]));
        assertNull(GzipUtil.decompress(new byte[0]));
        byte[] text = "{\"channel\":\"AN_00_10\",\"channel2\":\"AN_00_10\"}".getBytes(StandardCharsets.UTF_8);
        byte[] zipped = GzipUtil.compress(text);
        // The first two bytes, combined big-endian, must be the gzip magic number 0x1f 0x8b.
        assertEquals(0x1f8b, (zipped[0] & 0xff) << 8 | zipped[1] & 0xff);
        assertArrayEquals(text, GzipUtil.decompress(zipped));
        // Input that is not gzip decompresses to an empty array rather than throwing or returning
        // null.
        assertEquals(0, GzipUtil.decompress("not gzip".getBytes()).length);

        // The IV is 16 bytes, one AES block.
        byte[] iv = "0123456789abcdef".getBytes(StandardCharsets.US_ASCII);
        byte[] sealed = AesUtil.encrypt(text, SdkConstants.staticKey, iv);
        // The 44-byte JSON text is padded to the next multiple of 16, giving 48 bytes.
        assertEquals(48, sealed.length);
        assertArrayEquals(text, AesUtil.decrypt(sealed, SdkConstants.staticKey, iv));

        // Hex output is uppercase with two digits per byte, and leading zeros are kept (0 gives
        // 00, 0x0A gives 0A).
        assertEquals("000AFF7F", HexUtil.toHex(new byte[]{0, 0x0A, (byte) 0xFF, 0x7F}));
        // MD5 output, unlike HexUtil, is lowercase; this is the standard digest of "abc".
        assertEquals("900150983cd24fb0d6963f7d28e17f72", Md5Util.md5("abc".getBytes(StandardCharsets.US_ASCII)));
        assertNull(Md5Util.md5(null));
    }

    /** DeviceProbe is package-private in com.midevio.stat.newstat. */
    private static Object collectInfo(Context context) throws Exception {
        // getDeclaredMethod finds the static method despite package access. invoke takes null as
        // its receiver and wraps any failure in an InvocationTargetException.
        Method method = Class.forName("com.midevio.stat.newstat.DeviceProbe").getDeclaredMethod("collectInfo", Context.class);
        method.setAccessible(true);
        return method.invoke(null, context);
    }
}
