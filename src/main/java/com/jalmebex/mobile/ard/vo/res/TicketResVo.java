/*
 * Holds Ticket entries in a public ArrayList named scoreList, the same field name MyScoreResVo
 * uses. It is null until set.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.bean.Ticket;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class TicketResVo extends DataEntity implements Serializable {

	/**
	 * 我的提额资格券
	 */
	private static final long serialVersionUID = 1L;

	public ArrayList<Ticket> scoreList;

	public ArrayList<Ticket> getScoreList() {
		return scoreList;
	}

	public void setScoreList(ArrayList<Ticket> scoreList) {
		this.scoreList = scoreList;
	}

}
