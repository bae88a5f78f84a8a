/*
 * Standalone response that does not extend DataEntity. It carries its own code, message and
 * currTime together with a ticket string, a phone string, an image string and login tip text. All
 * fields are private and reached only through the getters and setters.
 */
package com.jalmebex.mobile.ard.vo.res;

import java.io.Serializable;

public class OnceTicketResVo implements Serializable {

	private String onceTicket;
	private int code;
	private String message;
	private String telePhone;
	private String tipImg;
	private String currTime;
	private String loginTips;

	public String getOnceTicket() {
		return onceTicket;
	}

	public void setOnceTicket(String onceTicket) {
		this.onceTicket = onceTicket;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getTelePhone() {
		return telePhone;
	}

	public void setTelePhone(String telePhone) {
		this.telePhone = telePhone;
	}

	public String getTipImg() {
		return tipImg;
	}

	public void setTipImg(String tipImg) {
		this.tipImg = tipImg;
	}

	public String getCurrTime() {
		return currTime;
	}

	public void setCurrTime(String currTime) {
		this.currTime = currTime;
	}

	/**
	 * code is an int that reads 0 when unset, while every String field here stays null until its
	 * setter is called.
	 */
	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getLoginTips() {
		return loginTips;
	}

	public void setLoginTips(String loginTips) {
		this.loginTips = loginTips;
	}
}
