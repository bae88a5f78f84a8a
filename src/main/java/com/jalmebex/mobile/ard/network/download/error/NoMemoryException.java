/*
 * Download error for too little storage-card space; only a message is set, so getExtra stays null.
 */
package com.jalmebex.mobile.ard.network.download.error;

/**
 * sdcard内存不足
 *
 *  
 */
public class NoMemoryException extends DownloadException {
    private static final long serialVersionUID = 1L;

    public NoMemoryException(String detailMessage) {
        super(detailMessage);
    }
}
