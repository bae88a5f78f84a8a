/*
 * Serializable request carrying a mobile number and a verification code as Strings, with plain
 * accessors and no format checks.
 */
package com.jalmebex.mobile.ard.vo.req;

import java.io.Serializable;

public class UpdateBindingMobileReqVo  implements Serializable{
	 
	private static final long serialVersionUID = 1L;
	
	String mobile;
	String verCode;
	
	public String getMobile() {
		return mobile;
	}
	public String getVerCode() {
		return verCode;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setVerCode(String verCode) {
		this.verCode = verCode;
	}
	
	

}
