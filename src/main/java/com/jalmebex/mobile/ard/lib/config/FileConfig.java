/*
 * Builds and holds the paths of the app's working folders: temp, download and crash subfolders
 * under both the external and the internal files directory from StorageUtil, plus the external and
 * internal cache directories. initFile must run before the getters, which return null for any path
 * it has not yet set. Each path is stored first, and then mkdirs is attempted when nothing exists
 * there or a plain file sits there.
 */
package com.jalmebex.mobile.ard.lib.config;

import android.content.Context;

import com.jalmebex.mobile.ard.lib.util.StorageUtil;

import java.io.File;

/**
 * <p/>
 * 文件配置
 */
public class FileConfig {

    /**
     * Each suffix is appended to a base directory path, so a base of /x/files gives /x/files/temp.
     */
    private final static String TEMP_DIR_SUFFIX = "/temp";
    private final static String DOWNLOAD_DIR_SUFFIX = "/download";
    private final static String CRASH_DIR_SUFFIX = "/crash";

    /**
     * The Ex fields hold paths under external storage, and the others hold paths under internal
     * storage.
     */
    private String tempExDir;        // 应用外部私有临时文件路径
    private String downloadExDir;    // 应用外部私有下载文件路径
    private String crashExDir;       // 应用外部私有崩溃文件路径
    private String tempDir;          // 应用内部私有临时文件路径
    private String downloadDir;      // 应用内部私有下载文件路径
    private String crashDir;         // 应用内部私有崩溃文件路径

    private String cacheExDir;       // 应用外部缓存文件路径
    private String cacheDir;         // 应用内部缓存文件路径

    private static FileConfig instance;

    /**
     * 获取实例
     *
     * @return
     */
    public static FileConfig getInstance() {
        // Created lazily on the first call; later calls return the same object.
        if (instance == null)
            instance = new FileConfig();
        return instance;
    }

    /**
     * 初始化文件配置
     *
     * @param context
     */
    public void initFile(Context context) {

        // The external and internal groups have separate try blocks, so an exception while
        // building the external paths does not stop the internal ones. Within a group, paths after
        // the failing step keep their earlier value, which is null on the first run.
        try {
            setTempExDir(StorageUtil.getExternalFilesDir(context).getPath() + TEMP_DIR_SUFFIX);
            File mExternalPrivateFile = new File(getTempExDir());
            // True when the path is missing or taken by a plain file; the boolean result of mkdirs
            // is not checked, so a folder that could not be made raises no error here.
            if (!mExternalPrivateFile.exists() || mExternalPrivateFile.isFile())
                mExternalPrivateFile.mkdirs();

            setDownloadExDir(StorageUtil.getExternalFilesDir(context).getPath() + DOWNLOAD_DIR_SUFFIX);
            mExternalPrivateFile = new File(getDownloadExDir());
            if (!mExternalPrivateFile.exists() || mExternalPrivateFile.isFile())
                mExternalPrivateFile.mkdirs();

            setCrashExDir(StorageUtil.getExternalFilesDir(context).getPath() + CRASH_DIR_SUFFIX);
            mExternalPrivateFile = new File(getCrashExDir());
            if (!mExternalPrivateFile.exists() || mExternalPrivateFile.isFile())
                mExternalPrivateFile.mkdirs();

            // The cache path is the directory as returned, with no suffix added.
            setCacheExDir(StorageUtil.getExternalCacheDir(context).getPath());
            mExternalPrivateFile = new File(getCacheExDir());
            if (!mExternalPrivateFile.exists() || mExternalPrivateFile.isFile())
                mExternalPrivateFile.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Internal storage, built the same way as the external group above.
        try {
            setTempDir(StorageUtil.getFilesDir(context).getPath() + TEMP_DIR_SUFFIX);
            File mPrivateFile = new File(getTempDir());
            if (!mPrivateFile.exists() || mPrivateFile.isFile())
                mPrivateFile.mkdirs();

            setDownloadDir(StorageUtil.getFilesDir(context).getPath() + DOWNLOAD_DIR_SUFFIX);
            mPrivateFile = new File(getDownloadDir());
            if (!mPrivateFile.exists() || mPrivateFile.isFile())
                mPrivateFile.mkdirs();

            setCrashDir(StorageUtil.getFilesDir(context).getPath() + CRASH_DIR_SUFFIX);
            mPrivateFile = new File(getCrashDir());
            if (!mPrivateFile.exists() || mPrivateFile.isFile())
                mPrivateFile.mkdirs();

            // As with the external cache, no suffix is added.
            setCacheDir(StorageUtil.getCacheDir(context).getPath());
            mPrivateFile = new File(getCacheDir());
            if (!mPrivateFile.exists() || mPrivateFile.isFile())
                mPrivateFile.mkdirs();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public String getTempExDir() {
        return tempExDir;
    }

    public String getDownloadExDir() {
        return downloadExDir;
    }

    public String getCrashExDir() {
        return crashExDir;
    }

    public String getTempDir() {
        return tempDir;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public String getCrashDir() {
        return crashDir;
    }

    public void setTempExDir(String tempExDir) {
        this.tempExDir = tempExDir;
    }

    public void setDownloadExDir(String downloadExDir) {
        this.downloadExDir = downloadExDir;
    }

    public void setCrashExDir(String crashExDir) {
        this.crashExDir = crashExDir;
    }

    public void setTempDir(String tempDir) {
        this.tempDir = tempDir;
    }

    public void setDownloadDir(String downloadDir) {
        this.downloadDir = downloadDir;
    }

    public void setCrashDir(String crashDir) {
        this.crashDir = crashDir;
    }

    public String getCacheExDir() {
        return cacheExDir;
    }

    public String getCacheDir() {
        return cacheDir;
    }

    public void setCacheExDir(String cacheExDir) {
        this.cacheExDir = cacheExDir;
    }

    public void setCacheDir(String cacheDir) {
        this.cacheDir = cacheDir;
    }
}
