/*
 * Response model for the login call, carrying a UserInfo record, a token string and two integer
 * counters in addition to what DataEntity provides.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.bean.UserInfo;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.io.Serializable;

public class LoginResVo extends DataEntity implements Serializable {

	/**
	 * 登陆
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Every field is public and also has a getter and setter, so it can be set either way. Ints
	 * default to 0 and references to null until assigned.
	 */
	public int isExist;
	public UserInfo data;
	public String userToken;
	public int errorTimes;

	public int getIsExist() {
		return isExist;
	}

	public void setIsExist(int isExist) {
		this.isExist = isExist;
	}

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

	public int getErrorTimes() {
		return errorTimes;
	}

	public void setErrorTimes(int errorTimes) {
		this.errorTimes = errorTimes;
	}
}
