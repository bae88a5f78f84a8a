/*
 * A DownloadException subtype that only passes its message to the parent, for a file that already
 * exists.
 */
package com.jalmebex.mobile.ard.client.download.error;

/**
 * 文件存在异常
 */
public class FileAlreadyExistException extends DownloadException {
    public FileAlreadyExistException(String message) {
        super(message);
    }

    private static final long serialVersionUID = 1L;

}
