package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.base.TZBApplication;
import com.jalmebex.mobile.ard.common.codec.UrlCodec;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.PhoneUtil;
import com.jalmebex.mobile.ard.util.StringUtil;
import com.jalmebex.mobile.ard.vo.req.UpdateLinkManReqVo;
import com.jalmebex.mobile.ard.vo.res.MySecretResVo;
import com.jalmebex.mobile.ard.vo.res.UpdateLinkManResVo;

/**
 * 修改紧急联系人页面
 *
 */
public class ModifyContactActivity extends AppBaseActivity {

    private EditText nameInput;
    private EditText phoneInput;
    private Button submitButton;

    @Override
    public int getLayoutId() {

        return 2130903049;
    }

    @Override
    public void bindViews(Context context, View layoutView) {

        nameInput = (EditText) findViewById(2131296321);
        phoneInput = (EditText) findViewById(2131296322);
        submitButton = (Button) this.findViewById(2131296323);

    }

    @Override
    public void initListeners() {
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onClick(android.view.View v) {
        if (!ClickUtil.isFastClick()) {
            super.onClick(v);
            switch (v.getId()) {
                case 2131296323:
                    String name = nameInput.getEditableText().toString().replace(" ", "");
                    String phone = phoneInput.getEditableText().toString();

                    if (StringUtil.isEmpty(name)) {

                        showToast("姓名不能为空");

                        return;
                    }
                    if (!PhoneUtil.isValidPhone(phone)) {

                        showToast("请输入正确格式的手机号");

                        return;
                    }

                    if (TZBApplication.userInfo.getSmobile().equals(phone)) {
                        showToast("手机号不可为当前登录的号码");

                        return;
                    }

                    UpdateLinkManReqVo apiParams = new UpdateLinkManReqVo();

                    apiParams.setLinkman(name);
                    apiParams.setMobile(phone);

                    showProgress("加载数据...");

                    request("https://app.lending.example/service/updateLinkMan", userSession.getToken(), apiParams, UpdateLinkManResVo.class);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void registerReceivers() {

        MySecretResVo userInfo = (MySecretResVo) getIntent().getExtras().get("MySecretResVo");


        String linkman = userInfo.getLinkMan();
        String linkPnone = userInfo.getLinkPhone();

        if (!StringUtil.isEmpty(linkman))
            nameInput.setText(linkman);

        if (!StringUtil.isEmpty(linkPnone))
            phoneInput.setText(linkPnone);


    }

    @Override
    protected void initTitle() {
        super.initTitle();
        titleView.setText("紧急联系人");
    }

    @Override
    public void onResponse(String requestUrl, Object response) {

        super.onResponse(requestUrl, response);

        if (UrlCodec.encode("https://app.lending.example/service/updateLinkMan").equals(requestUrl)) {
            UpdateLinkManResVo updateLinkManResVo = (UpdateLinkManResVo) response;
            switch (updateLinkManResVo.getCode()) {
                case 0:
                    dismissProgress();
                    setResult(RESULT_OK);
                    finishPage();
                    break;

                default:
                    dismissProgress();
                    showToast(updateLinkManResVo.getMessage());
                    break;
            }
        }
    }

    @Override
    public void onRequestError(String requestUrl, Exception e) {
        super.onRequestError(requestUrl, e);

        dismissProgress();
        setResult(RESULT_CANCELED);

    }
}
