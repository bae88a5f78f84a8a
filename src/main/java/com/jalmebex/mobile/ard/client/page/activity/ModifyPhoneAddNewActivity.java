/*
 * Second step of changing the bound phone: it collects a new mobile number, asks the server to
 * send an SMS code to it, then submits the number together with the code. Each button press
 * validates the number and sends either the verfication request or updateBindingMobile;
 * onRequestSuccess tells the two responses apart by URL. A successful verfication starts a
 * 60-second countdown. A successful update writes the new number into TZBApplication.userInfo,
 * returns RESULT_OK and closes, and the first step relies on that result to close itself as well.
 * The updateRequest field links a submit click to its success handler.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.base.TZBApplication;
import com.jalmebex.mobile.ard.net.api.UrlCodec;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.PhoneUtil;
import com.jalmebex.mobile.ard.vo.req.UpdateBindingMobileReqVo;
import com.jalmebex.mobile.ard.vo.req.VerficationReqVo;
import com.jalmebex.mobile.ard.vo.res.UpdateBindingMobileResVo;
import com.jalmebex.mobile.ard.vo.res.VerficationResVo;

/**
 * 修改绑定手机号 第二步
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ModifyPhoneAddNewActivity extends AppBaseActivity {
    Button                   sendCodeButton;
    /**
     * Keeps the last submitted request, so the success handler stores exactly the number that was
     * sent even if the input was edited while waiting.
     */
    UpdateBindingMobileReqVo updateRequest;
    private EditText               newMobileInput;
    /**
     * Created in initData and started only after the server confirms the SMS was sent.
     */
    private SmsCountDownTimer      countDownTimer;
    private EditText               verifyCodeInput;
    private Button                 submitButton;

    @Override
    public void bindViews(Context context, View v) {
        newMobileInput = (EditText) findViewById(R.id.newmobile_input);
        sendCodeButton = (Button) findViewById(R.id.sendverifycode_button);
        verifyCodeInput = (EditText) findViewById(R.id.verifycode_input);
        submitButton = (Button) findViewById(R.id.submit_button);

        // Picks the background call by platform level: the two-argument getDrawable with a null
        // theme from API 21, setBackground from API 16, and setBackgroundDrawable below 16.
        if (Build.VERSION.SDK_INT >= 16) {
            if (Build.VERSION.SDK_INT >= 21) {
                sendCodeButton.setBackground(getResources().getDrawable(R.drawable.btnverifycode_background, null));
            } else {
                sendCodeButton.setBackground(getResources().getDrawable(R.drawable.btnverifycode_background));
            }
        } else {
            sendCodeButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.btnverifycode_background));
        }
        sendCodeButton.setTextColor(getResources().getColor(R.color.basaColor));
    }

    @Override
    public void onRequestError(String errorUrl, Exception exception) {
        super.onRequestError(errorUrl, exception);
        // Closes the loading dialog shown by either button, so a failed request does not leave it
        // on screen.
        dismissLoading();
    }

    @Override
    public void onRequestSuccess(String successUrl, Object resultObject) {
        super.onRequestSuccess(successUrl, resultObject);
        if (successUrl.equals(UrlCodec.encode("https://app.service.example/service/updateBindingMobile"))) {

            UpdateBindingMobileResVo res =(UpdateBindingMobileResVo)resultObject;
            switch (res.getCode()) {
                case 0:
                    // Reads the number from updateRequest, not from the input field, and updates
                    // the cached user record before closing, so later reads of
                    // TZBApplication.userInfo return the new number.
                    TZBApplication.userInfo.setSmobile(updateRequest.getMobile());
                    dismissLoading();
                    showToast("修改成功");
                    // RESULT_OK is what ModifyPhoneActivity waits for under request code 1 before
                    // it closes too.
                    setResult(Activity.RESULT_OK);
                    finishPage();
                break;
                // Code 2 and all other non-zero codes show the server's message and keep the
                // screen open for another attempt.
                case 2:
                default:
                    dismissLoading();
                    showToast(res.getMessage());
                break;
            }
        } else if (successUrl.equals(UrlCodec.encode("https://app.service.example/service/verfication"))) {

            VerficationResVo res =(VerficationResVo)resultObject;
            switch (res.getCode()) {
                case 0:
                    // The countdown starts only on code 0, so a failed send does not start it and
                    // the user can try again at once.
                    countDownTimer.start();
                    dismissLoading();
                    showToast("短信发送成功，请查收");
                break;
                case 2:
                default:
                    dismissLoading();
                    showToast(res.getMessage());
                break;
            }
        }
    }

    @Override
    public void initData() {
        // 60000 ms total in 1000 ms steps gives 60 ticks of one second each.
        countDownTimer = new SmsCountDownTimer(this, 60000, 1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modifyphone_addnew;
    }

    @Override
    protected void setupTitle() {
        super.setupTitle();
        titleView.setText("修改绑定手机号");
    }

    @Override
    public void setListeners() {
        sendCodeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
    }
    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) return;
        super.onClick(v);
        // The new number is read once, before the switch, and both buttons validate this same
        // value.
        String newmobile = newMobileInput.getEditableText().toString();

        switch (v.getId()) {
            case R.id.sendverifycode_button:
                if (!PhoneUtil.isMobileNo(newmobile)) {
                    showToast("请输入正确格式的新手机号");

                    return;
                }

                VerficationReqVo sendVerifyVo = new VerficationReqVo();
                sendVerifyVo.setMobile(newmobile);
                sendVerifyVo.setType(3);

                showLoading("加载数据....");
                sendRequest("https://app.service.example/service/verfication", UserSession.getToken(), sendVerifyVo, VerficationResVo.class);
            break;
            case R.id.submit_button:
                if (!PhoneUtil.isMobileNo(newmobile)) {
                    showToast("请输入正确格式的新手机号");

                    return;
                } else if (newmobile.equals(UserSession.getUserInfo().getSmobile())) {
                    showToast("新手机号不得原手机号相同");

                    return;
                }

                String verifyCode = verifyCodeInput.getEditableText().toString();

                // Example: an empty field gets the "enter the code" toast; "12345" has length 5
                // and gets the "code incorrect" toast; only exactly 6 characters are sent. The
                // characters themselves are not checked.
                if (verifyCode.length() <= 0) {
                    showToast("请输入验证码");

                    return;
                } else if (verifyCode.length() != 6) {
                    showToast("验证码不正确");

                    return;
                } else {
                    // A fresh request object replaces the stored one on every valid submit.
                    updateRequest = new UpdateBindingMobileReqVo();
                    updateRequest.setMobile(newmobile);
                    updateRequest.setVerCode(verifyCode);

                    showLoading("加载数据....");
                    sendRequest("https://app.service.example/service/updateBindingMobile", UserSession.getToken(), updateRequest,
                      UpdateBindingMobileResVo.class);
                }
            break;
            default:
            break;
        }
    }

}
