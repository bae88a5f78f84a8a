/*
 * Wraps one SiteMessage in the public field detail for the message-reading response. detail stays
 * null until it is set.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.bean.SiteMessage;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.io.Serializable;

public class MessReadResVo extends DataEntity implements Serializable {

	/**
	 * 站内信查看内容
	 */
	private static final long serialVersionUID = 1L;

	public SiteMessage detail;

	public SiteMessage getDetail() {
		return detail;
	}

	public void setDetail(SiteMessage detail) {
		this.detail = detail;
	}
	
}
