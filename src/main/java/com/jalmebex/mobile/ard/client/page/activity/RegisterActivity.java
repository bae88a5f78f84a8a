/*
 * Collects a mobile number, SMS verification code and password, checks them locally and sends the
 * registration. The get-code button asks for a code; when one is sent it disables itself and
 * starts CountdownRunnable on handler, and finish removes any pending countdown. onResponse tells
 * the two replies apart by the encoded URL. A successful registration stores the token, user info
 * and certification flag in TZBApplication and prefs, broadcasts the login-success action with
 * fromTab, opens RegistSuccessActivity with the reply and closes this screen.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.base.TZBApplication;
import com.jalmebex.mobile.ard.core.codec.UrlCodec;
import com.jalmebex.mobile.ard.network.volley.CommonParam;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.vo.res.RegisterResVo;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.util.HashMap;

public class RegisterActivity extends AppBaseActivity {
	private EditText etMobile, etVerifyCode, etPassword;
	Button btnGetCode;
	private Button btnRegister;
	private CheckBox cbAgreement, cbShowPassword;
	private TextView tvProtocol, tvBack;

	/**
	 * Both are read from the launching intent and default to false.
	 */
	private boolean fromTab, needToOpen;

	@Override
	public void initViews(Context context, View contentVIew) {
		fromTab = getIntent().getBooleanExtra("from_tab", false);
		needToOpen = getIntent().getBooleanExtra("need_to_open", false);
		etMobile = (EditText) findViewById(R.id.et_mobile);
		btnGetCode = (Button) findViewById(R.id.btn_get_code);
		etVerifyCode = (EditText) findViewById(R.id.et_verifyCode);
		etPassword = (EditText) findViewById(R.id.et_password);
		// The password starts masked; cbShowPassword switches it in togglePasswordVisibility.
		etPassword.setTransformationMethod(PasswordTransformationMethod
				.getInstance());
		cbShowPassword = (CheckBox) findViewById(R.id.cb_showPassword);
		btnRegister = (Button) findViewById(R.id.btn_register);
		cbAgreement = (CheckBox) findViewById(R.id.cb_agreement);
		tvProtocol = (TextView) findViewById(R.id.tv_protocol);
		tvBack = (TextView) findViewById(R.id.tv_back);
	}

	@Override
	public void initData() {

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_register;
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		tvTitle.setText("注册");
	}

	Handler handler = new Handler();
	int countdownSeconds = 60; // 验证码倒计时秒数

	@Override
	public void finish() {
		// A countdown tick still queued on handler is removed before closing, so none runs after
		// the screen is gone.
		if (countdownRunnable != null)
			handler.removeCallbacks(countdownRunnable);
		super.finish();
	}

	@Override
	public void initListener() {
		tvBack.setOnClickListener(this);
		btnGetCode.setOnClickListener(this);
		cbShowPassword.setOnClickListener(this);
		btnRegister.setOnClickListener(this);
		tvProtocol.setOnClickListener(this);
		etPassword.setOnFocusChangeListener(new PasswordFocusListener(this));
	}


	@Override
	public void onClick(View v) {
		if (!ClickUtil.isFastDoubleClick()) {
			super.onClick(v);
			switch (v.getId()) {
			case R.id.tv_back:
				// navigateIfNeeded decides whether to go elsewhere; the screen only simply closes
				// when it returns false.
				if (!CommonUtil.navigateIfNeeded(this, false, false, true)) {
					finish();
				}
				break;
			case R.id.tv_protocol:
				Bundle bundle = new Bundle();
				// The agreement page gets only the URL, with no common_data or cash_url_from.
				bundle.putString("common_url",
						"https://api.lending.example/service/regedit.jsp");
				openWithFrom(CashUrlActivity.class, bundle);
				break;
			case R.id.btn_get_code:
				requestVerifyCode();
				break;
			case R.id.cb_showPassword:
				togglePasswordVisibility();
				break;
			case R.id.btn_register:
				submit();
				break;
			}
		}
	}

	private void submit() {
		String mobile = etMobile.getText().toString();
		String verifyCode = etVerifyCode.getText().toString();
		String password = etPassword.getText().toString();
		// Checks run in a fixed order and stop at the first failure, which shows a single toast.
		// The order is mobile format, code present, password of at least 6 characters, password
		// rule, then the agreement box. A valid mobile with an empty code reports only the missing
		// code.
		if (!CommonUtil.isMobile(mobile)) {
			showToast("请输入正确格式的手机号");
		} else if (verifyCode.equals("")) {
			showToast("请输入验证码");
		} else if (password.equals("") || password.length() < 6) {
			showToast("请输入正确格式的密码");
		} else if (!CommonUtil.isValidPassword(password)) {
			showToast("请输入" + getResources().getString(R.string.login_password_requirements));
		} else if (!cbAgreement.isChecked()) {
			showToast("您未同意《示例平台用户服务协议》");
		} else {
			CommonUtil.hideKeyboard(this);
			// When extraParams is non-null, its entries are sent too. The three fields put next
			// overwrite any entries with the same name.
			HashMap<String, String> params = extraParams != null ? extraParams : new HashMap<String, String>();
			params.put("mobile", mobile);
			params.put("verCode", verifyCode);
			params.put("password", password);

			showLoading("注册中...");
			// Sent without a token; the reply supplies the user's token.
			sendRequest("https://api.lending.example/service/regedit",
					null, params, RegisterResVo.class);
		}
	}

	private void togglePasswordVisibility() {
		if (cbShowPassword.isChecked()) {
			etPassword.setTransformationMethod(HideReturnsTransformationMethod
					.getInstance());
			// Changing the transformation moves the cursor, so it is put back after the last
			// character in both branches.
			etPassword.setSelection(etPassword.getText().length());
		} else {
			etPassword.setTransformationMethod(PasswordTransformationMethod
					.getInstance());
			etPassword.setSelection(etPassword.getText().length());
		}
	}

	/**
	 * 请求验证码
	 */
	private void requestVerifyCode() {
		String mobile = etMobile.getText().toString();
		if (!CommonUtil.isMobile(mobile)) {
			showToast("请输入正确格式的手机号");
		} else {
			CommonUtil.hideKeyboard(this);
			showLoading("获取验证码...");
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("mobile", mobile);
			// The reply is a DataEntity and is handled in onResponse under this URL.
			params.put("type", "1");
			sendRequest("https://api.lending.example/service/verfication", null,
					params, DataEntity.class);
		}
	}

	/**
	 * Set only once a code has been sent; finish checks it before removing callbacks.
	 */
	private Runnable countdownRunnable = null;

	@Override
	public void onResponse(String url, Object retVo) {
		super.onResponse(url, retVo);
		// Replies are matched on UrlCodec's encoding of the request URL, so these strings must be
		// identical to the ones passed to sendRequest.
		if (UrlCodec.encode("https://api.lending.example/service/verfication")
				.equals(url)) {
			
			dismissLoading();
			DataEntity retEntity = (DataEntity) retVo;
			if (retEntity.getCode() == 0) {
				showToast("发送成功");
				// Disabled once a code is sent, so the button cannot ask for another right away.
				btnGetCode.setEnabled(false);
				countdownRunnable = new CountdownRunnable(this);
				// Queued to run on the main thread as soon as it is free.
				handler.post(countdownRunnable);
			} else {
				showToast(retEntity.getMessage());
			}
			
		} else if (UrlCodec.encode("https://api.lending.example/service/regedit")
				.equals(url)) {
			
			dismissLoading();
			RegisterResVo ret = (RegisterResVo) retVo;
			if (ret.getCode() == 0) {
				// TZBApplication gets the decoded token, while prefs stores the raw token under
				// tzb_info.
				TZBApplication.token = CommonUtil.decode(ret.getUserToken());
				TZBApplication.userInfo = ret.getData();
				// A certification value of 0 means not open; any other value counts as open.
				TZBApplication.isOpen = ret.getData().getIs_certification() == 0 ? false
						: true;
				// The uid for shared request parameters is the decoded bid from the reply.
				CommonParam.getInstance().setUid(
						CommonUtil.decode(ret.getData().getBid()));
			
				prefs.put("tzb_info", ret.getUserToken());
				prefs.put("is_open", TZBApplication.isOpen);
				prefs.put("tzb_user_info", ret.getData());
				
				// Carries fromTab to whatever listens for the login-success action.
				Intent intent = new Intent("com.tzb.mobile.login.success");
				intent.putExtra("from_tab", fromTab);
				LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
				
				Bundle bundle = new Bundle();
				bundle.putSerializable("regist_bean", ret);
				openWithFrom(RegistSuccessActivity.class, bundle);
				// The caller gets REQUEST_REGISTER as the result code, because finish follows
				// straight after.
				setResult(LoginActivity.REQUEST_REGISTER);
				finish();
			} else {
				showToast(ret.getMessage());
			}
		}
	}

}
