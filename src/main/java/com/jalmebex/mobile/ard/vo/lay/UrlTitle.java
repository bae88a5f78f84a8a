/*
 * Maps a FROM_ code to a page title through the Title enum, whose codes match the constants 1 to
 * 7.
 */
package com.jalmebex.mobile.ard.vo.lay;

import java.io.Serializable;

public class UrlTitle implements Serializable {
	
	public static final int FROM_PROFILE = 1;
	public static final int FROM_BORROW_DETAIL = 2;
	public static final int FROM_REPAY = 3;
	public static final int FROM_CHARGE = 4;
	public static final int FROM_TIXIAN = 5;
	public static final int FROM_OPEN_THIRD = 6;
	public static final int FROM_INVEST = 7;

	public enum Title {
		CENTER(1, "账户签约"), BORROW_DETAIL(2, "账户签约"), REPAY_DETAIL(3, "充值并还款"), CHARGE(4, "账户充值"), TIXIAN(5, "账户提现"), OPEN_THIRD(6, "开通托管账户"),TOUZI(7, "投资支付");

		private Title(int code, String title) {
			this.code = code;
			this.title = title;
		}

		private int code;
		private String title;

	};

	/**
	 * An unmatched code, such as 0 or 8, gets a fixed default title instead of "". This is an
	 * instance method, so a UrlTitle is needed to call it.
	 */
	public String getTitle(int code) {
		Title[] allElements = Title.values();
		String title = "";
		for (Title item : allElements) {
			if (item.code == code) {
				title = item.title;
				break;
			}
		}
		if("".equals(title)){
			title = "中南金服";
		}
		return title;
	}

}
