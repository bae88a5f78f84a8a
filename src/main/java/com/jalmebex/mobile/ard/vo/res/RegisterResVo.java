/*
 * Response model for registration, carrying a UserInfo, a token string, reward text, a double
 * value and an integer coupon type. As in LoginResVo, every field is public and also has
 * accessors.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.bean.UserInfo;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.io.Serializable;

public class RegisterResVo extends DataEntity implements Serializable {

	/**
	 * 注册
	 */
	private static final long serialVersionUID = 1L;
	public UserInfo data;
	public String userToken;
	public String rewardContent;
	/**
	 * fvalue and couponType read 0.0 and 0 when never set, so a zero cannot be told apart from an
	 * absent value.
	 */
	public double fvalue;
	public int couponType;

	public UserInfo getData() {
		return data;
	}

	public void setData(UserInfo data) {
		this.data = data;
	}

	public String getUserToken() {
		return userToken;
	}

	public void setUserToken(String userToken) {
		this.userToken = userToken;
	}

	public String getRewardContent() {
		return rewardContent;
	}

	public void setRewardContent(String rewardContent) {
		this.rewardContent = rewardContent;
	}

	public double getFvalue() {
		return fvalue;
	}

	public void setFvalue(double fvalue) {
		this.fvalue = fvalue;
	}

	public int getCouponType() {
		return couponType;
	}

	public void setCouponType(int couponType) {
		this.couponType = couponType;
	}
}
