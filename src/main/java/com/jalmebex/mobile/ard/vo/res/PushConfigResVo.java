/*
 * Declares no fields of its own, adding only a serialVersionUID to DataEntity.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

public class PushConfigResVo extends DataEntity {

	/**
	 * 推送配置
	 */
	private static final long serialVersionUID = 1L;

}
