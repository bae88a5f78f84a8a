package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.view.widget.gesture.password.GestureContentView;
import com.jalmebex.mobile.ard.client.view.widget.gesture.password.GestureDrawline;
import com.jalmebex.mobile.ard.lib.network.volley.CommonParam;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.vo.GestureLocDataVo;

/**
 * Checks the drawn gesture against the one stored for the current user. Type 2 is a full-screen
 * lock that back cannot dismiss; type 1 (from the security center) opens GestureEditActivity to
 * draw a new gesture once the old one is verified.
 */
public class GestureVerifyActivity extends TzbActivity {

    private FrameLayout contentLayout;
    GestureContentView gestureContentView;

    private RelativeLayout rootLayout;
    TextView tipText;
    private TextView forgetButton;
    private TextView logoutButton;

    int type;

    public void initView(Context context, View rootView) {
        rootLayout = (RelativeLayout) findViewById(R.id.root_layout);
        tipText = (TextView) findViewById(R.id.hintText);

        contentLayout = (FrameLayout) findViewById(R.id.content_layout);
        forgetButton = (TextView) findViewById(R.id.forget_button);
        logoutButton = (TextView) findViewById(R.id.logout_button);
        // The lookup uses the user's uid, the key the main code stores gestures under.
        String gestureSec = GestureLocDataVo.getGestureLocData(mContext, TzbApplication.getUid()).getGestureSec();
        // Without a stored gesture there is nothing to check against, so the page closes.
        if (TextUtils.isEmpty(gestureSec)) {
            closeActivity();
        }
        gestureContentView = new GestureContentView(this, true, gestureSec, new GestureVerifyCallback(this));
        gestureContentView.setParentView(contentLayout);
    }

    @Override
    public void initData() {
        initView(mContext, findViewById(android.R.id.content));
        ((TextView) findViewById(R.id.tv_title)).setText("校验手势密码");
        findViewById(R.id.btn_back).setOnClickListener(this);
        forgetButton.setOnClickListener(this);
        logoutButton.setOnClickListener(this);

        // outputBundle holds the incoming extras and is null when there were none.
        type = outputBundle != null ? outputBundle.getInt("type") : 0;
        // Both branches hide the root layout. Only type 2 shows the logout button.
        if (type == 2) {
            rootLayout.setVisibility(View.INVISIBLE);
            logoutButton.setVisibility(View.VISIBLE);
        } else {
            rootLayout.setVisibility(View.INVISIBLE);
            logoutButton.setVisibility(View.GONE);
        }
        // Full screen only for the type 2 lock.
        if (type == 2) {
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        // Forward the type so ForgetGestureActivity, and then GestureEditActivity, get the same
        // value.
        inputBundle.putInt("type", type);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gesture_verify;
    }

    @Override
    public void setupComponent() {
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
        if (!ClickUtil.isFastDoubleClick()) {
            super.onClick(view);
            switch (view.getId()) {
                case R.id.btn_back:
                    onBackPressed();
                    break;
                case R.id.forget_button:        //忘记手势密码
                    openActivity(ForgetGestureActivity.class, inputBundle);
                    break;
                case R.id.logout_button:        //退出登录
                    //退出后token等信息都可以注销
                    TzbApplication.token = null;
                    TzbApplication.user = null;
                    TzbApplication.isOpen = false;
                    mSP.remove("tzb_info");
                    mSP.remove("is_open");
                    mSP.remove("tzb_user_info");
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

    /**
     * Result of a drawn gesture. On success the app counts as unlocked (isBackground false, so the
     * profile page does not ask again); type 1 then goes on to draw the new gesture. On failure the
     * red path stays for a moment and the tip shakes.
     */
    static class GestureVerifyCallback implements GestureDrawline.GestureCallBack {

        private final GestureVerifyActivity activity;

        GestureVerifyCallback(GestureVerifyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onGestureCodeInput(String inputCode) {
        }

        @Override
        public void checkedFail() {
            activity.gestureContentView.clearDrawlineState(1300L);
            activity.tipText.setText(Html.fromHtml("<font color='#c70c1e'>" + "密码错误，请重新绘制" + "</font>"));
            Animation shakeAnimation = AnimationUtils.loadAnimation(activity, R.anim.shake);
            activity.tipText.startAnimation(shakeAnimation);
        }

        @Override
        public void checkedSuccess() {
            activity.gestureContentView.clearDrawlineState(0L);
            TzbApplication.isBackground = false;
            if (activity.type == 1) {
                //校验通过, 去修改手势密码
                activity.openActivity(GestureEditActivity.class, activity.inputBundle);
            }
            activity.closeActivity();
        }
    }
}
