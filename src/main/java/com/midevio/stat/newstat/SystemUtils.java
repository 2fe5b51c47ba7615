package com.midevio.stat.newstat;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.UnknownHostException;

class SystemUtils {
    private SystemUtils() {}

    private static byte[] readStream(InputStream is) throws IOException {
        byte[] buffer = null;
        ByteArrayOutputStream out = new ByteArrayOutputStream();

        int read;
        while ((read = is.read(buffer = new byte[1024])) != -1) {
            out.write(buffer, 0, read);
        }

        return out.toByteArray();
    }

    private static String readFileToString(String filePath) throws IOException {
        String content;
        try (FileInputStream fileInputStream = new FileInputStream(filePath)) {
            byte[] bytes = readStream(fileInputStream);
            content = new String(bytes, "UTF-8");
        }

        return content;
    }

    private static InetAddress intToInetAddress(int hostAddress) {
        byte[] addressBytes = new byte[]{(byte)(255 & hostAddress), (byte)(hostAddress >> 8 & 255), (byte)(hostAddress >> 16 & 255), (byte)(hostAddress >> 24 & 255)};

        try {
            return InetAddress.getByAddress(addressBytes);
        } catch (UnknownHostException e) {
            throw new RuntimeException(e);
        }
    }

    static boolean hasPermission(Context context, String permission) {
        int res = context.checkCallingOrSelfPermission(permission);
        return res == 0;
    }
}
