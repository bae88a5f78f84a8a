/*
 * Collects the user's phone number, plus an ID card number when the user has that option, and
 * hands them to BindPhonePresenter for checking. Next calls submitValid, and the presenter answers
 * through the IBindPhoneView methods: setVerifyResult opens BindPhoneNewActivity with request code
 * 1. When that screen returns RESULT_OK this one closes with RESULT_OK as well, while back closes
 * it with RESULT_CANCELED. initData dereferences bindPhonePresenter, which setupComponent injects.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Intent;
import android.text.InputFilter;
import android.text.InputType;
import android.text.method.NumberKeyListener;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.client.presenter.BindPhonePresenter;
import com.jalmebex.mobile.ard.client.view.ilogic.IBindPhoneView;
import com.jalmebex.mobile.ard.client.view.injection.module.BindPhoneActivityModule;
import com.jalmebex.mobile.ard.client.view.widget.ClearableEditText;

import javax.inject.Inject;

//绑定手机号
public class BindPhoneActivity extends TzbActivity implements IBindPhoneView {
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.edit_tel)
    ClearableEditText editTel;
    @Bind(R.id.edit_idcard)
    ClearableEditText editIdcard;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.img_icon_idcard)
    ImageView imgIconIdcard;
    @Bind(R.id.tv_line___)
    TextView tvLine;

    /**
     * Null until setupComponent runs the injector.
     */
    @Inject
    BindPhonePresenter bindPhonePresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindphone;
    }

    @Override
    public void setupComponent() {
        // The per-activity module is built on this activity and inject fills bindPhonePresenter,
        // which initData below relies on.
        mApplication.getUserComponent().plus(new BindPhoneActivityModule(this)).inject(this);
    }

    @Override
    public void initData() {
        tvTitle.setText(R.string.BindPhoneActivity);
        editTel.getEditText().setInputType(InputType.TYPE_CLASS_PHONE);
        // Limits the ID card field to digits and x or X; reporting a text input type lets the
        // keyboard offer the letter X, which a phone or number keyboard would not.
        editIdcard.getEditText().setKeyListener(new NumberKeyListener() {
            @Override
            protected char[] getAcceptedChars() {
                char[] numberChars = {'1', '2', '3', '4', '5', '6', '7', '8', '9', '0', 'x', 'X'};
                return numberChars;
            }

            public int getInputType() {
                return InputType.TYPE_CLASS_TEXT;
            }
        });
        // setFilters replaces the whole filter array: 11 characters for a mobile number, 18 for an
        // ID card number.
        editTel.getEditText().setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(11)
        });
        editIdcard.getEditText().setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(18)
        });
        // The ID card row starts hidden and is shown only when the current user's getOpen flag is
        // true.
        imgIconIdcard.setVisibility(View.GONE);
        editIdcard.setVisibility(View.GONE);
        tvLine.setVisibility(View.GONE);
        //设置代理
        bindPhonePresenter.setiBindPhoneView(this);
        if (bindPhonePresenter.getUser().getOpen()) {
            imgIconIdcard.setVisibility(View.VISIBLE);
            editIdcard.setVisibility(View.VISIBLE);
            tvLine.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.btn_next, R.id.btn_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_next:
                //点击下一步
                String mobile = editTel.getText().toString();
                // Read even when the ID card row is hidden, so the presenter always receives both
                // strings.
                String idCard = editIdcard.getText().toString();
                bindPhonePresenter.submitValid(mobile, idCard);
                break;
            case R.id.btn_back:
                //关闭页面并给定返回码
                closePageForResult(false);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 1 matches the request made in setVerifyResult; any other code, or a non-OK result
        // for code 1, leaves this page open.
        switch (requestCode) {
            case 1:
                if (resultCode == RESULT_OK) {
                    closePageForResult(true);
                }
                break;
        }
    }

    @Override
    public void closePage() {
        closeActivity();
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

    @Override
    public void setVerifyResult() {
        //提交验证成功后查看新手机
        openActivityForResult(BindPhoneNewActivity.class, 1);
    }

    @Override
    public void closePageForResult(boolean isOk) {
        //关闭页面时设置返回码
        setResult(isOk ? RESULT_OK : RESULT_CANCELED);
        // The result is set before closing so the caller receives it.
        closePage();
    }
}
