/*
 * couponType is a String, not an int, so compare it as text against the 0/1/2 codes in its note.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

public class TicketExchangeRes extends DataEntity {
	//0：非本人，1：首次使用，2：已使用一次及以上
	public String couponType;

	public String getCouponType() {
		return couponType;
	}

	public void setCouponType(String couponType) {
		this.couponType = couponType;
	}
}
