/*
 * Callbacks for a DownloadTask's life: before start, on progress updates, on completion, and on
 * failure with its cause.
 */
package com.jalmebex.mobile.ard.client.download;

/**
 * 下载监听器
 */
public interface DownloadTaskListener {
    void preDownload(DownloadTask task);

    void finishDownload(DownloadTask task);

    void updateProcess(DownloadTask task);

    void errorDownload(DownloadTask task, Throwable error);
}
