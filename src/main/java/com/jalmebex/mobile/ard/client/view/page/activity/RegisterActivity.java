/*
 * Completes phone registration. The screen opens with the number extras from the previous step,
 * starts the resend countdown at once, and collects the SMS code, the password and an optional
 * referrer number. doRegister checks the input and posts it, while doGetCode asks for a fresh
 * code. Both responses return through onRequestSuccess, matched by the MD5 of the request URL. A
 * code response restarts the countdown; a registration response stores the token and user,
 * broadcasts login success and moves on to RegistSuccessActivity.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.view.widget.ClearableEditText;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.volley.CommonParam;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.vo.res.RegisterResVo;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 注册
 */
public class RegisterActivity extends TzbActivity {

	private ImageButton mBtn_back;
	private TextView mTv_tel;
	private ClearableEditText mEdit_code;
	private EditText mEdit_pass;
	private CheckBox mShowPwd_cb;
	private Button mBtn_code;
	private TextView mTv_service;
	private Button mBtn_next;
	/**
	 * True means the next eye tap masks the password; doShowPwd flips it after every tap.
	 */
	private boolean flag = true;

	private ImageView mIm_eye;// 显示/隐藏密码

	private boolean fromTab;

	private Handler handler = new Handler();
	/**
	 * Seconds left in the resend countdown; showTime counts it down and resets it to 60.
	 */
	private int time = 60;
	private Runnable runnable = null;
	/**
	 * tel comes from the Tel extra and is the number sent as mobile when registering; phone comes
	 * from the phone extra and is only shown, logged and saved.
	 */
	private String tel;
	private String phone;
	// 推荐人手机号
	private ClearableEditText mEditrecommend;
	private boolean needOpen;

	@Override
	public int getLayoutId() {
		return R.layout.activity_register;
	}

	@Override
	public void setupComponent() {

	}

	@Override
	public void initData() {
		mBtn_back = (ImageButton) findViewById(R.id.btn_back);
		mTv_tel = (TextView) findViewById(R.id.tv_tel);
		mEdit_code = (ClearableEditText) findViewById(R.id.edit_code);
		mBtn_code = (Button) findViewById(R.id.btn_code);
		mEdit_pass = (EditText) findViewById(R.id.edit_pass);
		mShowPwd_cb = (CheckBox) findViewById(R.id.btn_check);
		mTv_service = (TextView) findViewById(R.id.tv_service);
		mBtn_next = (Button) findViewById(R.id.btn_next);
		mIm_eye = (ImageView) findViewById(R.id.img_icon_eye);
		// 推荐人编辑框
		mEditrecommend = (ClearableEditText) findViewById(R.id.edit_recommend);

		mBtn_back.setOnClickListener(this);
		mBtn_code.setOnClickListener(this);
		mIm_eye.setOnClickListener(this);
		mTv_service.setOnClickListener(this);
		mBtn_next.setOnClickListener(this);
		// The agreement checkbox gates the next button: unchecking makes it unclickable and grey,
		// and checking restores its background. doRegister tests the box again before sending.
		mShowPwd_cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (isChecked) {
					mBtn_next.setClickable(true);
					mBtn_next.setBackgroundResource(R.drawable.bg_btn_next);
				} else {
					mBtn_next.setClickable(false);
					mBtn_next.setBackgroundColor(Color.GRAY);
				}
			}
		});
		  tel = getIntent().getStringExtra("Tel");
		  phone = getIntent().getStringExtra("phone");
		logUtil.e("TAG","tel:"+ tel);
		logUtil.e("TAG","phone:"+ phone);
		// The countdown starts as soon as the screen opens, and no code request is sent from here;
		// the label says the code was already sent to phone.
		showTime();
		mTv_tel.setText("短信验证码已发送至" + phone);

	}

	@Override
	public void onClick(View v) {
		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_code:// 获取验证码
			doGetCode();
			break;
		case R.id.img_icon_eye: // 显示密码
			doShowPwd();
			break;
		case R.id.tv_service:
			Bundle mBundle = new Bundle();
			mBundle.putString("common_url", "https://app.finance.example/service/regedit.jsp");
			openActivity(CashUrlActivity.class, mBundle);
			break;

		case R.id.btn_next:
			doRegister();
			break;
		case R.id.btn_back:
			scrollToFinishActivity();
			break;
		default:
			break;
		}
	}

	private void doRegister() {
		String code = mEdit_code.getText().toString();
		String pwd = mEdit_pass.getText().toString();
		String recommend = mEditrecommend.getText().toString();
		if (recommend.isEmpty()) {
			recommend = "";
		}

		// Checks run in order and stop at the first failure: empty code, then an empty or
		// shorter-than-6 password, then CommonUtils.isPwd, then the agreement box. For example, a
		// 5-character password stops at the second check.
		if (code.equals("")) {
			showShortToast("请输入验证码");
		} else {
			if (!pwd.equals("") && pwd.length() >= 6) {
				if (CommonUtils.isPwd(pwd)) {
					if (mShowPwd_cb.isChecked()) {
						CommonUtils.hideSoftKeybord(this);

						// Starts from mJsMap when it is non-null, so any entries already in it go
						// out too, then sets the four registration fields; the request passes null
						// as its token.
						HashMap<String, String> map = mJsMap != null ? mJsMap : new HashMap<>();
						map.put("mobile", tel);
						map.put("verCode", code);
						map.put("password", pwd);
						map.put("recommendMobile", recommend);
						sendPostGsonRequest("https://app.finance.example/service/regedit", null, map, RegisterResVo.class);
					} else {
						showShortToast("您未同意《示例平台用户服务协议》");
					}
				} else {
					showShortToast("请输入" + getResources().getString(R.string.register_pwd_length_tip));
				}
			} else {
				showShortToast("请输入正确格式的密码");
			}

		}
	}

	private void doShowPwd() {
		if (flag) {
			mEdit_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
			mIm_eye.setImageResource(R.drawable.psd_hide);
		} else {
			mEdit_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance()); // 设置为可见密码
			mIm_eye.setImageResource(R.drawable.icon_eye);
		}
		flag = !flag;
	}

	private void doGetCode() {
		// Reads the Tel extra directly, the same extra the tel field holds; type 1 is sent with
		// the number in the code request.
		String phone = getIntent().getStringExtra("Tel");
		CommonUtils.hideSoftKeybord(this);
		showShortToast("获取验证码...");
		HashMap<String, String> map = new HashMap<>();
		map.put("mobile", phone);
		map.put("type", "1");
		sendPostGsonRequest("https://app.finance.example/service/verfication", null, map, DataEntity.class);
	}

	@Override
	public void onRequestSuccess(String tag, Object obj) {
		super.onRequestSuccess(tag, obj);
		if (EncryptUtil.MD5("https://app.finance.example/service/verfication").equals(tag)) {
			if ((((DataEntity) obj).getCode() == 0)) {
				// Only a server code of 0 restarts the countdown; other codes show the server
				// message and leave the button as it is.
				showTime();
			} else {
				showShortToast(((DataEntity) obj).getMessage());
			}
		} else if (EncryptUtil.MD5("https://app.finance.example/service/regedit").equals(tag)) {
			RegisterResVo mRegisterRes = (RegisterResVo) obj;
			if (mRegisterRes.getCode() == 0) {
				// A null token is stored as empty. isOpen is true for any non-zero
				// is_certification, and it is saved with the token and user under is_open,
				// tzb_info and tzb_user_info.
				TzbApplication.token = CommonUtils.setNull2Empty(mRegisterRes.getUserToken());
				TzbApplication.user = mRegisterRes.getData();
				TzbApplication.isOpen = mRegisterRes.getData().getIs_certification() != 0;
				CommonParam.getInstance().setUid(CommonUtils.setNull2Empty(mRegisterRes.getData().getBid()));
				mSP.putString("tzb_info", mRegisterRes.getUserToken());
				mSP.putBoolean("is_open", TzbApplication.isOpen);
				mSP.putObject("tzb_user_info", mRegisterRes.getData());
				// Login success goes out twice, through LocalBroadcastManager here and through the
				// base sendBroadcast helper below, with fromTab attached as from_tab.
				Intent intent = new Intent("com.tzb.mobile.login.success");
				intent.putExtra("from_tab", fromTab);
				LocalBroadcastManager localBroadcastManager = LocalBroadcastManager.getInstance(this);
				localBroadcastManager.sendBroadcast(intent);
				List<String> actions = new ArrayList<>();
				actions.add("com.tzb.mobile.login.success");
				sendBroadcast(mContext, actions);
				Bundle mBundle = new Bundle();
				mBundle.putSerializable("regist_bean", mRegisterRes);
				openActivity(RegistSuccessActivity.class, mBundle);
				setResult(LoginOrRegisterActivity.ZHUCE);
				mSP.putString("user_phone",phone);
				mSP.putString("user_tel",tel);
				logUtil.e("TAG","tel2:"+ tel);
				logUtil.e("TAG","phone2:"+ phone);
				// This finish goes through the override below, which cancels the pending countdown
				// tick.
				this.finish();
			} else {
				showShortToast(mRegisterRes.getMessage());
			}
		}
	}

	private void showTime() {
		showShortToast("发送成功");
		mBtn_code.setEnabled(false);
		// 保存倒计时任务，以便 finish 时移除
		runnable = new Runnable() {
			@Override
			public void run() {
				// Ticks once a second: starting from 60, the button shows 60s down to 0s over 61
				// ticks. At -1 it restores the label, re-enables the button and resets time to 60
				// for the next send.
				if (time >= 0) {
					mBtn_code.setText("已发送(" + time + "s)");
					time--;
					handler.postDelayed(this, 1000);
				} else {
					mBtn_code.setText("获取验证码");
					mBtn_code.setEnabled(true);
					handler.removeCallbacks(this);
					time = 60;
				}
			}
		};
		// runOnUiThread runs the first tick at once when called on the UI thread; later ticks come
		// through handler.postDelayed.
		runOnUiThread(runnable);

	}

	@Override
	public void finish() {
		// Removes the pending tick so the runnable stops posting and updating the button once the
		// screen closes.
		if (runnable != null) {
			handler.removeCallbacks(runnable);
		}
		super.finish();
	}

}
