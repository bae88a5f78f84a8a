/*
 * Verifies the user's current mobile number, and an ID-card number when required, as the first
 * step of changing the bound phone. A click on the submit button checks the inputs locally and
 * sends them to the validateInfo service. On a success code it opens ModifyPhoneAddNewActivity
 * with request code 1. When that step reports RESULT_OK, this screen passes RESULT_OK back to its
 * own caller and closes, so the caller sees a single result for the whole flow. A back press
 * reports RESULT_CANCELED.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.base.TZBApplication;
import com.jalmebex.mobile.ard.net.api.UrlCodec;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.PhoneUtil;
import com.jalmebex.mobile.ard.vo.req.ValidateInfoReqVo;
import com.jalmebex.mobile.ard.vo.res.ValidateInfoResVo;

/**
 * 修改绑定手机号
 */
public class ModifyPhoneActivity extends AppBaseActivity {
    /**
     * Read once, when the activity object is created, from the application-wide debugEnabled flag.
     * It decides both whether initData shows the ID-card row and whether onClick validates and
     * sends the ID-card input.
     */
    private Boolean                idCardRequired =TZBApplication.debugEnabled;//是否需要填写身份证标识

    private EditText               oldMobileInput;
    private EditText               idCardInput;
    private LinearLayout           idCardLayout;
    private View                   idCardDivider;
    private Button                 submitButton;

    @Override
    public void bindViews(Context context, View v) {
        oldMobileInput = (EditText) findViewById(R.id.oldmobile_input);
        idCardInput = (EditText) findViewById(R.id.idcard_input);
        idCardLayout = (LinearLayout) findViewById(R.id.idcard_layout);
        idCardDivider = (View) findViewById(R.id.idcard_divider);
        submitButton = (Button) findViewById(R.id.validate_button);
    }

    @Override
    public void onRequestError(String errorUrl, Exception exception) {
        // Closes the loading dialog opened in onClick, so a failed request does not leave it on
        // screen.
        super.onRequestError(errorUrl, exception);

        dismissLoading();
    }

    @Override
    public void onRequestSuccess(String successUrl, Object resultObject) {
        super.onRequestSuccess(successUrl, resultObject);
        // The callback URL is compared with the UrlCodec-encoded form of the validateInfo address;
        // responses for any other URL are ignored here.
        if (successUrl.equals(UrlCodec.encode("https://app.service.example/service/validateInfo"))) {
            ValidateInfoResVo res =(ValidateInfoResVo)resultObject;
            // Code 0 means the old number was accepted. Code 2 and every other code show the
            // server's message and keep the user on this screen to retry.
            switch (res.getCode()) {
                case 0:
                    dismissLoading();
                    // Request code 1 is the value onActivityResult matches to recognise the second
                    // step's result.
                    openActivityForResult(ModifyPhoneAddNewActivity.class,1);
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
        // The row and its divider are toggled together, so the form has no stray line or empty gap
        // when the ID card is not asked for.
        if (!idCardRequired) {
            idCardLayout.setVisibility(View.GONE);
            idCardDivider.setVisibility(View.GONE);
        } else {
            idCardLayout.setVisibility(View.VISIBLE);
            idCardDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modifyphone;
    }

    @Override
    protected void setupTitle() {
        super.setupTitle();
        titleView.setText("修改绑定手机号");
    }

    @Override
    public void setListeners() {
        submitButton.setOnClickListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 combined with RESULT_OK is acted on. A cancel or any other result
        // leaves this screen open.
        switch (requestCode) {
            case 1:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        setResult(Activity.RESULT_OK);
                        finishPage();
                    break;
                }
            break;
        }
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(Activity.RESULT_CANCELED);
    }
    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before anything else runs, so one press cannot send the
        // request twice.
        if (ClickUtil.isFastClick()) return;
        super.onClick(v);
        switch (v.getId()) {
            case R.id.validate_button:
                String oldmobile = oldMobileInput.getEditableText().toString();
                String idcard = idCardInput.getEditableText().toString();

                // Example: input "abc" fails isMobileNo, shows the toast and returns before any
                // request object is built or sent.
                if (!PhoneUtil.isMobileNo(oldmobile)) {
                    showToast("请输入正确格式的原手机号");
                    return;
                }
                ValidateInfoReqVo requestVo = new ValidateInfoReqVo();
                requestVo.setOldMobile(oldmobile);

                // When the ID card is not required, an empty string is sent instead of whatever
                // sits in the hidden field.
                if (!idCardRequired) {
                    requestVo.setIdCard("");
                } else {

                    if (!PhoneUtil.isIdCardNo(idcard)) {
                        showToast("请输入正确格式的身份证号");
                        return;
                    }

                    requestVo.setIdCard(idcard);
                }

                // This dialog is closed again in onRequestSuccess or onRequestError, whichever
                // fires.
                showLoading("加载数据...");

                sendRequest("https://app.service.example/service/validateInfo", UserSession.getToken(), requestVo, ValidateInfoResVo.class);
            break;
            default:
            break;
        }
    }

}
