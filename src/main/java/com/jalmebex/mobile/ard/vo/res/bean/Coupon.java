/*
 * Serializable coupon record with its id, type, amount, expiry, code, name and checked state. The
 * accessors are plain except for getIsChecked, which turns an unset state into false.
 */
package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

/**
 * 优惠券
 */
public class Coupon implements Serializable{

	private static final long serialVersionUID = 1L;

	String ticketId;                   //优惠券Id
	int type;                          //优惠券类型
	double ticketAmount;               //优惠卷额度
	/**
	 * A raw long returned exactly as set, with no date conversion here. Unset reads as 0.
	 */
	long couponExpiryDate;             //优惠卷有效期
	String couponCode;
	String activityInstruction;	   	   //优惠券名称
	/**
	 * Boxed, so it can be null. Only the getter below hides that null.
	 */
	Boolean isChecked;                 //优惠券状态
	
	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public double getTicketAmount() {
		return ticketAmount;
	}

	public void setTicketAmount(double ticketAmount) {
		this.ticketAmount = ticketAmount;
	}

	public String getActivityInstruction() {
		return activityInstruction;
	}

	public void setActivityInstruction(String activityInstruction) {
		this.activityInstruction = activityInstruction;
	}

	public long getCouponExpiryDate() {
		return couponExpiryDate;
	}

	public void setCouponExpiryDate(long couponExpiryDate) {
		this.couponExpiryDate = couponExpiryDate;
	}

	public String getCouponCode() {
		return couponCode;
	}

	public void setCouponCode(String couponCode) {
		this.couponCode = couponCode;
	}

	public String getTicketId() {
		return ticketId;
	}

	public void setTicketId(String ticketId) {
		this.ticketId = ticketId;
	}

	public Boolean getIsChecked() {
		// Null reads as false, so callers never receive null. For example, setIsChecked(null)
		// makes this return false, and setIsChecked(true) makes it return true.
		return isChecked == null ? false : isChecked;
	}

	public void setIsChecked(Boolean isChecked) {
		this.isChecked = isChecked;
	}	
	
}
