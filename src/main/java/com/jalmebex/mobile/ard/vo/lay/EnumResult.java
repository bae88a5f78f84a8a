/*
 * Lists server request status codes with their descriptions, and answers whether a given code is
 * one of them.
 */
package com.jalmebex.mobile.ard.vo.lay;

import java.io.Serializable;

@SuppressWarnings("unused")
public class EnumResult implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public enum RequestStatus {
		REDIS_OPERATE_ERROR(10006, "缓存操作异常"),
		NO_USERTOKEN(10007, "usertoken未传递"),
		USERTOKEN_FAILED(10009, "缓存获取userToken失败"),
		USERTOKEN_DISABLE(10010, "usertoken失效"),
		USER_LOGIN_OTHER(10041, "该用户已在其他设备上登录"),
		USER_NOTEXIST(10022, "用户不存在"),
		USER_FROZEN(10023, "登录账户被冻结");

		private int code;
		private String desc;

		private RequestStatus(int code, String desc) {
			this.code = code;
			this.desc = desc;
		}

		public int getCode() {
			return code;
		}

		public String getDesc() {
			return desc;
		}
	}

	/**
	 * Returns true only if some RequestStatus has exactly this code, and stops at the first match.
	 * For example, 10041 gives true, while 10008 gives false because no constant uses it.
	 */
	public static boolean exit(int code) {
		boolean result = false;
		RequestStatus[] mRequestStatus = RequestStatus.values();
		for (RequestStatus item : mRequestStatus) {
			if (code == item.code) {
				result = true;
				break;
			}
		}
		return result;
	}
}
