/*
 * A DownloadException subtype that only forwards its message to the parent constructor and adds no
 * state.
 */
package com.jalmebex.mobile.ard.client.download.error;

/**
 * 没有空间异常
 */
public class NoMemoryException extends DownloadException {

    public NoMemoryException(String temp) {
        super(temp);
    }

    private static final long serialVersionUID = 1L;

}
