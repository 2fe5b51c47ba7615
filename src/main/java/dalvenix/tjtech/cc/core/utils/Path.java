/*
 * Static helper that turns a Uri into a file path. file Uris return their path directly; content
 * Uris that are documents from the external storage or media providers are first mapped to a path
 * or to a media images query, and then the data column is queried. When that fails or gives
 * nothing, the content is copied into the cache directory and the copy's path is returned. A null
 * Uri, another scheme or a failed copy gives null.
 */
package dalvenix.tjtech.cc.core.utils;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 取得Uri对应的文件路径
 */
public class Path {

    private Path() {
        // Only the static methods are meant to be used; the constructor throws even when reached
        // through reflection.
        throw new UnsupportedOperationException("Path工具类不能New");
    }

    /**
     * file:// 直接取路径, content:// 查询媒体库的_data列(外部存储和媒体库的文档Uri也可);
     * 没有_data列的(如下载的文档)把内容复制到应用缓存目录; 都取不到时返回null
     */
    public static String getPath(Context context, Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equalsIgnoreCase(uri.getScheme())) {
            return uri.getPath();
        }
        if ("content".equalsIgnoreCase(uri.getScheme())) {
            Uri queryUri = uri;
            String selection = null;
            String[] selectionArgs = null;
            if (DocumentsContract.isDocumentUri(context, uri)) {
                // 文档Uri: id形如"primary:DCIM/a.png"(外部存储)或"image:123"(媒体库)
                String[] split = DocumentsContract.getDocumentId(uri).split(":");
                // E.g. the id primary:DCIM/a.png becomes the external storage root followed by
                // /DCIM/a.png; other volumes fall through to the query.
                if ("com.android.externalstorage.documents".equals(uri.getAuthority()) && split.length > 1
                        && "primary".equalsIgnoreCase(split[0])) {
                    return Environment.getExternalStorageDirectory() + "/" + split[1];
                }
                if ("com.android.providers.media.documents".equals(uri.getAuthority()) && split.length > 1) {
                    // Only the images collection is queried, keyed by the part after the colon,
                    // e.g. image:123 selects _ID 123.
                    queryUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                    selection = MediaStore.Images.Media._ID + "=?";
                    selectionArgs = new String[]{split[1]};
                }
            }
            String[] projection = {MediaStore.Images.Media.DATA};
            // try-with-resources closes the cursor, and a null cursor is skipped.
            try (Cursor cursor = context.getContentResolver().query(queryUri, projection, selection, selectionArgs, null)) {
                if (cursor != null && cursor.moveToFirst()) {
                    String path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
                    if (path != null) {
                        return path;
                    }
                }
            } catch (RuntimeException e) {
                // Query failures, such as getColumnIndexOrThrow finding no data column, are logged
                // and fall back to copying.
                L.e(e.toString());
            }
            return copyToCache(context, uri);
        }
        return null;
    }

    private static String copyToCache(Context context, Uri uri) {
        // A timestamped name gives each copy its own file; nothing here deletes the copies.
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            // A null stream from the resolver gives null.
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            // Copies in 8 KB chunks until read returns -1.
            for (int n; (n = in.read(buffer)) != -1; ) {
                out.write(buffer, 0, n);
            }
            return file.getPath();
        } catch (IOException | RuntimeException e) {
            L.e(e.toString());
            return null;
        }
    }
}
