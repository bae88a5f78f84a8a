/*
 * Serializable request with an old mobile number and an ID card string; its fields are private, so
 * only the accessors reach them.
 */
package com.jalmebex.mobile.ard.vo.req;

import java.io.Serializable;

public class ValidateInfoReqVo  implements Serializable{
	 
	private static final long serialVersionUID = 1L;
	
	private String oldMobile;
	private String idCard;
	public String getOldMobile() {
		return oldMobile;
	}
	public String getIdCard() {
		return idCard;
	}
	public void setOldMobile(String oldMobile) {
		this.oldMobile = oldMobile;
	}
	public void setIdCard(String idCard) {
		this.idCard = idCard;
	}
	 
	

}
