/*
 * Shows the details of a single withdrawal record fetched from the server. initData looks up the
 * views, attaches the back listener, then posts the record id taken from outputBundle under "tid".
 * onRequestSuccess fills in the amount, bank, fee, status, time and remarks from the
 * TixianDetailResVo reply. initView has to run first, since both the listener setup and the
 * response handler use the fields it sets.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.util.DateUtils;
import com.jalmebex.mobile.ard.util.DecimalFormatUtil;
import com.jalmebex.mobile.ard.vo.res.TixianDetailResVo;

import java.util.HashMap;

public class WithdrawalsDetailsActivity extends TzbActivity {

    private TextView mTv_title;
    private ImageButton mBtn_back;
    private TextView mTv_line;
    private TextView mTv_status;
    private TextView mTv_val;
    private ImageView mImg_icon_bank;
    private TextView mTv_bank;
    private TextView mTv_identity;
    private TextView mTv_service;
    private TextView mTv_service_val;
    private TextView mTv_time;
    private TextView mTv_time_val;
    private TextView mTv_remarks;
    private TextView mTv_remarks_val;


    private TextView mTv_line_last;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawalsdetails;
    }

    @Override
    public void setupComponent() {
    }

    @Override
    public void initData() {
        initView();
        initListener();
        initDataFromNet();
    }

    private void initDataFromNet() {
        // The record id is sent as the only form field, "tid", and the response is parsed into
        // TixianDetailResVo.
        String tid = outputBundle.getString("tid");
        HashMap<String,String> map = new HashMap<>();
        map.put("tid",tid);
        sendPostGsonRequest("https://app.lending.example/service/fd",TzbApplication.token,map,TixianDetailResVo.class);
    }

    private void initListener() {

        // Back closes the screen through onBackPressed; no other view here gets a listener.
        mBtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }

    private void initView() {

        mTv_title = (TextView) findViewById(R.id.tv_title);
        mBtn_back = (ImageButton) findViewById(R.id.btn_back);
        mTv_line = (TextView) findViewById(R.id.tv_line1);
        mTv_status = (TextView) findViewById(R.id.tv_status);
        mTv_val = (TextView) findViewById(R.id.tv_val);
        mImg_icon_bank = (ImageView) findViewById(R.id.img_icon_bank);
        mTv_bank = (TextView) findViewById(R.id.tv_bank);
        mTv_identity = (TextView) findViewById(R.id.tv_identity);
        mTv_service = (TextView) findViewById(R.id.tv_service);
        mTv_service_val = (TextView) findViewById(R.id.tv_service_val);
        mTv_time = (TextView) findViewById(R.id.tv_time);
        mTv_time_val = (TextView) findViewById(R.id.tv_time_val);
        mTv_remarks = (TextView) findViewById(R.id.tv_remarks);
        mTv_remarks_val = (TextView) findViewById(R.id.tv_remarks_val);
        mTv_line_last = (TextView) findViewById(R.id.tv_line_last);


    }


    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);

        TixianDetailResVo mResVo = (TixianDetailResVo) obj;
        if (mResVo.getCode() == 0) {
                mTv_val.setText(DecimalFormatUtil.cashTrs(mResVo.getFvalue()) + "元");

                // The bank row is hidden when either the card or the bank name is empty. INVISIBLE
                // keeps its space, so the views below do not shift.
                if (CommonUtils.isNull(mResVo.getBankCard()) || CommonUtils.isNull(mResVo.getBankName())) {
                    mImg_icon_bank.setVisibility(View.INVISIBLE);
                    mTv_bank.setVisibility(View.INVISIBLE);
                    mTv_identity.setVisibility(View.INVISIBLE);
                    mTv_line.setVisibility(View.INVISIBLE);
                } else {
                    mImg_icon_bank.setVisibility(View.VISIBLE);
                    mTv_bank.setVisibility(View.VISIBLE);
                    mTv_identity.setVisibility(View.VISIBLE);
                    mTv_bank.setText(mResVo.getBankName());
                    mTv_identity.setText(mResVo.bankCard);
                }
                // The fee and the amount both go through cashTrs and get the same currency suffix.
                mTv_service_val.setText(DecimalFormatUtil.cashTrs(mResVo.getFfee()) + "元");
                // Status 40, 10 and 50 each set their own label and color; any other value leaves
                // the status text as the layout defines it.
                if (mResVo.getStatus() == 40) {
                    mTv_status.setText("提现成功");
                    mTv_status.setTextColor(Color.parseColor("#17A4C7"));
                }
                if (mResVo.getStatus() == 10) {
                    mTv_status.setText("受理中");
                    mTv_status.setTextColor(Color.parseColor("#EE6911"));
                }
                if (mResVo.getStatus() == 50) {
                    mTv_status.setText("提现失败");
                    mTv_status.setTextColor(Color.GRAY);
                }
                // The time arrives as a long and is formatted by DateUtils.transferLongToDateTime.
                mTv_time_val.setText(DateUtils.transferLongToDateTime(mResVo.getfTime()));
                // The remarks label, the remarks value and mTv_line_last are shown only when a
                // remark is present.
                if (CommonUtils.isNull(mResVo.getRemark())) {
                    mTv_remarks.setVisibility(View.INVISIBLE);
                    mTv_remarks_val.setVisibility(View.INVISIBLE);
                    mTv_line_last.setVisibility(View.INVISIBLE);
                } else {
                    mTv_remarks.setVisibility(View.VISIBLE);
                    mTv_remarks_val.setVisibility(View.VISIBLE);
                    mTv_line_last.setVisibility(View.VISIBLE);
                    mTv_remarks_val.setText(mResVo.getRemark());
                }

        }else{
            showShortToast(mResVo.getMessage());
        }
    }
}
