/*
 * Static helpers used across the app: input checks, number and time formatting, query-string and
 * encrypted request building, a network check, cookie clearing, and login and account-open gates.
 * The two gates read the static TzbApplication.token and TzbApplication.isOpen and, when asked,
 * start the login or open-account screen before returning the current state. The rest work from
 * their arguments and platform services without reading that state.
 */
package com.jalmebex.mobile.ard.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import com.google.gson.Gson;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.view.page.activity.LoginOrRegisterActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.OpenThirdActivity;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.volley.CommonParam;
import com.jalmebex.mobile.ard.lib.util.RegexUtil;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.DateFormat;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CommonUtils {

	public static SharedPreferencesHelper mSP;

	/**
	 * 隐藏软键盘
	 * @param activity
	 */
	public static void hideSoftKeybord(Activity activity) {
		if (activity == null) {
			return;
		}
		try {
			// peekDecorView returns null when the window has no decor yet, and a view without a
			// window token is not attached, so either way there is no keyboard to hide; any
			// exception is swallowed.
			View view = activity.getWindow().peekDecorView();
			if (view != null) {
				if (view.getWindowToken() == null) {
					return;
				}
				InputMethodManager imm = (InputMethodManager) activity
						.getSystemService(Context.INPUT_METHOD_SERVICE);
				imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
			}
		} catch (Exception e) {
			return;
		}
	}

	/**
	 * 判断手机号码是否正确
	 * 
	 * @param mobiles
	 * @return
	 */
	public static boolean isMobile(String mobiles) {
		if (mobiles == null) {
			return false;
		} else {
			// matches() needs the whole string: 11 digits, a leading 1, second digit 3, 4, 5, 7 or
			// 8; e.g. "13812345678" passes, "12812345678" and "138123456789" fail.
			Pattern regex = Pattern.compile("1[34578][0-9]{9}");
			Matcher matcher = regex.matcher(mobiles);
			return matcher.matches();
		}
	}

	
	/**
	 * 校验密码格式
	 * @param paw
	 * @return
	 */
	public static boolean isPwd(String paw) {
		return RegexUtil.checkPassword(paw);
	}
	
	
	
	/**
	 * 判断是否为金额
	 * 
	 * @param cash
	 * @return
	 */
	public static boolean isCash(String cash) {
		if (isNull(cash)) {
			return false;
		}
		// Accepts digits with an optional fraction of one or two digits: "12" and "12.5" pass,
		// "12.345", "12.", ".5" and "-1" fail.
		if (Pattern.matches("^[0-9]\\d*$", cash)
				|| Pattern.matches("^[0-9]\\d*\\.[0-9]{1,2}", cash)) {
			return true;
		} else {
			return false;
		}
	}

	public static boolean isNull(String cash) {
		// Trim applies only to the emptiness check, so "  " counts as null but " null" does not.
		if (cash == null || "".equals(cash.trim()) || "null".equals((cash))) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * @Title: setNull2Empty
	 * @Description: 字符串为null、空白或"null"时返回空字符串
	 * @param str
	 *            需要进行处理的字符串
	 * @return
	 */
	public static String setNull2Empty(String str) {
		if (isNull(str)) {
			str = "";
		}
		return str;

	}

	public static boolean isNetworkAvailable(Context context) {
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		if (connectivity == null) {
			return false;
		} else {
			// Returns true as soon as any listed network is CONNECTED; connecting or suspended
			// ones do not count.
			NetworkInfo[] info = connectivity.getAllNetworkInfo();
			if (info != null) {
				for (int i = 0; i < info.length; i++) {
					if (info[i].getState() == NetworkInfo.State.CONNECTED) {
						return true;
					}
				}
			}
		}
		return false;
	}

	/**
	 * 返回当前时间
	 */
	public static String currentTime() {
		DateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.getDefault());

		return format.format(new Date());
	}

	/**
	 * Always two decimals, rounded half-even by default; e.g. 3.456 gives "3.46" and 7 gives
	 * "7.00".
	 */
	public static String stringToDouble(Double d) {
		DecimalFormat df = new DecimalFormat("0.00");
		return df.format(d);
	}

	public static String appendUrl(String url, String param, String value) {
		StringBuilder sb = new StringBuilder();
		// The separator depends only on whether a ? already appears, and param and value are not
		// encoded; e.g. ("a.html","id","5") gives "a.html?id=5", ("a.html?x=1","id","5") gives
		// "a.html?x=1&id=5".
		if (url.contains("?")) {
			sb.append("&" + param + "=" + value);
		} else {
			sb.append("?" + param + "=" + value);
		}
		return url + sb.toString();
	}

	public static String encryptUrl(HashMap<String, String> reqObject,
			String token) {
		if (reqObject == null) {
			reqObject = new HashMap<String, String>();
		}
		// Writes source=30 into the caller's map, replacing any existing source entry, before it
		// is serialised to JSON.
		reqObject.put("source", "30");
		Gson mGson = new Gson();
		String jsonStr = mGson.toJson(reqObject);
		mGson.toJson(CommonParam.getInstance());
		StringBuilder sb = new StringBuilder();
		sb.append("userToken=" + (token == null ? "" : token) + "&");
		// The encrypted JSON is URL-encoded twice; if encoding fails the output still ends
		// "data=&source=30", so all three fields are present, e.g. "userToken=&data=...&source=30"
		// for a null token.
		try {
			// 加密后的数据做两次URL编码
			sb.append("data="
					+ URLEncoder.encode(URLEncoder.encode(
							EncryptUtil.encrypt(jsonStr), "utf-8"), "utf-8"));
			sb.append("&source=30");
		} catch (UnsupportedEncodingException e) {
			sb.append("data=&source=30");
		}
		return sb.toString();
	}

	/**
	 * 判断用户是否登陆
	 * 
	 * @param activity
	 * @param fromTab
	 *            是否从TAB点击进入
	 * @param isOpen
	 *            是否需要在开通了第三方之后登陆
	 * @param isLogin
	 *            是否必须登陆
	 * @return
	 */
	public static boolean isLogin(Activity activity, boolean fromTab,
			boolean isOpen, boolean isLogin) {
		boolean isLog = false;
		// Logged in means a non-null, non-empty token; this state is returned unchanged, so a
		// caller redirected to login gets false.
		if (TzbApplication.token != null && !TzbApplication.token.equals("")) {
			isLog = true;
		}
		if (!isLog && isLogin) {
			Intent intent = new Intent();
			intent.putExtra(ActionDef.ACT_LOGIN_TAB, fromTab);
			intent.putExtra(ActionDef.ACT_LOGIN_NEEDOPEN, isOpen);
			intent.setClass(activity, LoginOrRegisterActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			// Launched only when not logged in and login is required; fromTab and isOpen go along
			// as boolean extras.
			activity.startActivity(intent);
		}

		return isLog;
	}

	/**
	 * 判断用户是否开通第三方
	 * 
	 * @param activity
	 * @param isThird
	 *            未开通时是否跳转开通页面
	 * @return
	 */
	public static boolean isOpenThird(Activity activity, boolean isThird) {
		if (!TzbApplication.isOpen && isThird) {
			Intent intent = new Intent();
			intent.setClass(activity, OpenThirdActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			activity.startActivity(intent);
		}

		// Returns the flag as it was, even when the open-account screen has just been started.
		return TzbApplication.isOpen;
	}

	
	
	
	/** 清除Cookie **/
	public static void removeCookie(Context cntext) {
		// createInstance must run before CookieSyncManager.getInstance, and sync then flushes the
		// removal to storage.
		CookieSyncManager.createInstance(cntext);

		CookieManager cookieManager = CookieManager.getInstance();
		cookieManager.removeAllCookie();

		CookieSyncManager.getInstance().sync();
	}
}
