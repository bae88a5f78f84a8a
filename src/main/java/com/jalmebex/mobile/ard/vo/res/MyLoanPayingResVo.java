/*
 * Holds Paying entries in a package-private list. The getter hands back the same reference, or
 * null if the list was never set.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.bean.Paying;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.io.Serializable;
import java.util.List;

public class MyLoanPayingResVo extends DataEntity implements Serializable {

	/**
	 * 还款中
	 */
	private static final long serialVersionUID = 1L;
	
	List<Paying> list;

	public List<Paying> getList() {
		return list;
	}

	public void setList(List<Paying> list) {
		this.list = list;
	}

}
