/*
 * Holds static constants for the SDK: a version name and code, a channel tag, a Base64 RSA public
 * key string and a fixed 16-byte key.
 */
package com.midevio.stat.util;

import java.util.Arrays;

/**
 * @ClassName SdkConstants
 */
public class SdkConstants {

    public static final String sdkVersion = "4.0";
    public static final int versionCode = 40;
    public static final String channel = "AN_00_10";

    /**
     * The concatenated literals are joined at compile time into one Base64 string.
     */
    public static final String publicKey = "MIIBIjANBgkqhkiG9w0BAQEFAAOCAQ8AMIIBCgKCAQEAtBXKwTT+bbYukXr9GxnfHcUJ" +
            "OZYp4BrT3AdOeCdEr3n/YT42o3oNOf6nCGuz0Wod61rrxcTlVS/A+sjhQLBf2H6k" +
            "kOVM4Xc+LU+2xBRXEkmFRZQf8lzSrzLDclrqS7IhHIwUdWZJR6vdQJlvD6VA/Atn" +
            "zVIGvbQPVhbnVzo2er+Moww/3Aqp8xBn7qF11tgL4AcyWqtDwPYY7cTC22IcxZeB" +
            "3Um/WyWpAsR2a61RlyANfQ56znGXirZImI4SRFcIVwsSvBXrysnFVx07VNoXELRZ" +
            "EeIywjMfyK1QbSu9/Q2NZwnIR0cD/Cr/QAPr9qkhX3uHNjPZrBYZ+FxwBkijmQID" +
            "AQAB";

    /**
     * Arrays.copyOf fixes the length at 16 bytes, truncating or zero-padding the bytes from the
     * platform default charset, which matches the AES-128 key length that AesUtil accepts.
     */
    public static final byte[] staticKey = Arrays.copyOf("KEY_PLACEHOLDER".getBytes(), 16);


}
