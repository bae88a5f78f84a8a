package com.jalmebex.mobile.ard.lib.util;

import android.annotation.TargetApi;
import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Allows Gingerbread-only calls that are guarded by runtime SDK checks below.
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class StorageUtil {

	private StorageUtil() {
	}

	/**
	 * External缓存目录
	 * 
	 * @param context
	 * @return
	 */
	public static File getExternalCacheDir(Context context) {
		// 1.判断存储卡是否可以用
		// 2.获取外部存储目录
		// 3.在当前目录下指定存放缓存数据的目录
		File file = null;

		// When external storage is not mounted, this falls back to the app's internal cache
		// directory.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			file = StorageUtil.getCacheDir(context);
		else if (hasExternalCacheDir())
			file = context.getExternalCacheDir();
		else {
			// Before Froyo we need to construct the external cache dir ourselves
			final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
			// Builds the standard per-app external path by hand, e.g.
			// <external>/Android/data/<package>/cache/.
			file = new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
		}

		return file;
	}

	/**
	 * 应用私有缓存目录
	 * 
	 * @param context
	 * @return
	 */
	public static File getCacheDir(Context context) {

		getFilesDir(context);

		return context.getCacheDir();
	}

	/**
	 * External普通文件存储目录
	 * 
	 * @param context
	 * @return
	 */
	public static File getExternalFilesDir(Context context) {
		File file = null;
		// Same fallback order as getExternalCacheDir: internal files dir if unmounted, the
		// platform API on Froyo and later, otherwise a hand-built path.
		if (!Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED))
			file = getFilesDir(context);
		else if (hasExternalFilesDir())
			file = context.getExternalFilesDir(null);
		else {
			// Before Froyo we need to construct the external files dir ourselves
			final String filesDir = "/Android/data/" + context.getPackageName() + "/files/";
			file = new File(Environment.getExternalStorageDirectory().getPath() + filesDir);
		}

		return file;
	}

	/**
	 * Internal普通文件存储目录
	 * 
	 * @param context
	 * @return
	 * @see android.content.ContextWrapper#getFilesDir()
	 */
	public static File getFilesDir(Context context) {
		return context.getFilesDir();
	}

	/**
	 * Check how much usable space is available at a given path.
	 * 
	 * @param path The path to check
	 * @return The space available in bytes
	 */
	public static long getUsableSpace(File path) {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			return path.getUsableSpace();
		}
		final StatFs stats = new StatFs(path.getPath());
		// Casting to long before multiplying avoids int overflow: 4096-byte blocks × 1,000,000
		// blocks = 4,096,000,000, which is above Integer.MAX_VALUE.
		return (long) stats.getBlockSize() * stats.getAvailableBlocks();
	}

	/**
	 * Get the memory class of this device (approx. per-app memory limit)
	 * 
	 * @param context
	 * @return
	 */
	public static int getMemoryClass(Context context) {
		// The value is in megabytes.
		return ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getMemoryClass();
	}

	public static boolean hasExternalFilesDir() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
	}

	public static boolean hasExternalCacheDir() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO;
	}

	/**
	 * Check if external storage is built-in or removable.
	 * 
	 * @return True if external storage is removable (like an SD card), false otherwise.
	 */
	public static boolean isExternalStorageRemovable() {
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
			return Environment.isExternalStorageRemovable();
		}
		// Before Gingerbread there is no API to ask, so storage is assumed removable.
		return true;
	}

	/**
	 * Check if external storage is in a mounted state.
	 * 
	 * @return True if external storage is mounted, false otherwise.
	 */
	public static boolean hasExternalStorage() {

		String externalStorageState = Environment.getExternalStorageState();

		return Environment.MEDIA_MOUNTED.equals(externalStorageState);
	}

}
