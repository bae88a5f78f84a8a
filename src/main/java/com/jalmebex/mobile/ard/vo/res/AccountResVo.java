/*
 * Response extending DataEntity with a fund list.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.bean.FundList;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class AccountResVo  extends DataEntity  implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Null until setFundList runs; the getter hands back the stored list itself, not a copy.
	 */
	ArrayList<FundList> fundList;
	public ArrayList<FundList> getFundList() {
		return fundList;
	}
	public void setFundList(ArrayList<FundList> fundList) {
		this.fundList = fundList;
	}

}
