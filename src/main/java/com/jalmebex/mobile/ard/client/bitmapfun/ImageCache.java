/*
 * Two-level image cache: decoded bitmaps live in an LRU map sized by their pixel bytes, and
 * downloaded files live in one directory that is pruned by age. Either level can be turned off
 * through ImageCacheParams, which the constructor reads once for memory while the disk methods
 * read it on every call.
 */
package com.jalmebex.mobile.ard.client.bitmapfun;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.LruCache;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.Comparator;

/**
 * 图片缓存
 * 内存中用 LruCache 保存解码后的图片；磁盘上每个 url 一个文件，
 * 文件名为 "Cache_" + URLEncoder.encode(去掉 "*" 的 url, "UTF-8")，放在 diskCacheDir 下。
 */
public class ImageCache {

    private final ImageCacheParams mParams;
    private LruCache<String, Bitmap> mMemoryCache;

    public ImageCache(Context context, ImageCacheParams cacheParams) {
        mParams = cacheParams;
        // With memCacheSize 4 the limit is 4 * 1024 * 1024 = 4194304 bytes. A zero size or a
        // disabled flag leaves mMemoryCache null, and both memory methods then do nothing.
        if (mParams.memoryCacheEnabled && mParams.memCacheSize > 0) {
            // memCacheSize 以 MB 计
            mMemoryCache = new LruCache<String, Bitmap>(mParams.memCacheSize * 1024 * 1024) {
                @Override
                protected int sizeOf(String key, Bitmap bitmap) {
                    // Counts each entry by its pixel bytes, so a 100x100 ARGB_8888 bitmap (400
                    // bytes per row) weighs 40000 against the byte limit.
                    return bitmap.getRowBytes() * bitmap.getHeight();
                }
            };
        }
        if (mParams.diskCacheEnabled && !mParams.diskCacheDir.exists()) {
            mParams.diskCacheDir.mkdirs();
        }
    }

    Bitmap getBitmapFromMemCache(String key) {
        return mMemoryCache == null ? null : mMemoryCache.get(key);
    }

    void addBitmapToMemCache(String key, Bitmap bitmap) {
        if (mMemoryCache != null && bitmap != null) {
            mMemoryCache.put(key, bitmap);
        }
    }

    /**
     * url 对应的磁盘缓存文件，磁盘缓存关闭时返回 null
     */
    File getDiskCacheFile(String url) {
        if (!mParams.diskCacheEnabled) {
            return null;
        }
        try {
            // Removing "*" makes URLs that differ only in asterisks share one file. Encoding turns
            // "/", ":" and "?" into escapes, so the name stays a single path segment.
            return new File(mParams.diskCacheDir, "Cache_" + URLEncoder.encode(url.replace("*", ""), "UTF-8"));
        } catch (UnsupportedEncodingException e) {
            // UTF-8 总是支持的
            return null;
        }
    }

    /**
     * 磁盘缓存超过 diskCacheSize(字节)时，从最早修改的文件开始删除
     */
    synchronized void trimDiskCache() {
        File[] files = mParams.diskCacheDir.listFiles();
        // listFiles gives null when the directory is missing, so a deleted cache directory makes
        // the trim a no-op.
        if (!mParams.diskCacheEnabled || mParams.diskCacheSize <= 0 || files == null) {
            return;
        }
        long total = 0;
        for (File file : files) {
            total += file.length();
        }
        Arrays.sort(files, new Comparator<File>() {
            @Override
            public int compare(File lhs, File rhs) {
                return Long.valueOf(lhs.lastModified()).compareTo(rhs.lastModified());
            }
        });
        // Oldest files go first until the total fits: with a 10 MB limit and 12 MB stored, files
        // are removed in age order until at least 2 MB is gone.
        for (int i = 0; i < files.length && total > mParams.diskCacheSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }

    /**
     * 缓存参数
     */
    public static class ImageCacheParams {
        /** 磁盘缓存目录 */
        public File diskCacheDir;
        /** 磁盘缓存大小(字节)，不大于 0 时不限制 */
        public int diskCacheSize;
        /** 内存缓存大小(MB) */
        public int memCacheSize;
        public boolean diskCacheEnabled = true;
        public boolean memoryCacheEnabled = true;

        /**
         * @param dir        缓存的根目录
         * @param uniqueName 根目录下的子目录名
         */
        public ImageCacheParams(File dir, String uniqueName) {
            diskCacheDir = new File(dir, uniqueName);
        }
    }
}
