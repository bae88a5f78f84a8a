/*
 * Holds withdrawal records as a package-private ArrayList of Withdraw under result. getResult
 * returns it by reference, and it is null until setResult runs.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.bean.Withdraw;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class TixianRecordResVo extends DataEntity implements Serializable {

	/**
	 * 我的提现
	 */
	private static final long serialVersionUID = 1L;

	ArrayList<Withdraw> result;

	public ArrayList<Withdraw> getResult() {
		return result;
	}

	public void setResult(ArrayList<Withdraw> result) {
		this.result = result;
	}
}
