package com.jalmebex.mobile.ard.vo.res.entity;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DataEntity implements Serializable {

	private static final long serialVersionUID = 1l;

	private int code;
	private String message;
	private String currTime;
	private int notRead;

	public int getNotRead() {
		return notRead;
	}

	public void setNotRead(int notRead) {
		this.notRead = notRead;
	}

	public Date getCurrTime() {
		Date date;
		try {
			// Built on each call because SimpleDateFormat is not thread-safe. It is lenient by
			// default, so month 13 rolls into the next year instead of throwing.
			SimpleDateFormat s = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
			// currTime is "yyyyMMdd..."; reformat its date part before parsing
			String dd = currTime.substring(0, 4) + "-" + currTime.substring(4, 6) + "-" + currTime.substring(6, 8);
			// Yields midnight of that day in the default time zone.
			date = s.parse(dd);
		} catch (ParseException e) {
			// Only ParseException lands here, and this fallback keeps the current time of day. A
			// null currTime, or one shorter than 8 characters, throws from substring instead.
			date = new Date(System.currentTimeMillis());
		}
		return date;
	}

	public void setCurTime(String currTime) {
		this.currTime = currTime;
	}

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

}
