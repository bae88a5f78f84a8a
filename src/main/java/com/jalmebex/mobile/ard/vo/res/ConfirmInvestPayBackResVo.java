/*
 * Response extending DataEntity whose only added field is a private list of PayBack entries.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.bean.PayBack;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.util.List;

public class ConfirmInvestPayBackResVo extends DataEntity  {
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Null until setData runs; the getter returns that reference unchanged.
	 */
	private List<PayBack> data;

	public List<PayBack> getData() {
		return data;
	}

	public void setData(List<PayBack> data) {
		this.data = data;
	}

}
