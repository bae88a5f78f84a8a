/*
 * Handles changing the phone number bound to an account. The launching intent supplies two
 * numbers: uncgPhone is only displayed, while cgPhone is used both for the comparison and as the
 * old number in the request. On next, the typed number must be non-empty and differ from cgPhone
 * before it is posted. A response with code 0 opens CashUrlActivity with the returned bank
 * address.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.client.model.res.CGRechargeResVo;
import com.jalmebex.mobile.ard.client.view.widget.ClearableEditText;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;

import java.util.HashMap;

public class BindCgPhoneActivity extends TzbActivity {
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

    HashMap<String, String> map = new HashMap<>();

    @Override
    public void setupComponent() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_cg_phone;
    }

    @Override
    public void initData() {
        tvTitle.setText("修改存管绑定手机号");
        // Shows the uncgPhone extra, which is a different key from the cgPhone extra used in
        // onClick.
        tvTel.setText(getIntent().getStringExtra("uncgPhone"));
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @OnClick(R.id.btn_next)
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // On this screen the field bound from edit_idcard holds the new phone number.
                String tel = editIdcard.getText().toString();
                if (tel.isEmpty()) {
                    showShortToast("请输入新手机号");
                } else if (tel.equals(getIntent().getStringExtra("cgPhone"))) {
                    showShortToast("新手机号不能与原手机号相同！");
                } else {
                    map.put("newMobile", tel);
                    map.put("oldMobile", getIntent().getStringExtra("cgPhone"));
                    sendPostGsonRequest("https://app.lender.example/service/updateCgPhone", mApplication.getToken(), map, CGRechargeResVo.class);
                }
                break;
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
        // Matches the MD5 of the same URL string used in onClick, so the two must stay identical.
        if (tag.equals(EncryptUtil.MD5("https://app.lender.example/service/updateCgPhone"))) {
            CGRechargeResVo cgRechargeResVo = (CGRechargeResVo) obj;
            if (cgRechargeResVo.getCode() == 0) {
                Bundle mBundle = new Bundle();
                mBundle.putString("common_url", cgRechargeResVo.getData().getBankAddress());
                // Unlike the password screen, this activity stays open after launching
                // CashUrlActivity.
                openActivity(CashUrlActivity.class, mBundle);
            } else {
                showShortToast(cgRechargeResVo.getMessage());
            }
        }

    }
}
