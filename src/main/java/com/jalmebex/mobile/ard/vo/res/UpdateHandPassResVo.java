/*
 * Adds no fields or methods beyond DataEntity, only declaring Serializable and a serialVersionUID.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.io.Serializable;

public class UpdateHandPassResVo extends DataEntity implements Serializable {

	/**
	 * 更新手工支付密码
	 * 
	 */
	private static final long serialVersionUID = 1L;

}
