/*
 * Holds FinishPay entries in a package-private list. getList returns the stored reference itself,
 * or null until setList is called.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.bean.FinishPay;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.io.Serializable;
import java.util.List;

public class MyLoanFinishResVo extends DataEntity implements Serializable {

	/**
	 * 我的理财已完成
	 */
	private static final long serialVersionUID = 1L;
	
	List<FinishPay> list;

	public List<FinishPay> getList() {
		return list;
	}

	public void setList(List<FinishPay> list) {
		this.list = list;
	}

}
