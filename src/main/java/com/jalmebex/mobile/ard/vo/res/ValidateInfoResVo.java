/*
 * Relies entirely on inherited DataEntity members, adding only serialVersionUID.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

public class ValidateInfoResVo extends DataEntity {

	/**
	 * 验证个人资料
	 * 
	 */
	private static final long serialVersionUID = 1L;

}
