/*
 * Serializable record of one fund flow entry: an in-or-out code, a type and a sub-type, a source,
 * the amount, the time it was added, and the payer and recipient account amounts. Every field is
 * public with a plain getter and setter. Nothing is validated, and unset numbers read as 0.
 */
package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

/**
 * 资金流水对象
 *
 */
public class FundList implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * An int code rather than a boolean, so callers must compare it against the values the server
	 * sends.
	 */
	public int inorout;
	public int itype;
	public int ismall_type;
	public String source;
	public double famount;
	/**
	 * A raw long returned unchanged. The accessor names keep the underscore, as in getTadd_time.
	 */
	public long tadd_time;
	/**
	 * Its getter is getfPayer_account_amount with a lowercase f, while the recipient amount uses
	 * getFrecipient_account_amount. Property-based mapping therefore sees the two names
	 * differently cased.
	 */
	public double fPayer_account_amount;
	public double frecipient_account_amount;
	public int getInorout() {
		return inorout;
	}
	public void setInorout(int inorout) {
		this.inorout = inorout;
	}
	public int getItype() {
		return itype;
	}
	public void setItype(int itype) {
		this.itype = itype;
	}
	public String getSource() {
		return source;
	}
	public void setSource(String source) {
		this.source = source;
	}
	public double getFamount() {
		return famount;
	}
	public void setFamount(double famount) {
		this.famount = famount;
	}
	public long getTadd_time() {
		return tadd_time;
	}
	public void setTadd_time(long tadd_time) {
		this.tadd_time = tadd_time;
	}
	public double getfPayer_account_amount() {
		return fPayer_account_amount;
	}
	public void setfPayer_account_amount(double fPayer_account_amount) {
		this.fPayer_account_amount = fPayer_account_amount;
	}
	public double getFrecipient_account_amount() {
		return frecipient_account_amount;
	}
	public void setFrecipient_account_amount(double frecipient_account_amount) {
		this.frecipient_account_amount = frecipient_account_amount;
	}
	public int getIsmall_type() {
		return ismall_type;
	}
	public void setIsmall_type(int ismall_type) {
		this.ismall_type = ismall_type;
	}

}
