/*
 * Robolectric run that builds a device report and prints each encoding step. It fills DeviceInfo
 * from Build, display metrics, CPU and storage info, adds a probe result obtained by reflection,
 * the OAID JSON or JSON null, and sensor values, then UTF-8 encodes the text, gzips it,
 * AES-encrypts it with a random 16-byte IV and RSA-encrypts the result in blocks. The printout
 * gives sizes, md5 digests, a decrypt check of the AES stage and the start of the hex form.
 */
package com.midevio.stat;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;

import com.midevio.stat.device.DeviceInfo;
import com.midevio.stat.newstat.MySensorManager;
import com.midevio.stat.newstat.OaidHelper;
import com.midevio.stat.util.AesUtil;
import com.midevio.stat.util.CpuInfo;
import com.midevio.stat.util.GzipUtil;
import com.midevio.stat.util.HexUtil;
import com.midevio.stat.util.Md5Util;
import com.midevio.stat.util.RsaUtil;
import com.midevio.stat.util.SdkConstants;
import com.midevio.stat.util.StorageInfo;

import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;
import java.security.interfaces.RSAPublicKey;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A short use of the stat library on the Robolectric device (README: the stat example command):
 * collects the device JSON, then gzips it, seals it with AES (SdkConstants.staticKey), seals that
 * with RSA under SdkConstants.publicKey in blocks, and prints each step with hex and md5.
 * Not part of the test run (its name does not end in Test).
 */
@RunWith(RobolectricTestRunner.class)
public class StatExample {

    @Test
    public void run() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        DeviceInfo info = new DeviceInfo();
        info.brand = Build.BRAND;
        info.deviceModel = Build.MODEL;
        info.manufacturer = Build.MANUFACTURER;
        info.osVersion = Build.VERSION.RELEASE;
        info.apiLevel = String.valueOf(Build.VERSION.SDK_INT);
        info.fingerprint = Build.FINGERPRINT;
        info.product = Build.PRODUCT;
        info.hardware = Build.HARDWARE;
        info.screenInfo.widthPx = String.valueOf(metrics.widthPixels);
        info.screenInfo.heightPx = String.valueOf(metrics.heightPixels);
        info.screenInfo.densityDpi = String.valueOf(metrics.densityDpi);
        info.cpuInfo = CpuInfo.getCpuInfo(context);
        info.memInfo = StorageInfo.getStorageInfo(context);

        JSONObject json = new JSONObject();
        json.put("device", info.toJson());
        // DeviceProbe is package-private in com.midevio.stat.newstat.
        Method collectInfo = Class.forName("com.midevio.stat.newstat.DeviceProbe").getDeclaredMethod("collectInfo", Context.class);
        // Required to call the package-private method from this package.
        collectInfo.setAccessible(true);
        // A static method, so the target object is null.
        json.put("probe", collectInfo.invoke(null, context));
        JSONObject oaid = OaidHelper.toJson(context);
        // JSONObject.NULL keeps the key present when no OAID is available, since put with a null
        // value removes the key.
        json.put("oaid", oaid == null ? JSONObject.NULL : oaid);
        json.put("sensor", MySensorManager.get(context).getValue());
        System.out.println("Device JSON:\n" + json.toString(2));

        byte[] plain = json.toString().getBytes(StandardCharsets.UTF_8);
        byte[] zipped = GzipUtil.compress(plain);
        byte[] iv = new byte[16];
        // A fresh IV each run makes the AES output differ between runs for the same JSON.
        new SecureRandom().nextBytes(iv);
        byte[] aes = AesUtil.encrypt(zipped, SdkConstants.staticKey, iv);
        RSAPublicKey key = RsaUtil.publicKeyFromString(SdkConstants.publicKey);
        // Key size in bits, which sets the RSA block size.
        int bits = key.getModulus().bitLength();
        // 11 is the PKCS#1 v1.5 padding overhead in bytes; e.g. with a 2048-bit key each 256-byte
        // output block carries up to 245 bytes of input.
        byte[] rsa = RsaUtil.encryptBlocks(aes, key, bits, 11, "RSA/ECB/PKCS1Padding");
        String hex = HexUtil.toHex(rsa);

        System.out.println("JSON      " + plain.length + " bytes, md5 " + Md5Util.md5(plain));
        System.out.println("gzip      " + zipped.length + " bytes");
        // Decrypting, gunzipping and comparing with the JSON text checks that the AES stage
        // round-trips.
        System.out.println("AES       " + aes.length + " bytes, iv " + HexUtil.toHex(iv)
                + ", opens again: " + new String(GzipUtil.decompress(AesUtil.decrypt(aes, SdkConstants.staticKey, iv)),
                StandardCharsets.UTF_8).equals(json.toString()));
        // Output length times 8 divided by the key bits counts the blocks, e.g. 768 bytes from a
        // 2048-bit key is 3 blocks.
        System.out.println("RSA       " + rsa.length + " bytes (" + rsa.length * 8 / bits + " blocks of a " + bits + "-bit key)");
        // Only the first 64 hex characters, 32 bytes, are printed.
        System.out.println("hex       " + hex.length() + " chars: " + hex.substring(0, 64) + "...");
        // The digest covers the ASCII hex text, not the raw RSA bytes.
        System.out.println("md5(hex)  " + Md5Util.md5(hex.getBytes(StandardCharsets.US_ASCII)));
    }
}
