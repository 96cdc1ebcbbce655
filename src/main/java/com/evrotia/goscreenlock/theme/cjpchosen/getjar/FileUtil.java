/*
 * Reports whether external storage is mounted; SD-card reads of prices and keys check this first.
 */
package com.evrotia.goscreenlock.theme.cjpchosen.getjar;

import android.os.Environment;

final class FileUtil {
    private FileUtil() {
    }

    static boolean isSdCardReady() {
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }
}
