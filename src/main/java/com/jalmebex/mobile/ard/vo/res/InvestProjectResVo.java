/*
 * Response extending DataEntity that adds no fields of its own.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

/**
 * 投资项目
 *
 */
public class InvestProjectResVo extends DataEntity  {
	
	private static final long serialVersionUID = 1L;
 
}
