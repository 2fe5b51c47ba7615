/*
 * Computes the MD5 digest of a byte array and returns it as 32 lowercase hex characters.
 */
package com.midevio.stat.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {


    /**
     * md5
     */
    public static String md5(byte[] data) {
        // Null input returns null and a missing MD5 provider returns "No", so only a 32-character
        // result is a real digest.
        if (null == data) {
            return null;
        }
        try {
            StringBuffer sb = new StringBuffer();
            MessageDigest alg = MessageDigest.getInstance("MD5");
            alg.update(data);
            byte[] digest = alg.digest();

            for (int i = 0; i < digest.length; i++) {
                // Masking with 0xFF maps negative bytes to 0-255, and values below 0x10 get a
                // leading zero, so 0x0A becomes "0a".
                sb.append((digest[i] & 0xFF) < 0x10 ? "0" + Integer.toHexString(digest[i] & 0xFF) : Integer
                        .toHexString(digest[i] & 0xFF));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            return "No";
        }

    }


}
