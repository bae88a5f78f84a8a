/*
 * Serializable bean for a project whose repayment is finished: id, name, rate, setting way, type
 * code and description, raised money, interest and end time. Every field is public with a plain
 * getter and setter, and nothing is checked or computed. Unset numbers read as 0 and unset Strings
 * read as null.
 */
package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

public class FinishPay implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	public String projectId;
	public String projectName;
	public double rate;
	public int settingWay;
	public String typeDesc;
	/**
	 * The accessors are getiType and setiType, so property-based mapping sees the name iType.
	 */
	public int iType;
	public double raiseMoney;
	public double interest;
	/**
	 * A raw long stored and returned with no conversion. Unset reads as 0.
	 */
	public long endTime;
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
	public long getEndTime() {
		return endTime;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	
}
