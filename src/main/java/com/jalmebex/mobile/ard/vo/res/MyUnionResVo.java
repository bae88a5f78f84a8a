/*
 * Standalone response for social-account binding that does not extend DataEntity. It therefore
 * declares its own code, message and currTime beside the three 0/1 binding flags.
 */
package com.jalmebex.mobile.ard.vo.res;

import java.io.Serializable;

public class MyUnionResVo implements Serializable {

	// 微信绑定情况 0没绑定，1绑定
	private int WX;
	// QQ绑定情况 0没绑定，1绑定
	private int QQ;
	// 微博绑定情况 0没绑定，1绑定
	private int WB;
	// 返回码，OK=1/unknow=0
	private int code;
	// 当前时间
	private String currTime;

	// 错误信息提示
	private String message;

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public int getWB() {
		return WB;
	}

	public void setWB(int WB) {
		this.WB = WB;
	}

	public int getQQ() {
		return QQ;
	}

	public void setQQ(int QQ) {
		this.QQ = QQ;
	}

	public String getCurrTime() {
		return currTime;
	}

	public void setCurrTime(String currTime) {
		this.currTime = currTime;
	}

	public int getWX() {
		return WX;
	}

	public void setWX(int WX) {
		this.WX = WX;
	}

	/**
	 * An unset code reads 0, which matches the unknown value in its field note.
	 */
	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

}
