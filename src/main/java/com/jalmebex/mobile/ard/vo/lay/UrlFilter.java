/*
 * Intercepts URLs whose prefix acts as an app command and forwards each to the host through
 * UrlFilterCallback: switching MainActivity tabs, opening or closing screens, calling, registering
 * or sharing. contains checks the prefixes in order and returns true when it claims the URL. Only
 * goToNl starts an activity itself, using the Activity if one was given and otherwise the Context.
 */
package com.jalmebex.mobile.ard.vo.lay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.jalmebex.mobile.ard.client.view.page.activity.CashUrlActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.MainActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.MyLoanActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.PjtDetailActivity;
import com.jalmebex.mobile.ard.util.CommonUtils;

import java.io.Serializable;
import java.net.URLDecoder;

public class UrlFilter implements Serializable{
	private static final long serialVersionUID = 1L;
	
	private UrlFilterCallback  callback;
	private Context context;
	private Activity mActivity;

	/**
	 * Requires the context to implement UrlFilterCallback; otherwise the cast throws
	 * ClassCastException.
	 */
	public UrlFilter(Context context) {
		this.context = context;
		callback = (UrlFilterCallback) context;
	}
	/**
	 * Leaves callback null. With a non-null activity, contains then handles only goToNl URLs and
	 * returns false for all others.
	 */
	public UrlFilter(Context context,Activity activity) {
		this.context = context;
		this.mActivity = activity;
	}
	
	public boolean contains(String url) {
		boolean result = false;
		if(callback == null && (mActivity == null || !url.startsWith("http://goToNl?"))){
			return result;
		}
		
		if(url.startsWith("http://next/?")){
			String s = url.replaceAll("http://next/\\?", "");
			Bundle mBundle = new Bundle();
			mBundle.putString("common_url", s);
			
			callback.goNextActivity(CashUrlActivity.class,mBundle);
			result = true;
		}else if(url.startsWith("http://index")){
			callback.goIndex(MainActivity.HOME_INDEX);
			result = true;
		}else if(url.startsWith("http://center/?")){
			callback.goIndex(MainActivity.PROFILE_INDEX);
			result = true;
		}else if(url.startsWith("http://mywidrawrecord/?")){
			result = true;
			
		} else if(url.startsWith("http://gotoinvest") && !url.startsWith("http://gotoinvestdetail")){
			callback.goIndex(MainActivity.INVEST_INDEX);
			result = true;
		} else if(url.startsWith("http://gomoneylist")){
			Bundle bundle = new Bundle();
			bundle.putString("tab_account_detail", "充值");
			result = true;
		}else if(url.startsWith("http://callus")){
			String no = url.replaceAll("^http://callus/?\\??", "");
			if(CommonUtils.isNull(no)){
				no = "4001234567";
			}
			callback.call(no);
			result = true;
		}else if(url.startsWith("http://gomyborrowlist")){
			callback.finishBefore(MyLoanActivity.class,null);
			result = true;
		}else if(url.startsWith("http://gomyborrowdetail")){
			result = true;
		}else if(url.startsWith("http://gotomyinvestlist")){
			callback.goIndex(MainActivity.PROFILE_INDEX);
			result = true;
		}else if(url.startsWith("http://gobackprojectcategory")){
			callback.goIndex(MainActivity.INVEST_INDEX);
			result = true;
		}else if(url.startsWith("http://gotoinvestdetail")){
			callback.finishBefore(PjtDetailActivity.class,null);
			result = true;
		}else if(url.startsWith("http://goback")){
			callback.finishBefore(null,null);
			result = true;
		}else if(url.startsWith("http://goToNl?")){
			String s = url.replaceAll("http://goToNl\\?", "");
			Bundle mBundle = new Bundle();
			mBundle.putString("common_url", s);
			Intent intent = new Intent(context, CashUrlActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			intent.putExtras(mBundle);
			(mActivity != null ? mActivity : context).startActivity(intent);
			result = true;
		} else if(url.startsWith("http://gotoregister/?")){
			String info = url.replaceAll("http://gotoregister/\\?", "");
			// The remainder after the prefix is URL-decoded before goRegister is called. decode
			// with no charset uses the platform default encoding.
			info = URLDecoder.decode(info);
			callback.goRegister("818",info);
			result = true;
		}else if(url.startsWith("http://gotoappindex/?")){
			callback.goTouzi(MainActivity.INVEST_INDEX);
			result = true;
		} else if(url.startsWith("http://gotoshare/?")){
			callback.goShare();
			result = true;
		} else if(url.startsWith("http://gotoregisterbydx/?")){
			callback.goRegister("dx","");
			result = true;
		} else if(url.startsWith("http://gotofriendshare/?")){
			callback.goShare();
			result = true;
		}
			
		return result;
	}

}
