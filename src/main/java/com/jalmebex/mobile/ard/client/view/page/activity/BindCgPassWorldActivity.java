/*
 * Handles changing a password through a verification code: the user requests a code, types it,
 * then submits. The code button starts a 60-second countdown that disables it and posts a
 * verification request. Next adds the typed code to the same map and posts the update request.
 * onRequestSuccess picks the response by comparing its tag with the MD5 of a request URL. On code
 * 0 it opens CashUrlActivity with the returned bank address and closes this screen, and onDestroy
 * cancels the countdown.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.model.res.CGRechargeResVo;
import com.jalmebex.mobile.ard.client.view.widget.ClearableEditText;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.util.HashMap;

public class BindCgPassWorldActivity extends TzbActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.lay_titlebar)
    RelativeLayout layTitlebar;
    @Bind(R.id.img_icon_phone)
    TextView imgIconPhone;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.img_icon_idcard)
    TextView imgIconIdcard;
    @Bind(R.id.edit_idcard)
    ClearableEditText editIdcard;
    @Bind(R.id.btn_next)
    Button btnNext;
    /**
     * Shared by both requests: the code request puts mobile and type, and the update request
     * reuses those entries and adds verfyCode. The update therefore carries mobile and type only
     * if the code button was pressed earlier in this activity instance.
     */
    HashMap<String, String> map = new HashMap<>();
    @Bind(R.id.btn_code)
    TextView tvGetCode;
    /**
     * Runs 60000 ms with a tick every 1000 ms, counting the label down once per second until
     * onFinish restores the button.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59999 ms left shows 59. Disabling on every tick keeps
            // presses from calling timer.start() again mid-count.
            tvGetCode.setText(millisUntilFinished / 1000 + "秒");
            tvGetCode.setEnabled(false);

        }

        @Override
        public void onFinish() {
            tvGetCode.setEnabled(true);
            tvGetCode.setText("获取验证码");
        }
    };
    @Override
    public void setupComponent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_cg_pass_world;
    }

    @Override
    public void initData() {
        tvTitle.setText("修改存管支付密码");
        tvTel.setText(mSP.getString("user_phone"));
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick({R.id.btn_code, R.id.btn_next})
    @Override
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.btn_code:
                // The countdown starts before the request is sent, so the button locks as soon as
                // it is pressed.
                timer.start();
                map.put("mobile", mSP.getString("user_tel"));
                map.put("type", "5");
                sendPostGsonRequest("https://app.lender.example/service/verfication", TzbApplication.token, map, DataEntity.class);
                break;
            case R.id.btn_next:
                String code = editIdcard.getText().toString();
                // Only an empty field is rejected; any other text is sent as the code unchanged.
                if (code.isEmpty()) {
                    showShortToast("请输入验证码");
                } else {
                    map.put("verfyCode", code);
                    sendPostGsonRequest("https://app.lender.example/service/updateCgPws", mApplication.getToken(), map, CGRechargeResVo.class);
                }
                break;
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
        // The tag is compared with the MD5 of this URL string, so it must stay identical to the
        // one passed to sendPostGsonRequest in onClick, or this branch never matches.
        if (EncryptUtil.MD5("https://app.lender.example/service/updateCgPws").equals(tag)) {
            CGRechargeResVo cgRechargeResVo = (CGRechargeResVo) obj;
            // A code of 0 takes the success path; any other code shows the message from the
            // response.
            if (cgRechargeResVo.getCode() == 0) {
                Bundle mBundle = new Bundle();
                mBundle.putString("common_url", cgRechargeResVo.getData().getBankAddress());
                openActivity(CashUrlActivity.class, mBundle);
                // Closing after the launch means going back from CashUrlActivity does not return
                // to this screen.
                finish();
            } else {
                showShortToast(cgRechargeResVo.getMessage());
            }
        } else if (EncryptUtil.MD5("https://app.lender.example/service/verfication").equals(tag)) {

        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops pending ticks that would otherwise keep updating tvGetCode after the
        // activity is destroyed.
        timer.cancel();
    }



}
