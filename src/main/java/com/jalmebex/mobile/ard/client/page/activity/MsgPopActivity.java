/*
 * Shows a message dialog whose title, content and button labels come from outputBundle. initData
 * hides the left button and its divider when no left label is given, leaving only the right
 * button. Tapping the background or the right button closes the screen. The left button opens
 * RegisterActivity without closing this one.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.RegisterActivity;
import com.jalmebex.mobile.ard.util.ClickUtil;

/**
 * 消息弹出提示
 */
public class MsgPopActivity extends AppBaseActivity {
    private TextView         titleText;
    private TextView         contentText;
    private Button           leftButton;
    private View             buttonDivider;
    private Button           rightButton;
    private RelativeLayout   rootLayout;

    @Override
    public void initViews(Context context, View v) {
        titleText = (TextView) findViewById(R.id.msgpop_title_text);
        contentText = (TextView) findViewById(R.id.msgpop_content_text);
        buttonDivider = findViewById(R.id.button_divider);
        leftButton = (Button) findViewById(R.id.left_button);
        rightButton = (Button) findViewById(R.id.right_button);
        rootLayout = (RelativeLayout) findViewById(R.id.msgpop_root_content_layout);
    }

    @Override
    public void initData() {
        String title =outputBundle.getString("title");
        String content =outputBundle.getString("content");
        String buttonLeft =outputBundle.getString("buttonLeft");
        String buttonRight =outputBundle.getString("buttonRight");

        titleText.setText(title);
        contentText.setText(content);

        // TextUtils.isEmpty covers both a missing key, where getString gives null, and an empty
        // label, so either case hides the left button and its divider.
        if (TextUtils.isEmpty(buttonLeft)) {
            leftButton.setVisibility(View.GONE);
            buttonDivider.setVisibility(View.GONE);
        } else {
            leftButton.setVisibility(View.VISIBLE);
            buttonDivider.setVisibility(View.VISIBLE);
        }

        // The label is still set when the button is hidden, which has no visible effect.
        leftButton.setText(buttonLeft);
        rightButton.setText(buttonRight);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_pop;
    }

    @Override
    public void bindListener() {
        leftButton.setOnClickListener(this);
        rightButton.setOnClickListener(this);
        rootLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // Fast double taps are ignored before super.onClick, so one gesture cannot open
        // RegisterActivity twice.
        if (ClickUtil.isFastDoubleClick()) return;
        super.onClick(v);
        switch (v.getId()) {
            // rootLayout has its own click listener, so taps on the popup area that no button
            // consumes close the screen.
            case R.id.msgpop_root_content_layout:
                closeActivity();
            break;
            case R.id.left_button:
                openActivity(RegisterActivity.class);
            break;
            case R.id.right_button:
                closeActivity();
            break;
        }
    }
}
