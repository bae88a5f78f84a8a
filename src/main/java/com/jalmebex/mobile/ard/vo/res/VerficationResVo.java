/*
 * Has no fields or methods beyond DataEntity and a serialVersionUID.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

public class VerficationResVo extends DataEntity {

	/**
	 * 验证手势密码和支付密码时，获取手势验证码、支付 验证码
	 * 
	 */
	private static final long serialVersionUID = 1L;

}
