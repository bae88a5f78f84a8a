/*
 * Gathers the key names for shared preferences entries, such as the user info object, token, phone
 * numbers, service contacts and business ID. Changing a value makes entries stored under the old
 * key unreachable.
 */
package com.jalmebex.mobile.ard.util;

/**
 * shared preferences 键名
 *
 */
public class SPKey {

	//用户数据对象标识
	public static final String USER_INFO = "tzb_user_info";
	//token标识
	public static final String TOKEN = "tzb_info";
	//系统弹出信息标识
	public static final String TIPIMG = "tip_img";
	//系统通知标识
	public static final String LOGINTIPS = "login_tips";
	//系统保存的借款人号码，用于记录对应的提醒
	public static final String USER_PHONE = "user_phone";
	//系统保存的借款人密码，用于重新登陆缓存现存记录
	public static final String PASSWORD = "password";
	//系统保存的客服联系电话
	public static final String SERVICE = "service_phone";
	//系统保存的客服微信
	public static final String SUSERCODE = "suser_code";
	public static final String ISOPEN = "is_open";
	//用户手机号
	public static final String USER_TEL = "user_tel";
	//业务号
	public static final String BID = "bid";


}
