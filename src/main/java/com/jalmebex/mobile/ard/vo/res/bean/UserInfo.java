/*
 * Carries a user's id, username, mobile number, name, certification flag and user code as a
 * serializable bean whose fields are public and mirrored by plain accessors.
 */
package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

public class UserInfo implements Serializable {
	private static final long serialVersionUID = 1l;

	public String bid;
	public String susername;
	public String smobile;
	public String sname;
	/**
	 * Primitive int, so an unset value reads 0; nothing here restricts it to particular codes.
	 */
	public int is_certification;
	public String suserCode;

	public String getBid() {
		return bid;
	}

	public void setBid(String bid) {
		this.bid = bid;
	}

	public String getSusername() {
		return susername;
	}

	public void setSusername(String susername) {
		this.susername = susername;
	}

	public String getSmobile() {
		return smobile;
	}

	public void setSmobile(String smobile) {
		this.smobile = smobile;
	}

	public String getSname() {
		return sname;
	}

	public void setSname(String sname) {
		this.sname = sname;
	}

	public int getIs_certification() {
		return is_certification;
	}

	public void setIs_certification(int is_certification) {
		this.is_certification = is_certification;
	}

	public String getSuserCode() {
		return suserCode;
	}

	public void setSuserCode(String suserCode) {
		this.suserCode = suserCode;
	}
}
