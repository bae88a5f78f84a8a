/*
 * Asks for one page of a project's investment records.
 */
package com.jalmebex.mobile.ard.vo.req;

import java.io.Serializable;

/**
 * Paged request for a project's investment records.
 */
public class InvestRecordReqVo implements Serializable {

    private static final long serialVersionUID = 1L;

    private String projectId;
    /**
     * Unset page values stay 0, as Java ints default to that.
     */
    private int pageNum;
    private int pageSize;

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }
}
