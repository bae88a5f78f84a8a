/*
 * Holds invites as a package-private ArrayList of Recommend. The setter accepts only an ArrayList,
 * and the getter returns that same list, or null.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.bean.Recommend;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.io.Serializable;
import java.util.ArrayList;

public class RecomResVo extends DataEntity implements Serializable {

	/**
	 * 我的推荐
	 */
	private static final long serialVersionUID = 1L;

	ArrayList<Recommend> inviteList;

	public ArrayList<Recommend> getInviteList() {
		return inviteList;
	}

	public void setInviteList(ArrayList<Recommend> inviteList) {
		this.inviteList = inviteList;
	}

}
