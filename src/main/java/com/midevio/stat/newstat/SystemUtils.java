/*
 * Provides static helpers. hasPermission is used by the location probe. The private helpers read a
 * whole file as UTF-8 text and turn a packed int into an IPv4 address.
 */
package com.midevio.stat.newstat;

import android.content.Context;
import android.content.pm.PackageManager;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;

class SystemUtils {
    private SystemUtils() {}

    /**
     * Reads in 1 KB chunks until read returns -1 and collects every byte in memory. It does not
     * close the stream; the caller owns it.
     */
    private static byte[] readStream(InputStream is) throws IOException {
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        int read;
        while ((read = is.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }

        return out.toByteArray();
    }

    /**
     * try-with-resources closes the file even when reading or decoding fails.
     */
    private static String readFileToString(String filePath) throws IOException {
        try (FileInputStream fileInputStream = new FileInputStream(filePath)) {
            return new String(readStream(fileInputStream), "UTF-8");
        }
    }

    /**
     * Takes the least significant byte first. For example, 0x0100A8C0 becomes the bytes C0, A8,
     * 00, 01, which is 192.168.0.1.
     */
    private static InetAddress intToInetAddress(int hostAddress) {
        byte[] addressBytes = new byte[]{(byte)(255 & hostAddress), (byte)(hostAddress >> 8 & 255), (byte)(hostAddress >> 16 & 255), (byte)(hostAddress >> 24 & 255)};

        try {
            return InetAddress.getByAddress(addressBytes);
        } catch (UnknownHostException e) {
            // getByAddress rejects only arrays of illegal length, and this array always has four
            // bytes, so the wrap covers a case that cannot arise here.
            throw new RuntimeException(e);
        }
    }

    static boolean hasPermission(Context context, String permission) {
        // checkCallingOrSelfPermission also grants when the calling process holds the permission
        // during an IPC, not only this app.
        return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
    }
}
