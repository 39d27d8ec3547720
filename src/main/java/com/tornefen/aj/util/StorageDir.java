/*
 * Returns the shared public Downloads directory on external storage.
 */
package com.tornefen.aj.util;

import android.os.Environment;

import java.io.File;

public class StorageDir {
    public static File getDownloadDir() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }
}
