/*
 * Builds a code-and-password screen by looking its views up with findViewById inside initData
 * rather than through a binder, so the fields stay null until initData runs. Clicks on back, code
 * and service are routed to this activity's onClick, which only defers to TzbActivity. The
 * checkbox listener is empty and the next button gets no listener. The phone line is a fixed
 * string split into two colours by character offsets.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.client.view.widget.ClearableEditText;

public class BindAccountActivity extends TzbActivity{
    private RelativeLayout mBtn_back;
    private TextView mTv_title;
    private TextView mTv_tel;
    private ClearableEditText mEdit_code;
    private Button mBtn_code;
    private ClearableEditText mEdit_pass;
    private CheckBox mBtn_check;
    private TextView mTv_service;
    private Button mBtn_next;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bind_account;
    }

    @Override
    public void setupComponent() {

    }

    @Override
    public void initData() {

        // Each cast must match the view type in the layout, or it throws ClassCastException.
        mBtn_back = (RelativeLayout) findViewById(R.id.btn_back);
        mTv_title = (TextView) findViewById(R.id.tv_title);
        mTv_title.setText(R.string.BindAccountActivity);
        mTv_tel = (TextView) findViewById(R.id.tv_tel);
        mEdit_code = (ClearableEditText) findViewById(R.id.edit_code);
        mBtn_code = (Button) findViewById(R.id.btn_code);
        mEdit_pass = (ClearableEditText) findViewById(R.id.edit_pass);
        mBtn_check = (CheckBox) findViewById(R.id.btn_check);
        mTv_service = (TextView) findViewById(R.id.tv_service);
        mBtn_next = (Button) findViewById(R.id.btn_next);

        mBtn_back.setOnClickListener(this);
        mBtn_code.setOnClickListener(this);
        mBtn_check.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {

            }
        });
        mTv_service.setOnClickListener(this);

        // Fixed text of 17 characters, which is the length the span offsets below rely on.
        mTv_tel.setText("短信已发送至155****0000");

        SpannableStringBuilder builder = new SpannableStringBuilder(mTv_tel.getText().toString());
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
        ForegroundColorSpan redSpan = new ForegroundColorSpan(Color.RED);

        // Characters 0 to 5 turn black and 6 to 16, the eleven-character number, turn red. If the
        // text changes length the offsets must change with it, since an end past the length makes
        // setSpan throw.
        builder.setSpan(blackSpan, 0, 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
        // The inclusive flags let text inserted at either edge of the red range take the red
        // colour, while the black span's exclusive flags keep it from growing.
        builder.setSpan(redSpan,6,17,Spannable.SPAN_INCLUSIVE_INCLUSIVE );
        mTv_tel.setText(builder);

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
    }
}
