/*
 * Response model for early repayment, holding four double amounts and an integer count. All are
 * public, with matching accessors.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.io.Serializable;

public class RepayResVo extends DataEntity implements Serializable {

	/**
	 * 提前还款
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Each amount is stored on its own, and this class computes none of them from the others. Any
	 * unset amount reads 0.0.
	 */
	public double payMoney;
	public double corpus;
	public double interest;
	public double account;
	public int count;
	
	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public double getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(double payMoney) {
		this.payMoney = payMoney;
	}

	public double getCorpus() {
		return corpus;
	}

	public void setCorpus(double corpus) {
		this.corpus = corpus;
	}

	public double getInterest() {
		return interest;
	}

	public void setInterest(double interest) {
		this.interest = interest;
	}

	public double getAccount() {
		return account;
	}

	public void setAccount(double account) {
		this.account = account;
	}
}
