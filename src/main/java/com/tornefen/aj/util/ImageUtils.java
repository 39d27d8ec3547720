/*
 * Turns an image Uri into a file path. A file Uri gives its path directly, and any other Uri is
 * queried through the content resolver for the MediaStore DATA column of the first row.
 */
package com.tornefen.aj.util;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * 图片工具类
 */
public class ImageUtils {

    /**
     * 取选中图片的文件路径：file:// 直接取，content:// 查媒体库的 DATA 列
     */
    public static String getPathFromUri(Activity activity, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        String path = null;
        Cursor cursor = activity.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
        // A null cursor or an empty result both give null, and a non-null cursor is closed either
        // way.
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                path = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA));
            }
            cursor.close();
        }
        return path;
    }
}
