/*
 * Lets a user who forgot the gesture prove who they are by logging in again with phone and
 * password. initData binds the views, wires the back and login buttons, carries the incoming
 * "type" into inputBundle and fills in the phone from the cached user. login checks the input and
 * posts it to the login service. onRequestSuccess saves the session on code 0 and opens
 * GestureEditActivity with inputBundle, so that screen receives the same type.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.vo.res.LoginResVo;

import java.util.HashMap;
import java.util.Map;

public class ForgetGestureActivity extends TzbActivity {

    private TextView phoneText;
    private EditText passwordText;
    private Button loginButton;

    //账户登录
    private void login() {
        // The phone must pass CommonUtils.isMobile, but the password is only checked for being
        // empty.
        String phone = phoneText.getText().toString();
        String password = passwordText.getText().toString();
        if (!CommonUtils.isMobile(phone)) {
            showShortToast("请输入正确格式的手机号");
            return;
        }
        if (password.equals("")) {
            showShortToast("请输入正确格式的密码");
            return;
        }
        // The progress shown here is closed in both onRequestSuccess and onRequestFail.
        CommonUtils.hideSoftKeybord(this);
        openProgress();
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("username", phone);
        paramsMap.put("password", password);
        // The token argument is null because the user has no session until this login succeeds.
        sendPostGsonRequest("https://app.invest.example/service/login", null, paramsMap, LoginResVo.class);
    }


    /**
     * Called from initData, and it must run first because loginButton is null until it does.
     */
    public void initView(Context context, View rootView) {
        phoneText = (TextView) findViewById(R.id.phone_text);
        passwordText = (EditText) findViewById(R.id.password_text);
        loginButton = (Button) findViewById(R.id.login_button);
    }

    @Override
    public void initData() {
        initView(mContext, findViewById(android.R.id.content));
        ((TextView) findViewById(R.id.tv_title)).setText("忘记手势密码");
        findViewById(R.id.btn_back).setOnClickListener(this);
        loginButton.setOnClickListener(this);
        // Bundle.getInt gives 0 when "type" is missing, and 0 is passed on. outputBundle holds
        // the incoming extras and is null when there were none.
        inputBundle.putInt("type", outputBundle != null ? outputBundle.getInt("type") : 0);
        // The phone is filled in only when a user is cached; otherwise the field keeps its layout
        // text.
        if (TzbApplication.user != null) {
            phoneText.setText(TzbApplication.user.getSmobile());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_gesture;
    }

    @Override
    public void setupComponent() {
    }

    @Override
    public void onRequestSuccess(String url, Object obj) {
        super.onRequestSuccess(url, obj);
        closeProgress();
        LoginResVo res = (LoginResVo) obj;
        // Code 0 is success: token and user data go both into memory and into mSP, under the
        // same keys that GestureVerifyActivity removes on logout.
        if (res.getCode() == 0) {
            mApplication.setToken(res.getUserToken());
            mApplication.getUserComponent().user().setToken(res.getUserToken());
            TzbApplication.user = res.getData();
            // A non-zero certification value turns isOpen on; for example 0 gives false and 1
            // gives true.
            TzbApplication.isOpen = res.getData().getIs_certification() != 0;
            mSP.putString("tzb_info", res.getUserToken());
            mSP.putBoolean("is_open", TzbApplication.isOpen);
            mSP.putObject("tzb_user_info", res.getData());
            showShortToast("校验成功");

            // inputBundle carries the "type" copied in initData, so the edit screen gets the mode
            // this screen was opened with.
            openActivity(GestureEditActivity.class, inputBundle);
            closeActivity();
        } else {
            showShortToast(res.getMessage());

        }
    }

    @Override
    public void onRequestFail(String url, Exception e) {
        // The progress is closed on failure as well, so a failed login does not leave it showing.
        closeProgress();
        super.onRequestFail(url, e);
    }

    @Override
    public void onClick(View view) {
        if (!ClickUtil.isFastDoubleClick()) {
            super.onClick(view);
            // The login button is matched by reference and back by view id.
            if (view == loginButton) {
                login();
            } else if (view.getId() == R.id.btn_back) {
                onBackPressed();
            }
        }
    }
}
