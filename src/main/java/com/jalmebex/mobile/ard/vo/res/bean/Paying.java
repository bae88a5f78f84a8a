/*
 * Serializable bean for a project currently in repayment: id, name, rate, setting way, type code
 * and description, raised amount, interest, loan time and a show flag. Every field is public with
 * a plain getter and setter, and no field is computed. Unset numbers read as 0, unset Strings as
 * null, and the flag as false.
 */
package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

public class Paying implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	public String projectId;
	public String projectName;
	public double rate;
	public int settingWay;
	public String typeDesc;
	public int iType;
	/**
	 * A double here, whereas BorrowDetail keeps raiseAmount as a String. Values moved between the
	 * two need conversion.
	 */
	public double raiseAmount;
	public double interest;
	/**
	 * A raw long returned unchanged. Unset reads as 0.
	 */
	public long dloanTime;
	/**
	 * The accessors are isShow() and setShow(), so bean-style mapping names this property show,
	 * not isShow.
	 */
	public boolean isShow;
	public String getProjectId() {
		return projectId;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public double getRate() {
		return rate;
	}
	public void setRate(double rate) {
		this.rate = rate;
	}
	public int getSettingWay() {
		return settingWay;
	}
	public void setSettingWay(int settingWay) {
		this.settingWay = settingWay;
	}
	public double getRaiseAmount() {
		return raiseAmount;
	}
	public void setRaiseAmount(double raiseAmount) {
		this.raiseAmount = raiseAmount;
	}
	public String getTypeDesc() {
		return typeDesc;
	}
	public void setTypeDesc(String typeDesc) {
		this.typeDesc = typeDesc;
	}
	public int getiType() {
		return iType;
	}
	public void setiType(int iType) {
		this.iType = iType;
	}
	public double getInterest() {
		return interest;
	}
	public void setInterest(double interest) {
		this.interest = interest;
	}
	public long getDloanTime() {
		return dloanTime;
	}
	public void setDloanTime(long dloanTime) {
		this.dloanTime = dloanTime;
	}
	public boolean isShow() {
		return isShow;
	}
	public void setShow(boolean isShow) {
		this.isShow = isShow;
	}
	
}
