/*
 * Holds one project's investment record as a serializable bean: the repayment-mode and
 * project-type codes, amounts, rate, status, principal and interest totals, counts and long
 * timestamps, with plain getters and setters and no logic linking one field to another. Fields are
 * package-private, so classes in this package can read and write them without the accessors.
 * Amounts are stored as primitive double, though several accessors take or return Double, so those
 * values are boxed or unboxed on each call.
 */
package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

public class ProjectInfo implements Serializable {
	/**
	 * Fixed stream identifier; changing it makes instances serialized under the current value fail
	 * to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1l;

	/**
	 * 项目ID
	 */
	String projectId;

	/**
	 * 收益方式：
	 * 6   按月付息
	 * 7   按季付息
	 * 8   按半年付息
	 * 9   按年付息
	 * 10  先息后本 到期还本
	 * 11  等本等息
	 * 13 准备期到期一次性付(天)
	 * 14 等本等息   只适用于box
	 * 15 日计息，收益期内一次性付
	 */
	int settingWay;
	/**
	 * 项目类型
	 * 2   债权类
	 * 6   box
	 */
	int projectType;
	/**
	 * 类型： 6:按月  7:按季  8:按半年  9:按年  10:一次性到期付款  13:固定
	 */
	int type;
	/**
	 * 标的周期
	 */
	String peroid;
	/**
	 * 标的名称
	 */
	String projectName;
	/**
	 * 融资金额
	 */
	double raiseAmount;
	/**
	 * 年化利率
	 */
	double rate;
	/**
	 * 优惠券金额
	 */
	double couponAmount;

	/**
	 * 项目状态
	 */
	int istatus;

	/**
	 * 收益:债权本金
	 */
	double ftotalPricipal;
	/**
	 * 收益:债权利息
	 */
	double ftotalInterest;
	/**
	 * 等本等息
	 * 已经收取的利息
	 */
	double fInterest;

	/**
	 * 多少次能充值
	 */
	int closeNum;
	/**
	 * 一共多少次
	 */
	int totalTime;

	/**
	 * 投资的时间
	 */
	long investTime;
	/**
	 * 到期的时间
	 */
	long ddate;
	/**
	 * 收益到期的时间
	 */
	long investEndTime;


	/**
	 * BOX status=5 未收收益
	 */
	String typeDesc;

	/**
	 * 当日首投额度
	 */
	double firstInvestAmount;

	/**
	 * 当查询项目时,返回提前退出的收益
	 */
	double proInterest;
	/**
	 * No method here derives this or willftotalPricipal from the principal, interest or rate
	 * fields; each holds only what its setter was given, 0.0 by default.
	 */
	double willInterest;
	double willftotalPricipal;


	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	/**
	 * The period is kept as text here, unlike the int period in Projects, so it passes through
	 * without any numeric parsing.
	 */
	public String getPeroid() {
		return peroid;
	}

	public void setPeroid(String peroid) {
		this.peroid = peroid;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	/**
	 * Autoboxes the primitive field, so the result is never null; an unset amount reads back as
	 * 0.0.
	 */
	public Double getRaiseAmount() {
		return raiseAmount;
	}

	/**
	 * Unboxes its argument into the primitive field, so passing null throws NullPointerException;
	 * the same holds for every setter here that takes a Double.
	 */
	public void setRaiseAmount(Double raiseAmount) {
		this.raiseAmount = raiseAmount;
	}

	public Double getRate() {
		return rate;
	}

	public void setRate(Double rate) {
		this.rate = rate;
	}

	public int getSettingWay() {
		return settingWay;
	}

	public void setSettingWay(int settingWay) {
		this.settingWay = settingWay;
	}

	public int getIstatus() {
		return istatus;
	}

	public void setIstatus(int istatus) {
		this.istatus = istatus;
	}

	public double getFtotalPricipal() {
		return ftotalPricipal;
	}

	public void setFtotalPricipal(Double ftotalPricipal) {
		this.ftotalPricipal = ftotalPricipal;
	}

	public Double getFtotalInterest() {
		return ftotalInterest;
	}

	public void setFtotalInterest(Double ftotalInterest) {
		this.ftotalInterest = ftotalInterest;
	}

	/**
	 * Stored independently of totalTime; no check keeps closeNum within 0..totalTime.
	 */
	public int getCloseNum() {
		return closeNum;
	}

	public void setCloseNum(int closeNum) {
		this.closeNum = closeNum;
	}

	public int getTotalTime() {
		return totalTime;
	}

	public void setTotalTime(int totalTime) {
		this.totalTime = totalTime;
	}

	public Double getCouponAmount() {
		return couponAmount;
	}

	public void setCouponAmount(Double couponAmount) {
		this.couponAmount = couponAmount;
	}

	/**
	 * Stores any long as given; nothing here checks that investTime precedes ddate or
	 * investEndTime.
	 */
	public long getInvestTime() {
		return investTime;
	}

	public void setInvestTime(long investTime) {
		this.investTime = investTime;
	}

	public long getDdate() {
		return ddate;
	}

	public void setDdate(long ddate) {
		this.ddate = ddate;
	}

	public long getInvestEndTime() {
		return investEndTime;
	}

	public void setInvestEndTime(long investEndTime) {
		this.investEndTime = investEndTime;
	}

	public Double getfInterest() {
		return fInterest;
	}

	public void setfInterest(Double fInterest) {
		this.fInterest = fInterest;
	}

	public String getTypeDesc() {
		return typeDesc;
	}

	public void setTypeDesc(String typeDesc) {
		this.typeDesc = typeDesc;
	}

	public int getProjectType() {
		return projectType;
	}

	public void setProjectType(int projectType) {
		this.projectType = projectType;
	}

	public double getWillftotalPricipal() {
		return willftotalPricipal;
	}

	public void setWillftotalPricipal(double willftotalPricipal) {
		this.willftotalPricipal = willftotalPricipal;
	}

	public double getWillInterest() {
		return willInterest;
	}

	public void setWillInterest(double willInterest) {
		this.willInterest = willInterest;
	}

	public double getFirstInvestAmount() {
		return firstInvestAmount;
	}

	public void setFirstInvestAmount(double firstInvestAmount) {
		this.firstInvestAmount = firstInvestAmount;
	}

	public double getProInterest() {
		return proInterest;
	}

	public void setProInterest(double proInterest) {
		this.proInterest = proInterest;
	}
}
