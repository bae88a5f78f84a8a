/*
 * Holds ScoreRecord entries in a public field typed as ArrayList rather than List, so setScoreList
 * accepts only an ArrayList. It is null until assigned.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.bean.ScoreRecord;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class MyScoreResVo extends DataEntity implements Serializable {

	/**
	 * 我的积分
	 */
	private static final long serialVersionUID = 1L;

	public ArrayList<ScoreRecord> scoreList;

	public ArrayList<ScoreRecord> getScoreList() {
		return scoreList;
	}

	public void setScoreList(ArrayList<ScoreRecord> scoreList) {
		this.scoreList = scoreList;
	}

}
