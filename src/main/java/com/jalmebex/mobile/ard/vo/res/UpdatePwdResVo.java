/*
 * Declares no members of its own apart from serialVersionUID.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

public class UpdatePwdResVo extends DataEntity {

	/**
	 * 更换支付密码
	 * 
	 */
	private static final long serialVersionUID = 1L;

}
