/*
 * Shows a user profile screen with two account tabs, balance figures, a message badge, a function
 * list and a floating promo button, and routes taps to other activities. initData registers this
 * fragment with the presenter and asks it for user data, the unread count and the auth state. The
 * presenter answers through the IProfileView callbacks setPagerData, setGridListData,
 * setYyListData and setNotReadNum, which store the returned beans in fields and fill the views.
 * changeTab reads those stored beans and isOPen, so any figures shown before setPagerData come
 * from empty beans. One shared Bundle collects values from the callbacks and click handlers and is
 * handed to the activities opened. A ScreenListener begun in initData and stopped in onDestroy
 * updates TzbApplication's screen flag, which onResume checks before asking for gesture
 * verification.
 */
package com.jalmebex.mobile.ard.client.view.page.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.base.TzbTabFragment;
import com.jalmebex.mobile.ard.client.model.res.CenterResVo;
import com.jalmebex.mobile.ard.client.presenter.ProfilePresenter;
import com.jalmebex.mobile.ard.client.presenter.broadcast.ScreenListener;
import com.jalmebex.mobile.ard.client.view.ilogic.IProfileView;
import com.jalmebex.mobile.ard.client.view.injection.module.ProfileFragmentModule;
import com.jalmebex.mobile.ard.client.view.page.activity.CalendarActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.CapitalDetailActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.CashUrlActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.GestureVerifyActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.InviteActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.MsgListActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.MyAddressActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.MyInvestActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.MyLoanActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.OpenBankActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.RechargeActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.SecurityCenterActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.WithdrawalsActivity;
import com.jalmebex.mobile.ard.client.view.page.adapter.FucGridAdapter;
import com.jalmebex.mobile.ard.client.view.widget.DragFloatActionButton;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.jalmebex.mobile.ard.lib.device.Screen;
import com.jalmebex.mobile.ard.lib.widget.banner.ptr.CusPtrClassicFrameLayout;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.vo.GestureLocDataVo;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class ProfileFragment extends TzbTabFragment implements IProfileView, ScreenListener.ScreenStateListener {

    @Inject
    SharedPreferencesHelper SPH;
    /**
     * Stays null until setupComponent's inject call, so nothing may call it before that runs.
     */
    @Inject
    ProfilePresenter profilePresenter;
    @Bind(R.id.btn_mail)
    ImageButton btnMail;
    @Bind(R.id.tv_line)
    TextView tvLine;
    @Bind(R.id.btn_left)
    ImageButton btnLeft;
    @Bind(R.id.btn_1)
    TextView btn1;
    @Bind(R.id.btn_2)
    TextView btn2;
    @Bind(R.id.lay_titlebar_8)
    RelativeLayout layTitlebar;
    @Bind(R.id.yylist)
    DragFloatActionButton yylist;
    @Bind(R.id.ll_not_open)
    LinearLayout llNotOpen;
    @Bind(R.id.ll_open)
    LinearLayout llOpen;
    @Bind(R.id.tv_val_all)
    TextView tvValAll;
    @Bind(R.id.tv_use_val)
    TextView tvUseVal;
    @Bind(R.id.tv_frozen_val)
    TextView tvFrozenVal;
    @Bind(R.id.tv_pending_val)
    TextView tvPendingVal;
    @Bind(R.id.tv_recharge)
    TextView tvRecharge;
    @Bind(R.id.tv_withdrawals)
    TextView tvWithdrawals;
    @Bind(R.id.ll_item_1)
    LinearLayout llItem1;
    @Bind(R.id.ll_item_2)
    LinearLayout llItem2;
    @Bind(R.id.ll_item_3)
    LinearLayout llItem3;
    @Bind(R.id.ll_item_4)
    LinearLayout llItem4;
    @Bind(R.id.lv_list)
    ListView lvList;
    @Bind(R.id.tv_recharge_val)
    TextView tvRechargeVal;
    @Bind(R.id.red_point)
    TextView mRed_point;
    @Bind(R.id.dot_coupon)
    TextView dotCoupon;
    @Bind(R.id.btn_open)
    TextView btnOpen;
    @Bind(R.id.ll_zijincg)
    LinearLayout mLLzijincg;
    @Bind(R.id.iv_zijincg)
    ImageView mIvZijincg;
    @Bind(R.id.tv_zijincg)
    TextView mTvZijingcg;
    /**
     * Holds the value from the last setPagerData and is 0 until then. With 0 or 1, recharge and
     * withdrawal on tab 0 go to showOpenBankDialog. With 2 or 3, they open their activities.
     */
    int isOPen;
    /**
     * Selected tab, 0 or 1. Changed by the tab buttons in onClick and reset to 0 when data loads.
     */
    int pageId = 0;

    /**
     * Not a bound field. It is fetched from mRoot in initData and is null before that.
     */
    private CusPtrClassicFrameLayout pull;
    /**
     * Groups thousands and always shows two decimals with at least one integer digit. For example,
     * 1234567.5 becomes "1,234,567.50" and 0 becomes "0.00".
     */
    private DecimalFormat format = new DecimalFormat("###,###,##0.00");
    private HashMap<String, String> map = new HashMap<>();

    FucGridAdapter mFucGridAdapter;

    private LinearLayout.LayoutParams layoutParams;
    /**
     * One Bundle is reused for every launch that takes extras. Keys put for one destination stay
     * in it for later launches: the balances from setPagerData, pagerId, common_url and
     * cash_url_from.
     */
    Bundle bundle = new Bundle();
    /**
     * Replaced by setPagerData. Until then its config list decides whether list-item taps do
     * anything.
     */
    CenterResVo.DataBean mCenterResVo = new CenterResVo.DataBean();
    /**
     * Starts as an empty bean so changeTab can format figures before any response arrives.
     */
    CenterResVo.DataBean.InvesterStatisticsVoBean investerStatisticsVo = new CenterResVo.DataBean.InvesterStatisticsVoBean();
    /**
     * ll_item_4 builds its link from this bean. Before setPagerData runs, it is the empty bean
     * created here.
     */
    CenterResVo.DataBean.MyTicketBean myTicketBean = new CenterResVo.DataBean.MyTicketBean();
    /**
     * Evaluated once, when the fragment object is constructed, from the empty map and whatever
     * TzbApplication.token holds at that moment. Nothing in this class recomputes it afterwards.
     */
    String data = CommonUtils.encryptUrl(map, TzbApplication.token);
    double canUse;
    double minCharge;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile_v2;
    }

    @Override
    public void setupComponent() {
        // Adds ProfileFragmentModule, built with the host activity, to the user component and
        // injects SPH and profilePresenter into this fragment.
        mApplication.getUserComponent().plus(new ProfileFragmentModule(getActivity())).inject(this);
    }

    @Override
    public void initData() {
        pull = (CusPtrClassicFrameLayout) mRoot.findViewById(R.id.pull);
        // The listener begun here is unregistered in onDestroy. onScreenOff and onUserPresent
        // below are its callbacks.
        mScreenListener = new ScreenListener(mContext);
        mScreenListener.begin(this);
        mCenterResVo = new CenterResVo.DataBean();
        btn1.setText("银行存管");
        btn2.setText("非银行存管");
        // The view must be registered before the three requests below, because their results come
        // back through this fragment's callbacks.
        profilePresenter.setiProfileView(this);
        profilePresenter.getUserAction();
        profilePresenter.getNotRedNum();
        profilePresenter.checkIsAuth();
        // isOPen is still 0 here, so the panel switch inside changeTab leaves both panels as laid
        // out. The figures shown are the zeros of the empty investerStatisticsVo.
        changeTab(0);
        // A pull only reloads user data; the unread count and auth check are not repeated.
        // hideLoading ends the refresh by calling refreshComplete.
        pull.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                profilePresenter.getUserAction();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame,
                                             View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // Horizontal drags don't start a refresh. With resistance 1.7 the header moves slower than
        // the finger, and a release past 1.2 header heights triggers the refresh.
        pull.disableWhenHorizontalMove(true);
        pull.setLastUpdateTimeRelateObject(this);
        pull.setResistance(1.7f);
        pull.setRatioOfHeaderHeightToRefresh(1.2f);
        // The header springs back in 200 ms after a release and closes in 1000 ms once the refresh
        // completes. With pull-to-refresh off, the refresh starts on release rather than mid-pull.
        pull.setDurationToClose(200);
        pull.setDurationToCloseHeader(1000);
        pull.setPullToRefresh(false);
        pull.setKeepHeaderWhenRefresh(true);
        pull.postDelayed(new Runnable() {
            @Override
            public void run() {

            }
        }, 150);
        pull.setEnabledNextPtrAtOnce(true);
        pull.setPullToRefresh(false);
        lvList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // ClickUtil drops repeated fast taps, and a null config list turns every tap into
                // a no-op. position indexes mCenterResVo's config list, so the adapter rows must
                // follow that list's order.
                if (!ClickUtil.isFastDoubleClick() && mCenterResVo.getConfigList() != null) {
                    String bussinessCode = mCenterResVo.getConfigList().get(position).getBussinessCode();
                    // Each business code opens one fixed destination, and an unrecognised code
                    // does nothing.
                    if ("WDTZ".equals(bussinessCode)) {
                        openActivity(MyInvestActivity.class);
                    } else if ("CZ".equals(bussinessCode)) {
                        // Unlike the header recharge button, this path passes the shared bundle,
                        // including the balances stored by setPagerData.
                        openActivity(RechargeActivity.class, bundle);
                    } else if ("TX".equals(bussinessCode)) {
                        openActivity(WithdrawalsActivity.class, bundle);
                    } else if ("ZJMX".equals(bussinessCode)) {
                        openActivity(CapitalDetailActivity.class);
                    } else if ("WDQB".equals(bussinessCode)) {
                        // Web entries append the item's link to the fixed service prefix. They
                        // then send it, the token data and the caller tag to CashUrlActivity
                        // through the shared bundle.
                        String WDQB = "https://app.example/service/" + mCenterResVo.getConfigList().get(position).getBussinessLink();
                        bundle.putString("common_data", data);
                        bundle.putInt("cash_url_from", CashUrlActivity.FROM_PROFILE);
                        bundle.putString("common_url", WDQB);
                        openActivity(CashUrlActivity.class, bundle);
                    } else if ("WDJF".equals(bussinessCode)) {
                        String WDJF = "https://app.example/service/" + mCenterResVo.getConfigList().get(position).getBussinessLink();
                        Log.e("TAG", WDJF);
                        bundle.putString("common_data", data);
                        bundle.putString("common_url", WDJF);
                        bundle.putInt("cash_url_from", CashUrlActivity.FROM_PROFILE);
                        openActivity(CashUrlActivity.class, bundle);
                    } else if ("YQHY".equals(bussinessCode)) {
                        openActivity(InviteActivity.class);
                    } else if ("WDDD".equals(bussinessCode)) {
                        String WDDD = "https://app.example/service/" + mCenterResVo.getConfigList().get(position).getBussinessLink();
                        bundle.putString("common_data", data);
                        bundle.putString("common_url", WDDD);
                        bundle.putInt("cash_url_from", CashUrlActivity.FROM_PROFILE);
                        openActivity(CashUrlActivity.class, bundle);
                    } else if ("WDDZ".equals(bussinessCode)) {
                        // This branch puts no cash_url_from key, but a value put earlier on the
                        // shared bundle is still passed along.
                        String WDDZ = "https://app.example/service/" + mCenterResVo.getConfigList().get(position).getBussinessLink();
                        bundle.putString("common_data", data);
                        bundle.putString("common_url", WDDZ);
                        openActivity(MyAddressActivity.class, bundle);
                    } else if ("AQZX".equals(bussinessCode)) {
                        openActivity(SecurityCenterActivity.class);
                    } else if ("WDJK".equals(bussinessCode)) {
                        openActivity(MyLoanActivity.class);
                    }
                }
            }
        });
        // Consumes every ACTION_MOVE so the list itself never scrolls; setGridListData makes it
        // tall enough to show all rows instead. Down and up events pass through, so item taps
        // still work.
        lvList.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_MOVE: // 事件为移动
                        return true; // 禁止滑动
                }
                return false;
            }
        });
    }

    @Override
    @OnClick({R.id.tv_recharge, R.id.tv_withdrawals, R.id.btn_mail, R.id.btn_left, R.id.btn_1, R.id.btn_2, R.id.ll_item_1, R.id.ll_item_2, R.id.ll_item_3, R.id.ll_item_4, R.id.btn_open})
    public void onClick(View v) {
        if (!ClickUtil.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.btn_1:
                    changeTab(0);
                    pageId = 0;
                    break;
                case R.id.btn_2:
                    changeTab(1);
                    pageId = 1;
                    break;
                case R.id.btn_mail:
                    openActivity(MsgListActivity.class);
                    break;
                case R.id.tv_withdrawals:
                    // Only tab 0 is gated. For example, isOPen 1 on tab 0 shows the dialog, while
                    // isOPen 1 with pageId 1 opens WithdrawalsActivity with pagerId 1 in the
                    // bundle.
                    if (pageId == 0 && isOPen < 2) {
                        showOpenBankDialog();
                    } else {
                        bundle.putInt("pagerId", pageId);
                        openActivity(WithdrawalsActivity.class, bundle);
                    }
                    break;
                case R.id.btn_open:
                    openActivity(OpenBankActivity.class);
                    break;
                case R.id.tv_recharge:
                    // Same gate as withdrawal, but RechargeActivity is opened without the bundle.
                    if (pageId == 0 && isOPen < 2) {
                        showOpenBankDialog();
                    } else {
                        openActivity(RechargeActivity.class);
                    }
                    break;
                case R.id.ll_item_1:
                    openActivity(CalendarActivity.class);
                    break;
                case R.id.ll_item_2:
                    openActivity(MyInvestActivity.class);
                    break;
                case R.id.ll_item_3:
                    openActivity(CapitalDetailActivity.class);
                    break;
                case R.id.ll_item_4:
                    // Uses the ticket bean from the last setPagerData. The full link is saved
                    // under "WDQB" in shared preferences before the launch.
                    String WDQB = "https://app.example/service/" + myTicketBean.getBussinessLink();
                    mSharedPreferencesHelper.putString("WDQB", WDQB);
                    bundle.putString("common_data", data);
                    bundle.putInt("cash_url_from", CashUrlActivity.FROM_PROFILE);
                    bundle.putString("common_url", WDQB);
                    openActivity(CashUrlActivity.class, bundle);
                    break;
                case R.id.btn_left:
                    openActivity(SecurityCenterActivity.class);
                    break;
                default:
                    break;
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume refetches user data and the unread count. setPagerData then runs again and
        // resets the view to tab 0.
        profilePresenter.getUserAction();
        profilePresenter.getNotRedNum();
        //如果屏幕已关闭过并且APP处于后台
        if (TzbApplication.isScreenOff && TzbApplication.isBackground) {
            //判断手势状态是否开启
            if (GestureLocDataVo.getGestureLocData(mContext, TzbApplication.getUid()).getGestureAble()) {
                Intent intent = new Intent(mContext, GestureVerifyActivity.class);
                // The extra "type" set to 2 is passed for GestureVerifyActivity to read.
                intent.putExtra("type", 2);
                startActivity(intent);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void closePage() {
        closeActivity();
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showLoading() {
        openProgress();
    }

    @Override
    public void hideLoading() {
        // Also ends any pull-to-refresh in progress, so the header closes whether or not the load
        // was started by a pull.
        closeProgress();
        pull.refreshComplete();
    }

    @Override
    public void setThirdPayOpenTip(boolean isOpen) {

    }

    @Override
    public void setPagerSubject() {

    }

    @Override
    public void setPagerData(CenterResVo data) {
        CenterResVo.DataBean dataBean = data.getData();
        mCenterResVo = data.getData();
        changeTab(0);
        pageId = 0;
        // Both balances go into the shared bundle so the list's recharge and withdrawal entries
        // and the withdrawal button receive them.
        bundle.putDouble("can_use_cash", dataBean.getInvesterStatisticsVo().getZjBalance());
        bundle.putDouble("cg_canuse_cash", dataBean.getInvesterStatisticsVo().getFBalance());
        investerStatisticsVo = dataBean.getInvesterStatisticsVo();
        myTicketBean = dataBean.getMyTicket();
        canUse = data.getAccountRemainUse();
        minCharge = dataBean.getMinWidthRaw();
        tvValAll.setText(format.format(dataBean.getInvesterStatisticsVo().getFTotalAssets()));
        tvUseVal.setText(format.format(dataBean.getInvesterStatisticsVo().getFBalance()));
        tvFrozenVal.setText(format.format(dataBean.getInvesterStatisticsVo().getFFreezeAmount()));
        // Pending is expected profit plus the invested amount. For example, 120.5 and 1000 display
        // as "1,120.50".
        tvPendingVal.setText(format.format(dataBean.getInvesterStatisticsVo().getFWillProfit() + dataBean.getInvesterStatisticsVo().getFInvestingAmount()));
        // The coupon dot is hidden only when isShow is 0, and any other value shows it.
        dotCoupon.setVisibility(dataBean.getMyTicket().getIsShow() == 0 ? View.GONE : View.VISIBLE);
        isOPen = dataBean.getIsOpen();
        // Both views are visible only when isOPen is 2 or 3.
        mIvZijincg.setVisibility(isOPen > 1 ? View.VISIBLE : View.GONE);
        mTvZijingcg.setVisibility(isOPen > 1 ? View.VISIBLE : View.GONE);

        // 0 shows the not-open panel without the title bar, 1 with it, 2 the open panel without,
        // and 3 with it. Any other value leaves these views as they were.
        switch (isOPen) {
            case 0:
                llNotOpen.setVisibility(View.VISIBLE);
                llOpen.setVisibility(View.GONE);
                layTitlebar.setVisibility(View.GONE);
                break;
            case 1:
                llNotOpen.setVisibility(View.VISIBLE);
                llOpen.setVisibility(View.GONE);
                layTitlebar.setVisibility(View.VISIBLE);
                break;
            case 2:
                llNotOpen.setVisibility(View.GONE);
                llOpen.setVisibility(View.VISIBLE);
                layTitlebar.setVisibility(View.GONE);
                break;
            case 3:
                llNotOpen.setVisibility(View.GONE);
                llOpen.setVisibility(View.VISIBLE);
                layTitlebar.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        // A zero total among the figures tab 1 displays hides layTitlebar whatever isOPen is. For
        // example, isOPen 3 with that total at 0 shows the open panel but no title bar.
        if (dataBean.getInvesterStatisticsVo().getZjTotalAssets() == 0) {
            layTitlebar.setVisibility(View.GONE);
        }

    }

    @Override
    public void setGridListData(List<CenterResVo.DataBean.ConfigListBean> configList, int myScore) {
        if (configList != null) {
            mFucGridAdapter = new FucGridAdapter(getActivity(), configList, myScore);
            mFucGridAdapter.notifyDataSetChanged();
            lvList.setAdapter(mFucGridAdapter);
            layoutParams = (LinearLayout.LayoutParams) lvList.getLayoutParams();
            layoutParams.height = (int) (configList.size() * 48.6 * Screen.getInstance().getDensity());
            lvList.setLayoutParams(layoutParams);
        }
    }

    @Override
    public void setYyListData(final List<CenterResVo.DataBean.YxListBean> yxList) {
        if (null != yxList && yxList.size() != 0) {
            yylist.setVisibility(View.VISIBLE);
            Glide.with(this).load(yxList.get(0).getIconUrl()).error(R.drawable.ic_launcher).into(yylist);
            yylist.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String URL = "https://app.example/service/" + yxList.get(0).getBussinessLink();
                    // No cash_url_from is put here, so whatever value the shared bundle last held
                    // goes to CashUrlActivity.
                    bundle.putString("common_data", data);
                    bundle.putString("common_url", URL);
                    openActivity(CashUrlActivity.class, bundle);
                }
            });
        } else {
            yylist.setVisibility(View.GONE);
        }
    }

    @Override
    public void setNotReadNum(int notRead) {
        // 0 hides the badge; otherwise counts up to 99 show as the number and anything larger as
        // "99+". For example, 7 shows "7" and 150 shows "99+".
        mRed_point.setVisibility(notRead == 0 ? View.GONE : View.VISIBLE);
        if (notRead <= 99) {
            mRed_point.setText(notRead + "");
        } else {
            mRed_point.setText("99+");
        }
    }

    /**
     * Created and begun in initData, and unregistered in onDestroy.
     */
    private ScreenListener mScreenListener;

    @Override
    public void onScreenOn() {
    }

    @Override
    public void onScreenOff() {
        TzbApplication.isScreenOff = !TzbApplication.isScreenOff;
    }

    @Override
    public void onUserPresent() {
        // With the flag cleared, onResume skips the gesture-verification launch.
        TzbApplication.isScreenOff = false;
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mScreenListener.unregisterListener();
    }

    /**
     * Tab 0 shows the F-prefixed figures with the recharge button, and tab 1 shows the Zj figures
     * with the recharge-value text. Tab 1 always shows the open panel, while tab 0 sets the panels
     * from isOPen and leaves them unchanged when it is 0. The selected tab gets tab_off with
     * orange text and the other gets tab_on with white.
     */
    private void changeTab(int tabId) {
        switch (tabId) {
            case 0:
                switch (isOPen) {
                    case 1:
                        llNotOpen.setVisibility(View.VISIBLE);
                        llOpen.setVisibility(View.GONE);
                        break;
                    case 2:
                        llNotOpen.setVisibility(View.GONE);
                        llOpen.setVisibility(View.VISIBLE);
                        break;
                    case 3:
                        llNotOpen.setVisibility(View.GONE);
                        llOpen.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                btn1.setBackgroundResource(R.drawable.tab_off);
                btn1.setTextColor(Color.rgb(0xff, 0x7f, 0x62));
                btn2.setBackgroundResource(R.drawable.tab_on);
                btn2.setTextColor(Color.rgb(0xff, 0xff, 0xff));
                tvValAll.setText(format.format(investerStatisticsVo.getFTotalAssets()));
                tvUseVal.setText(format.format(investerStatisticsVo.getFBalance()));
                tvFrozenVal.setText(format.format(investerStatisticsVo.getFFreezeAmount()));
                tvPendingVal.setText(format.format(investerStatisticsVo.getFWillProfit() + investerStatisticsVo.getFInvestingAmount()));
                tvRechargeVal.setVisibility(View.GONE);
                tvRecharge.setVisibility(View.VISIBLE);
                break;
            case 1:
                llNotOpen.setVisibility(View.GONE);
                llOpen.setVisibility(View.VISIBLE);
                btn1.setBackgroundResource(R.drawable.tab_on);
                btn1.setTextColor(Color.rgb(0xff, 0xff, 0xff));
                btn2.setBackgroundResource(R.drawable.tab_off);
                btn2.setTextColor(Color.rgb(0xff, 0x7f, 0x62));
                tvValAll.setText(format.format(investerStatisticsVo.getZjTotalAssets()));
                tvUseVal.setText(format.format(investerStatisticsVo.getZjBalance()));
                tvFrozenVal.setText(format.format(investerStatisticsVo.getZjFreezeAmount()));
                tvPendingVal.setText(format.format(investerStatisticsVo.getZjWillProfit() + investerStatisticsVo.getZjInvestingAmount()));
                tvRechargeVal.setVisibility(View.VISIBLE);
                tvRecharge.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }

    /**
     * Builds a new untitled dialog on each call, and taps outside it don't dismiss it. Close just
     * dismisses it; Next opens OpenBankActivity and then dismisses it.
     */
    private void showOpenBankDialog() {
        final Dialog dialog = new Dialog(getContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_open_bankl_dialog);
        dialog.setCanceledOnTouchOutside(false);//点击其它时不会消失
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
}
