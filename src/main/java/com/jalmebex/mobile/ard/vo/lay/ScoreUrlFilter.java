/*
 * Intercepts three fixed URL prefixes and hands each to the host screen through
 * ScoreUrlFilterCallback. One prefix loads a cookie-setting address with the user token appended,
 * and the other two open login or account opening. contains returns true only when it handled the
 * URL.
 */
package com.jalmebex.mobile.ard.vo.lay;

import android.content.Context;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.view.page.activity.LoginActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.OpenThirdActivity;
import com.jalmebex.mobile.ard.util.CommonUtils;

import java.io.Serializable;

public class ScoreUrlFilter implements Serializable{
	
	private ScoreUrlFilterCallback  callback;
	
	public ScoreUrlFilter(Context context) {
		// The context must implement ScoreUrlFilterCallback, or this cast throws
		// ClassCastException.
		callback = (ScoreUrlFilterCallback) context;
	}
	
	public boolean contains(String url) {
		boolean result = false;
		
		if(callback == null){
			return result;
		}
		
		if(url.startsWith("http://gotoappjfcenter/?")){
			String mUrl = CommonUtils.appendUrl("https://app.finance.example/service/addCookie", "userToken", TzbApplication.token);
			callback.goUrl(mUrl);
			result = true;
		}else if(url.startsWith("http://gotologin?")){
			callback.goNextActivity(LoginActivity.class,null);
			result = true;
		}else if(url.startsWith("http://gotoopen?")){
			callback.goNextActivity(OpenThirdActivity.class,null);
			result = true;
		}
		
		return result;
	}

}
