/*
 * Describes a project: its identity, category codes, preheat flag, base and display rates, raised
 * and remaining amounts, the bao/ya/pei flags, company, start time, stage, investor count,
 * extra-interest entries, system time and coupon data. It is a serializable bean with getters and
 * setters only; no method derives one field from another, so values such as show_rate and
 * unRaiseMoney hold exactly what a caller stored. Most fields are package-private and visible to
 * the rest of this package.
 */
package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;
import java.util.List;

public class Projects implements Serializable {
	/**
	 * Fixed stream identifier; serialized data written under a different value is rejected on
	 * read.
	 */
	private static final long serialVersionUID = 1L;
	String projectId;

	private int projectType;
	// 项目类型 1.信用认证 2.债权认证 3 用戸認證 4 BOX 5 新手标
	int type;

	/**
	 * 申请中的项目通过此字段判断是否能预热
	 * yOpen = 0 预热已满  = 1可以预热
	 */
	private int yOpen;


	public int getYOpen() {
		return yOpen;
	}

	public void setYOpen(int yOpen) {
		this.yOpen = yOpen;
	}


	String projectName;


	/**
	 * Boxed Double, so it reads back as null until set, unlike the primitive fields that default
	 * to 0; the same applies to show_rate, unRaiseMoney, minRaise and raiseAmount.
	 */
	Double rate; // 投资年收益率

	/**
	 * 前台显示的利率（小微金、用户认证为rate*12，债权金为rate * 100）,保存在本地后，在界面直接调用该值，不再判断
	 */
	private Double show_rate;

	public Double getShow_rate() {
		return show_rate;
	}

	/**
	 * Stores the value unchanged; nothing here multiplies rate, so the scaling described above
	 * must already be applied, e.g. a rate of 0.08 stored as 8 under the ×100 rule.
	 */
	public void setShow_rate(Double show_rate) {
		this.show_rate = show_rate;
	}

	public Double getUnRaiseMoney() {
		return unRaiseMoney;
	}

	public void setUnRaiseMoney(Double unRaiseMoney) {
		this.unRaiseMoney = unRaiseMoney;
	}

	Double unRaiseMoney;

	// 最小融资金额（众筹的项目头页需要展示）
	Double minRaise;

	public Double getMinRaise() {
		return minRaise;
	}

	public void setMinRaise(Double minRaise) {
		this.minRaise = minRaise;
	}

	/**
	 * 标类型
	 */
	String typeDesc;

	public String getTypeDesc() {
		return typeDesc;
	}

	public void setTypeDesc(String typeDesc) {
		this.typeDesc = typeDesc;
	}

	Double raiseAmount;

	public Double getRaiseAmount() {
		return raiseAmount;
	}

	public void setRaiseAmount(Double raiseAmount) {
		this.raiseAmount = raiseAmount;
	}


	/**
	 * Period is an int here, while ProjectInfo and TouziItem keep it as a String.
	 */
	public int getPeroid() {
		return peroid;
	}

	public void setPeroid(int peroid) {
		this.peroid = peroid;
	}

	int peroid; // 期限


	// 利息包，代垫息,不垫息
	int bao;
	int ya;
	int pei;

	// 融资方
	String companyName;

	// 项目开始时间
	long beginTime;
	/**
	 * Only the four stage codes in the comment are named; the setter accepts any int.
	 */
	int begin;  //1 预热中 2 申请中 3 融资中 4 收益中
	int investPeople;

	// 加息利率（有此字段只需要将原有利息+加息利息传递就可以了，此项供有格式化需求的地方）
	List<ExtraInterest> extraInterestList;

	// 系统时间
	private long systime;

	public long getSystime() {
		return systime;
	}

	public void setSystime(long systime) {
		this.systime = systime;
	}

	// 对于u计划，需要定义一个项目编码
	String projectCode;

	public String getProjectCode() {
		return projectCode;
	}

	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}

	// 对于通用型（在此处是u计划），需要定义两个字段，第一个为“到期时间”，第二个为“首个计息日”

	public long getInvestEndDate() {
		return investEndDate;
	}
	// 到期时间
	long investEndDate;
	public long getFirstSettleDate() {
		return firstSettleDate;
	}
	// 首个计息日
	long firstSettleDate;
	/**
	 * Both dates are stored as given; nothing orders firstSettleDate against investEndDate or
	 * beginTime.
	 */
	public void setInvestEndDate(long investEndDate) {
		this.investEndDate = investEndDate;
	}

	public void setFirstSettleDate(long firstSettleDate) {
		this.firstSettleDate = firstSettleDate;
	}


	public String getCouponTypeName() {
		return couponTypeName;
	}

	public void setCouponTypeName(String couponTypeName) {
		this.couponTypeName = couponTypeName;
	}

	public double getCouponValue() {
		return couponValue;
	}

	public void setCouponValue(double couponValue) {
		this.couponValue = couponValue;
	}

	String couponTypeName;
	double couponValue;

	public int  getBegin() {
		return begin;
	}

	public void setBegin(int begin) {
		this.begin = begin;
	}


	public int getInvestPeople() {
		return investPeople;
	}

	public void setInvestPeople(int investPeople) {
		this.investPeople = investPeople;
	}

	public int getBao() {
		return bao;
	}

	public void setBao(int bao) {
		this.bao = bao;
	}

	public int getYa() {
		return ya;
	}

	public void setYa(int ya) {
		this.ya = ya;
	}

	public int getPei() {
		return pei;
	}

	public void setPei(int pei) {
		this.pei = pei;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public long getBeginTime() {
		return beginTime;
	}

	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}


	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	public int getProjectType() {
		return projectType;
	}

	public void setProjectType(int projectType) {
		this.projectType = projectType;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public String getProjectName() {
		return projectName;
	}

	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}

	public Double getRate() {
		return rate;
	}

	public void setRate(Double rate) {
		this.rate = rate;
	}
	public List<ExtraInterest> getExtraInterestList() {
		return extraInterestList;
	}

	/**
	 * Keeps the caller's list reference without copying, so later changes to that list show
	 * through this object; serializing a Projects succeeds only if the list and each ExtraInterest
	 * in it are serializable.
	 */
	public void setExtraInterestList(List<ExtraInterest> extraInterestList) {
		this.extraInterestList = extraInterestList;
	}

}
