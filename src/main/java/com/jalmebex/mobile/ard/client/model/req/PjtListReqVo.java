/*
 * Plain holder for paging values; they are stored as given, with no range check.
 */
package com.jalmebex.mobile.ard.client.model.req;

/**
 * Paged request for the project list.
 */
public class PjtListReqVo {

    private int pageNum;
    private int pageSize;

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
