/*
 * Abstract tab activity base that wires the optional header bar, keeps the static titleView
 * pointing at the current tab activity's title, and may open GestureVerifyActivity when the user
 * comes back. onCreate registers pushReceiver, sets the layout and binds header views, then runs
 * the subclass's initView, initListener and initData. onUserLeaveHint sets
 * TZBApplication.pushEnabled, and the next onResume of the top activity reads it to decide on
 * GestureVerifyActivity and then clears it. onGestureGuardStart reads the same flag the other way
 * round, and it and the other gesture-guard callbacks toggle statisticsEnabled. A response with
 * code 10010 opens LoginActivity.
 */
package com.jalmebex.mobile.ard.base;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.tencent.android.tpush.XGPushManager;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.broadcast.BroadcastCallback;
import com.jalmebex.mobile.ard.client.broadcast.BroadcastRegistrar;
import com.jalmebex.mobile.ard.client.page.activity.GestureVerifyActivity;
import com.jalmebex.mobile.ard.client.page.activity.LoginActivity;
import com.jalmebex.mobile.ard.client.page.activity.MenuPopActivity;
import com.jalmebex.mobile.ard.db.GestureLocDataVo;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.NetworkUtil;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;
import com.jalmebex.mobile.ard.widget.tabnavigate.TabNavigateFragmentActivity;
import com.jalmebex.mobile.ard.widget.tabnavigate.TabNavigateLayout;

import java.util.ArrayList;
import java.util.List;

public abstract class AppTabBaseActivity extends TabNavigateFragmentActivity implements PageCallback, BroadcastCallback {
    protected LinearLayout backLayout;
    protected LinearLayout menuLayout;
    protected ImageButton msgButton;
    protected ImageButton backButton;
    protected ImageButton rightButton;
    /**
     * Static field, so it holds the title view of whichever tab activity was set up or resumed last.
     */
    protected static TextView titleView;

    public TZBApplication app;
    /**
     * Created and registered with this activity as callback in onCreate and unregistered in
     * onDestroy, apart from the per-resume registerPushActions call.
     */
    private BroadcastRegistrar pushReceiver;
    /**
     * Not assigned in this class; onActivityResult calls setSelectedPosition on it after a login
     * result, so it must be set by then.
     */
    TabNavigateLayout tabLayout;

    @Override
    public void showNetError() {
        super.showNetError();
    }

    @Override
    public void onReceive(Context context, String action, Intent intent) {
        super.onReceive(context, action, intent);
        String pushMsgAction = intent.getAction();
        // Only the two push actions refresh msgButton; the image is one of two literal resource
        // ids chosen by the hasNewPushMsg preference, which reads as false when unset.
        if (msgButton != null && (pushMsgAction.equals("com.tzb.mobile.pushmsg.recnew")
                || pushMsgAction.equals("com.tzb.mobile.pushmsg.statechange"))) {
            if (spHelper.getBoolean("hasNewPushMsg", Boolean.valueOf(false))) {
                msgButton.setImageResource(2130837702);
            } else {
                msgButton.setImageResource(2130837701);
            }
        }
    }

    @Override
    public void onTabChanged(ImageView tabImage, TextView tabText, int position) {
        super.onTabChanged(tabImage, tabText, position);
    }

    @Override
    public void onNetworkChanged(NetworkUtil.netType netType) {
        super.onNetworkChanged(netType);
    }

    @Override
    public void onRequestFailed(String requestTag, Exception e) {
        super.onRequestFailed(requestTag, e);
    }

    @Override
    public void onRequestSuccess(String requestTag, Object object) {
        super.onRequestSuccess(requestTag, object);
        DataEntity de = (DataEntity) object;
        // Only code 10010 is handled, and only by opening LoginActivity; unlike
        // AppBaseFragmentActivity, no session field or preference is cleared here.
        if (de != null && de.getCode() == 10010) {
            openActivity(LoginActivity.class);
        }
    }

    /**
     * Every header view is optional: a missing id leaves its field null and no listener is set.
     * titleView is assigned even when it comes back null, replacing the title that another tab
     * activity set before.
     */
    protected void initViews() {
        this.backLayout = (LinearLayout) findViewById(R.id.common_top_left_btn);
        this.backButton = (ImageButton) findViewById(R.id.common_top_left_btn_img);
        this.menuLayout = (LinearLayout) findViewById(R.id.common_top_right_btn);
        this.msgButton = (ImageButton) findViewById(R.id.common_top_right_btn_img);
        titleView = (TextView) findViewById(R.id.common_top_text);
        this.rightButton = (ImageButton) findViewById(R.id.common_top_right_reload_btn_img);
        if (this.backLayout != null) {
            this.backLayout.setOnClickListener(this);
        }
        if (this.backButton != null) {
            this.backButton.setOnClickListener(this);
        }
        if (this.menuLayout != null) {
            this.menuLayout.setOnClickListener(this);
        }
        if (this.msgButton != null) {
            this.msgButton.setOnClickListener(this);
        }
    }

    @Override
    public void onGestureGuardStop() {
        TZBApplication.statisticsEnabled = false;
    }

    @Override
    public void onGestureGuardStart() {
        // statisticsEnabled is set in every case. GestureVerifyActivity opens only if this
        // activity is the stack top, the top is none of the five excluded screens, pushEnabled is
        // false and gestures are enabled for the user's bid; getUserInfo() is reached only after
        // the other checks pass, because && stops at the first false.
        TZBApplication.statisticsEnabled = true;
        String className = getClass().getSimpleName();
        String topClassName = this.app.getTopActivity().getClass().getSimpleName();
        if (className.equals(topClassName) && !topClassName.equals("ForgetGestureActivity") && !topClassName.equals("LoginActivity")
                && !topClassName.equals("GuideActivity") && !topClassName.equals("GestureEditActivity")
                && !topClassName.equals("GestureVerifyActivity") && !TZBApplication.pushEnabled
                && GestureLocDataVo.getGestureLocData(this.context, this.app.getUserInfo().getBid()).getGestureAble()) {
            // extras is shared and reused, so keys already in it go to GestureVerifyActivity along
            // with type 2.
            this.extras.putInt("type", 2);
            openActivity(GestureVerifyActivity.class, this.extras);
        }
    }

    @Override
    public void onGestureGuardEnd() {
        TZBApplication.statisticsEnabled = false;
    }

    protected void openMenu() {
        openActivity(MenuPopActivity.class);
    }

    @Override
    public boolean shouldShowTab() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only requestCode 0 with resultCode 0 acts, and there a loginFlag extra of "login"
        // selects tab position 2. Both switches end in empty default labels, so every other
        // combination does nothing here.
        switch (requestCode) {
            case 0:
                switch (resultCode) {
                    case 0:
                        // Putting the literal first makes a missing loginFlag, which getString
                        // returns as null, simply give false.
                        if (data != null && data.getExtras() != null
                                && "login".equals(data.getExtras().getString("loginFlag"))) {
                            this.tabLayout.setSelectedPosition(2);
                        }
                    default:
                }
            default:
        }
    }

    @Override
    public void onBackPressed() {
        hideMenu();
        finishCurrent();
    }

    @Override
    public void onClick(View view) {
        // isFastClick() drops rapid repeat clicks. Back views get only super.onClick, while
        // msgButton and menuLayout also open MenuPopActivity.
        if (!ClickUtil.isFastClick()) {
            super.onClick(view);
            if (view == this.msgButton || view == this.menuLayout) {
                openMenu();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // initViews must follow setContentView so its findViewById calls see the layout; the
        // subclass hooks initView, initListener and initData run after the header is bound.
        super.onCreate(savedInstanceState);
        this.app = (TZBApplication) getApplication();
        this.pushReceiver = new BroadcastRegistrar(this);
        this.pushReceiver.register(this);
        setContentView(getLayoutId());
        initViews();
        initView(this.context, null);
        initListener();
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.pushReceiver.unregister();
        // The static is cleared only if it still holds this activity's own title, so destroying an
        // older tab activity leaves a newer one's title in place.
        if (titleView == findViewById(R.id.common_top_text)) {
            titleView = null;
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Without setIntent, later getIntent() calls keep returning the intent that first started
        // this activity.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPause(this.context);
        XGPushManager.onActivityStoped(this);
        reportPageEnd(getClass().getSimpleName());
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onResume(this.context);
        titleView = (TextView) findViewById(R.id.common_top_text);
        if (this.msgButton != null) {
            if (spHelper.getBoolean("hasNewPushMsg", Boolean.valueOf(false))) {
                this.msgButton.setImageResource(2130837702);
            } else {
                this.msgButton.setImageResource(2130837701);
            }
        }
        List<String> pushActions = new ArrayList();
        pushActions.add("com.tzb.mobile.pushmsg.recnew");
        pushActions.add("com.tzb.mobile.pushmsg.statechange");
        registerPushActions(getClass().getSimpleName(), pushActions);
        // Every branch ends with pushEnabled false. For the top activity, excluded screens only
        // clear the flag; other screens open GestureVerifyActivity if it was set and gestures are
        // enabled, then clear it and refresh msgButton again. Example: Home sets the flag through
        // onUserLeaveHint, and reopening a non-excluded tab with gestures on shows the verify
        // screen once.
        String className = getClass().getSimpleName();
        String topClassName = this.app.getTopActivity().getClass().getSimpleName();
        if (className.equals(topClassName)) {
            if (topClassName.equals("ForgetGestureActivity") || topClassName.equals("LoginActivity") || topClassName.equals("GuideActivity") || topClassName.equals("GestureEditActivity") || topClassName.equals("GestureVerifyActivity")) {
                if (TZBApplication.pushEnabled) {
                    TZBApplication.pushEnabled = false;
                }
            } else {
                if (TZBApplication.pushEnabled && GestureLocDataVo.getGestureLocData(this.context, this.app.getUserInfo().getBid()).getGestureAble()) {
                    this.extras.putInt("type", 2);
                    openActivity(GestureVerifyActivity.class, this.extras);
                }
                if (TZBApplication.pushEnabled) {
                    TZBApplication.pushEnabled = false;
                }
                if (this.msgButton != null) {
                    if (spHelper.getBoolean("hasNewPushMsg", Boolean.valueOf(false))) {
                        this.msgButton.setImageResource(2130837702);
                    } else {
                        this.msgButton.setImageResource(2130837701);
                    }
                }
            }
        } else if (TZBApplication.pushEnabled) {
            TZBApplication.pushEnabled = false;
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onUserLeaveHint() {
        // The flag stays set until the next top activity's onResume clears it, and while it is set
        // onGestureGuardStart does not open the verify screen.
        super.onUserLeaveHint();
        if (!TZBApplication.pushEnabled) {
            TZBApplication.pushEnabled = true;
        }
    }
}
