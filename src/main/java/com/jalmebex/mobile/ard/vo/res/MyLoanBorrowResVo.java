/*
 * Holds Borrowing entries in a package-private list. getList returns that same list reference, not
 * a copy, and returns null if setList was never called.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.bean.Borrowing;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.io.Serializable;
import java.util.List;

public class MyLoanBorrowResVo extends DataEntity implements Serializable {

	/**
	 * 我的理财借款中
	 */
	private static final long serialVersionUID = 1L;
	
	List<Borrowing> list;

	public List<Borrowing> getList() {
		return list;
	}

	public void setList(List<Borrowing> list) {
		this.list = list;
	}
	
}
