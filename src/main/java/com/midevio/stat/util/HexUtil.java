/*
 * Converts bytes to uppercase hexadecimal, two characters per byte with a leading zero where
 * needed; for example, {10, -1} gives "0AFF".
 */
package com.midevio.stat.util;

public class HexUtil {



    public static String toHex(byte[] data) {
        String result = "";
        for (int i = 0; i < data.length; i++) {
            String t = Integer.toHexString(data[i]&0xff);
            if (t.length() == 1)
                result = result + "0" + t;
            else
                result = result + t;
        }
        result = result.toUpperCase();
        return result;
    }
}
