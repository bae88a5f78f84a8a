/*
 * Hosts four bottom tabs (home, invest, profile, more) in one container, showing and hiding cached
 * fragment instances tagged by class simple name. Login, logout and tab-index broadcasts move the
 * tab selection, rebind push registration and drop the profile fragment. checkIsFirstInvest starts
 * a chain of requests: account-open check, then first-bid check, then authorization check. Each
 * success handler in onRequestSuccess, matched by the MD5 of the endpoint, fires the next request
 * or a dialog and ends by launching an investment screen. Screen, leave-hint and system-dialog
 * events set a shared background flag that can route the profile tab through gesture verification.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.PersistableBundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.base.TzbTabActivity;
import com.jalmebex.mobile.ard.client.model.res.CGRechargeResVo;
import com.jalmebex.mobile.ard.client.model.res.CheckOpenAuthResVo;
import com.jalmebex.mobile.ard.client.model.res.IsNewResVo;
import com.jalmebex.mobile.ard.client.presenter.broadcast.IReceiverListener;
import com.jalmebex.mobile.ard.client.presenter.broadcast.ScreenListener;
import com.jalmebex.mobile.ard.client.presenter.broadcast.UIBroadcastReceiver;
import com.jalmebex.mobile.ard.client.view.injection.module.MainActivityModule;
import com.jalmebex.mobile.ard.client.view.page.fragment.HomeFragment;
import com.jalmebex.mobile.ard.client.view.page.fragment.InvestFragment;
import com.jalmebex.mobile.ard.client.view.page.fragment.MoreFragment;
import com.jalmebex.mobile.ard.client.view.page.fragment.ProfileFragment;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.data.UserState;
import com.jalmebex.mobile.ard.data.component.UserComponent;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.device.Device;
import com.jalmebex.mobile.ard.lib.widget.tabnavigate.TabNavigateLayout;
import com.jalmebex.mobile.ard.push.XGPushUtil;
import com.jalmebex.mobile.ard.push.XGRegisterListener;
import com.jalmebex.mobile.ard.push.XGUnRegisterListener;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.vo.GestureLocDataVo;
import com.jalmebex.mobile.ard.vo.res.IsOpenThirdResVo;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class MainActivity extends TzbTabActivity implements IReceiverListener, ScreenListener.ScreenStateListener {
    private static final String ACTION = "com.jalmebex.mobile.ard.SENDBROADCAST";

    /**
     * Tab positions used by the onTabSelected switch and passed to the navigation layout's
     * setSelectedPosition.
     */
    public static final int HOME_INDEX = 0;
    public static final int INVEST_INDEX = 1;
    public static final int PROFILE_INDEX = 2;
    public static final int MORE_INDEX = 3;
    /**
     * Static, so it is shared by every instance in the process. It holds the last tab actually
     * shown, and it is used to restore the selection when the profile tab is refused and by
     * myReceiver.
     */
    public static int mCurrIndex = 0;
    private TabNavigateLayout mFootNavigateLayout;
    private LocalBroadcastManager localBroadcastManager;
    private ScreenListener mScreenListener;
    /**
     * Set by the isNew response and read by isNew() and by the checkOpenAuth handler; it stays
     * false until a response arrives.
     */
    private boolean isFirstInvest;
    /**
     * projectId, peroId and projectType are stored by checkIsFirstInvest and read only when the
     * checkOpenAuth response succeeds, at the end of the request chain.
     */
    private String projectId;
    private int peroId;
    private int projectType;
    private String url_img_operate;
    private View view_red;

    public static final String ACT_PUSHMSG_REC_NEW = "com.tzb.mobile.pushmsg.recnew";


    /**
     * Filled by setupComponent; its token is sent with every request in the investment chain, so
     * it must be injected before those calls.
     */
    @Inject
    User user;
    Handler handler = new Handler();
    /**
     * Built with this activity as its IReceiverListener. It is registered on the local broadcast
     * manager in initData and unregistered in onDestroy.
     */
    private UIBroadcastReceiver receiver = new UIBroadcastReceiver(this);

    @Override
    public void onCreate(Bundle savedInstanceState, PersistableBundle persistentState) {
        // Push registration runs after the superclass has finished its own creation.
        super.onCreate(savedInstanceState, persistentState);
        registerXG();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void setupComponent() {
        // Extends the application's user component with a module bound to this activity, then
        // injects the user field.
        UserComponent userComponent = mApplication.getUserComponent();
        userComponent
                .plus(new MainActivityModule(this))
                .inject(this);
    }


    @Override
    public void initData() {
        //查询消息接口
        sendPostGsonRequest("https://app.lender.example/service/queryNotReaderCount", mApplication.getToken(), null, DataEntity.class);
        // Passing this as the listener routes screen events to onScreenOn, onScreenOff and
        // onUserPresent.
        mScreenListener = new ScreenListener(this);
        mScreenListener.begin(this);
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        // Local-only broadcasts for login success, logout success and tab switching, delivered
        // through receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tzb.mobile.login.success");
        filter.addAction("com.tzb.mobile.logout.success");
        filter.addAction("com.tzb.mobile.tab.index");
        localBroadcastManager.registerReceiver(receiver, filter);
        mFootNavigateLayout = (TabNavigateLayout) findViewById(R.id.tabNavigateLayout);
        view_red = findViewById(R.id.view_red);
        // Tab taps arrive at OnItemSelected.
        mFootNavigateLayout.setOnItemSelectedListener(this);
        List<String> actions = new ArrayList<>();
        actions.add("tzb_info");
        // Registers a base-class receiver under this class's simple name for the tzb_info action;
        // onDestroy unregisters it by the same name.
        registerReceiver(getClass().getSimpleName(), actions);
        // System-wide ACTION_CLOSE_SYSTEM_DIALOGS, which the platform sends for example when Home
        // or Recents is pressed; myReceiver handles it.
        registerReceiver(myReceiver, new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS));
        registerXG();
    }

    @Override
    public void onBroadcastReceiver(Context context, String action, Intent intent) {
        Log.e("TAG", "onBroadcastReceiver......");
        super.onBroadcastReceiver(context, action, intent);
        // A login broadcast moves the selection to the profile tab only when from_tab is true,
        // here defaulting to false. It always re-registers push and records the sign-in.
        if ("com.tzb.mobile.login.success".equals(intent.getAction())) {
            boolean fromTab = intent.getBooleanExtra("from_tab", false);
            if (fromTab) {
                mFootNavigateLayout.setSelectedPosition(PROFILE_INDEX);
            }
            //选中登陆页后，注册信鸽
            registerXG();
            MobclickAgent.onProfileSignIn(TzbApplication.getUid());
        } else if ("from_tab".equals(intent.getAction())) {
            boolean fromTab = intent.getBooleanExtra("from_tab", true);
            if (fromTab) {
                mFootNavigateLayout.setSelectedPosition(PROFILE_INDEX);
            }
            //选中登陆页后，注册信鸽
            registerXG();
            MobclickAgent.onProfileSignIn(TzbApplication.getUid());
        } else if ("com.tzb.mobile.logout.success".equals(intent.getAction())) {
            //退出登录页
            mFootNavigateLayout.setSelectedPosition(HOME_INDEX);
            // Removing the profile fragment means the next visit creates a fresh one.
            // commitAllowingStateLoss lets this happen even after the state has been saved.
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            Fragment fragment = manager.findFragmentByTag(ProfileFragment.class.getSimpleName());
            if (fragment != null) {
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            } else if ("com.tzb.mobile.tab.index".equals(intent.getAction())) {
                //登录页跳到首页或投资页
                int tab = intent.getIntExtra("com.tzb.mobile.tab.index.value", 0);
                mFootNavigateLayout.setSelectedPosition(tab);

            }
        }
    }


    @Override
    public void OnItemSelected(ImageView imageView, TextView textView, int position) {
        logUtil.e("TAG", "MainActivity" + position);
        onTabSelected(position);
    }

    @Override
    protected void onStart() {
        // Reloads the open flag, token and static uid and userCode from shared preferences on
        // every start, so values stored while another screen was in front are applied on return.
        super.onStart();
        user.setOpen(mSharedPreferencesHelper.getBoolean("is_open"));
        user.setToken(mSharedPreferencesHelper.getString("tzb_info"));
        TzbApplication.uid = mSharedPreferencesHelper.getString("bid");
        TzbApplication.userCode = mSharedPreferencesHelper.getString("suser_code");
    }

    /**
     * Home, invest and more record the index and show their fragment. Profile first requires a
     * login. When the login check fails, the navigation is set back to mCurrIndex and nothing else
     * changes: for example, with home (0) current, tapping profile while logged out reselects 0.
     * Any index outside 0 to 3 does nothing.
     */
    public void onTabSelected(int index) {
        switch (index) {
            case HOME_INDEX:
                mCurrIndex = index;
                turnToFragment(HomeFragment.class, R.id.container, HomeFragment.class.getSimpleName());

                break;
            case INVEST_INDEX:
                mCurrIndex = index;
                turnToFragment(InvestFragment.class, R.id.container, InvestFragment.class.getSimpleName());

                break;
            case PROFILE_INDEX:
                //验证是否已经登陆
                if (CommonUtils.isLogin(this, true, false, true)) {
                    //跳转到个人中心页
                    if (TzbApplication.isBackground && GestureLocDataVo.getGestureLocData(mContext, TzbApplication.getUid()).getGestureAble()) {
                        Intent intent = new Intent(this, GestureVerifyActivity.class);
                        intent.putExtra("type", 2);
                        startActivity(intent);
                    }
                    mCurrIndex = index;
                    turnToFragment(ProfileFragment.class, R.id.container, ProfileFragment.class.getSimpleName());
                } else {
                    mFootNavigateLayout.setSelectedPosition(mCurrIndex);
                    return;
                }
                break;
            case MORE_INDEX:
                //跳转到更多页
                mCurrIndex = index;
                // Opening the more tab hides the red dot view.
                view_red.setVisibility(View.GONE);
                turnToFragment(MoreFragment.class, R.id.container, MoreFragment.class.getSimpleName());
                break;
        }

    }


    /**
     * 添加Fragment
     */
    private void turnToFragment(Class<? extends Fragment> fragmentClass, int resource, String tag) {
        FragmentManager fm = getSupportFragmentManager();
        Fragment fragment = fm.findFragmentByTag(tag);

        boolean isFragmentExist = true;

        if (fragment == null) {
            isFragmentExist = false;
            try {
                fragment = fragmentClass.newInstance();
                fragment.setArguments(inputBundle);
            } catch (InstantiationException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
        FragmentTransaction ft = fm.beginTransaction();
        // Matching here uses the fully qualified class name, while the tag uses the simple name.
        hideFragmentExceptTarget(fm, ft, fragmentClass.getName());


        if (isFragmentExist) {
            ft.show(fragment);
            // Hide and show do not run a fragment's lifecycle, so onStart is called directly to
            // refresh the shown tab, mirroring the onStop call in hideFragmentExceptTarget.
            fragment.onStart();
        } else {
            ft.add(resource, fragment, tag);
        }

        try {
            // Allowing state loss keeps a tab switch after onSaveInstanceState from throwing, and
            // any other exception is printed.
            ft.commitAllowingStateLoss();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Only adds hide operations to the caller's transaction, which the caller commits. Every
     * visible fragment whose class name differs, compared ignoring case, is hidden and gets onStop
     * called directly. A null list and null entries are skipped, since the support fragment
     * manager may return either.
     */
    private void hideFragmentExceptTarget(FragmentManager fm, FragmentTransaction ft, String name) {
        List<Fragment> list = fm.getFragments();
        if (list != null && list.size() > 0) {
            Fragment f;
            int size = list.size();
            for (int i = 0; i < size; i++) {
                f = list.get(i);
                if (f == null) continue;

                if (!f.isHidden() && !f.getClass().getName().equalsIgnoreCase(name)) {
                    ft.hide(f);
                    f.onStop();
                }
            }
        }
    }

    /**
     * 给定一个position,从MainActivity主动选择相应的Tab
     */
    public void setTabPosition(int position) {
        // Runs the tab logic first, then moves the navigation highlight to the requested position.
        onTabSelected(position);
        mFootNavigateLayout.setSelectedPosition(position);
    }

    @Override
    public void onReceiverCallback(Intent intent) {
        // Same login handling as onBroadcastReceiver, with from_tab defaulting to false.
        if ("com.tzb.mobile.login.success".equals(intent.getAction())) {
            boolean fromTab = intent.getBooleanExtra("from_tab", false);
            if (fromTab) {
                mFootNavigateLayout.setSelectedPosition(PROFILE_INDEX);
            }
            //选中登陆页后，注册信鸽
            registerXG();
            MobclickAgent.onProfileSignIn(TzbApplication.getUid());
        } else if ("com.tzb.mobile.logout.success".equals(intent.getAction())) {
            //退出登录页
            mFootNavigateLayout.setSelectedPosition(HOME_INDEX);
            //退出登录后，解绑信鸽账号
            XGPushUtil.getInstance().unRegisterPush(this, new XGUnRegisterListener(this));
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            Fragment fragment = manager.findFragmentByTag(ProfileFragment.class.getSimpleName());
            if (fragment != null) {
                transaction.remove(fragment);
                transaction.commitAllowingStateLoss();
            }
            MobclickAgent.onProfileSignOff();
        } else if ("com.tzb.mobile.tab.index".equals(intent.getAction())) {
            //登录页跳到首页或投资页
            int tab = intent.getIntExtra("com.tzb.mobile.tab.index.value", 0);
            mFootNavigateLayout.setSelectedPosition(tab);
        }
    }

    /**
     * 校验用户是否开通银行账户
     */
    public void checkIsFirstInvest(String projectId, int peroId, int projectType) {
        this.projectId = projectId;
        this.peroId = peroId;
        this.projectType = projectType;
        // 请求是否第一次投标的数据
        map = new HashMap<>();
        map.put("projectId", projectId);
        //判断是否开通银行账户
        sendPostGsonRequest("https://app.lender.example/service/getIsOpenThirdAccount", user.getToken(), null, IsOpenThirdResVo.class);
    }

    /**
     * Reports the result of the last isNew response, or false if none has arrived.
     */
    public boolean isNew() {
        return isFirstInvest;
    }

    /**
     * Created by checkIsFirstInvest with the projectId and sent as parameters of the isNew
     * request.
     */
    HashMap<String, String> map;

    @Override
    public void onRequestSuccess(String method, Object data) {
        super.onRequestSuccess(method, data);
        if (method.equals(EncryptUtil.MD5("https://app.lender.example/service/isNew"))) {
            IsNewResVo mCheckCouponResVo = (IsNewResVo) data;
            if (mCheckCouponResVo.getCode() == 0) { // 首次投标

                isFirstInvest = true;

                sendPostGsonRequest("https://app.lender.example/service/checkOpenAuth", user.getToken(), null, CheckOpenAuthResVo.class);

            } else if (mCheckCouponResVo.getCode() == 10002 ||
                    mCheckCouponResVo.getCode() == 10022) {
                showShortToast(mCheckCouponResVo.getMessage());
                UserState.exit(mCheckCouponResVo.getCode(), user, this, null);
            } else { // 非首次投标

                isFirstInvest = false;
                showShortToast(mCheckCouponResVo.getMessage());
            }
        }
        if (EncryptUtil.MD5("https://app.lender.example/service/queryNotReaderCount").equals(method)) {
            DataEntity entity = (DataEntity) data;

        }
        // Answer to the openAuth request sent from the empower dialog. On code 0 the bank address
        // is passed as common_url to CashUrlActivity.
        if (EncryptUtil.MD5("https://app.lender.example/service/openAuth").equals(method)) {
            CGRechargeResVo cgRechargeResVo = (CGRechargeResVo) data;
            if (cgRechargeResVo.getCode() == 0) {
                Bundle mBundle = new Bundle();
                mBundle.putString("common_url", cgRechargeResVo.getData().getBankAddress());
                openActivity(CashUrlActivity.class, mBundle);
            } else {
                showShortToast(cgRechargeResVo.getMessage());
            }


        }
        if (method.equals(EncryptUtil.MD5("https://app.lender.example/service/checkOpenAuth"))) {
            CheckOpenAuthResVo checkOpenAuth = (CheckOpenAuthResVo) data;
            if (checkOpenAuth.getCode() == 0) {
                // The shared isAuth flag is true only when isOpenAuthed equals 1.
                TzbApplication.isAuth = checkOpenAuth.getData().getIsOpenAuthed() == 1;


                if (checkOpenAuth.getData().getIsOpenAuthed() != 1) {

                    showEmpowerDialog();

                } else {
                    //校验首次投标用户
                    Intent intent;
                    // inputBundle is also the bundle turnToFragment passes as arguments to newly
                    // created tab fragments, so these values go along with it. money and mIncome
                    // are sent as empty strings.
                    inputBundle.putString("projectId", projectId);
                    inputBundle.putInt("peroid", peroId);
                    inputBundle.putString("money", "");
                    inputBundle.putString("mIncome", "");
                    if (isFirstInvest) {
                        // projectType 30 or 40 goes straight to InvestConfirmActivity; any other
                        // type opens PjtDetailActivity.
                        if (projectType == 30 || projectType == 40) {
                            intent = new Intent(this, InvestConfirmActivity.class);
                            intent.putExtras(inputBundle);
                            startActivity(intent);
                        } else {
                            intent = new Intent(mContext, PjtDetailActivity.class);
                            intent.putExtras(inputBundle);
                            mContext.startActivity(intent);
                        }
                    }
                }

            } else {
                showShortToast(checkOpenAuth.getMessage());
            }
        }
        if (method.equals(EncryptUtil.MD5("https://app.lender.example/service/getIsOpenThirdAccount"))) {
            IsOpenThirdResVo isOpenThirdResVo = (IsOpenThirdResVo) data;

            if (isOpenThirdResVo.getCode() == 0) {

                // Only values above 1 count as open: for example, 2 sets isOpen and sends isNew
                // with the map, while 0 or 1 shows the open-bank dialog.
                if (isOpenThirdResVo.getData().getIsOpen() > 1) { // 已开通银行账户

                    TzbApplication.isOpen = true;  // 已开通银行账户

                    sendPostGsonRequest("https://app.lender.example/service/isNew", user.getToken(), map, IsNewResVo.class);

                } else {

                    showOpenBankDialog();
                }
            } else {
                showShortToast(isOpenThirdResVo.getMessage());
            }
        }
    }

    @Override
    public void onScreenOn() {
        logUtil.e("TAG", "on!!!!!!!!!!!!!!!!!!!");
        // Both screen on and screen off set the background flag, which onTabSelected checks before
        // showing the profile tab.
        TzbApplication.isBackground = true;
    }

    @Override
    public void onScreenOff() {
        logUtil.e("TAG", "off!!!!!!!!!!!!!!!!!!!");
        TzbApplication.isBackground = true;
    }

    @Override
    public void onUserPresent() {
        logUtil.e("TAG", "UserPresent!!!!!!!!!!!!!!!!!!!");
    }

    /**
     * Handles system-dialog closes. When gesture lock is enabled for the current uid and the
     * profile tab is current, it opens gesture verification (type 2). REORDER_TO_FRONT brings an
     * existing verification activity forward instead of stacking another one.
     */
    private BroadcastReceiver myReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {


            if (GestureLocDataVo.getGestureLocData(mContext, TzbApplication.getUid()).getGestureAble() && mCurrIndex == PROFILE_INDEX) {
                Intent open = new Intent(MainActivity.this, GestureVerifyActivity.class);
                open.putExtra("type", 2);
                open.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(open);
            }

        }
    };

    @Override
    protected void onDestroy() {
        // Undoes each registration made in initData. This assumes initData ran, because
        // localBroadcastManager and mScreenListener are only assigned there.
        super.onDestroy();
        unregisterReceiver(getClass().getSimpleName());
        unregisterReceiver(myReceiver);
        localBroadcastManager.unregisterReceiver(receiver);
        mScreenListener.unregisterListener();
    }

    @Override
    protected void onUserLeaveHint() {
        // The platform calls this when the user leaves through Home or a similar action, and it
        // marks the app as in the background.
        super.onUserLeaveHint();

        TzbApplication.isBackground = true;
    }

    /**
     * 注册信鸽推送
     */
    private void registerXG() {
        boolean status = mSharedPreferencesHelper.getBoolean("isPushOn", true);
        if (!status) {
            //注销推送
            logUtil.d("反注册状态");
            XGPushUtil.getInstance().closePush(this);
        } else {
            //注册推送
            String userId = mApplication.getUserInfo().getBid();
            if (userId == null || TextUtils.isEmpty(userId))
                userId = "customer_" + Device.getInstance().getDeviceId();
            XGPushUtil.getInstance().registerPush(this, userId, new XGRegisterListener(this, userId));
        }
    }

    /**
     * 去开通银行账户
     */
    private void showOpenBankDialog() {
        // Untitled modal that ignores outside touches; close only dismisses, and next opens
        // OpenBankActivity before dismissing.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_open_bankl_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        ImageButton ivClose = (ImageButton) dialog.findViewById(R.id.iv_close);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        TextView btnNext = (TextView) dialog.findViewById(R.id.btn_next);
        tvTitle.setText("开通银行存管账户");


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(OpenBankActivity.class);
                dialog.dismiss();
            }
        });
    }

    /**
     * Same dialog pattern with the empower layout. Next sends the openAuth request, whose success
     * handler in onRequestSuccess opens the returned bank address.
     */
    public void showEmpowerDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_empower_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        ImageButton ivClose = (ImageButton) dialog.findViewById(R.id.iv_close);
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        TextView btnNext = (TextView) dialog.findViewById(R.id.btn_next);
        tvTitle.setText("存管免密交易授权");


        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendPostGsonRequest("https://app.lender.example/service/openAuth", user.getToken(), null, CGRechargeResVo.class);
                dialog.dismiss();
            }
        });
    }
}
