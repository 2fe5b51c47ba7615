/*
 * Compresses and decompresses byte arrays in the gzip format, entirely in memory. Both methods
 * return null for null or empty input. Otherwise they return whatever bytes were produced, and
 * they log exceptions only in debug mode instead of throwing.
 */
package com.midevio.stat.util;

import com.midevio.stat.SNC;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

public class GzipUtil {

    public static byte[] compress(byte[] content) {
        if (content == null || content.length == 0)
            return null;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        GZIPOutputStream gzip;
        try {
            gzip = new GZIPOutputStream(baos);
            gzip.write(content);
            // close finishes the deflater and writes the gzip trailer, so calling toByteArray
            // before it would give incomplete output.
            gzip.close();
        } catch (Exception e) {
            if (SNC.isDebug())
                e.printStackTrace();
        }
        return baos.toByteArray();
    }

    public static byte[] decompress(byte[] content) {

        if (content == null || content.length == 0)
            return null;

        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        ByteArrayInputStream bais = new ByteArrayInputStream(content);

        GZIPInputStream gzip = null;
        try {
            gzip = new GZIPInputStream(bais);

            byte[] buf = new byte[256];
            int num = -1;

            // read returns -1 at the end of the stream, which ends the loop. The 256-byte buffer
            // only bounds each copy, not the total size of the output.
            while ((num = gzip.read(buf)) >= 0) {
                baos.write(buf, 0, num);
            }
        } catch (Exception e) {
            if (SNC.isDebug())
                e.printStackTrace();
        } finally {
            // The stream holds a native inflater until it is closed.
            try {
                if (gzip != null)
                    gzip.close();
            } catch (Exception e) {
                if (SNC.isDebug())
                    e.printStackTrace();
            }
        }


        return baos.toByteArray();
    }
}
