/*
 * Serializable bean for one project the user is currently borrowing or investing in: id, name,
 * rate, setting way, type code and description, two raised-amount figures, and interest. All
 * fields are public doubles, ints and Strings with matching getters and setters, and none of them
 * has defaults or checks. Unset numbers read as 0 and unset Strings read as null.
 */
package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

public class Borrowing implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	public String projectId;
	public String projectName;
	public double rate;
	public int settingWay;
	public String typeDesc;
	/**
	 * The accessors are getiType and setiType with a lowercase i, so property-based mapping sees
	 * iType rather than IType.
	 */
	public int iType;
	/**
	 * fraiseAmount and raiseMoney are separate doubles. Setting one leaves the other unchanged.
	 */
	public double fraiseAmount;
	public double raiseMoney;
	public double interest;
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
	public double getRaiseMoney() {
		return raiseMoney;
	}
	public void setRaiseMoney(double raiseMoney) {
		this.raiseMoney = raiseMoney;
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
	public double getFraiseAmount() {
		return fraiseAmount;
	}
	public void setFraiseAmount(double fraiseAmount) {
		this.fraiseAmount = fraiseAmount;
	}
	
}
