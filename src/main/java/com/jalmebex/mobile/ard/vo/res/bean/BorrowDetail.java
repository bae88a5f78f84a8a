/*
 * Serializable bean for one borrowing record with its repayment details: project identity, status,
 * rate, amounts, begin, end and finish times, period counters, and prepayment and overdue flags.
 * Every field is public and also has a getter, so direct access and the accessors reach the same
 * state. Amounts come in mixed types: shouldPrincipal and raiseAmount are Strings, while
 * shouldInterest, factRaiseAmount, fprincipal and finterest are doubles. Callers must parse the
 * text ones before doing arithmetic.
 */
package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

public class BorrowDetail implements Serializable{
	
	/**
	 * Fixed at 1. If it changes, bytes written under the old value fail to deserialize with
	 * InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	public String sguarantee_company_name;
	public double shouldInterest;
	/**
	 * Held as text, unlike shouldInterest beside it. An empty or non-numeric value only shows up
	 * as a problem when a caller parses it.
	 */
	public String shouldPrincipal;
	public String projectId;
	public String projectName;
	public int istatus;
	public String typeDesc;
	public int settingWay;
	public double rate;
	public double factRaiseAmount;
	public String raiseAmount;
	public double minPayBefore;
	public double minPayBeforeRate;
	/**
	 * An int flag rather than a boolean, so any nonzero value is possible. Unset reads as 0.
	 */
	public int isablePayBofore;
	/**
	 * finishTime, beginTime and endTime are raw longs that are stored and returned with no
	 * conversion. Unset reads as 0.
	 */
	public long finishTime;
	public long beginTime;
	public long endTime;
	public int isSign;
	public String projectCode;
	/**
	 * The accessors keep this spelling (getPeroid/setPeroid), so renaming the field alone would
	 * not rename the property. The same applies to totalPeroid.
	 */
	public int peroid;
	public double fprincipal;
	public int currentPeriod;
	public double finterest;
	public int totalPeroid;
	/**
	 * goOnPre, canPre and isOverTime are Strings, not booleans, so callers must compare their
	 * text. Each is null until set.
	 */
	public String goOnPre;
	public String canPre;
	public String isOverTime;
	public String getProjectId() {
		return projectId;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public String getProjectCode() {
		return projectCode;
	}
	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}
	public String getProjectName() {
		return projectName;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public String getTypeDesc() {
		return typeDesc;
	}
	public void setTypeDesc(String typeDesc) {
		this.typeDesc = typeDesc;
	}
	public int getIstatus() {
		return istatus;
	}
	public void setIstatus(int istatus) {
		this.istatus = istatus;
	}
	public int getSettingWay() {
		return settingWay;
	}
	public void setSettingWay(int settingWay) {
		this.settingWay = settingWay;
	}
	/**
	 * Returns the public field as it stands, so a value assigned directly to detail.rate is what
	 * this yields.
	 */
	public double getRate() {
		return rate;
	}
	// the value passed in is ignored
	public void setRate(double rate) {
	}
	public double getFactRaiseAmount() {
		return factRaiseAmount;
	}
	public void setFactRaiseAmount(double factRaiseAmount) {
		this.factRaiseAmount = factRaiseAmount;
	}
	public int getTotalPeroid() {
		return totalPeroid;
	}
	public void setTotalPeroid(int totalPeroid) {
		this.totalPeroid = totalPeroid;
	}
	public int getCurrentPeriod() {
		return currentPeriod;
	}
	public void setCurrentPeriod(int currentPeriod) {
		this.currentPeriod = currentPeriod;
	}
	public double getFprincipal() {
		return fprincipal;
	}
	public void setFprincipal(double fprincipal) {
		this.fprincipal = fprincipal;
	}
	public double getFinterest() {
		return finterest;
	}
	public void setFinterest(double finterest) {
		this.finterest = finterest;
	}
	public String getShouldPrincipal() {
		return shouldPrincipal;
	}
	public void setShouldPrincipal(String shouldPrincipal) {
		this.shouldPrincipal = shouldPrincipal;
	}
	public double getShouldInterest() {
		return shouldInterest;
	}
	public void setShouldInterest(double shouldInterest) {
		this.shouldInterest = shouldInterest;
	}
	/**
	 * The accessor names keep the field's underscore spelling, so property-based mapping sees
	 * sguarantee_company_name.
	 */
	public String getSguarantee_company_name() {
		return sguarantee_company_name;
	}
	public void setSguarantee_company_name(String sguarantee_company_name) {
		this.sguarantee_company_name = sguarantee_company_name;
	}
	
	public long getBeginTime() {
		return beginTime;
	}
	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}
	public long getEndTime() {
		return endTime;
	}
	public void setEndTime(long endTime) {
		this.endTime = endTime;
	}
	public String getRaiseAmount() {
		return raiseAmount;
	}
	public void setRaiseAmount(String raiseAmount) {
		this.raiseAmount = raiseAmount;
	}
	public double getMinPayBefore() {
		return minPayBefore;
	}
	public void setMinPayBefore(double minPayBefore) {
		this.minPayBefore = minPayBefore;
	}
	public double getMinPayBeforeRate() {
		return minPayBeforeRate;
	}
	public void setMinPayBeforeRate(double minPayBeforeRate) {
		this.minPayBeforeRate = minPayBeforeRate;
	}
	public int getIsablePayBofore() {
		return isablePayBofore;
	}
	public void setIsablePayBofore(int isablePayBofore) {
		this.isablePayBofore = isablePayBofore;
	}
	public long getFinishTime() {
		return finishTime;
	}
	public void setFinishTime(long finishTime) {
		this.finishTime = finishTime;
	}
	public int getIsSign() {
		return isSign;
	}
	public void setIsSign(int isSign) {
		this.isSign = isSign;
	}
	
	public int getPeroid() {
		return peroid;
	}
	public void setPeroid(int peroid) {
		this.peroid = peroid;
	}
	public String getGoOnPre() {
		return goOnPre;
	}
	public void setGoOnPre(String goOnPre) {
		this.goOnPre = goOnPre;
	}
	public String getCanPre() {
		return canPre;
	}
	public void setCanPre(String canPre) {
		this.canPre = canPre;
	}
	public String getIsOverTime() {
		return isOverTime;
	}
	public void setIsOverTime(String isOverTime) {
		this.isOverTime = isOverTime;
	}
	
}
