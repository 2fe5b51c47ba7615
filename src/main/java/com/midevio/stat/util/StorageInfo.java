/*
 * Gathers memory and storage sizes as human-readable strings and as a JSON object. getRamSize,
 * getRomSize and getSdCardSize each write their results into the public static fields.
 * getStorageInfo calls all three in turn and then copies those fields, so the JSON holds the last
 * successful values, or "" where no read ever succeeded. Because the fields are static, every
 * caller shares and overwrites the same values.
 */
package com.midevio.stat.util;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.text.format.Formatter;

import com.midevio.stat.SNC;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;

import org.json.JSONObject;

public class StorageInfo {


    /**
     * Each field keeps its earlier value when a later read fails.
     */
    public static String ram = "";
    public static String rom = "";
    public static String romFree = "";
    public static String sdCard = "";
    public static String sdCardFree = "";


    /**
     * Reads only the first line of /proc/meminfo, expected to look like "MemTotal: 3867748 kB".
     * The second whitespace-separated token is the size in kB, so this example becomes 3867748 *
     * 1024 bytes before Formatter renders it.
     */
    public static String getRamSize(Context context) {

        try {
            FileReader fileReader = new FileReader("/proc/meminfo");
            BufferedReader reader = new BufferedReader(fileReader, 8192);
            String[] memTotalLine = reader.readLine().split("\\s+");
            long memTotalKb = Integer.valueOf(memTotalLine[1]).longValue();
            reader.close();
            ram = Formatter.formatFileSize(context, memTotalKb * 1024L);
        } catch (Throwable e) {
            if (SNC.isDebug())
                e.printStackTrace();
        }
        return ram;

    }

    /**
     * Measures the internal data partition and stores the results only in rom and romFree, since
     * the method returns nothing.
     */
    public static void getRomSize(Context context) {
        try {
            File path = Environment.getDataDirectory();
            if (path != null) {
                StatFs stat = new StatFs(path.getPath());

                // From API 18 the File's own total and free space are used. Older releases
                // multiply StatFs block counts by the block size, so 1,000,000 blocks of 4096
                // bytes give 4,096,000,000 bytes.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                    rom = Formatter.formatFileSize(context, path.getTotalSpace());
                    romFree = Formatter.formatFileSize(context, path.getFreeSpace());
                } else {
                    // blockSize is a long, so the int block count is widened before the
                    // multiplication and the product can't overflow int.
                    long blockSize = stat.getBlockSize();
                    rom = Formatter.formatFileSize(context, stat.getBlockCount() * blockSize);
                    romFree = Formatter.formatFileSize(context, stat.getAvailableBlocks() * blockSize);
                }
            }
        } catch (Throwable e) {
            if (SNC.isDebug())
                e.printStackTrace();
        }
    }

    public static void getSdCardSize(Context context) {
        try {
            String sDString = android.os.Environment.getExternalStorageState();
            // External storage is measured only when it is mounted; otherwise sdCard and
            // sdCardFree keep their earlier values.
            if (sDString.equals(android.os.Environment.MEDIA_MOUNTED)) {
                File path = android.os.Environment.getExternalStorageDirectory();
                if (path != null) {
                    StatFs sf = new StatFs(path.getPath());

                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
                        sdCard = Formatter.formatFileSize(context, path.getTotalSpace());
                        sdCardFree = Formatter.formatFileSize(context, path.getFreeSpace());
                    } else {
                        long BlockSize = sf.getBlockSize();
                        long BlockCount = sf.getBlockCount();
                        long AvailCount = sf.getAvailableBlocks();
                        sdCard = Formatter.formatFileSize(context, BlockSize * BlockCount);
                        sdCardFree = Formatter.formatFileSize(context, BlockSize * AvailCount);
                    }

                }
            }
        } catch (Throwable e) {
            if (SNC.isDebug())
                e.printStackTrace();
        }
    }


    public static JSONObject getStorageInfo(Context context) {
        JSONObject j = new JSONObject();
        try {
            // The return value of getRamSize is ignored because the method also stores its result
            // in ram, which is read below.
            getRamSize(context);
            getRomSize(context);
            getSdCardSize(context);
            j.put("ram", ram);
            j.put("rom", rom);
            j.put("sd", sdCard);
        } catch (Throwable exception) {
            if (SNC.isDebug()) {
                exception.printStackTrace();
            }
        }
        return j;
    }


}
