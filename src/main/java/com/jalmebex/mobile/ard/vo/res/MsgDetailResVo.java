/*
 * Holds a single SiteMessage in detail for the message-detail response, shaped the same as
 * MessReadResVo. detail is null until setDetail runs.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.bean.SiteMessage;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.io.Serializable;

public class MsgDetailResVo extends DataEntity implements Serializable {

	/**
	 * 消息详情 Vo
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
