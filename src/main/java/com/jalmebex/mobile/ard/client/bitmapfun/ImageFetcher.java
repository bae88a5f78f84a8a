/*
 * Network image source for ImageWorker: processBitmap maps a URL to a disk cache file when one is
 * available, and fetchBitmap either decodes that file or downloads the URL into it (or into a
 * temporary file), then decodes at a reduced sample size. Progress flows back through the
 * ProgressCallback as bytes arrive, and a successful cached download triggers a disk trim.
 */
package com.jalmebex.mobile.ard.client.bitmapfun;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;

/**
 * 从网络取图
 * 有磁盘缓存文件时直接解码；否则下载到缓存文件(磁盘缓存关闭时用临时文件)，
 * 再按请求的宽高缩小采样解码。
 */
public class ImageFetcher extends ImageWorker {
    private static final int TIMEOUT = 15 * 1000;
    private static final int BUFFER_SIZE = 8 * 1024;
    /** 每下载这么多字节报告一次进度 */
    private static final int PROGRESS_STEP = 32 * 1024;

    private final int mImageWidth;
    private final int mImageHeight;

    /**
     * @param imageWidth  目标宽度，不大于 0 时不缩小
     * @param imageHeight 目标高度，不大于 0 时不缩小
     */
    public ImageFetcher(Context context, int imageWidth, int imageHeight) {
        super(context);
        mImageWidth = imageWidth;
        mImageHeight = imageHeight;
    }

    @Override
    protected String getMemoryKey(Object data) {
        // 同一个 url 按不同尺寸解码的图片分开缓存
        return data + "#" + mImageWidth + "x" + mImageHeight;
    }

    @Override
    protected Bitmap processBitmap(Object data, ProgressCallback progress) throws IOException {
        String url = String.valueOf(data);
        File cacheFile = mImageCache == null ? null : mImageCache.getDiskCacheFile(url);
        if (cacheFile == null) {
            return fetchBitmap(url, null, progress);
        }
        // 同一个缓存文件同时只由一个线程读写，后到的请求直接用已下载的文件
        synchronized (cacheFile.getPath().intern()) {
            return fetchBitmap(url, cacheFile, progress);
        }
    }

    private Bitmap fetchBitmap(String url, File cacheFile, ProgressCallback progress) throws IOException {
        // A cached file that exists but fails to decode is not used; the code falls through and
        // downloads over it.
        if (cacheFile != null && cacheFile.length() > 0) {
            Bitmap bitmap = decodeSampledBitmap(cacheFile);
            if (bitmap != null) {
                return bitmap;
            }
        }
        // Without a cache file the download goes to a fresh temp file in the app cache directory,
        // and the finally block deletes it once it has been decoded.
        File target = cacheFile != null ? cacheFile : File.createTempFile("img", null, mContext.getCacheDir());
        try {
            download(url, target, progress);
            Bitmap bitmap = decodeSampledBitmap(target);
            if (bitmap == null) {
                throw new IOException("Unable to decode image: " + url);
            }
            if (cacheFile != null) {
                // Trimming happens only after the new file has decoded, so the file just written
                // is the newest and the last to be removed.
                mImageCache.trimDiskCache();
            }
            return bitmap;
        } catch (IOException e) {
            // On failure the partial or undecodable file is removed, so a later request starts
            // from a fresh download.
            target.delete();
            throw e;
        } finally {
            if (cacheFile == null) {
                target.delete();
            }
        }
    }

    private void download(String url, File target, ProgressCallback progress) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        InputStream in = null;
        OutputStream out = null;
        try {
            if (connection instanceof HttpURLConnection
                    && ((HttpURLConnection) connection).getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + ((HttpURLConnection) connection).getResponseCode() + ": " + url);
            }
            // getContentLength is -1 when the server sends no length, and that value is passed to
            // onProgress unchanged.
            long total = connection.getContentLength();
            File dir = target.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            in = connection.getInputStream();
            out = new FileOutputStream(target);
            byte[] buffer = new byte[BUFFER_SIZE];
            long downloaded = 0;
            long reported = 0;
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                downloaded += read;
                // Reports at most once per 32 KB: with full 8 KB reads, a 100 KB file reports at
                // 32, 64 and 96 KB, and the call after the loop then reports 100 KB.
                if (downloaded - reported >= PROGRESS_STEP) {
                    reported = downloaded;
                    progress.onProgress(total, downloaded);
                }
            }
            progress.onProgress(total, downloaded);
        } finally {
            if (out != null) {
                out.close();
            }
            if (in != null) {
                in.close();
            }
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
    }

    private Bitmap decodeSampledBitmap(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the dimensions, so the sample size is chosen before any
        // pixels are allocated.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getPath(), options);
        options.inSampleSize = calculateInSampleSize(options.outWidth, options.outHeight);
        options.inJustDecodeBounds = false;
        return BitmapFactory.decodeFile(file.getPath(), options);
    }

    /**
     * 宽高都不小于目标尺寸的前提下，取最大的 2 的幂作为采样率
     */
    private int calculateInSampleSize(int width, int height) {
        int inSampleSize = 1;
        if (mImageWidth <= 0 || mImageHeight <= 0) {
            return inSampleSize;
        }
        // Example: a 1000x800 image with target 200x200 tries 2 (500x400 fits), then 4 (250x200
        // fits), then 8 (125 is below 200), and stops at 4, decoding to 250x200.
        while (width / (inSampleSize * 2) >= mImageWidth && height / (inSampleSize * 2) >= mImageHeight) {
            inSampleSize *= 2;
        }
        return inSampleSize;
    }
}
