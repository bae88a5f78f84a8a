package com.jalmebex.mobile.ard.vo.req;

import java.io.Serializable;

/**
 * @Description 绑定用户邮箱接口
 */
public class BandingEmailReqVo  implements Serializable{
 
	private static final long serialVersionUID = 1L;
	 
	/**
	 * Holds the email to bind. It stays null until setBemail is called.
	 */
	String bemail;

	/**
	 * @return bemail
	 */
	public String getBemail() {
		return bemail;
	}

	/**
	 * @param bemail the bemail to set
	 */
	public void setBemail(String bemail) {
		this.bemail = bemail;
	}

 
	
	 
}
