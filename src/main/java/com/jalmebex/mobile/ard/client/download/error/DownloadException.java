/*
 * Checked exception for download failures, carrying a message plus an optional extra string that
 * callers read back through getExtra.
 */
package com.jalmebex.mobile.ard.client.download.error;

/**
 * 下载异常基类
 *
 *
 */
public class DownloadException extends Exception{
    private static final long serialVersionUID = 1L;
    /**
     * Stays null unless the two-argument constructor supplied a value.
     */
    private String mExtra;  //用于传递参数

    public DownloadException(String detailMessage) {
        super(detailMessage);
    }

    public DownloadException(String detailMessage, String extra) {
        super(detailMessage);
        this.mExtra = extra;
    }

    /**
     * 获取异常自带的额外参数
     */
    public String getExtra() {
        return mExtra;
    }

}
