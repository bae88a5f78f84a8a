/*
 * Holds one investment entry, pairing the project's id, name, type text, rate and period with the
 * investment's id, amount invested, amount already received, repayment code and finish date. Every
 * field is public, so callers may bypass the accessors.
 */
package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

public class TouziItem implements Serializable {
	/**
	 * Fixed serialization identifier, the same value used by the other beans in this package.
	 */
	private static final long serialVersionUID = 1l;

	/**
	 * 投资项目
	 */
	public String projectId;
	public String projectName;
	public String investId;
	public String typeDesc;

	public double rate; // 投资年收益率
	public String peroid; // 期限
	public int settingWay;
	public double hasReceived; //已经收回的金额
	/**
	 * A raw long; this class applies no unit or conversion to it.
	 */
	public long finishDate;
	public double raiseAmount;  //投资的金额
	/**
	 * 投资的项目
	 */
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

	public String getPeroid() {
		return peroid;
	}

	public void setPeroid(String peroid) {
		this.peroid = peroid;
	}

	public int getSettingWay() {
		return settingWay;
	}

	public void setSettingWay(int settingWay) {
		this.settingWay = settingWay;
	}

	public double getHasReceived() {
		return hasReceived;
	}

	/**
	 * Unboxes into the primitive field, so a null argument throws NullPointerException.
	 */
	public void setHasReceived(Double hasReceived) {
		this.hasReceived = hasReceived;
	}

	public long getFinishDate() {
		return finishDate;
	}

	public void setFinishDate(long finishDate) {
		this.finishDate = finishDate;
	}
	public String getInvestId() {
		return investId;
	}

	public void setInvestId(String investId) {
		this.investId = investId;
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
}
