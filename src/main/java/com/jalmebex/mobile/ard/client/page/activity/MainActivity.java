/*
 * Hosts the main tabbed screen. The tab layout's item callback goes to selectTab, which shows one
 * fragment at a time in a shared container through showFragment, hiding the others rather than
 * removing them. On create it copies the token, debug flag and saved user info into application
 * statics and sets up push. When it is launched from a push message, it forwards to the requested
 * page or link and reports the message as read. Each onStart requests the start image, and
 * onResponse stores its address and loads it. Local broadcasts for login, logout and tab index
 * move the tab bar's selection.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.base.AppTabBaseActivity;
import com.jalmebex.mobile.ard.base.AppTabBaseFragment;
import com.jalmebex.mobile.ard.base.TZBApplication;
import com.jalmebex.mobile.ard.common.codec.UrlCodec;
import com.jalmebex.mobile.ard.client.broadcast.IReceiverListener;
import com.jalmebex.mobile.ard.client.broadcast.UIBroadcastReceiver;
import com.jalmebex.mobile.ard.client.page.fragment.HomeFragment;
import com.jalmebex.mobile.ard.client.page.fragment.LoanFragment;
import com.jalmebex.mobile.ard.client.page.fragment.ProfileFragment_v2;
import com.jalmebex.mobile.ard.client.page.fragment.TouziFragment;
import com.jalmebex.mobile.ard.device.Device;
import com.jalmebex.mobile.ard.device.Screen;
import com.jalmebex.mobile.ard.network.volley.CommonParam;
import com.jalmebex.mobile.ard.third.push.PushManager;
import com.jalmebex.mobile.ard.third.push.PushRegisterCallback;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.util.NetworkUtil;
import com.jalmebex.mobile.ard.util.StringUtil;
import com.jalmebex.mobile.ard.vo.req.MessReadReqVo;
import com.jalmebex.mobile.ard.vo.res.MessReadResVo;
import com.jalmebex.mobile.ard.vo.res.StartImgResVo;
import com.jalmebex.mobile.ard.vo.res.bean.UserInfo;
import com.jalmebex.mobile.ard.widget.tabnavigate.TabNavigateLayout;

import java.util.List;

/*
 * 主页面
 */
public class MainActivity extends AppTabBaseActivity implements IReceiverListener {

    /**
     * Index of the last tab whose fragment was actually shown. It is static, so it is shared
     * across instances, and it is used to put the tab bar back when the profile tab is refused for
     * lack of login.
     */
    public static int currentTab = 0;

    private TabNavigateLayout tabLayout;

    Handler handler = new Handler();

    private LocalBroadcastManager broadcastManager;

    /**
     * Given this activity as its listener, so the actions registered in registerReceivers end up
     * in onReceiverCallback. It is unregistered in onDestroy.
     */
    private UIBroadcastReceiver uiReceiver = new UIBroadcastReceiver(this);

    /**
     * Last start image address received, also written to preferences under startImg. It may be
     * empty.
     */
    String startImageUrl;

    @Override
    public int getLayoutId() {
        return 2130903062;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void bindViews(Context context, View layoutView) {

        tabLayout = (TabNavigateLayout) this.findViewById(2131296362);
        tabLayout.setOnItemSelectedListener(this);
    }

    @Override
    public void initListeners() {

    }

    /**
     * 拼接请求地址与编码后的参数
     */
    private String buildPath(String reqUrl, String param) {
        // Joins the URL, a slash and the encoded parameter: URL a with parameter p gives a/
        // followed by UrlCodec.encode(p).
        StringBuffer sb = new StringBuffer();
        sb.append(reqUrl);
        sb.append("/");
        sb.append(UrlCodec.encode(param));
        return sb.toString();
    }

    @Override
    public void onNetworkChanged(NetworkUtil.netType netType) {
        super.onNetworkChanged(netType);
    }

    @Override
    public void onTabSelected(ImageView icon, TextView tv, int index) {
        selectTab(index);
    }

    @Override
    public void onRequestError(String requestUrl, Exception e) {

    }

    @Override
    public void onResponse(String requestUrl, Object response) {
        try {
            super.onResponse(requestUrl, response);
            // The service address is encoded before the comparison, so it matches requestUrl in
            // the form it arrives here.
            if (requestUrl.equals(UrlCodec.encode("https://app.lending.example/service/startImg"))) {
                StartImgResVo startImgResVo = (StartImgResVo) response;
                // Only code 0 is handled; any other code leaves the stored start image untouched.
                switch (startImgResVo.getCode()) {
                    case 0:
                        // 插屏图片没有内容处理
                        startImageUrl = startImgResVo.getData().getImgUrl();
                        // The address is stored even when empty, replacing any earlier value. The
                        // image itself is loaded only for a non-empty address, sized to the full
                        // screen width and height.
                        preferences.putString("startImg", startImageUrl);
                        if (!StringUtil.isEmpty(startImageUrl))
                            loadStartImage(startImageUrl, new PayingAdapter(this), Screen.getInstance().getScreenWidth(), Screen.getInstance().getScreenHeight());
                        break;
                    default:
                        break;
                }

            }
        } catch (Exception e) {
            // Any exception here, such as a failed cast or a null data field, is only printed and
            // does not leave this method.
            e.printStackTrace();
        }
    }


    @Override
    public void registerReceivers() {

        // Uses the in-process local broadcast bus; the same manager instance is used to unregister
        // in onDestroy.
        broadcastManager = LocalBroadcastManager.getInstance(context);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tzb.mobile.login.success");
        intentFilter.addAction("com.tzb.mobile.logout.success");
        intentFilter.addAction("com.tzb.mobile.tab.index");
        broadcastManager.registerReceiver(uiReceiver, intentFilter);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // INVISIBLE hides the back control but keeps its space in the title layout.
        backLayout.setVisibility(View.INVISIBLE);
    }

    @Override
    protected void onStart() {

        super.onStart();
        // Runs on every onStart, so each return to this screen fetches the start image again with
        // the stored token.
        request("https://app.lending.example/service/startImg", preferences.getString("tzb_info"), null, StartImgResVo.class);

    }

    /**
     * Maps tab index 0 to 3 to a fragment class and sets the title and right button. All tabs
     * share one container id, and each fragment's simple class name is its tag. Indexes outside 0
     * to 3 do nothing, and currentTab changes only when a fragment is shown.
     */
    public void selectTab(int index) {
        int id = 0;
        Class<? extends Fragment> c = null;
        switch (index) {
            case 0:// 首页
                titleView.setText("");
                rightButton.setVisibility(View.VISIBLE);
                currentTab = index;
                c = HomeFragment.class;
                id = 2131296364;
                showFragment(c, id, c.getSimpleName());
                break;
            case 1:// 投资
                rightButton.setVisibility(View.GONE);
                titleView.setText(getResources().getString(2131099677));
                currentTab = index;
                c = TouziFragment.class;
                id = 2131296364;
                showFragment(c, id, c.getSimpleName());
                break;
            case 2:// 借款

                rightButton.setVisibility(View.GONE);
                titleView.setText(getResources().getString(2131099678));
                currentTab = index;
                c = LoanFragment.class;
                id = 2131296364;
                showFragment(c, id, c.getSimpleName());
                break;
            case 3:// 我的

                rightButton.setVisibility(View.GONE);

                titleView.setText("我的账户");

                // The profile tab needs a login. If the check fails, the tab bar is moved back to
                // currentTab so the selection does not rest on a tab whose fragment was never
                // shown.
                if (CommonUtil.checkLogin(this, true, false, true)) {
                    currentTab = index;
                    c = ProfileFragment_v2.class;
                    id = 2131296364;
                    showFragment(c, id, c.getSimpleName());

                } else {
                    tabLayout.setSelectedPosition(currentTab);
                }

                break;
            default:
                break;
        }

    }

    /**
     * Reuses the fragment found by tag and shows it, or creates one by reflection with the
     * activity's args and adds it to the container. In both cases every other visible fragment is
     * hidden in the same transaction.
     */
    private void showFragment(Class<? extends Fragment> c, int id, String tag) {
        FragmentManager fragmentManager = null;
        fragmentManager = getSupportFragmentManager();
        Fragment fragment = null;
        boolean fragmentIsNull = false;
        fragment = fragmentManager.findFragmentByTag(tag);

        if (fragment == null) {
            try {
                // newInstance needs a public no-argument constructor on each fragment class.
                fragment = c.newInstance();
                fragment.setArguments(args);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
            fragmentIsNull = true;
        }


        FragmentTransaction transaction;
        transaction = fragmentManager.beginTransaction();
        hideOtherFragments(fragmentManager, transaction, c.getName());

        if (!fragmentIsNull) {
            transaction.show(fragment);
            // Hide and show do not run lifecycle callbacks, so onStart is called by hand on a
            // reshown fragment, pairing with the onStop that hideOtherFragments calls when hiding
            // it.
            fragment.onStart();
        } else {
            transaction.add(id, fragment, tag);
        }

        try {
            // commitAllowingStateLoss lets the switch go through even after state has been saved,
            // though the change can be lost if the activity is recreated. Other failures are only
            // printed.
            transaction.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*
     * 隐藏除当前选定页面的其他页面
     */
    private void hideOtherFragments(FragmentManager fm, FragmentTransaction transaction, String name) {
        // Each fragment in the manager is cast to AppTabBaseFragment, so only fragments of that
        // type may live in this manager.
        List<Fragment> lt = fm.getFragments();

        if (lt != null && lt.size() > 0) {
            int size = lt.size();
            for (int i = 0; i < size; i++) {
                AppTabBaseFragment tmp = (AppTabBaseFragment) lt.get(i);
                // Skips fragments already hidden, so onStop is not repeated. Also skips the
                // target, compared case-insensitively by full class name, while tags use the
                // simple name.
                if (tmp != null && !tmp.isHidden() && !tmp.getClass().getName().equalsIgnoreCase(name)) {
                    transaction.hide(tmp);
                    tmp.onStop();
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Token, debug flag and saved user info are restored into application statics before push
        // setup and the push-launch request run.
        TZBApplication.token = preferences.getString("tzb_info");
        TZBApplication.debugEnabled = preferences.getBoolean("is_open");

        TZBApplication.userInfo = preferences.getObject("tzb_user_info", UserInfo.class);

        // With no saved user the uid is an empty string; otherwise it comes from the user's bid
        // through CommonUtil.toUid.
        CommonParam.getInstance().setUid((TZBApplication.userInfo == null) ? "" : CommonUtil.toUid(TZBApplication.userInfo.getBid()));

        initPush();

        // Only a fresh launch carrying PushToPage forwards. After recreation savedInstanceState is
        // non-null, so the push target is not opened a second time.
        if (savedInstanceState == null && !StringUtil.isEmpty(getIntent().getStringExtra("PushToPage"))) {
            // The value linkurl opens the linkurl extra as a URI with ACTION_VIEW. Any other value
            // is taken as an activity class name, and the original intent, extras included, is
            // copied to it.
            if (getIntent().getStringExtra("PushToPage").equals("linkurl")) {
                Uri uri = Uri.parse(getIntent().getStringExtra("linkurl"));
                Intent it = new Intent(Intent.ACTION_VIEW, uri);
                // This flag stops onUserLeaveHint from firing on this activity for this launch.
                it.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(it);

            } else {
                Intent i = new Intent(getIntent()).setClassName(context, getIntent().getStringExtra("PushToPage"));
                i.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(i);
                overridePendingTransition(2130968580, 2130968584);
            }

            MessReadReqVo apiParams = new MessReadReqVo();

            // After either forward, the push id saved in sharedPreferences is reported as read,
            // with the session token.
            apiParams.setPushId(sharedPreferences.getString("pushId"));

            request("https://app.lending.example/service/messRead", userSession.getToken(), apiParams, MessReadResVo.class);
        }
    }

    @Override
    protected void onDestroy() {
        // broadcastManager is only set in registerReceivers, so that must have run before this
        // unregisters.
        broadcastManager.unregisterReceiver(uiReceiver);
        super.onDestroy();
    }

    @Override
    public void onReceiverCallback(Intent intent) {
        // On login, the profile tab is selected only when the from_tab extra is true. Push is then
        // re-registered with the current user and the sign-in is reported to the analytics agent.
        if ("com.tzb.mobile.login.success".equals(intent.getAction())) {
            if (intent.getBooleanExtra("from_tab", false)) {

                tabLayout.setSelectedPosition(3);

            }
            initPush();
            com.umeng.analytics.MobclickAgent.onProfileSignIn(TZBApplication.userInfo.bid);
        } else if ("com.tzb.mobile.logout.success".equals(intent.getAction())) {

            // On logout, the home tab is selected and the profile fragment is removed, so the next
            // visit makes showFragment create a new one. Push is then re-registered and the
            // sign-off is reported.
            tabLayout.setSelectedPosition(0);

            FragmentManager fragmentManager = null;
            fragmentManager = getSupportFragmentManager();
            FragmentTransaction transaction;
            transaction = fragmentManager.beginTransaction();
            Fragment fragment = null;
            Class<? extends Fragment> c = ProfileFragment_v2.class;
            fragment = fragmentManager.findFragmentByTag(c.getSimpleName());

            if (fragment != null) {
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
            initPush();

            com.umeng.analytics.MobclickAgent.onProfileSignOff();
        } else if ("com.tzb.mobile.tab.index".equals(intent.getAction())) {
            // Defaults to tab 0 when the value extra is missing.
            int whichtab = intent.getIntExtra("com.tzb.mobile.tab.index.value", 0);
            tabLayout.setSelectedPosition(whichtab);
        }
    }


    /**
     * The isPushOn preference, defaulting to true, chooses between unregistering and registering
     * push. The registration id is the user's bid, or customer_ plus the device id when the bid is
     * empty.
     */
    private void initPush() {

        if (!preferences.getBoolean("isPushOn", true)) {

            logger.debug("反注册状态");

            PushManager.getInstance().unregister(this);

        } else {

            String userId = userSession.getUserInfo().getBid();

            if (userId == null || TextUtils.isEmpty(userId)) {

                userId = "customer_" + Device.getInstance().getDeviceId();
            }

            PushManager.getInstance().register(this, userId, new PushRegisterCallback(this, userId));
        }
    }

}
