package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.base.TZBApplication;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.vo.res.LoginResVo;

import java.util.HashMap;
import java.util.Map;

/**
 * Re-checks the account with phone and password before the gesture can be set again; the incoming
 * "type" is passed on unchanged to GestureEditActivity.
 */
public class ForgetGestureActivity extends AppBaseActivity {

    private TextView phoneText;
    private EditText passwordText;
    private Button loginButton;

    //账户登录
    private void login() {
        String phone = phoneText.getText().toString();
        String password = passwordText.getText().toString();
        // Phone format is checked first. Only an exactly empty password is rejected, so a password
        // of spaces still goes to the server.
        if (!CommonUtil.isPhoneNumber(phone)) {
            showToast("请输入正确格式的手机号");
            return;
        }
        if (password.equals("")) {
            showToast("请输入正确格式的密码");
            return;
        }
        // Hide the keyboard before the loading dialog so it does not cover the dialog.
        CommonUtil.hideKeyboard(this);
        showLoading("验证中...");
        Map<String, String> paramsMap = new HashMap<String, String>();
        paramsMap.put("username", phone);
        paramsMap.put("password", password);
        request("https://app.invest.example/service/login", null, paramsMap, LoginResVo.class);
    }


    @Override
    public void initView(Context context, View rootView) {
        phoneText = (TextView) findViewById(R.id.phone_text);
        passwordText = (EditText) findViewById(R.id.password_text);
        loginButton = (Button) findViewById(R.id.login_button);
    }

    @Override
    public void initData() {
        // Bundle.getInt gives 0 when "type" is missing, and 0 is passed on.
        outputBundle.putInt("type", inputBundle.getInt("type"));
        // Prefill the phone only when a user is already held in memory.
        if (TZBApplication.userInfo != null) {
            phoneText.setText(TZBApplication.userInfo.getSmobile());
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_gesture;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleText.setText("忘记手势密码");
        refreshManager.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onRequestSuccess(String url, Object obj) {
        super.onRequestSuccess(url, obj);
        LoginResVo res = (LoginResVo) obj;
        // Code 0 is success: token and user data go both into memory and into prefs, under the
        // same keys that GestureVerifyActivity removes on logout.
        if (res.getCode() == 0) {
            application.setToken(res.getUserToken());
            TZBApplication.userInfo = res.getData();
            // The flag is true for any nonzero certification value and is stored again as
            // "is_open".
            TZBApplication.debugEnabled = res.getData().getIs_certification() != 0;
            prefs.put("tzb_info", res.getUserToken());
            prefs.put("is_open", TZBApplication.debugEnabled);
            prefs.put("tzb_user_info", res.getData());
            showToast("校验成功");

            // Open the editor before closing so this page is not left behind it.
            openActivity(GestureEditActivity.class, outputBundle);
            close();
        } else {
            showToast(res.getMessage());

        }
    }

    @Override
    public void initListener() {
        loginButton.setOnClickListener(this);
    }

        @Override
    public void onClick(View view) {
            // Rapid repeat clicks are dropped completely, super.onClick included.
            if(!ClickUtil.isFastClick()) {
                super.onClick(view);
                if (view == loginButton) {
                    login();
                }
            }
    }
}
