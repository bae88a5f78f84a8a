/*
 * AsyncTask that streams one URL into a file, keeping byte counts in volatile fields so the UI
 * thread can read the percentage while the download runs. doInBackground turns any thrown
 * exception into mError and a -1 result, and onPostExecute reports either success or that error.
 * Cancelling sets isInterrupt, which stops the copy loop and silences every later listener
 * callback.
 */
package com.jalmebex.mobile.ard.client.download;

import android.accounts.NetworkErrorException;
import android.content.Context;
import android.os.AsyncTask;

import com.jalmebex.mobile.ard.client.download.error.FileAlreadyExistException;
import com.jalmebex.mobile.ard.client.download.error.NoMemoryException;
import com.jalmebex.mobile.ard.lib.util.NetworkUtil;
import com.jalmebex.mobile.ard.lib.util.StorageUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

/**
 * 下载任务
 * 在后台线程把 url 下载到目录 path 下，文件名取 url 路径的最后一段。
 * 开始、进度、完成和出错都在主线程回调 DownloadTaskListener：
 * 没有网络时报 NetworkErrorException，同样大小的文件已存在时报 FileAlreadyExistException，
 * 空间不够时报 NoMemoryException，其他读写错误报 IOException。
 */
public class DownloadTask extends AsyncTask<Void, Integer, Long> {
    private static final int TIMEOUT = 30 * 1000;
    private static final int BUFFER_SIZE = 8 * 1024;

    private final Context mContext;
    private final URL mUrl;
    private final File mFile;
    private final DownloadTaskListener mListener;

    /**
     * Written on the worker thread and read from the UI thread through getDownloadPercent.
     */
    private volatile long mTotalSize;
    private volatile long mDownloadSize;
    private volatile boolean isInterrupt;
    private Throwable mError;

    public DownloadTask(Context context, String url, String path, DownloadTaskListener listener)
            throws MalformedURLException {
        mContext = context;
        mUrl = new URL(url);
        // The file name is the last segment of the URL path, so a URL path /files/app.apk with
        // path d gives d/app.apk.
        mFile = new File(path, new File(mUrl.getFile()).getName());
        mListener = listener;
    }

    /**
     * 已下载的百分比(0~100)，总大小未知时为 0
     */
    public long getDownloadPercent() {
        // Example: 2500000 of 10000000 bytes gives 25. The multiply happens before the divide, so
        // the integer result is not truncated to 0.
        return mTotalSize > 0 ? mDownloadSize * 100 / mTotalSize : 0;
    }

    @Override
    protected void onPreExecute() {
        if (mListener != null) {
            mListener.preDownload(this);
        }
    }

    @Override
    protected Long doInBackground(Void... params) {
        try {
            return download();
        } catch (Exception e) {
            // The error is kept for onPostExecute, which runs on the UI thread, and -1 marks the
            // failed result.
            mError = e;
            return -1L;
        }
    }

    private long download() throws Exception {
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            throw new NetworkErrorException("Network blocked.");
        }
        HttpURLConnection connection = (HttpURLConnection) mUrl.openConnection();
        connection.setConnectTimeout(TIMEOUT);
        connection.setReadTimeout(TIMEOUT);
        InputStream in = null;
        OutputStream out = null;
        try {
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode());
            }
            // getContentLength returns -1 when the length is unknown. That value never matches an
            // existing file's length, and it skips the space check below.
            mTotalSize = connection.getContentLength();
            if (mFile.exists() && mFile.length() == mTotalSize) {
                // Setting the size first makes getDownloadPercent read 100 when the listener
                // receives this error.
                mDownloadSize = mTotalSize;
                throw new FileAlreadyExistException("Output file already exists: " + mFile.getPath());
            }
            File dir = mFile.getParentFile();
            if (dir != null && !dir.exists()) {
                dir.mkdirs();
            }
            if (mTotalSize > 0 && dir != null && StorageUtil.getUsableSpace(dir) < mTotalSize) {
                throw new NoMemoryException("Not enough space to download " + mTotalSize + " bytes.");
            }
            in = connection.getInputStream();
            out = new FileOutputStream(mFile);
            byte[] buffer = new byte[BUFFER_SIZE];
            int read;
            int lastPercent = -1;
            // The interrupt and cancel flags are checked before each read, so stopping takes
            // effect within one buffer; the bytes written so far stay in the file and their count
            // is returned.
            while (!isInterrupt && !isCancelled() && (read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
                mDownloadSize += read;
                // With an unknown total this stays 0, so only one progress update is published.
                int percent = (int) getDownloadPercent();
                // 百分比变化时才通知界面
                if (percent != lastPercent) {
                    lastPercent = percent;
                    publishProgress(percent);
                }
            }
            return mDownloadSize;
        } finally {
            if (out != null) {
                out.close();
            }
            if (in != null) {
                in.close();
            }
            connection.disconnect();
        }
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        if (mListener != null && !isInterrupt) {
            mListener.updateProcess(this);
        }
    }

    @Override
    protected void onPostExecute(Long result) {
        if (mListener == null || isInterrupt) {
            return;
        }
        if (mError != null) {
            mListener.errorDownload(this, mError);
        } else {
            mListener.finishDownload(this);
        }
    }

    /**
     * 停止下载，之后不再回调监听器
     */
    @Override
    public void onCancelled() {
        super.onCancelled();
        // Once this is set, pending progress updates and the final callback are dropped, and the
        // copy loop exits at its next check.
        isInterrupt = true;
    }
}
