/*
 * Binds a third-party sign-in to a phone number. The user requests an SMS code (type 4), then
 * submits the mobile number and a 6-digit code together with the third-party identity taken from
 * the "loginOtherReqVo" extra. Replies come back in onRequestSuccess and are told apart by their
 * encoded request URL. Code 0 returns the login result to the caller as REQUEST_THIRD_LOGIN, and
 * code 10049 opens ThirdRegisterActivity to set a password. When that page succeeds,
 * onActivityResult passes its result up the same way. The countdown timer is created in initData,
 * started only when the SMS send succeeds, and cancelled in onDestroy.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.net.url.UrlCodec;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.PhoneUtil;
import com.jalmebex.mobile.ard.vo.req.CheckIsUnionReqVo;
import com.jalmebex.mobile.ard.vo.req.LoginOtherReqVo;
import com.jalmebex.mobile.ard.vo.req.VerficationReqVo;
import com.jalmebex.mobile.ard.vo.res.LoginResVo;
import com.jalmebex.mobile.ard.vo.res.VerficationResVo;

/**
 * Description : 第三方登录绑定界面
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ThirdLoginActivity extends AppBaseActivity {

	private EditText mobileInput;// 手机号
	Button sendCodeButton;// 获取短信验证码
	private EditText codeInput;// 手机验证码
	private Button loginButton;// 登录
	private SmsCountDownTimer2 countDownTimer;// 短信验证码定时器
	/**
	 * Holds the most recent union-check request, rebuilt from scratch on every login click that
	 * passes validation.
	 */
	CheckIsUnionReqVo checkUnionReq;

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		setResult(RESULT_CANCELED);
	}

	@Override
	public void onClick(View v) {
		// The fast-click check returns before super.onClick, so quick repeated taps send no
		// duplicate SMS or union-check requests.
		if (ClickUtil.isFastClick()) {
			return;
		}
		super.onClick(v);
		// 获取手机号
		String mobile = mobileInput.getEditableText().toString();
		// The mobile number is read once here and checked with PhoneUtil.isMobile separately in
		// each branch.
		switch (v.getId()) {
		case R.id.login_tv_sendcode:// 获取短信验证码
			if (!PhoneUtil.isMobile(mobile)) {
				showToast("请输入正确格式的手机号");
				return;
			}
			// 请求短信验证码
			VerficationReqVo vr = new VerficationReqVo();
			vr.setMobile(mobile);
			vr.setType(4);// 第三方登录，获取验证码的类型为4
			showLoading("加载数据....");
			// The reply is matched in onRequestSuccess by comparing against UrlCodec.encode of
			// this same URL string, so the two literals must stay identical.
			sendRequest("https://api.example/service/verfication", UserSession.getToken(), vr, VerficationResVo.class);
			break;
		case R.id.activity_thirdlogin_bt_login_commit:// 登录
			// 判断手机号是否合法
			if (!PhoneUtil.isMobile(mobile)) {
				showToast("请输入正确格式的手机号");
				return;
			}
			// 获取验证码
			String verCode = codeInput.getEditableText().toString();
			// An empty code and a code of the wrong length get different messages; only exactly 6
			// characters pass, so "12345" or "1234567" shows 验证码不正确.
			if (verCode.length() <= 0) {
				showToast("请输入验证码");
				return;
			}
			if (verCode.length() != 6) {
				showToast("验证码不正确");
				return;
			}
			// 验证是不是已经绑定过平台账号
			checkUnionReq = new CheckIsUnionReqVo();
			// 获取第三方参数
			checkUnionReq.setOpenId(((LoginOtherReqVo) extras.getSerializable("loginOtherReqVo")).getOpenId());
			checkUnionReq.setAccessToken(((LoginOtherReqVo) extras.getSerializable("loginOtherReqVo")).getAccessToken());
			checkUnionReq.setMobile(mobile);
			checkUnionReq.setVerCode(verCode);
			checkUnionReq.setSource("30");
			checkUnionReq.setSuerType(((LoginOtherReqVo) extras.getSerializable("loginOtherReqVo")).getSuerType());
			checkUnionReq.setHeadFile(((LoginOtherReqVo) extras.getSerializable("loginOtherReqVo")).getHeadFile());
			checkUnionReq.setNeckName(((LoginOtherReqVo) extras.getSerializable("loginOtherReqVo")).getNeckName());
			// 获取第三方参数
			outBundle.putString("mobile", mobile);
			outBundle.putString("openId", ((LoginOtherReqVo) extras.getSerializable("loginOtherReqVo")).getOpenId());
			outBundle.putString("accessToken", ((LoginOtherReqVo) extras.getSerializable("loginOtherReqVo")).getAccessToken());
			outBundle.putString("suerType", ((LoginOtherReqVo) extras.getSerializable("loginOtherReqVo")).getSuerType());
			outBundle.putString("headFile", ((LoginOtherReqVo) extras.getSerializable("loginOtherReqVo")).getHeadFile());
			outBundle.putString("nickname", ((LoginOtherReqVo) extras.getSerializable("loginOtherReqVo")).getNeckName());
			showLoading("加载数据....");
			// The response is parsed as LoginResVo and handled in the checkIsUnion branch of
			// onRequestSuccess.
			sendRequest("https://api.example/service/checkIsUnion", UserSession.getToken(), checkUnionReq, LoginResVo.class);
			// 点击登录按钮发送到这个界面获取手机号和验证码，然后到注册绑定手机号，提交到服务器，判断登录状态如果是绑定过手机号，就会显示登录成功，若是没有提交到服务器，就会显示要绑定手机号，就会再次调转到ThirdregisterActivity这个界面
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// ThirdRegisterActivity reports success with result code REQUEST_OTHER, which matches the
		// request code used to open it. Its data intent is forwarded unchanged as
		// REQUEST_THIRD_LOGIN, so the caller gets the same result type whether binding took one
		// step or two.
		if (requestCode == LoginActivity.REQUEST_OTHER
				&& resultCode == LoginActivity.REQUEST_OTHER) {
			setResult(LoginActivity.REQUEST_THIRD_LOGIN, data);
			finish();
		}
	}

	/**
	 * 一些初始操作
	 */
	@Override
	public void initData() {
		// Built once per activity with this activity and the values 60000 and 1000; it is not
		// started here.
		countDownTimer = new SmsCountDownTimer2(this, 60000L, 1000L);
	}

	@Override
	protected void onDestroy() {
		// Stops a countdown that may still be running so it does not keep ticking after the page
		// is destroyed.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		super.onDestroy();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_thirdlogin;
	}

	@Override
	public void initListener() {
		sendCodeButton.setOnClickListener(this);
		loginButton.setOnClickListener(this);
		
	}

	@Override
	public void initView(Context context, View rootView) {
		mobileInput = (EditText) findViewById(R.id.activity_thirdlogin_et_mobile);
		sendCodeButton = (Button) findViewById(R.id.login_tv_sendcode);
		codeInput = (EditText) findViewById(R.id.activity_thirdlogin_et_sms_code);
		loginButton = (Button) findViewById(R.id.activity_thirdlogin_bt_login_commit);
		// 设置登录界面样式
		if (Build.VERSION.SDK_INT >= 16) {
			if (Build.VERSION.SDK_INT >= 21) {
				sendCodeButton.setBackground(getResources().getDrawable(R.drawable.shap_button_topup, null));
			} else {
				sendCodeButton.setBackground(getResources().getDrawable(R.drawable.shap_button_topup));
			}
	    } else {
			sendCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.shap_button_topup));
	    }
		sendCodeButton.setTextColor(getResources().getColor(R.color.orange));
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		titleText.setText("绑定帐号");
	}

	@Override
	public void onRequestError(String error, Exception e) {
		super.onRequestError(error, e);
		// Every failed request clears the loading dialog that both click branches show before
		// sending.
		dismissLoading();
	}

	@Override
	public void onRequestSuccess(String requestUrl, Object data) {
		super.onRequestSuccess(requestUrl, data);
		if(requestUrl.equals(UrlCodec.encode("https://api.example/service/checkIsUnion"))){
			// 验证的请求操作返回数据
			LoginResVo vo = (LoginResVo) data;
			switch (vo.getCode()) {
			case 0:
				// 登陆成功结束第三方登录
				dismissLoading();
				showToast("绑定成功");
				// On success the login result is added to the same outBundle that already holds
				// the mobile number and third-party fields, and all of it is returned to the
				// caller.
				outBundle.putSerializable("loginResVo", vo);
				setResult(LoginActivity.REQUEST_THIRD_LOGIN,
						new Intent().putExtras(outBundle));
				// 返回登录成功并且finish界面
				closePage();
				break;
			// 10049 leads to the password page. It receives outBundle and is opened with
			// REQUEST_OTHER, which onActivityResult checks for.
			case 10049:
				// 跳转到绑定页面的标志
				dismissLoading();
				openActivityForResult(ThirdRegisterActivity.class, outBundle,LoginActivity.REQUEST_OTHER);
				break;
			default:
				dismissLoading();
				showToast(vo.getMessage());
				break;
			}
		}else
		if (requestUrl.equals(UrlCodec.encode("https://api.example/service/verfication"))) {
			VerficationResVo vo = (VerficationResVo) data;
			switch (vo.getCode()) {
			case 0:
				// The countdown starts only after the server accepts the SMS request, so a failed
				// send shows the server message instead.
				countDownTimer.start();
				dismissLoading();
				showToast("短信发送成功，请查收");
				break;
			default:
				dismissLoading();
				showToast(vo.getMessage());
			}
		}

	}

}
