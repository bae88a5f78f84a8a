/*
 * Holds a private list of PushMsg under data. getData returns it by reference, and it is null
 * until setData is called.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.bean.PushMsg;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.util.List;

public class PushMsgListResVo extends DataEntity {

	/**
	 * 推送消息列表
	 */
	private static final long serialVersionUID = 1L;
	private List<PushMsg> data;

	public List<PushMsg> getData() {
		return data;
	}

	public void setData(List<PushMsg> data) {
		this.data = data;
	}

}
