/*
 * Picks app-specific cache and files directories, using external storage when it is mounted and
 * internal storage otherwise, and reports free space, the app memory class and external storage
 * state. On API 8 and above the Context methods give the external directories; below that the path
 * /Android/data/<package>/cache/ or /files/ is built by hand under the external storage root.
 */
package com.jalmebex.mobile.ard.util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 *
 * 存储位置帮助类
 *
 */
@TargetApi(9)
public class StorageUtil {
    private StorageUtil() {

    }

    /**
     * 获取外存的暂存目录, 当外存不可用时使用内存的暂存目录.
     */
    public static File getExternalCacheDir(final Context context) {
        final File result;
        // Any state other than MEDIA_MOUNTED, including read-only mounts, falls back to the
        // internal cache directory.
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            result = getCacheDir(context);
        } else {
            if (hasExternalCacheDir()) {
                result = context.getExternalCacheDir();
            } else {
                // Builds the same app-specific layout the platform uses, such as
                // /Android/data/com.example.app/cache/ under the external root.
                final String cachePath = "/Android/data/"
                        + context.getPackageName() + "/cache/";
                result = new File(Environment.getExternalStorageDirectory()
                        .getPath() + cachePath);
            }
        }
        return result;
    }

    /**
     * 获取内存的暂存目录.
     */
    public static File getCacheDir(final Context context) {
        File result;
        result = context.getFilesDir();
        result = context.getCacheDir();
        return result;
    }

    /**
     * 获取外存的文件目录, 当外存不可用时使用内存的文件目录.
     */
    public static File getExternalFilesDir(final Context context) {
        final File result;
        if (!Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED)) {
            result = getFilesDir(context);
        } else {
            if (hasExternalFilesDir()) {
                // A null type asks for the top of the app's external files directory rather than a
                // named subdirectory.
                result = context.getExternalFilesDir(null);
            } else {
                final String filesPath = "/Android/data/"
                        + context.getPackageName() + "/files/";
                result = new File(Environment.getExternalStorageDirectory()
                        .getPath() + filesPath);
            }
        }
        return result;
    }

    /**
     * 获取内存的文件目录.
     */
    public static File getFilesDir(final Context context) {
        return context.getFilesDir();
    }

    /**
     * 获取文件路径可用空间(按字节计).
     */
    public static long getUsableSpace(final File file) {
        if (Build.VERSION.SDK_INT >= 9) {
            return file.getUsableSpace();
        }
        final StatFs stats = new StatFs(file.getPath());
        // Casting to long before multiplying keeps large volumes from overflowing int: 4096-byte
        // blocks times 1,000,000 free blocks is 4,096,000,000, which is beyond the int range.
        return (long) stats.getBlockSize() * stats.getAvailableBlocks();
    }

    /**
     * 获取应用程序的内存量(按MB计).
     */
    public static int getMemoryClass(final Context context) {
        // ActivityManager reports this value in megabytes, as the approximate heap limit per app.
        return ((ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
    }

    /**
     * @see android.os.Build.VERSION_CODES#FROYO
     */
    public static boolean hasExternalFilesDir() {
        return Build.VERSION.SDK_INT >= 8;
    }

    /**
     * @see android.os.Build.VERSION_CODES#FROYO
     */
    public static boolean hasExternalCacheDir() {
        return Build.VERSION.SDK_INT >= 8;
    }

    /**
     * @see Environment#MEDIA_MOUNTED
     * @see #isExternalStorageRemovable
     */
    public static boolean hasExternalStorage() {
        return Environment.MEDIA_MOUNTED.equals(Environment
                .getExternalStorageState());
    }

    /**
     * @see android.os.Build.VERSION_CODES#GINGERBREAD
     */
    public static boolean isExternalStorageRemovable() {
        // Below API 9 there is no platform query, so external storage is taken to be removable.
        if (Build.VERSION.SDK_INT < 9) {
            return true;
        }
        return Environment.isExternalStorageRemovable();
    }
}
