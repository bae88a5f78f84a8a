/*
 * Serializable entry for one investment: the investor's mobile, the amount and the time. Only
 * getInvestAmount adds a null default.
 */
package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

/**
 * 投资记录
 */
public class InvestRecord implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	String mobile;
	Double investAmount;
	long investTime;
	public String getMobile() {
		return mobile;
	}
	public Double getInvestAmount() {
		// A null amount reads as 0.0. The conditional unboxes to double and is boxed again, so
		// this never returns null.
		return investAmount == null ? 0 : investAmount;
	}
	public long getInvestTime() {
		return investTime;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setInvestAmount(Double investAmount) {
		this.investAmount = investAmount;
	}
	public void setInvestTime(long investTime) {
		this.investTime = investTime;
	}

}
