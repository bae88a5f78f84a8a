/*
 * Runs the sign-in screen: phone and password login, with a local captcha after repeated failures,
 * plus QQ, WeChat and Weibo sign-in. attemptLogin validates the input and posts it to the login
 * service. ShareSDK callbacks become Messages for handleMessage, which builds a LoginOtherReqVo
 * and posts it to the loginOther service; Weibo first fetches the user's profile with a GET. Every
 * response lands in onRequestSuccess, which on success stores the token and user info globally and
 * in PreferenceStore, broadcasts the login and routes onward, and ThirdLoginActivity's result
 * re-enters the same method. The entry flags read in initViews decide where success and the back
 * key lead.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.auth.sso.SsoHandler;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.base.TZBApplication;
import com.jalmebex.mobile.ard.core.codec.UrlCodec;
import com.jalmebex.mobile.ard.client.widget.ValidateImageView;
import com.jalmebex.mobile.ard.network.volley.CommonParam;
import com.jalmebex.mobile.ard.third.stats.ThirdStats;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.util.DisplayUtil;
import com.jalmebex.mobile.ard.util.StringUtil;
import com.jalmebex.mobile.ard.vo.req.LoginOtherReqVo;
import com.jalmebex.mobile.ard.vo.res.LoginResVo;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录
 */
@SuppressLint("DefaultLocale")
public class LoginActivity extends AppBaseActivity implements Handler.Callback, PlatformActionListener {
	
	/**
	 * Request codes for child screens. onActivityResult acts on one only when the child also
	 * returns that same value as its result code, so a plain cancel from the child leaves this
	 * screen open.
	 */
	public static int REQUEST_REGISTER = 100;
	public static int REQUEST_FIND_PASSWORD = 200;
	public static int REQUEST_THIRD_LOGIN = 300;
	public static int REQUEST_OTHER = 400;
	
	/** 验证码宽 */
	private int imageWidth;
	/** 验证码高 */
	private int imageHeight;
	/** 是否从标签进入 */
	private boolean fromTab;
	/** 登录后是否需要开户 */
	private boolean needToOpen;
	/** 是否手势进入 */
	private boolean fromGesture;
	/** 是否从任何地方进入到登录页 */
	private boolean fromAnyone;
	/** 是否从积分市场来 */
	private boolean fromScoreMarket;
	/** 第三方登陆按钮布局 */
	private LinearLayout unionLoginLayout;
	/**
	 * Shown and hidden together with unionLoginLayout, driven by the unionlogin preference in
	 * initViews.
	 */
	private LinearLayout unionLoginExtraLayout;
	/** 各个第三方登陆按钮 */
	private ImageButton qqLoginButton;
	private ImageButton wechatLoginButton;
	private ImageButton weiboLoginButton;
	
	/**
	 * Created in initData on the thread that runs it. onComplete and onError post to it, so
	 * initData must have run before any third-party authorization starts.
	 */
	Handler handler;
	private AuthInfo authInfo;
	/**
	 * Set in handleMessage when Weibo authorization succeeds, then read again in onRequestSuccess
	 * when the profile response arrives, to supply the uid and token.
	 */
	Oauth2AccessToken accessToken;
	/**
	 * Created in onCreate. The Weibo button uses it to start authorization, and onActivityResult
	 * hands it any result that no request code claims.
	 */
	private SsoHandler ssoHandler;
	
	/** 电话 */
	private EditText phoneEdit;
	/** 密码 */
	private EditText passwordEdit;
	/** 验证码layout */
	private LinearLayout captchaLayout;
	/** 验证码 */
	private EditText captchaEdit;
	/** 忘记密码 */
	private TextView forgetPasswordText;
	/** 登录按钮 */
	private Button loginButton;
	/** 注册button */
	private Button registerButton;
	/** 验证码 */
	private ValidateImageView validateImage;
	/**
	 * Pieces of the captcha currently drawn, replaced whenever the image is regenerated.
	 * attemptLogin compares the input against their lowercase concatenation.
	 */
	String[] captchaAnswer = null;
	
	/**
	 * 登录逻辑
	 */
	private void attemptLogin() {
		String phone = phoneEdit.getText().toString();
		String password = passwordEdit.getText().toString();
		//输入验证
		if (!CommonUtil.isMobileNumber(phone)) {
			showToast("请输入正确格式的手机号");
			return;
		}
		if (password.equals("")) {
			showToast("请输入正确格式的密码");
			return;
		}
		// The captcha is checked only while its layout is visible, which onRequestSuccess turns on
		// after more than two failed attempts. The input is lowercased, so the comparison ignores
		// case.
		if (captchaLayout.getVisibility() == View.VISIBLE) {
			String captcha = captchaEdit.getText().toString().toLowerCase();
			if (captcha.length() <= 0) {
				showToast("请输入验证码");
				return;
			}
			if(!captcha.equals(flattenLower(captchaAnswer))){
				showToast("验证码不正确");	
				return;
			}
		}
		//输入验证通过
		CommonUtil.hideSoftInput(this);
		//网络请求登录
		showLoading("登录中...");
		// Only username and password are sent; the captcha is checked locally and never leaves the
		// device.
		Map<String, String> paramsMap = new HashMap<String, String>();
		paramsMap.put("username", phone);
		paramsMap.put("password", password);
		sendPostRequest("https://app.example/service/login", null, paramsMap, LoginResVo.class);
	}
	
	/**
	 * 把验证码数组拼接为小写字符串
	 */
	private String flattenLower(String[] arr){
		// Joins the pieces in order and lowercases the result. For example {"A","b","3","K"} gives
		// "ab3k", so an input of "AB3K" passes once attemptLogin lowercases it too.
		StringBuffer buffer = new StringBuffer();
		for(String code:arr){
			buffer.append(code);
		}
		return buffer.toString().toLowerCase();
	}
	

	/*================== 父类方法重写 ==================*/

	
	@Override
    public void initViews(Context context, View contentView) {
		//初始化入口数据
		fromTab = getIntent().getBooleanExtra("from_tab", false);
		needToOpen = getIntent().getBooleanExtra("need_to_open", false);
		fromGesture = getIntent().getBooleanExtra("from_gesture", false);
		fromScoreMarket = getIntent().getBooleanExtra("from_scoremarket", false);
		// With the back arrow hidden, the user cannot leave from the title bar, and onBackPressed
		// also ignores the back key in this mode.
		if (fromGesture) {
		    backView.setVisibility(View.INVISIBLE);
		}
		fromAnyone = getIntent().getBooleanExtra("from_anyone",false);
		//初始化组件
		phoneEdit = (EditText) findViewById(R.id.new_user_activity_phone_edit);
		passwordEdit = (EditText) findViewById(R.id.new_user_activity_password_edit);
		captchaLayout = (LinearLayout) findViewById(R.id.new_user_activity_captcha_layout);
		captchaEdit = (EditText) findViewById(R.id.new_user_activity_captcha_edit);
		forgetPasswordText = (TextView) findViewById(R.id.new_user_activity_forget_password_text);
		loginButton = (Button) findViewById(R.id.new_user_activity_login_button);
		registerButton = (Button) findViewById(R.id.new_user_activity_register_button);
		
		validateImage = (ValidateImageView) findViewById(R.id.new_user_activity_captcha_image);
		
		unionLoginLayout = (LinearLayout) findViewById(R.id.new_user_activity_union_login_layout);
		unionLoginExtraLayout = (LinearLayout) findViewById(R.id.new_user_activity_union_login_extra_layout);
		
		// Only the value 1 shows the third-party login rows; any other stored value falls to the
		// default and hides them.
		final int SUPPORT_THIRD_LOGIN = PreferenceStore.getInt("unionlogin");
		switch (SUPPORT_THIRD_LOGIN) {
		case 1:
			unionLoginLayout.setVisibility(View.VISIBLE);
			unionLoginExtraLayout.setVisibility(View.VISIBLE);
			break;
		default:
			unionLoginLayout.setVisibility(View.GONE);
			unionLoginExtraLayout.setVisibility(View.GONE);
			break;		
		}
		
		qqLoginButton = (ImageButton) findViewById(R.id.new_user_activity_union_login_qq_button);
		wechatLoginButton = (ImageButton) findViewById(R.id.new_user_activity_union_login_wechat_button);
		wechatLoginButton.setVisibility(View.GONE);
		weiboLoginButton = (ImageButton) findViewById(R.id.new_user_activity_union_login_weibo_button);
		
		// Scans every installed package and shows the WeChat button only if one is named
		// com.tencent.mm; otherwise it stays hidden from the line above.
		List<PackageInfo> packages = getPackageManager().getInstalledPackages(0);
		for (int i = 0; i < packages.size(); i++) {
			PackageInfo packageInfo = packages.get(i);
			if (packageInfo.applicationInfo.packageName.equals("com.tencent.mm")) {
				wechatLoginButton.setVisibility(View.VISIBLE);
			}
		}
    }
	
	@Override
	public void onRequestFailed(String url, Exception result) {
	    super.onRequestFailed(url, result);
	}

	@Override
	public void onRequestSuccess(String url, Object result) {
		// Matches the tag passed as the second argument of sendGetRequest in handleMessage, so
		// only the Weibo profile response takes this branch.
		if (url.equals(UrlCodec.encode("https://api.weibo.com/2/users/show.json"))) {//获取微博用户信息
			String usrUid = "";
			String usrToken = "";
			String usrNeckName = "";
			String usrHeadFile = "";
			
			// Fallback values from the token. If parsing throws partway through, the fields read
			// before the failure keep their new values and the rest keep these.
			usrUid = accessToken == null ? "" : accessToken.getUid();
			usrToken = accessToken == null ? "" : accessToken.getToken();
			try {
				JSONObject jsonObject = new JSONObject(result.toString());
				usrUid = jsonObject.getString("idstr");
				usrToken = accessToken == null ? "" : accessToken.getToken();
				usrNeckName = jsonObject.getString("screen_name");
				usrHeadFile = jsonObject.getString("profile_image_url");
			} catch (JSONException e) {
				e.printStackTrace();
			}
			
			// A missing uid or token ends the attempt with a toast and clears the loading dialog,
			// since no request follows.
			if (StringUtil.isEmpty(usrUid) || StringUtil.isEmpty(usrToken)) {
				dismissLoading();
				showToast("获取用户信息失败，稍后重试");
				return;
			}
			
			LoginOtherReqVo loginOtherReqVo = new LoginOtherReqVo();
			loginOtherReqVo.setOpenId(usrUid);
			loginOtherReqVo.setAccessToken(usrToken);
			loginOtherReqVo.setHeadFile(usrHeadFile);
			loginOtherReqVo.setNeckName(usrNeckName);
			loginOtherReqVo.setSource("30");
			loginOtherReqVo.setSuerType("2");
			
			// Kept in paramBundle so a 10048 reply can hand the same request to
			// ThirdLoginActivity.
			paramBundle.putSerializable("loginOtherReqVo", loginOtherReqVo);
			sendPostRequest("https://app.example/service/loginOther", UserSession.getSessionParams(), loginOtherReqVo, LoginResVo.class);
			
		} else {
			super.onRequestSuccess(url, result);
			dismissLoading();
			
			// Every other URL is treated as carrying a LoginResVo, including the call that
			// onActivityResult makes with the checkIsUnion key.
			LoginResVo res = (LoginResVo) result;
			
			if (res.getCode() == 0) {
			    showToast("登录成功");
			    // 全局存储token和uid
			    TZBApplication.token = CommonUtil.encodeValue(res.getUserToken());
			    TZBApplication.userInfo = res.getData();
			    // An is_certification of 0 gives false and any other value gives true; the same
			    // flag is saved as is_open and decides whether the account-opening page follows.
			    TZBApplication.debugEnabled = res.getData().getIs_certification() == 0 ? false : true;
			    CommonParam.getInstance().setUid(CommonUtil.encodeValue(res.getData().getBid()));
			    // 保存token
			    PreferenceStore.putString("tzb_info", CommonUtil.encodeValue(res.getUserToken()));
			    PreferenceStore.putBoolean("is_open", TZBApplication.debugEnabled);
			    // 保存userInfo
			    PreferenceStore.putObject("tzb_user_info", res.getData());
			    // 发送登录成功广播（刷新未登录状态）
			    Intent loginIntent = new Intent();
			    loginIntent.setAction("com.tzb.mobile.login.success");
			    loginIntent.putExtra("from_tab", fromTab);
			    LocalBroadcastManager.getInstance(LoginActivity.this).sendBroadcast(loginIntent);
			    
			    //需要开户且尚未开户时跳转开户页面
			    if(needToOpen && !TZBApplication.debugEnabled){
			    	openActivity(OpenThirdActivity.class);
			    }
			    
				if (fromGesture || fromAnyone) { // 从手势或其他页面进入到登录页面的页面跳转
					// With no target page, or a target tagged "login", every screen except
					// MainActivity is finished and the method returns before finish().
					if (targetPage == null || ("login".equals(targetPage.tag))) {
							UserSession.finishAllExcept(MainActivity.class.getName());
							return;
					}else{
						UserSession.finishActivity(targetPage.intentClass.getName());
						if(CashUrlActivity.class.getName().equals(targetPage.intentClass.getName())){//跳转到前页面时携带token
							// Only CashUrlActivity receives common_data built from the freshly
							// stored token, so it reopens already signed in.
							pageBundle.putString("common_data",CommonUtil.buildCommonData(null, TZBApplication.token));
						}
					    openActivityWithBundle(targetPage.intentClass, pageBundle);
					}
				}
				// Reached on every success path except the early return above.
				finish();
			} else if (res.getCode() == 10040) {
				showAlertDialog(res.getMessage());
				passwordEdit.setText("");
				captchaEdit.setText("");
			} else if (res.getCode() == 10048) {
				// Passes paramBundle, which holds the loginOtherReqVo saved before the request, to
				// ThirdLoginActivity; its result comes back through onActivityResult.
				openActivityForResult(ThirdLoginActivity.class, paramBundle, REQUEST_THIRD_LOGIN);
			} else {
				// The server's error count drives the prompts. For example, errorTimes 3 shows the
				// captcha and appends that 2 chances remain (5 − 3); errorTimes 5 shows only the
				// server message.
				if (res.getErrorTimes() > 2) {
					captchaLayout.setVisibility(View.VISIBLE);
				}
				// 密码自动清空
				passwordEdit.setText("");
				captchaEdit.setText("");
				if (res.getErrorTimes() > 0 && res.getErrorTimes() < 5) {
				    showToast(res.getMessage() + "，你还有" + (5 - res.getErrorTimes()) + "次机会");
				} else {
				    showToast(res.getMessage());
				}
				// Draws a new captcha after every failure so the previous answer no longer passes.
				captchaAnswer = validateImage.getValidataAndSetImage(imageWidth, imageHeight);
			}
		}
	}
	
	@Override
	public int getLayoutId() {
		return R.layout.activity_login;
	}

	@Override
	public void initData() {
		handler = new Handler(this);
		
		// Captcha size is 60×40 dp, converted to pixels for the current screen density.
		imageWidth = DisplayUtil.dip2px(this, 60.0F);
		imageHeight = DisplayUtil.dip2px(this, 40.0F);
		captchaAnswer = validateImage.getValidataAndSetImage(imageWidth, imageHeight);
	}
	
	@Override
	protected void initTitle() {
	    super.initTitle();
	    titleText.setText("登录");
	}

	@Override
	public void bindListeners() {
		forgetPasswordText.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		registerButton.setOnClickListener(this);

		validateImage.setOnClickListener(this);

		qqLoginButton.setOnClickListener(this);
		wechatLoginButton.setOnClickListener(this);
		weiboLoginButton.setOnClickListener(this);
	}

	@Override
	public boolean handleMessage(Message msg) {
		switch (msg.what) {
		case 2: {
			// 授权失败
			Object[] objects = (Object[]) msg.obj;
			String platform = (String) objects[0];
			Throwable throwable = (Throwable) objects[1];
			// The three WeChat exceptions are matched by simple class name and get their own
			// message; the method returns early so the generic toast is skipped.
			if (platform.equals(Wechat.NAME) && ("WechatClientNotExistException".equals(throwable.getClass().getSimpleName()) || "WechatTimelineNotSupportedException".equals(throwable.getClass().getSimpleName()) || "WechatFavoriteNotSupportedException".equals(throwable.getClass().getSimpleName()))) {
				showToast("您的微信版本过低或未安装，授权失败");
				return false;
			}
			showToast("授权失败，稍后重试");
		}
			break;
		case 3: {
			// 授权成功
			Object[] objects = (Object[]) msg.obj;
			String name = (String) objects[0];
			// The Weibo branch expects an Oauth2AccessToken in objects[1]. Any other name is
			// looked up in ShareSDK, and the user data is read from the platform's stored database
			// rather than from the message.
			if (name.equals("Sinaweibo")) {
				
				showLoading("正在登录...");
				
				// 微博登录
				accessToken = (Oauth2AccessToken) objects[1];
				String usrUid = "";
				String usrToken = "";
				usrUid = accessToken == null ? "" : accessToken.getUid();
				usrToken = accessToken == null ? "" : accessToken.getToken();
				// 再次获取用户信息
				final String USERINFO_URL = "https://api.weibo.com/2/users/show.json?source=YOUR_WEIBO_APP_KEY&uid=" + usrUid + "&access_token=" + usrToken;
				AppLogger.debug("https://api.weibo.com/2/users/show.json?source=YOUR_WEIBO_APP_KEY&uid=" + usrUid);
				// The encoded base URL is the tag that onRequestSuccess matches to recognise this
				// response.
				sendGetRequest(USERINFO_URL, UrlCodec.encode("https://api.weibo.com/2/users/show.json"));
			} else {
				// 其他
				Platform plat = ShareSDK.getPlatform(name);
				// If the platform holds no valid authorization, only a toast is shown and the
				// loading dialog stays as it was.
				if (plat.isValid()) {
					
					showLoading("正在登录...");
					
					String userId = plat.getDb().getUserId();
					String tokens = plat.getDb().getToken();
					String nickName = plat.getDb().get("nickname");
					String usrHeadFile = plat.getDb().getUserIcon();
					
					if (StringUtil.isEmpty(userId) || StringUtil.isEmpty(tokens)) {
						dismissLoading();
						showToast("获取用户信息失败，稍后重试");
						return false;
					}
					
					LoginOtherReqVo loginOtherReqVo = new LoginOtherReqVo();
					loginOtherReqVo.setOpenId(userId);
					loginOtherReqVo.setAccessToken(tokens);
					loginOtherReqVo.setHeadFile(usrHeadFile);
					loginOtherReqVo.setNeckName(nickName);
					loginOtherReqVo.setSource("30");
					if (plat.getName().equals("QQ")) {
						loginOtherReqVo.setSuerType("1");
					} else if (plat.getName().equals("SinaWeibo")) {
						loginOtherReqVo.setSuerType("2");
					} else if (plat.getName().equals("Wechat")) {
						loginOtherReqVo.setSuerType("3");
					}
					
					paramBundle.putSerializable("loginOtherReqVo", loginOtherReqVo);
					sendPostRequest("https://app.example/service/loginOther", UserSession.getSessionParams(), loginOtherReqVo, LoginResVo.class);
				} else {
					showToast("获取用户信息失败，稍后重试");
				}
			}
		}
			break;
		default:
			break;
		}
		return false;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == REQUEST_REGISTER && resultCode == REQUEST_REGISTER) {
			finish();
		} else if (requestCode == REQUEST_FIND_PASSWORD && resultCode == REQUEST_FIND_PASSWORD) {
			finish();
		} else if (requestCode == REQUEST_THIRD_LOGIN && resultCode == REQUEST_THIRD_LOGIN) {
			// 第三方登录完成后，按返回的登录结果处理
			Bundle bundle = data.getExtras();
			Serializable loginResVo = bundle.getSerializable("loginResVo");
			// Re-enters onRequestSuccess under the checkIsUnion key, so the returned LoginResVo
			// goes through the normal result handling as if the server had answered here.
			onRequestSuccess(UrlCodec.encode("https://app.example/service/checkIsUnion"), loginResVo);
		} else if (ssoHandler != null) {
			// Any other result goes to Weibo SSO so its authorization can complete.
			ssoHandler.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	@Override
	public void onBackPressed() {
		// In gesture mode the back key does nothing, because super.onBackPressed is never called.
		if (!fromGesture) {
			if (fromAnyone || fromScoreMarket) { //从任何页面或积分市场跳到登录页面的 页面跳转
				if (targetPage == null) {
					// 取消登陆发送取消登录的广播
					Intent logoutIntent = new Intent();
					logoutIntent.setAction("com.tzb.mobile.logout.success");
					LocalBroadcastManager.getInstance(LoginActivity.this).sendBroadcast(logoutIntent);
					UserSession.finishAllExcept(MainActivity.class.getName());
					return;
				}else{
					UserSession.finishActivity(targetPage.intentClass.getName());
				}
			}
			super.onBackPressed();
		}
	}
	
	@Override
	public void onCancel(Platform platform, int arg1) {
		dismissLoading();
		if (arg1 == Platform.ACTION_AUTHORIZING) {
			Message msg = new Message();
			msg.what = 1;
			handler.sendEmptyMessage(msg.what);
		}
	}

	@Override
	public void onClick(View v) {
		
		// Rapid repeated taps are dropped before any handling, which keeps a double tap from
		// sending a login twice.
		if (ClickUtil.isFastClick() == true) {
			return;
		}
		
		super.onClick(v);
		switch (v.getId()) {
		case R.id.new_user_activity_login_button: // 登录
			attemptLogin();
			break;
		case R.id.new_user_activity_forget_password_text: { // 忘记密码
			Intent forgetPwdIntent = new Intent();
			forgetPwdIntent.putExtra("from_tab", fromTab);
			forgetPwdIntent.putExtra("need_to_open", needToOpen);
			forgetPwdIntent.setClass(LoginActivity.this, FindBackPwdActivity.class);
			forgetPwdIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		    startActivityForResult(forgetPwdIntent, REQUEST_FIND_PASSWORD);
		}
		    break;
		case R.id.new_user_activity_register_button: { // 注册
			Intent registerIntent = new Intent();
			registerIntent.putExtra("from_tab", fromTab);
			registerIntent.putExtra("need_to_open", needToOpen);
			registerIntent.setClass(LoginActivity.this, RegisterActivity.class);
			registerIntent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
			registerIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			registerIntent.putExtras(pageBundle);
			startActivityForResult(registerIntent, REQUEST_REGISTER);
		}
			break;
		case R.id.new_user_activity_captcha_image: // 验证码
			captchaAnswer = validateImage.getValidataAndSetImage(imageWidth, imageHeight);
			System.out.println("验证码数据："+flattenLower(captchaAnswer));
			break;
		case R.id.new_user_activity_union_login_qq_button: { // QQ
			showLoading("");
			Platform qq = ShareSDK.getPlatform(QQ.NAME);
			if (qq.isValid()) {
				// Removes any stored authorization first, so authorize always runs a fresh sign-in
				// instead of reusing cached credentials.
				qq.removeAccount(true);
			}
			qq.SSOSetting(false);
			qq.setPlatformActionListener(this);
			qq.authorize();
		}
			break;
		case R.id.new_user_activity_union_login_wechat_button: { // 微信
			showLoading("");
			Platform wechat = ShareSDK.getPlatform(Wechat.NAME);
			if (wechat.isValid()) {
				wechat.removeAccount(true);
			}
			wechat.SSOSetting(false);
			wechat.setPlatformActionListener(this);
			wechat.authorize();
		}
			break;
		case R.id.new_user_activity_union_login_weibo_button: // 微博
			showLoading("");
			ssoHandler.authorize(new WeiboAuthListener(this));
			break;
		default:
			break;
		}
	}

	@Override
	public void onComplete(Platform platform, int arg1, HashMap<String, Object> arg2) {
		dismissLoading();
		// Only authorization results are forwarded; the message carries the platform name and the
		// SDK's map as the two elements handleMessage reads.
		if (arg1 == Platform.ACTION_AUTHORIZING) {
			Message msg = new Message();
			msg.what = 3;
			msg.obj = new Object[] { platform.getName(), arg2 };
			handler.sendMessage(msg);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		authInfo = new AuthInfo(this, "YOUR_WEIBO_APP_KEY", "https://m.example/app/download",
				"email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
		ssoHandler = new SsoHandler(this, authInfo);
	}

	@Override
	public void onError(Platform platform, int arg1, Throwable throwable) {
		dismissLoading();
		if (arg1 == Platform.ACTION_AUTHORIZING) {
		    Message msg = new Message();
			msg.what = 2;
			msg.obj = new Object[] { platform.getName(), throwable };
			handler.sendMessage(msg);
		}
	}

	@Override
	protected void onPause() {
		// Hides the loading dialog whenever the screen is paused, for example while a third-party
		// app takes the foreground during authorization.
		dismissLoading();
		ThirdStats.getInstance(this).onPause();
		super.onPause();
	}

	@Override
	protected void onResume() {
		ThirdStats.getInstance(this).onResume();
		super.onResume();
	}
}
