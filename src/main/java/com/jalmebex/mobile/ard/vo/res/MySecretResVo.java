/*
 * Response model for the security-center screen. It holds the bound mobile and email, real name,
 * card, two integer flags and a contact name and phone, all package-private and reached through
 * getters and setters.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

public class MySecretResVo extends DataEntity {
	/**
	 * 安全中心 响应参数 Vo
	 * */
	private static final long serialVersionUID = 1L;
	//绑定是手机号
	String bindingMobile;
	//绑定的邮箱
	String bindingEmail;
	//真实姓名
	String realname;
	//银行卡
	String card;
	// 1表示成功，2表示失败
	int is_true;
	//1=可以提现，0=不可以提现
	int handPass;
	//联系人
	String linkMan;
	//联系人电话
	String linkPhone;

	public String getBindingMobile() {
		return bindingMobile;
	}

	public void setBindingMobile(String bindingMobile) {
		this.bindingMobile = bindingMobile;
	}

	public String getRealname() {
		return realname;
	}

	public void setRealname(String realname) {
		this.realname = realname;
	}

	/**
	 * If is_true is never set it keeps Java's default 0, which is neither of its documented values
	 * 1 or 2, so a check for 1 fails.
	 */
	public int getIs_true() {
		return is_true;
	}

	public void setIs_true(int is_true) {
		this.is_true = is_true;
	}

	public String getCard() {
		return card;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public String getBindingEmail() {
		return bindingEmail;
	}

	public void setBindingEmail(String bindingEmail) {
		this.bindingEmail = bindingEmail;
	}

	/**
	 * An unset handPass also reads 0, which its field note maps to not allowed to withdraw.
	 */
	public int getHandPass() {
		return handPass;
	}

	public void setHandPass(int handPass) {
		this.handPass = handPass;
	}

	public String getLinkMan() {
		return linkMan;
	}

	public String getLinkPhone() {
		return linkPhone;
	}

	public void setLinkMan(String linkMan) {
		this.linkMan = linkMan;
	}

	public void setLinkPhone(String linkPhone) {
		this.linkPhone = linkPhone;
	}
}
