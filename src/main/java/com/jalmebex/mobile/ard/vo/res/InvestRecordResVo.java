package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.bean.InvestRecord;
import com.jalmebex.mobile.ard.vo.res.bean.InvestReward;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.util.ArrayList;
import java.util.List;

public class InvestRecordResVo extends DataEntity {

	private static final long serialVersionUID = 1L;
	
	List<InvestRecord> investList;
	/**
	 * firstInvest and lastInvest have no empty fallback and may be null.
	 */
	InvestReward firstInvest;
	InvestReward lastInvest;
	/**
	 * @return investList
	 */
	public List<InvestRecord> getInvestList() {
		// On null, each call returns a new empty list without storing it, so items added to that
		// list are lost.
		return investList==null?new ArrayList<InvestRecord>():investList;
	}
	/**
	 * @param investList the investList to set
	 */
	public void setInvestList(List<InvestRecord> investList) {
		this.investList = investList;
	}
	/**
	 * @return firstInvest
	 */
	public InvestReward getFirstInvest() {
		return firstInvest;
	}
	/**
	 * @param firstInvest the firstInvest to set
	 */
	public void setFirstInvest(InvestReward firstInvest) {
		this.firstInvest = firstInvest;
	}
	/**
	 * @return lastInvest
	 */
	public InvestReward getLastInvest() {
		return lastInvest;
	}
	/**
	 * @param lastInvest the lastInvest to set
	 */
	public void setLastInvest(InvestReward lastInvest) {
		this.lastInvest = lastInvest;
	}

	
	
}
