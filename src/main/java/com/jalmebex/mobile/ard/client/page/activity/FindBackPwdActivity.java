/*
 * Lets a user reset a forgotten password using a mobile number and an SMS code. The send-code
 * button requests a code. When the server answers with code 0, the button is disabled and
 * countdownTask is posted to the handler. The submit button checks the inputs and sends the reset
 * request. onRequestSuccess tells the two responses apart by the encoded request address. On
 * success, the user goes back, and finish removes any pending countdown.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.net.url.UrlCodec;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.vo.res.FindBackPwdResVo;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.util.HashMap;

public class FindBackPwdActivity extends AppBaseActivity {

    /**
     * 找回密码相关
     */
    private boolean fromTab;
    private boolean needToOpen;
    private EditText mobileInput;
    Button sendCodeButton;
    private EditText codeInput;
    private EditText passwordInput;
    private CheckBox showPasswordCheck;
    private Button submitButton;
    Handler handler = new Handler();
    int countdown = 60;

    @Override
    public void finish() {
        // Removing the pending countdown keeps it from running against this screen after it
        // closes.
        if (countdownTask != null)
            handler.removeCallbacks(countdownTask);
        super.finish();
    }

    @Override
    public void initViews(Context ctx, View pageView) {
        // Both flags default to false when the launching intent does not set them.
        fromTab = getIntent().getBooleanExtra("from_tab", false);
        needToOpen = getIntent().getBooleanExtra("need_to_open", false);
        mobileInput = (EditText) findViewById(R.id.act_find_back_pwd_mobile);
        sendCodeButton = (Button) findViewById(R.id.act_find_back_pwd_send_code);
        codeInput = (EditText) findViewById(R.id.act_find_back_pwd_code);
        passwordInput = (EditText) findViewById(R.id.act_find_back_pwd_pwd);
        // The password starts masked, matching the unchecked show-password box.
        passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
        showPasswordCheck = (CheckBox) findViewById(R.id.act_find_back_pwd_show);
        submitButton = (Button) findViewById(R.id.act_find_back_pwd_submit);
    }

    @Override
    public void onRequestSuccess(String method, Object obj) {
        super.onRequestSuccess(method, obj);
        //验证码
        if (UrlCodec.encode("https://mobile.example/service/verfication").equals(method)) {
            DataEntity verRes = (DataEntity) obj;
            showToast(verRes.getMessage());
            if (verRes.getCode() == 0) {
                sendCodeButton.setEnabled(false);
                countdownTask = new CountdownTask(this);
                handler.post(countdownTask);
            }
            //findBackPwd
        } else if (UrlCodec.encode("https://mobile.example/service/forgetPwd").equals(method)) {
            FindBackPwdResVo backResVo = (FindBackPwdResVo) obj;
            if (backResVo.getCode() == 0) {
                showToast("找回密码成功");
                // After a successful reset, back handling closes this screen.
                onBackPressed();
            } else {
                showToast(backResVo.getMessage());
            }
        }
    }

    @Override
    public void bindListeners() {
        sendCodeButton.setOnClickListener(this);
        showPasswordCheck.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        passwordInput.setOnFocusChangeListener(new PasswordFocusListener3(this));
    }

    @Override
    public void loadData() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.act_find_back_pwd;
    }

    @Override
    protected void setupTitle() {
        super.setupTitle();
        titleText.setText("找回密码");
    }

    @Override
    public void onClick(View view) {
        //防止重复点击
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        super.onClick(view);
        // Clicks are routed by view id, so the layout ids must match these cases.
        switch (view.getId()) {
            case R.id.act_find_back_pwd_send_code:
                //send verification code
                sendVerificationCode();
                break;
            case R.id.act_find_back_pwd_show:
                togglePasswordVisibility();
                break;
            case R.id.act_find_back_pwd_submit:
                //send find-back-password request
                resetPassword();
                break;
        }
    }

    /**
     * 重置密码
     */
    private void resetPassword() {
        String moblie = mobileInput.getText().toString();
        String veicode = codeInput.getText().toString();
        String password = passwordInput.getText().toString();
        // Only the first failing check is reported. For example, a valid number and code with the
        // password "12345" gets the password message, because at least 6 characters are required.
        if (!CommonUtil.isMobileNumber(moblie)) {
            showToast("请输入正确格式的手机号");
        } else if (veicode.equals("")) {
            showToast("请输入验证码");
        } else if (password.equals("") || password.length() < 6) {
            showToast("请输入正确格式的密码");
        } else {

            CommonUtil.hideSoftInput(this);
            HashMap<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("mobile", moblie);
            dataMap.put("verCode", veicode);
            dataMap.put("password", password);
            showLoading("密码修改中...");
            // No user token is passed because the user is not logged in on this screen.
            sendRequest("https://mobile.example/service/forgetPwd", null, dataMap, FindBackPwdResVo.class);
        }
    }

    /**
     * 切换密码的显示
     */
    private void togglePasswordVisibility() {
        // isChecked is read after the box has toggled, so checked means plain text is shown. Both
        // branches put the cursor back at the end.
        if (showPasswordCheck.isChecked()) {
            //如果被选中了，则显示为可查看的
            passwordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // 光标移动到最后
            passwordInput.setSelection(passwordInput.getText().length());
        } else {
            passwordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
            // 光标移动到最后
            passwordInput.setSelection(passwordInput.getText().length());
        }
    }

    /**
     * 发送验证码
     */
    private void sendVerificationCode() {
        String mb = mobileInput.getText().toString();
        // Only the length is checked here, not the full mobile-number test that resetPassword
        // uses, so any 11 characters are sent.
        if (mb.length() != 11) {
            showToast("请输入正确格式的手机号");
        } else {
            CommonUtil.hideSoftInput(this);
            showLoading("获取验证码...");
            HashMap<String, String> dataMap = new HashMap<String, String>();
            dataMap.put("mobile", mb);
            dataMap.put("type", "2");
            sendRequest("https://mobile.example/service/verfication", null, dataMap, DataEntity.class);
        }
    }

    /**
     * Stays null until a code request succeeds. Each success replaces it with a new task posted to
     * the handler.
     */
    private Runnable countdownTask = null;
}
