/*
 * Serializable request holding a project id, an investment amount, a coupon id and an integer
 * source, each read and written through a plain getter and setter with no checks.
 */
package com.jalmebex.mobile.ard.vo.req;

import java.io.Serializable;

/**
  * 钜惠充值
  *
  */
public class ActPayReqVo  implements Serializable{
	 
	private static final long serialVersionUID = 1L;
	 String projectId;
	 /**
	  * Primitive double, so an unset amount reads as 0.0, not null.
	  */
	 double investMoney;
	 String couponId;
	 int source;


	public int getSource() {
		return source;
	}

	public String getProjectId() {
		return projectId;
	}

	public double getInvestMoney() {
		return investMoney;
	}

	public String getCouponId() {
		return couponId;
	}

	public void setSource(int source) {
		this.source = source;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public void setInvestMoney(double investMoney) {
		this.investMoney = investMoney;
	}

	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}

	
	 
}
