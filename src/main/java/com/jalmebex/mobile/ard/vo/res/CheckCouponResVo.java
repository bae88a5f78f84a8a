/*
 * Response extending DataEntity with no fields of its own.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.io.Serializable;

public class CheckCouponResVo extends DataEntity  implements Serializable{
	 
	private static final long serialVersionUID = 1L;

}
