/*
 * Resolves app file locations: two fixed image files in internal storage, and a cache directory
 * that the crash log uses.
 */
package com.valronia.app.shebao.myself;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class StorageUtils {
    /**
     * 获取App私有目录下的图片文件
     */
    public static File getPicFile(Context context) {
        // Only builds the path and creates nothing; every call names the same file, so each new
        // save replaces the old image.
        File fileDir = context.getFilesDir();
        return new File(fileDir, "pic.jpg");
    }

    /**
     * 获取App私有目录下的人脸图片文件
     */
    public static File getFaceFile(Context context) {
        File fileDir = context.getFilesDir();
        return new File(fileDir, "face.jpg");
    }

    /**
     * 获取缓存路径, 优先SD卡目录
     */
    public static String getCacheDirPath(Context context) {
        String storageState = Environment.getExternalStorageState();
        // Mounted external storage selects its app cache; any other state falls back to the
        // internal cache.
        if (Environment.MEDIA_MOUNTED.equals(storageState)) {
            return context.getExternalCacheDir().getPath();
        } else {
            return context.getCacheDir().getPath();
        }
    }
}
