/*
 * Changes the login password. Both fields are checked with PhoneUtil.isValidPassword, then sent
 * with the session token to the password update service. A toggle button switches the new-password
 * field between masked and plain text, tracked by passwordHidden. A response with code 0 closes
 * the page with RESULT_OK; any other code shows the server message. Back press and request errors
 * set RESULT_CANCELED.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.common.codec.UrlCodec;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.PhoneUtil;
import com.jalmebex.mobile.ard.vo.req.UpdatePwdReqVo;
import com.jalmebex.mobile.ard.vo.res.UpdatePwdResVo;

/**
 * 修改密码页面
 *
 */
public class ModifyPasswordActivity extends AppBaseActivity {
    private ImageButton visibilityToggle;
    private EditText oldPasswordInput;
    private EditText newPasswordInput;
    private Button submitButton;
    /**
     * True while the new password is masked; kept in step with the toggle icon and the
     * transformation method.
     */
    private Boolean passwordHidden = true;

    @Override
    public int getLayoutId() {

        return 2130903063;
    }

    @Override
    public void registerReceivers() {

    }

    @Override
    public void bindViews(Context context, View layoutView) {

        oldPasswordInput = (EditText) findViewById(2131296365);
        newPasswordInput = (EditText) findViewById(2131296366);
        visibilityToggle = (ImageButton) findViewById(2131296367);
        submitButton = (Button) this.findViewById(2131296368);
        // Starts masked. Only the new-password field is ever switched; the old one keeps whatever
        // the layout sets.
        passwordHidden = true;
        visibilityToggle.setImageResource(2130837505);
        newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());

    }

    @Override
    public void initListeners() {
        oldPasswordInput.requestFocus();

        submitButton.setOnClickListener(this);
        visibilityToggle.setOnClickListener(this);
        newPasswordInput.setOnFocusChangeListener(new PasswordFocusListener(this));

    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onClick(android.view.View v) {
        // Clicks are ignored while ClickUtil.isFastClick reports a rapid repeat, so a double tap
        // does not send two update requests.
        if (!ClickUtil.isFastClick()) {
            super.onClick(v);
            switch (v.getId()) {

                case 2131296367:
                    // Each toggle flips the flag, the icon and the mask together so they stay in
                    // agreement.
                    if (passwordHidden) {
                        passwordHidden = false;
                        visibilityToggle.setImageResource(2130837504);
                        newPasswordInput.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    } else {
                        passwordHidden = true;
                        visibilityToggle.setImageResource(2130837505);
                        newPasswordInput.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    }

                    break;
                case 2131296368:
                    String oldPassword = oldPasswordInput.getEditableText().toString();
                    String newPassword = newPasswordInput.getEditableText().toString();

                    // The old password is checked first. On the first failed check a toast is
                    // shown and no request is sent.
                    if (!PhoneUtil.isValidPassword(oldPassword)) {

                        showToast("请输入正确格式的原密码");

                        return;
                    }

                    if (!PhoneUtil.isValidPassword(newPassword)) {

                        showToast("请输入正确格式的新密码");

                        return;
                    }


                    UpdatePwdReqVo apiParams = new UpdatePwdReqVo();

                    apiParams.setOldPassword(oldPassword);

                    apiParams.setNewPassword(newPassword);

                    // This progress is dismissed in onResponse for every code and in
                    // onRequestError.
                    showProgress("加载数据...");

                    request("https://app.lending.example/service/updatePwd", userSession.getToken(), apiParams, UpdatePwdResVo.class);
                    break;

                default:
                    break;

            }
        }
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        titleView.setText("修改密码");
    }

    @Override
    public void onResponse(String requestUrl, Object response) {

        super.onResponse(requestUrl, response);

        // Only the update response is handled. The literal comes first, so a null requestUrl
        // simply fails the match.
        if (UrlCodec.encode("https://app.lending.example/service/updatePwd").equals(requestUrl)) {
            UpdatePwdResVo updatePwdResVo = (UpdatePwdResVo) response;
            switch (updatePwdResVo.getCode()) {
                case 0:
                    dismissProgress();
                    showToast("密码修改成功");
                    // RESULT_OK tells the caller the change succeeded before finishPage closes the
                    // page.
                    setResult(RESULT_OK);
                    finishPage();
                    break;

                default:
                    dismissProgress();
                    showToast(updatePwdResVo.getMessage());
                    break;
            }
        }
    }

    @Override
    public void onRequestError(String requestUrl, Exception e) {
        super.onRequestError(requestUrl, e);
        dismissProgress();
        // The page stays open so the user can retry, with the result already set to cancelled in
        // case they leave.
        setResult(RESULT_CANCELED);
    }

}
