/*
 * Carries a public list of TouziItem together with a double maxRate.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.bean.TouziItem;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.io.Serializable;
import java.util.List;

public class MyTouziResVo extends DataEntity implements Serializable {


	/**
	 * 我的投资 响应回来
	 */
	private static final long serialVersionUID = 1L;
	
	public List<TouziItem> investList;
	
	/**
	 * maxRate defaults to 0.0 and is only ever the value given to it. Nothing here derives it from
	 * investList.
	 */
	public double maxRate;

	public List<TouziItem> getInvestList() {
		return investList;
	}

	public void setInvestList(List<TouziItem> investList) {
		this.investList = investList;
	}

	public double getMaxRate() {
		return maxRate;
	}

	public void setMaxRate(double maxRate) {
		this.maxRate = maxRate;
	}
	
}
