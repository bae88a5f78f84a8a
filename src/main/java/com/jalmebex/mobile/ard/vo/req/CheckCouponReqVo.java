/*
 * Serializable request carrying a project id, an amount, a coupon id and a coupon code, all as
 * Strings set and read through plain accessors.
 */
package com.jalmebex.mobile.ard.vo.req;

import java.io.Serializable;

/**
  * 购买优惠券
  *
  */
public class CheckCouponReqVo  implements Serializable{
	 
	private static final long serialVersionUID = 1L;
	
	String projectId;
	/**
	 * Kept as text; this class does no parsing or range check on it.
	 */
	String amount;
	String couponId;
	String couponCode;
	
	public String getProjectId() {
		return projectId;
	}
	public String getAmount() {
		return amount;
	}
	public String getCouponId() {
		return couponId;
	}
	public String getCouponCode() {
		return couponCode;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public void setAmount(String amount) {
		this.amount = amount;
	}
	public void setCouponId(String couponId) {
		this.couponId = couponId;
	}
	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}
	
	
}
