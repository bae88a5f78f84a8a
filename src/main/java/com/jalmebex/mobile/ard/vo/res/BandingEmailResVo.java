/*
 * Response extending DataEntity without adding any fields of its own.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

/**
 * @Description 绑定用户邮箱接口
 */
public class BandingEmailResVo extends DataEntity  {
	private static final long serialVersionUID = 1L;
}
