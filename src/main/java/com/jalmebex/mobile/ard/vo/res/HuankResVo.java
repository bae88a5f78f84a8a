package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.bean.ReciveDetail;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description 借款者项目投资人
 */
public class HuankResVo extends DataEntity  implements Serializable{
	private static final long serialVersionUID = 1L;
	
	/**
	 * Fields are public as well as exposed through accessors. Amounts default to 0.0 and payList
	 * to null.
	 */
	public double shouldPay;
	public double hasPay;
	/**
	 * The element type is ReciveDetail, the same one HuikResVo lists, so changes to that class
	 * affect both responses.
	 */
	public ArrayList<ReciveDetail> payList;
	/**
	 * @return shouldPay
	 */
	public double getShouldPay() {
		return shouldPay;
	}
	/**
	 * @param shouldPay the shouldPay to set
	 */
	public void setShouldPay(double shouldPay) {
		this.shouldPay = shouldPay;
	}
	/**
	 * @return hasPay
	 */
	public double getHasPay() {
		return hasPay;
	}
	/**
	 * @param hasPay the hasPay to set
	 */
	public void setHasPay(double hasPay) {
		this.hasPay = hasPay;
	}
	/**
	 * @return payList
	 */
	public ArrayList<ReciveDetail> getPayList() {
		return payList;
	}
	/**
	 * @param payList the payList to set
	 */
	public void setPayList(ArrayList<ReciveDetail> payList) {
		this.payList = payList;
	}
	
	
	
}
