/*
 * Response extending DataEntity with two double amounts and a boolean flag, each behind a plain
 * getter and setter.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.io.Serializable;

/**
 * @Description 钜惠充值 接口
 */
public class ActPayResVo extends DataEntity implements Serializable{
	private static final long serialVersionUID = 1L;
	
	 double actMoney;
	 double investMoney;
	 boolean flag;
	public double getActMoney() {
		return actMoney;
	}
	public double getInvestMoney() {
		return investMoney;
	}
	/**
	 * Named isFlag per the JavaBeans boolean convention, so bean tools see a property called flag.
	 */
	public boolean isFlag() {
		return flag;
	}
	public void setActMoney(double actMoney) {
		this.actMoney = actMoney;
	}
	public void setInvestMoney(double investMoney) {
		this.investMoney = investMoney;
	}
	public void setFlag(boolean flag) {
		this.flag = flag;
	}
	 
	 

}
