/*
 * Extends ShareResVo with a dialog title and three 0/1 flags: friend offers, the invite code in
 * the link, and login before sharing.
 */
package com.jalmebex.mobile.ard.vo.res;

import android.text.TextUtils;

public class ShareForActivityResVo extends ShareResVo {
	/**
	 * 分享 Vo
	 */
	private static final long serialVersionUID = 1L;
	
	private String dialogTitle;
	//是否开通好友优惠:0:未开通;1:开通
	private int isOpenFriends;
	//分享链接是否带用户邀请码:0:不带;1:带
	private int isNeedUserCode;
	//分享时是否需要登录:0:不用;1:需要
	private int isNeedLogin;

	public int getIsOpenFriends() {
		return isOpenFriends;
	}

	public void setIsOpenFriends(int isOpenFriends) {
		this.isOpenFriends = isOpenFriends;
	}

	/**
	 * Returns the stored title unless it is null or empty, in which case it returns a fixed
	 * default prompt. TextUtils.isEmpty already counts null as empty.
	 */
	public String getDialogTitle() {
		if(dialogTitle != null && !TextUtils.isEmpty(dialogTitle)) {
            return dialogTitle;
        } else {
            return "发送分享至：";
        }
	}

	public void setDialogTitle(String dialogTitle) {
		this.dialogTitle = dialogTitle;
	}
	

	/**
	 * This override and setIsNeedUserCode use the subclass's own isNeedUserCode field, so calls on
	 * this type never touch ShareResVo's private field of that name.
	 */
	@Override
	public int getIsNeedUserCode() {
		return isNeedUserCode;
	}

	public int getIsNeedLogin() {
		return isNeedLogin;
	}

	@Override
	public void setIsNeedUserCode(int isNeedUserCode) {
		this.isNeedUserCode = isNeedUserCode;
	}

	public void setIsNeedLogin(int isNeedLogin) {
		this.isNeedLogin = isNeedLogin;
	}
	
}
