/*
 * Shows a small dialog-styled screen that offers to open the bank custody account. The close
 * button only finishes it. The go-open button starts OpenBankActivity without a bundle and then
 * finishes this screen, so going back from the account screen skips this one.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;

/**
 * 开通托管dialog
 */
public class OpenBanklDialogActivity extends TzbActivity {
    private ImageButton ivClose;
    private TextView tvGoOpen;
    private TextView tvTitle;

    @Override
    public int getLayoutId() {
        return R.layout.openbank_dialog;
    }

    @Override
    public void setupComponent() {

    }

    @Override
    public void initData() {
        // Centres the window horizontally; its vertical placement is left to the window's
        // defaults.
        getWindow().setGravity(Gravity.CENTER_HORIZONTAL);
        ivClose = (ImageButton) findViewById(R.id.iv_close);
        tvGoOpen = (TextView) findViewById(R.id.tv_go_open);
        tvTitle = (TextView) findViewById(R.id.tv_dialog_title);
        tvTitle.setText("开通银行存管账户");
        tvTitle.setTextColor(Color.BLACK);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                OpenBanklDialogActivity.this.finish();
            }
        });

        tvGoOpen.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(OpenBankActivity.class);
                OpenBanklDialogActivity.this.finish();
            }
        });


    }
}
