/*
 * Lets the user bind an email address. On submit, the typed text is checked with PhoneUtil.isEmail
 * and, if valid, posted with the session token. A reply with code 0 sets RESULT_OK and closes the
 * page, and any other code shows the server's message.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.network.api.UrlCodec;
import com.jalmebex.mobile.ard.util.PhoneUtil;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.vo.req.BandingEmailReqVo;
import com.jalmebex.mobile.ard.vo.res.BandingEmailResVo;

public class BoundMailActivity extends AppBaseActivity {
	
	private EditText inputEmail;
	private Button submitButton;

	@Override
	public void initView(Context context, View view) {
		inputEmail = (EditText) findViewById(R.id.input_email);
		submitButton = (Button) findViewById(R.id.submit_email);
	}

	@Override
	public void onError(String action, Exception e) {
		super.onError(action, e);
	}

	@Override
	public void onDataLoaded(String action, Object data) {
		super.onDataLoaded(action, data);
		// Responses are matched against the encoded request URL, so responses for any other action
		// are ignored here.
		if (action.equals(UrlCodec.encode("https://app.lendingsite.example/service/bandingEmail"))) {
			BandingEmailResVo bindingBO = (BandingEmailResVo) data;
			switch (bindingBO.getCode()) {
			case 0:
				// The result is set before closing so the caller receives RESULT_OK.
				setResult(RESULT_OK);
				closePage();
				showToast("邮箱修改成功");
				break;
			default:
				showToast(bindingBO.getMessage());
				break;
			}
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_bound_mail;
	}

	@Override
	protected void initData() {
		super.initData();
		titleText.setText("绑定邮箱");
	}

	@Override
	public void registerListeners() {
		submitButton.setOnClickListener(this);
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		setResult(RESULT_CANCELED);
	}

	@Override
	public void onRefresh() {
		
	}

	@Override
	public void onClick(View view) {
		if(ClickUtil.isFastClick()){
			return;
		}
		super.onClick(view);
		switch (view.getId()) {
		case R.id.submit_email:
			// The text is not trimmed, so any surrounding spaces reach isEmail and the request
			// unchanged.
			String mail = inputEmail.getEditableText().toString();
			if (!PhoneUtil.isEmail(mail)) {
				showToast("邮箱格式不正确");
				return;
			}
			BandingEmailReqVo request = new BandingEmailReqVo();
			request.setBemail(mail);
			sendRequest("https://app.lendingsite.example/service/bandingEmail", userSession.getToken(), request, BandingEmailResVo.class);
			break;
		default:
			break;
		}
	}
}
