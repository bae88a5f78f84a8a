/*
 * Second step of third-party binding: sets a password for a new account linked to the third-party
 * identity. It reads the mobile number and third-party fields that ThirdLoginActivity put into its
 * bundle, checks the password length, the CommonUtil format rule and the agreement box, then posts
 * everything to regeditUnion. When the server returns code 0, the login result goes back with
 * result code REQUEST_OTHER, which ThirdLoginActivity forwards to its own caller. The page also
 * lets the user show or hide the password and opens the agreement page in CashUrlActivity.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.net.url.UrlCodec;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.vo.req.RegeditUnionReqVo;
import com.jalmebex.mobile.ard.vo.res.LoginResVo;

/**
 * Description : 第三方绑定手机号
 */

public class ThirdRegisterActivity extends AppBaseActivity {

    private EditText passwordInput;// 登录密码
    private CheckBox showPasswordCheck;// 显示密码
    private Button registerButton;// 注册
    private CheckBox agreementCheck;// 我已阅读用户服务协议
    private TextView agreementText;// 用户服务协议
    private Handler handler = new Handler();
    private Runnable pendingCallback = null;

    @Override
    protected void initTitle() {
        super.initTitle();
        titleText.setText("设置密码");
    }

    @Override
    public void initView(Context context, View rootView) {
        passwordInput = (EditText) findViewById(R.id.patch_et_reg_pass);
        // The field starts masked; togglePasswordVisibility switches between this method and the
        // plain one, depending on the checkbox.
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        showPasswordCheck = (CheckBox) findViewById(R.id.lucky_ck_reg_show);
        registerButton = (Button) findViewById(R.id.lucky_bt_regiter);
        agreementCheck = (CheckBox) findViewById(R.id.lucky_ck_patch_regedit);
        agreementText = (TextView) findViewById(R.id.lucky_tv_reg_protocol);

    }

    @Override
    public void initListener() {
        showPasswordCheck.setOnClickListener(this);
        registerButton.setOnClickListener(this);
        agreementText.setOnClickListener(this);
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener2(this));
    }

    @Override
    public void initData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_thirdregister;
    }

    @Override
    public void onClick(View v) {
        // 防止连点
        if (ClickUtil.isFastClick()) {
            return;
        }
        // Each of the three click targets goes through the fast-click check first, including the
        // visibility toggle.
        super.onClick(v);
        switch (v.getId()) {
            case R.id.lucky_ck_reg_show:
                togglePasswordVisibility();
                break;
            case R.id.lucky_bt_regiter:
                submitRegister();
                break;
            case R.id.lucky_tv_reg_protocol:
                Bundle bl = new Bundle();
                bl.putString("common_url", "https://api.example/service/regedit.jsp");// 用户服务协议网页地址
                openActivity(CashUrlActivity.class, bl);// 跳转到浏览网页的界面
                break;

        }
    }

    /**
     * 提交密码
     */
    private void submitRegister() {
        // 获取密码
        String password = passwordInput.getText().toString();
        // 判断密码是否为空
        if (password.equals("") || password.length() < 6) {
            showToast("请输入正确格式的密码");
            return;
        }
        // 判断密码的正确性
        if (!CommonUtil.isValidPassword(password)) {
            // The shown requirement comes from the passwordTips string resource, so the message
            // changes with that resource.
            showToast("请输入" + getResources().getString(R.string.passwordTips));
            return;
        }
        // 是否同意协议
        if (!agreementCheck.isChecked()) {
            showToast("您未同意《示例用户服务协议》");
            return;
        }
        // The soft keyboard is hidden before the loading dialog appears.
        CommonUtil.hideKeyboard(this);
        // 提交数据到服务端
        RegeditUnionReqVo vo = new RegeditUnionReqVo();
        vo.setPassword(password);// 获取密码
        // These keys must match the ones ThirdLoginActivity puts into its outBundle;
        // Bundle.getString gives null for a key that is absent. Note that "nickname" feeds
        // setNeckName.
        vo.setMobile(extras.getString("mobile"));
        vo.setOpenId(extras.getString("openId"));
        vo.setAccessToken(extras.getString("accessToken"));
        vo.setSource("30");
        vo.setSuerType(extras.getString("suerType"));
        vo.setHeadFile(extras.getString("headFile"));
        vo.setNeckName(extras.getString("nickname"));
        showLoading("注册中...");
        // The reply is handled in onRequestSuccess, which compares the encoded form of this URL.
        sendRequest("https://api.example/service/regeditUnion",
                UserSession.getToken(), vo, LoginResVo.class);

    }

    /**
     * 密码是否可见
     */
    private void togglePasswordVisibility() {
        if (showPasswordCheck.isChecked()) {
            // 显示密码
            passwordInput
                    .setTransformationMethod(HideReturnsTransformationMethod
                            .getInstance());
            // Changing the transformation method can move the cursor, so it is set back to the end
            // of the text in both branches.
            passwordInput.setSelection(passwordInput.getText().length());
        } else {
            // 隐藏密码
            passwordInput
                    .setTransformationMethod(PasswordTransformationMethod
                            .getInstance());
            passwordInput.setSelection(passwordInput.getText().length());
        }
    }

    @Override
    public void onRequestSuccess(String requestUrl, Object data) {
        super.onRequestSuccess(requestUrl, data);
        if (UrlCodec.encode("https://api.example/service/regeditUnion").equals(
                requestUrl)) {
            LoginResVo vo = (LoginResVo) data;
            switch (vo.getCode()) {
                case 0:
                    dismissLoading();
                    showToast("设置成功");
                    outBundle.putSerializable("loginResVo", vo);
                    // REQUEST_OTHER is used as the result code because
                    // ThirdLoginActivity.onActivityResult needs it as both the request code and
                    // the result code before it forwards the data.
                    setResult(LoginActivity.REQUEST_OTHER,
                            new Intent().putExtras(outBundle));
                    closePage();
                    break;
                // On any non-zero code the page stays open with the typed password, so the user
                // can retry after reading the server message.
                default:
                    dismissLoading();
                    showToast(vo.getMessage());
            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(RESULT_CANCELED);
    }

    @Override
    public void finish() {
        if (pendingCallback != null) {
            handler.removeCallbacks(pendingCallback);
        }
        super.finish();
    }

}
