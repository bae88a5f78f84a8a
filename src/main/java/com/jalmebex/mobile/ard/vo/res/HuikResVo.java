package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.bean.ReciveDetail;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * @Description 投资人 项目回款明细接口
 */
public class HuikResVo  extends DataEntity  implements Serializable{
	 
	private static final long serialVersionUID = 1L;

	/**
	 * Public fields with accessors. Nothing here links closeAmount, notCloseAmount and the entries
	 * in receiveDay, so totals are not checked against the list.
	 */
	public double closeAmount;
	public double notCloseAmount;
	/**
	 * Null until set, and the getter returns it as is.
	 */
	public ArrayList<ReciveDetail> receiveDay;
	/**
	 * @return closeAmount
	 */
	public double getCloseAmount() {
		return closeAmount;
	}
	/**
	 * @param closeAmount the closeAmount to set
	 */
	public void setCloseAmount(double closeAmount) {
		this.closeAmount = closeAmount;
	}
	/**
	 * @return notCloseAmount
	 */
	public double getNotCloseAmount() {
		return notCloseAmount;
	}
	/**
	 * @param notCloseAmount the notCloseAmount to set
	 */
	public void setNotCloseAmount(double notCloseAmount) {
		this.notCloseAmount = notCloseAmount;
	}
	/**
	 * @return receiveDay
	 */
	public ArrayList<ReciveDetail> getReceiveDay() {
		return receiveDay;
	}
	/**
	 * @param receiveDay the receiveDay to set
	 */
	public void setReceiveDay(ArrayList<ReciveDetail> receiveDay) {
		this.receiveDay = receiveDay;
	}

	
}
