/*
 * Adds nothing beyond DataEntity except its own serialVersionUID.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

public class UpdateLinkManResVo extends DataEntity {

	/**
	 * 更换联系人
	 * 
	 */
	private static final long serialVersionUID = 1L;

}
