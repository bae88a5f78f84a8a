/*
 * Download error for a target file that already exists; only a message is set, so getExtra stays
 * null.
 */
package com.jalmebex.mobile.ard.network.download.error;

/**
 * 当文件已经存在时
 *
 *  
 */
public class FileAlreadyExistException extends DownloadException {
    private static final long serialVersionUID = 1L;

    public FileAlreadyExistException(String detailMessage) {
        super(detailMessage);
    }
}
