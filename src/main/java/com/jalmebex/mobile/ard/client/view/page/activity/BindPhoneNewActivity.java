/*
 * Lets the user enter a new phone number, request a verification code and submit number and code
 * through BindPhonePresenter. The code button calls submitForCode; the presenter's setVerifyResult
 * callback restarts a 60 second countdown that keeps the code button disabled and shows seconds
 * left. Next calls submitNewPhoneNum, and closing with isOk true writes the last read number onto
 * the presenter's user before returning RESULT_OK to BindPhoneActivity. onDestroy cancels the
 * countdown.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.os.CountDownTimer;
import android.text.InputFilter;
import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.client.presenter.BindPhonePresenter;
import com.jalmebex.mobile.ard.client.view.ilogic.IBindPhoneView;
import com.jalmebex.mobile.ard.client.view.injection.module.BindPhoneNewActivityModule;
import com.jalmebex.mobile.ard.client.view.widget.ClearableEditText;

import javax.inject.Inject;

public class BindPhoneNewActivity extends TzbActivity implements IBindPhoneView {
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    /**
     * Not bound by annotation; initData fills it with findViewById, so it is null before initData
     * runs.
     */
    Button btnCode;
    @Bind(R.id.edit_tel)
    ClearableEditText editTel;
    @Bind(R.id.edit_code)
    ClearableEditText editCode;
    @Bind(R.id.btn_next)
    Button btnNext;

    /**
     * Created once in initData with a 60,000 ms span and 1,000 ms ticks, and reused for every
     * resend.
     */
    TimeCount timeCount;

    @Inject
    BindPhonePresenter bindPhonePresenter;
    /**
     * Holds the field text read at the latest code or next click, which is what closePageForResult
     * stores.
     */
    String mobile;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindphone_addnew;
    }

    @Override
    public void setupComponent() {
        mApplication.getUserComponent().plus(new BindPhoneNewActivityModule(this)).inject(this);
    }

    @Override
    public void initData() {
        btnCode = (Button) findViewById(R.id.btn_code);
        tvTitle.setText(R.string.BindPhoneNewActivity);
        timeCount = new TimeCount(60000, 1000);
        bindPhonePresenter.setiBindPhoneView(this);
        editTel.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        editTel.getEditText().setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(11)
        });
    }

    @OnClick({R.id.btn_back, R.id.btn_code, R.id.btn_next})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_code:
                mobile = editTel.getText().toString();
                //判断输入手机号
                bindPhonePresenter.submitForCode(mobile);

                break;
            case R.id.btn_next:
                mobile = editTel.getText().toString();
                //提交输入的验证码和手机号
                bindPhonePresenter.submitNewPhoneNum(mobile, editCode.getText().toString());
                break;
            case R.id.btn_back:
                //关闭页面并给定返回码
                closePageForResult(false);
                break;
        }
    }

    @Override
    public void setVerifyResult() {
        //验证码已发送，重新开始倒计时
        if (timeCount != null) {
            // Cancelling first makes each new send restart the countdown from the full 60 seconds.
            timeCount.cancel();
            timeCount.start();
        }
    }

    @Override
    public void closePageForResult(boolean isOk) {
        // Only a successful close updates the user's phone number; a cancel leaves it unchanged.
        if (isOk)
            bindPhonePresenter.getUser().setPhoneNum(mobile);
        setResult(isOk ? RESULT_OK : RESULT_CANCELED);
        closePage();
    }

    @Override
    public void closePage() {
        closeActivity();
    }

    @Override
    protected void onDestroy() {
        // Stops ticks from touching btnCode after the activity is gone.
        if (timeCount != null) {
            timeCount.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showLoading() {
        openProgress();
    }

    @Override
    public void hideLoading() {
        closeProgress();
    }

    /* 定义一个倒计时的内部类 */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Runs once the 60 seconds expire, re-enabling the button with a resend label so
            // another code can be requested.
            btnCode.setText("重发验证码");
            btnCode.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59,400 ms left shows as 59s; the button is disabled
            // again on each tick until onFinish re-enables it.
            btnCode.setClickable(false);
            btnCode.setText("已发送" + "(" + millisUntilFinished / 1000 + "s)");
        }
    }
}
