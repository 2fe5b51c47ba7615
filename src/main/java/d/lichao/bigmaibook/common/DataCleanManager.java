/*
 * Measures and empties the app's internal and external cache directories. getTotalCacheSize sums
 * both directory trees through the recursive getFolderSize. It then passes the byte count to
 * getFormatSize, which picks the largest unit that reaches 1 and rounds the figure through format.
 * clearAllCache walks both trees with deleteContents, removing each folder's contents before the
 * folder itself.
 */
package d.lichao.bigmaibook.common;

import android.content.Context;

import java.io.File;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 缓存大小统计与清理: 应用的内部缓存目录和外部缓存目录.
 */
public class DataCleanManager {

    /**
     * 缓存总大小, 例如 "0K", "1.5MB".
     */
    public static String getTotalCacheSize(Context context) {
        long cacheSize = getFolderSize(context.getCacheDir());
        cacheSize += getFolderSize(context.getExternalCacheDir());
        return getFormatSize(cacheSize);
    }

    /**
     * 清除缓存: 删除两个缓存目录里的内容, 目录本身保留.
     */
    public static void clearAllCache(Context context) {
        deleteContents(context.getCacheDir());
        deleteContents(context.getExternalCacheDir());
    }

    private static void deleteContents(File dir) {
        // getExternalCacheDir returns null when external storage is unavailable, and listFiles
        // returns null on an I/O error, so either case ends the walk here.
        File[] children = dir == null ? null : dir.listFiles();
        if (children == null) {
            return;
        }
        for (File child : children) {
            // Contents go first because File.delete fails on a directory that is not empty.
            if (child.isDirectory()) {
                deleteContents(child);
            }
            child.delete();
        }
    }

    private static long getFolderSize(File file) {
        // A null or missing path counts as zero bytes, so an absent external cache adds nothing to
        // the total.
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFolderSize(child);
            }
        }
        return size;
    }

    /**
     * 字节数格式化为 K / MB / GB / TB, 保留两位小数并去掉多余的 0.
     */
    public static String getFormatSize(double size) {
        // Example: 1,572,864 bytes gives 1536 K, which is at least 1, then 1.5 M, which is below
        // 1024 M, so the result is "1.5MB". Anything under 1024 bytes reports "0K".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return "0K";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return format(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return format(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return format(gigaByte) + "GB";
        }
        return format(teraBytes) + "TB";
    }

    private static String format(double value) {
        // Going through Double.toString avoids carrying the binary expansion into BigDecimal.
        // Scale 2 with half-up rounding, then stripTrailingZeros, turns 1.50 into 1.5.
        // toPlainString then prints 20.00, stripped to 2E+1, as "20".
        return new BigDecimal(Double.toString(value)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
