/*
 * Response extending DataEntity with no added fields.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

/**
 * @Description 判断相关用户是否为新用户
 */
public class IsNewResVo extends DataEntity {
	private static final long serialVersionUID = 1L;

}
