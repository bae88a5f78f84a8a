/*
 * Routes a page tag to an app screen. Element maps each tag to a display name, a type flag and a
 * target class. openNewActivity looks the tag up and then either switches a main tab or starts the
 * target. A tab switch goes out as a local broadcast carrying the tab index, after which the
 * application pops back to MainActivity. Any other target is started with the Element and its
 * parameters in a Bundle, and getElement offers the same lookup without navigating.
 */
package com.jalmebex.mobile.ard.vo.lay;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.view.page.activity.AboutUsActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.BankActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.CapitalDetailActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.CashUrlActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.LoginActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.MainActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.MsgListActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.MyInvestActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.MyLoanActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.OpenBankActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.OpenThirdActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.PjtDetailActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.RechargeActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.RegisterActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.ScoreMarketActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.SecurityCenterActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.WithdrawalsActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.WithdrawalsRecordActivity;
import com.jalmebex.mobile.ard.client.view.page.fragment.InvestFragment;
import com.jalmebex.mobile.ard.util.CommonUtils;

import java.io.Serializable;
import java.util.HashMap;

public class JsModeFilter implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/**
	 * Lookups take the first constant whose tag matches. Type 1 entries go with a HashMap param
	 * and type 0 entries with a URL string, but openNewActivity tests the caller's type argument
	 * rather than this field.
	 */
	public enum Element {
		Home("首页", 1, "index", MainActivity.class),
		XMZQ("项目专区", 1, "projectCategory", MainActivity.class),
		XMLB("项目列表", 1, "projectList", InvestFragment.class),
		XMXQ("项目详情", 1, "projectDetail", PjtDetailActivity.class),

		Login("登录", 1, "login", LoginActivity.class),
		Register("注册  ", 1, "zc", RegisterActivity.class),

		Account("我的账户", 1, "myAccount", MainActivity.class),
		Charge("充值", 1, "recharge", RechargeActivity.class),
		Tixian("提现", 1, "widthraw", WithdrawalsActivity.class),
		AccountDetail("资金明细", 1, "fundList", CapitalDetailActivity.class),
		MyTouzi("我的投资", 1, "myInvestList", MyInvestActivity.class),
		TixianRecord("提现记录", 1, "widthrawList", WithdrawalsRecordActivity.class),
		
		Ticket("券包", 0, "myCouponList", CashUrlActivity.class),
		RecRecord("邀请记录", 0, "myRecomendList", CashUrlActivity.class),
		JfDetail("积分明细", 0, "myScore", CashUrlActivity.class),
		ScoreMarket("积分商城", 0, "jfCenter", ScoreMarketActivity.class),

		MsgList("消息列表", 1, "messageList", MsgListActivity.class),
		NoticeList("公告列表", 1, "noticeList", MsgListActivity.class),

		AboutUs("关于我们", 0, "about", AboutUsActivity.class),
		Myloan("我的借款", 1, "myloan", MyLoanActivity.class),
		BankInfo ("银行存管", 1, "myCgPage", BankActivity.class),
		OpemBank ("开通存管", 1, "backToOpenAccountAgain", OpenBankActivity.class),
		Setting ("设置", 1, "mySetting",  SecurityCenterActivity.class);
	
		private Element(String name,int type,String tag,Class<?> intentClass) {
			this.name=name;
			this.type=type;
			this.intentClass=intentClass;
			this.tag=tag;
		}
		private String name;
		/**
		 * These fields are public, so callers read the type, target class and tag directly; name
		 * has no getter.
		 */
		public int type;
		public Class<?> intentClass;
		public String tag;
		
	}
	
	/**
	 * Does nothing when mode matches no tag. mode must be non-null, because the lookup calls
	 * mode.equals.
	 */
	public static void openNewActivity(Activity context,int type,String mode,Object param){
		Element[] allElements = Element.values();	
		Element element = null;
		for (Element item : allElements) {
			if(mode.equals(item.tag)){
				element = item;
				break;
			} 
		}
		
		if(element != null){
			// "index", "projectList" and "myAccount" each select a MainActivity tab by
			// broadcasting its index, and popToActivity then clears the screens above
			// MainActivity. Only projectList also finishes the calling activity.
			if("index".equals(mode)){
				Intent intent = new Intent("com.tzb.mobile.tab.index");
				intent.putExtra("com.tzb.mobile.tab.index.value", MainActivity.HOME_INDEX);
				LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
				TzbApplication maApplication = (TzbApplication)context.getApplication();
				maApplication.popToActivity(MainActivity.class.getName());
			}else if("projectList".equals(mode)){
				Intent intent = new Intent("com.tzb.mobile.tab.index");
				intent.putExtra("com.tzb.mobile.tab.index.value", MainActivity.INVEST_INDEX);
				LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
				TzbApplication maApplication = (TzbApplication)context.getApplication();
				maApplication.popToActivity(MainActivity.class.getName());
				context.finish();
			}else if("myAccount".equals(mode)){
				Intent intent = new Intent("com.tzb.mobile.tab.index");
				intent.putExtra("com.tzb.mobile.tab.index.value", MainActivity.PROFILE_INDEX);
				LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
				TzbApplication maApplication = (TzbApplication)context.getApplication();
				maApplication.popToActivity(MainActivity.class.getName());
			} else {
				if("myBank".equals(mode)){
					Intent intent = new Intent(context, OpenBankActivity.class);
					intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
					context.startActivity(intent);
				}  else if("recharge".equals(mode) || "widthraw".equals(mode)){
					// Recharge and withdrawal first require TzbApplication.isOpen. When it is
					// false, the user is sent to OpenThirdActivity and the requested screen is not
					// opened.
					if(!TzbApplication.isOpen){
						Intent intent = new Intent(context, OpenThirdActivity.class);
						intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
						context.startActivity(intent);
						return;
					}
				}
				
				// Every screen started from here receives the matched Element under "element".
				Intent intent = new Intent();
				Bundle bundle = new Bundle();
				bundle.putSerializable("element", element);
				// With type 1 and a HashMap, the map goes in as "param". With type 0 and a String,
				// it goes in as "common_url" and an encrypted token goes in as "common_data". Any
				// other combination sends only the Element; for example, type 0 with a HashMap
				// adds nothing.
				if (type == 1 && param instanceof HashMap) {
					@SuppressWarnings("unchecked")
					HashMap<String,String> map = (HashMap<String, String>) param;
					bundle.putSerializable("param", map);
				} else if (type == 0 && param instanceof String) {
					String url = (String) param;
					bundle.putString("common_data", CommonUtils.encryptUrl(null, TzbApplication.token));
					bundle.putString("common_url", url);
				}
		
				// The caller is finished right after the start, so pressing back does not return
				// to it.
				intent.setClass(context, element.intentClass);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				intent.putExtras(bundle);
				context.startActivity(intent);
				context.finish();
			}
		}
		
	}
	
	/**
	 * Runs the same tag search as openNewActivity without navigating. It returns null when no tag
	 * matches, so callers must check the result.
	 */
	public static Element getElement(String mode){
		Element[] allElements = Element.values();	
		Element element = null;
		for (Element item : allElements) {
			if(mode.equals(item.tag)){
				element = item;
				break;
			} 
		}
		return element;
	}
}
