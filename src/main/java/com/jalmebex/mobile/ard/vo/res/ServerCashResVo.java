/*
 * Withdrawal-settings response that holds the same set of values twice: once as public fields on
 * the outer object and once inside the nested DataBean reached through getData. The two copies are
 * separate objects, so setting one never changes the other, and only the outer object has
 * isAccountFrozen.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.io.Serializable;

public class ServerCashResVo extends DataEntity implements Serializable{
	/**
	 * 提现Vo
	 * 
	 */
	private static final long serialVersionUID = 1L;
	public boolean isOpen;
	/**
	 * data is private and null until setData is called, so getData().getMinMoney() on a fresh
	 * object throws NullPointerException.
	 */
	private DataBean data;
	public double serviceRate;
	public double serviceMoney;
	public double minMoney;
	public int isFrozen;
	public String showTips;
	public double accountRemainUse;
	public int isAccountFrozen;     //账户是否被冻结 0:未冻结,1:已冻结
	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	/**
	 * Static nested class, so it can be created without an outer instance. Its boolean accessors
	 * are isOpen and setOpen, following JavaBean boolean naming.
	 */
	public static class DataBean {

		public boolean isOpen;
		public double serviceRate;
		public double serviceMoney;
		public double minMoney;
		private int isFrozen;
		private String showTips;
		private double accountRemainUse;

		public boolean isOpen() {
			return isOpen;
		}

		public void setOpen(boolean open) {
			isOpen = open;
		}

		public double getServiceRate() {
			return serviceRate;
		}

		public void setServiceRate(double serviceRate) {
			this.serviceRate = serviceRate;
		}

		public double getServiceMoney() {
			return serviceMoney;
		}

		public void setServiceMoney(double serviceMoney) {
			this.serviceMoney = serviceMoney;
		}

		public double getMinMoney() {
			return minMoney;
		}

		public void setMinMoney(double minMoney) {
			this.minMoney = minMoney;
		}

		public int getIsFrozen() {
			return isFrozen;
		}

		public void setIsFrozen(int isFrozen) {
			this.isFrozen = isFrozen;
		}

		public String getShowTips() {
			return showTips;
		}

		public void setShowTips(String showTips) {
			this.showTips = showTips;
		}

		public double getAccountRemainUse() {
			return accountRemainUse;
		}

		public void setAccountRemainUse(double accountRemainUse) {
			this.accountRemainUse = accountRemainUse;
		}
	}
	
}
