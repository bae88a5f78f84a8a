/*
 * Response extending DataEntity that pairs one borrow detail with a list of back-detail entries.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.bean.BackDetail;
import com.jalmebex.mobile.ard.vo.res.bean.BorrowDetail;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description 借款标的详情
 */
public class BorrowDetailResVo extends DataEntity implements Serializable {

    private static final long serialVersionUID = 1L;
    /**
     * Both fields are public as well as having accessors, so callers can write them directly;
     * either path changes the same field, and nothing stops them being null.
     */
    public BorrowDetail borrowDetail;
    public ArrayList<BackDetail> list;

    public BorrowDetail getBorrowDetail() {
        return borrowDetail;
    }

    public void setBorrowDetail(BorrowDetail borrowDetail) {
        this.borrowDetail = borrowDetail;
    }

    public ArrayList<BackDetail> getList() {
        return list;
    }

    public void setList(ArrayList<BackDetail> list) {
        this.list = list;
    }
}
