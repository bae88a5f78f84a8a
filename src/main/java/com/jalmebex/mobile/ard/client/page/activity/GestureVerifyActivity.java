package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.base.TZBApplication;
import com.jalmebex.mobile.ard.client.widget.gesture.widget.GestureContentView;
import com.jalmebex.mobile.ard.db.GestureLocDataVo;
import com.jalmebex.mobile.ard.network.volley.CommonParam;
import com.jalmebex.mobile.ard.util.ClickUtil;

/**
 * Checks the drawn gesture against the one stored for the current user. Type 2 is a full-screen
 * lock that back cannot dismiss.
 */
public class GestureVerifyActivity extends AppBaseActivity {

    private FrameLayout contentLayout;
    GestureContentView gestureContentView;

    private RelativeLayout rootLayout;
    TextView tipText;
    private TextView forgetButton;
    private TextView logoutButton;

    int type;

    @Override
    public void initView(Context context, View rootView) {
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        tipText = (TextView) findViewById(R.id.hintText);

        contentLayout = (FrameLayout) findViewById(R.id.content_layout);
        forgetButton = (TextView) findViewById(R.id.forget_button);
        logoutButton = (TextView) findViewById(R.id.logout_button);
        // The lookup uses the user's bid, so userInfo must not be null when this page opens.
        String gestureSec = GestureLocDataVo.getGestureLocData(appContext, application.getUserInfo().getBid()).getGestureSec();
        // Without a stored gesture there is nothing to check against, so the page closes.
        if (TextUtils.isEmpty(gestureSec)) {
            close();
        }
        gestureContentView = new GestureContentView(this, true, gestureSec, new GestureVerifyCallback(this));
        gestureContentView.setParentView(contentLayout);
    }

    @Override
    public void initData() {
        type = inputBundle.getInt("type");
        // Both branches hide the root layout. Only type 2 shows the logout button.
        if (type == 2) {
            rootLayout.setVisibility(View.INVISIBLE);
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            rootLayout.setVisibility(View.INVISIBLE);
            logoutButton.setVisibility(View.GONE);
        }
        // Forward the type so ForgetGestureActivity, and then GestureEditActivity, get the same
        // value.
        outputBundle.putInt("type", type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gesture_verify;
    }

    @Override
    protected void initTitleBar() {
        super.initTitleBar();
        titleText.setText("校验手势密码");
    }

    @Override
    public void initListener() {
        forgetButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
    }

    @Override
    public boolean isFullScreen() {
        // Full screen only for the type 2 lock.
        return type == 2 ? true : false;
    }

    @Override
    public void onBackPressed() {
        // Back is ignored for the lock, so it can only be left by verifying, "forget" or logout.
        if (type == 2) {
            return;
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View view) {
        // Rapid repeat clicks are dropped, super.onClick included.
        if (!ClickUtil.isFastClick()) {
            super.onClick(view);
            switch (view.getId()) {
                case R.id.forget_button:        //忘记手势密码
                    openActivity(ForgetGestureActivity.class, outputBundle);
                    break;
                case R.id.logout_button:        //退出登录
                    //退出后token等信息都可以注销
                    TZBApplication.token = null;
                    TZBApplication.userInfo = null;
                    TZBApplication.debugEnabled = false;
                    prefs.remove("tzb_info");
                    prefs.remove("is_open");
                    prefs.remove("tzb_user_info");
                    CommonParam.getInstance().setUid("");
                    Intent intent = new Intent();
                    // These extras tell LoginActivity it was opened from the gesture lock.
                    intent.putExtra("from_tab", true);
                    intent.putExtra("from_gesture", true);
                    intent.setClass(this, LoginActivity.class);
                    // With this flag, onUserLeaveHint is not called on this activity when it is
                    // paused for the login page.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                    startActivity(intent);           //打开新的activity
                    break;
            }
        }

    }
}
