/*
 * Wraps one StartImg in a private data field, which is null until setData is called.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.bean.StartImg;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

public class StartImgResVo extends DataEntity {

	/**
	 * 启动图 Vo
	 */
	private static final long serialVersionUID = 1L;

	private StartImg data;

	public StartImg getData() {
		return data;
	}

	public void setData(StartImg data) {
		this.data = data;
	}

}
