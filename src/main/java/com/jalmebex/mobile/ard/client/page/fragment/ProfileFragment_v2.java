/*
 * Shows the signed-in user's account center: a paged header of balance cards, buttons for opening
 * an account, recharging, withdrawing, account details and a calendar, and a list below them. When
 * it starts while tab 3 is current, on retry from the loading view, and on a login-success
 * broadcast, it sends two requests keyed by the token: one for cash figures and one for center
 * data. onRequestSuccess routes each reply by comparing the callback URL with the encoded
 * endpoint. Cash replies rebuild the header cards and record the usable balance and minimum
 * charge. Center replies fill the list, set the calendar title and icon, and set
 * TZBApplication.debugEnabled, which decides whether recharge and withdraw go ahead or lead to
 * account opening.
 */
package com.jalmebex.mobile.ard.client.page.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppTabBaseFragment;
import com.jalmebex.mobile.ard.base.TZBApplication;
import com.jalmebex.mobile.ard.client.broadcast.IReceiverListener;
import com.jalmebex.mobile.ard.client.broadcast.UIBroadcastReceiver;
import com.jalmebex.mobile.ard.client.page.activity.AccountDetailActivity;
import com.jalmebex.mobile.ard.client.page.activity.CalendarActivity;
import com.jalmebex.mobile.ard.client.page.activity.ChargeActivity;
import com.jalmebex.mobile.ard.client.page.activity.LoginActivity;
import com.jalmebex.mobile.ard.client.page.activity.MainActivity;
import com.jalmebex.mobile.ard.client.page.activity.OpenThirdActivity;
import com.jalmebex.mobile.ard.client.page.activity.SharePopActivity;
import com.jalmebex.mobile.ard.client.page.activity.TixianActivity;
import com.jalmebex.mobile.ard.client.widget.LoadingView;
import com.jalmebex.mobile.ard.client.widget.ProfileHeaderView;
import com.jalmebex.mobile.ard.client.widget.ProfileViewPager;
import com.jalmebex.mobile.ard.client.widget.RefreshListener;
import com.jalmebex.mobile.ard.common.api.UrlCodec;
import com.jalmebex.mobile.ard.network.volley.CommonParam;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.DateUtil;
import com.jalmebex.mobile.ard.util.MoneyFormatter;
import com.jalmebex.mobile.ard.vo.lay.CashInfo;
import com.jalmebex.mobile.ard.vo.lay.CenterElement;
import com.jalmebex.mobile.ard.vo.lay.CenterProfile;
import com.jalmebex.mobile.ard.vo.lay.EnumResult;
import com.jalmebex.mobile.ard.vo.res.CenterCashResVo;
import com.jalmebex.mobile.ard.vo.res.CenterResVo;
import com.jalmebex.mobile.ard.vo.res.ServerCashResVo;
import com.jalmebex.mobile.ard.vo.res.ShareResVo;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

@SuppressLint("InflateParams")
@TargetApi(21)
public class ProfileFragment_v2 extends AppTabBaseFragment implements
        IReceiverListener, RefreshListener {
    /**
     * Host activity; it shows and dismisses the progress dialog around the withdraw request.
     */
    private MainActivity mainActivity;
    /**
     * Set from the center reply and again from the withdraw-rule reply; the check before opening
     * withdrawal reads the value set from the withdraw-rule reply.
     */
    private boolean accountFrozen;
    protected LoadingView loadingView;
    /**
     * Display width in pixels; headerHeight is 70% of it, so a width of 1080 gives 756.
     */
    int screenWidth;
    int headerHeight;
    private ListView listView;
    private ProfileAdapter profileAdapter;
    private ProfileViewPager headerPager;
    private LinearLayout openAccountLayout;
    private LinearLayout chargeLayout;
    private LinearLayout withdrawLayout;
    private LinearLayout accountDetailLayout;
    private LinearLayout calendarLayout;
    private TextView calendarTitle;
    private ImageView calendarIcon;
    /**
     * Type of the last cash reply. It starts at 0, which matches neither header group, so the
     * first cash reply always builds fresh header pages.
     */
    private int profileType;
    /**
     * showCenterData replaces this list as a whole rather than changing it in place.
     */
    ArrayList<CenterElement> profileElements = new ArrayList<CenterElement>();
    /**
     * Constructed with this fragment as its IReceiverListener; registered in initData and
     * unregistered in onDestroyView.
     */
    private UIBroadcastReceiver loginReceiver = new UIBroadcastReceiver(this);
    private LocalBroadcastManager localBroadcastManager = null;
    private ArrayList<ProfileHeaderView> headerViews = new ArrayList<ProfileHeaderView>();
    /**
     * Cards handed to headerPager; buildCashItems rebuilds them on every cash reply.
     */
    private ArrayList<CashInfo> cashItems = new ArrayList<CashInfo>();
    /**
     * Usable balance from the last cash reply, passed as can_use_cash to the recharge and
     * withdrawal screens; it stays 0 until a cash reply arrives.
     */
    private double remainUseAccount = 0;
    /**
     * Taken from getMinWidthRaw of the last successful cash reply and passed as min_charge to the
     * recharge screen.
     */
    private double minCharge = 0;

    /**
     * Types 1 and 2 send calendar_type 2 and type 3 sends calendar_type 1. Any other type,
     * including 0 before the first cash reply, sends the bundle without calendar_type.
     */
    private void openCalendar() {
        Bundle bundle = new Bundle();
        if (profileType == 1 || profileType == 2) {
            bundle.putInt("calendar_type", 2);
        } else if (profileType == 3) {
            bundle.putInt("calendar_type", 1);
        }
        openActivity(CalendarActivity.class, bundle);
    }

    /**
     * Stores the type globally in TZBApplication.sessionStatus and locally in profileType.
     * Example: with profileType 0, type 1 rebuilds the pages through viewChange; a later type 2
     * only swaps the data through dataChange; a later type 3 rebuilds again.
     */
    private void handleCashInfo(CenterCashResVo vo) {
        int type = vo.getType();
        TZBApplication.sessionStatus = type;
        // Types 1 and 2 share one header layout; the header pages are rebuilt only when the layout group changes
        switch (type) {
            case 2:
            case 1:
                // The type is in the same group as before, so the existing pages stay and only the
                // card data changes.
                if (profileType == 2 || profileType == 1) {
                    buildCashItems(vo, type);
                    headerPager.dataChange(cashItems);
                    profileType = type;
                    return;
                }
                // Three pages, one for each card that buildCashItems creates.
                headerViews.clear();
                headerViews.add(new ProfileHeaderView(fragmentContext));
                headerViews.add(new ProfileHeaderView(fragmentContext));
                headerViews.add(new ProfileHeaderView(fragmentContext));
                break;
            case 3:
                if (profileType == 3) {
                    buildCashItems(vo, type);
                    headerPager.dataChange(cashItems);
                    profileType = type;
                    return;
                }
                headerViews.clear();
                headerViews.add(new ProfileHeaderView(fragmentContext));
                headerViews.add(new ProfileHeaderView(fragmentContext));
                headerViews.add(new ProfileHeaderView(fragmentContext));
                break;
        }
        // Reached when the group changes, or for a type outside 1 to 3. In that case no case
        // matches, cashItems ends up empty and the previous headerViews are passed again.
        buildCashItems(vo, type);
        headerPager.viewChange(headerViews, cashItems);
        profileType = type;
    }

    /**
     * Clears cashItems first, so each call replaces the cards rather than adding to them. A type
     * other than 1, 2 or 3 leaves the list empty, yet remainUseAccount is still updated. Every
     * amount is formatted by MoneyFormatter before it reaches a card.
     */
    private void buildCashItems(CenterCashResVo vo, int type) {
        cashItems.clear();
        CashInfo cashInfo1;
        CashInfo cashInfo2;
        CashInfo cashInfo3;
        // For type 3 the cards go in the order 4, 5, then 1 by first argument, so the card with
        // remain, usable and frozen comes last.
        if (type == 3) {
            cashInfo1 = new CashInfo(4,
                    MoneyFormatter.format(vo.getTotalAccount()),
                    MoneyFormatter.format(vo.getAccountRemain()),
                    MoneyFormatter.format(vo.getInvesting()));
            cashInfo2 = new CashInfo(5,
                    MoneyFormatter.format(vo.getWillReceived()),
                    MoneyFormatter.format(vo.getTotalReceived()), "");
            cashInfo3 = new CashInfo(1,
                    MoneyFormatter.format(vo.getAccountRemain()),
                    MoneyFormatter.format(vo.getAccountRemainUse()),
                    MoneyFormatter.format(vo.getFrozen()));

            cashItems.add(cashInfo1);
            cashItems.add(cashInfo2);
            cashItems.add(cashInfo3);
        } else if (type == 1 || type == 2) {
            cashInfo1 = new CashInfo(2,
                    MoneyFormatter.format(vo.getWillPay()), MoneyFormatter.format(vo.getBorrowing()), MoneyFormatter.format(vo.getTotalBorrow()));
            cashInfo2 = new CashInfo(3,
                    MoneyFormatter.format(vo.getWillReceived()),
                    MoneyFormatter.format(vo.getInvesting()),
                    MoneyFormatter.format(vo.getTotalReceived()));
            cashInfo3 = new CashInfo(1,
                    MoneyFormatter.format(vo.getAccountRemain()),
                    MoneyFormatter.format(vo.getAccountRemainUse()),
                    MoneyFormatter.format(vo.getFrozen()));
            // For types 1 and 2 the card with remain, usable and frozen comes first, followed by
            // cards 2 and 3.
            cashItems.add(cashInfo3);
            cashItems.add(cashInfo1);
            cashItems.add(cashInfo2);
        }
        remainUseAccount = vo.getAccountRemainUse();
    }

    /**
     * Picks the person type for CenterProfile.getShowData from the reply type. The calendar icon
     * shows only when the matching flag is the string "1": the pay flag for types 1 and 2, the
     * received flag for type 3. Any other type leaves profileElements and the calendar views
     * unchanged but still notifies the adapter.
     */
    private void showCenterData(CenterResVo vo) {
        int type = vo.getType();
        if (type == 1) {
            profileElements = CenterProfile.getShowData(fragmentContext,
                    app.getUserInfo().getBid(), CenterProfile.PersonType.PERCOMPANY, vo);
            calendarTitle.setText("还款日历");
            if ("1".equals(vo.getPayCalanter())) {
                calendarIcon.setVisibility(View.VISIBLE);
            } else {
                calendarIcon.setVisibility(View.GONE);
            }
        } else if (type == 2) {
            profileElements = CenterProfile.getShowData(fragmentContext,
                    app.getUserInfo().getBid(), CenterProfile.PersonType.PERLOAN, vo);
            calendarTitle.setText("还款日历");
            if ("1".equals(vo.getPayCalanter())) {
                calendarIcon.setVisibility(View.VISIBLE);
            } else {
                calendarIcon.setVisibility(View.GONE);
            }
        } else if (type == 3) {
            profileElements = CenterProfile.getShowData(fragmentContext,
                    app.getUserInfo().getBid(), CenterProfile.PersonType.PERUNLOAN, vo);
            calendarTitle.setText("回款日历");
            if ("1".equals(vo.getReceivedCalanter())) {
                calendarIcon.setVisibility(View.VISIBLE);
            } else {
                calendarIcon.setVisibility(View.GONE);
            }
        }
        profileAdapter.notifyDataSetChanged();
    }

    /**
     * Does nothing for a null or empty token. Otherwise it sends both requests one after the other
     * without waiting; each reply is routed by its URL, so neither depends on the other.
     */
    private void loadProfileData(String userId) {
        if (userId != null && !"".equals(userId)) {
            String url = "https://app.lending.example/service/myCenterUserData";
            sendRequest(url, userId, null, CenterCashResVo.class);
            url = "https://app.lending.example/service/myCenter";
            HashMap<String, String> map = new HashMap<>();
            // Today's date, in yyyy-MM-dd form, goes with the center request.
            map.put("requestTime", DateUtil.format(new Date(), "yyyy-MM-dd"));
            sendRequest(url, userId, map, CenterResVo.class);
        }
    }

    /**
     * The header is added to the list here while the adapter is set in initData, so this must run
     * first.
     */
    @Override
    public void initViews(Context context, View rootView) {
        mainActivity = (MainActivity) getActivity();
        Display display = getActivity().getWindowManager().getDefaultDisplay();
        Point screenSize = new Point();
        display.getSize(screenSize);
        screenWidth = screenSize.x;
        // Making the pager height 70% of the screen width keeps the header cards at a fixed aspect
        // on any screen.
        headerHeight = (int) (screenWidth * 0.7);
        localBroadcastManager = LocalBroadcastManager.getInstance(fragmentContext);
        loadingView = (LoadingView) rootView.findViewById(R.id.profile_loading);
        listView = (ListView) rootView.findViewById(R.id.profile_list);
        // Inflated with no parent, which is why the class suppresses the InflateParams lint; the
        // ListView becomes its parent when the header is attached.
        View headerView = LayoutInflater.from(fragmentContext).inflate(R.layout.profile_header, null);
        headerPager = (ProfileViewPager) headerView.findViewById(R.id.profile_header_pager);
        headerPager.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, headerHeight));
        openAccountLayout = (LinearLayout) headerView.findViewById(R.id.profile_open_account);
        chargeLayout = (LinearLayout) headerView.findViewById(R.id.profile_recharge);
        withdrawLayout = (LinearLayout) headerView.findViewById(R.id.profile_withdraw);
        accountDetailLayout = (LinearLayout) headerView.findViewById(R.id.profile_account_detail);
        calendarLayout = (LinearLayout) headerView.findViewById(R.id.profile_calendar);
        calendarTitle = (TextView) headerView.findViewById(R.id.profile_calendar_title);
        calendarIcon = (ImageView) headerView.findViewById(R.id.calendar_icon);
        // setOverScrollMode exists only from API 9, hence the guard.
        if (Build.VERSION.SDK_INT > 9) {
            headerPager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // Platform versions before 4.4 require header views to be added before setAdapter.
        listView.addHeaderView(headerView);
    }

    /**
     * Shows the network error on the loading view unless its status is 3. The two getDrawable
     * calls differ only because the theme argument exists from API 21.
     */
    @Override
    public void onRequestError(String url, Exception e) {
        super.onRequestError(url, e);
        if (loadingView != null && loadingView.getStatus() != 3) {
            if (Build.VERSION.SDK_INT >= 21) {
                loadingView.showErr("亲，网络不太给力", getResources().getDrawable(R.drawable.icon_no_network, null));
            } else {
                loadingView.showErr("亲，网络不太给力", getResources().getDrawable(R.drawable.icon_no_network));
            }
        }
    }

    /**
     * Every reply is first cast to DataEntity to read its code, so each response class handled
     * here must be a DataEntity.
     */
    @Override
    public void onRequestSuccess(String url, Object obj) {
        super.onRequestSuccess(url, obj);
        DataEntity data = (DataEntity) obj;
        int code = data.getCode();
        // A code accepted by EnumResult.exit ends the session. It clears the token, user info and
        // open flag, removes the cached user keys, empties the shared request uid, and opens login
        // with from_tab and from_anyone set. No endpoint-specific handling runs after that.
        if (EnumResult.exit(code)) {
            showToast(data.getMessage());
            TZBApplication.token = null;
            TZBApplication.userInfo = null;
            TZBApplication.debugEnabled = false;
            dataCache.remove("tzb_info");
            dataCache.remove("is_open");
            dataCache.remove("tzb_user_info");
            CommonParam.getInstance().setUid("");
            Intent intent = new Intent();
            intent.putExtra("from_tab", true);
            intent.putExtra("from_anyone", true);
            intent.setClass(getActivity(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(intent);
        } else {
            CenterResVo vo;
            CenterCashResVo cvo;
            // Code 0 hides the loading view unless its status is 3. Any other code shows the
            // network error only while the status is 1.
            if (code == 0) {
                if (loadingView != null && loadingView.getStatus() != 3) {
                    loadingView.setGone();
                }
            } else {
                if (loadingView != null && loadingView.getStatus() == 1) {
                    if (Build.VERSION.SDK_INT >= 21) {
                        loadingView.showErr("亲，网络不太给力", getResources().getDrawable(R.drawable.icon_no_network, null));
                    } else {
                        loadingView.showErr("亲，网络不太给力", getResources().getDrawable(R.drawable.icon_no_network));
                    }
                }
            }
            // The callback URL arrives in encoded form, so each endpoint is encoded before the
            // comparison.
            if (UrlCodec.encode("https://app.lending.example/service/myCenter").equals(url)) {
                vo = (CenterResVo) obj;
                if (vo.getCode() == 0) {
                    showCenterData(vo);
                    // Any nonzero flag counts as frozen.
                    accountFrozen = vo.getIsAccountFrozen() != 0;
                    // isOpen 0 clears both the global flag and the cached is_open and shows the
                    // open-account row. Any other value sets both and hides the row. onClick reads
                    // the global flag to gate recharge and withdraw.
                    if (vo.getIsOpen() == 0) {
                        TZBApplication.debugEnabled = false;
                        dataCache.put("is_open", false);
                        openAccountLayout.setVisibility(View.VISIBLE);
                    } else {
                        TZBApplication.debugEnabled = true;
                        dataCache.put("is_open", true);
                        openAccountLayout.setVisibility(View.GONE);
                    }
                } else {
                    showToast(vo.getMessage());
                }
            } else if (UrlCodec.encode("https://app.lending.example/service/myCenterUserData").equals(url)) {
                cvo = (CenterCashResVo) obj;
                if (cvo.getCode() == 0) {
                    // Stored for the recharge screen before the header is rebuilt.
                    minCharge = cvo.getMinWidthRaw();
                    handleCashInfo(cvo);
                } else {
                    showToast(cvo.getMessage());
                }
            } else if (UrlCodec.encode("https://app.lending.example/service/serviceMoney").equals(url)) {
                ServerCashResVo scvo;
                // Closes the dialog that onClick showed before sending the withdraw request.
                mainActivity.dismissProgressDialog();
                scvo = (ServerCashResVo) obj;
                if (scvo.getCode() != 0) {
                    showToast(scvo.getMessage());
                } else {
                    accountFrozen = scvo.getIsAccountFrozen() != 0;
                    // Checked against this fresh reply rather than the earlier center-data value.
                    if (accountFrozen) {
                        showToast("账户已被冻结，请联系客服");
                    } else {
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), TixianActivity.class);
                        // remainUseAccount comes from the last cash reply; the whole rule reply is
                        // passed along as an extra.
                        intent.putExtra("can_use_cash", remainUseAccount);
                        intent.putExtra("server_cash_rule", scvo);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        startActivity(intent);
                    }
                }
            } else if (url.equals(UrlCodec.encode("https://app.lending.example/service/share"))) {
                // Both outcomes dismiss the progress dialog. On success the reply goes to the
                // share popup through the shared extras bundle with share_from 2, and the popup
                // slides in from the bottom.
                ShareResVo response = (ShareResVo) obj;
                switch (response.getCode()) {
                    case 0:
                        dismissProgressDialog();
                        extras.putSerializable("share_content", response);
                        extras.putInt("share_from", 2);
                        openActivity(SharePopActivity.class, extras);
                        getActivity().overridePendingTransition(R.anim.in_from_bottom, R.anim.main_fragment_out);
                        break;
                    default:
                        dismissProgressDialog();
                        showToast(response.getMessage());
                        break;
                }
            }
        }
    }

    /**
     * Registers for the login-success action so that a new login reloads this page; onDestroyView
     * undoes the registration.
     */
    @Override
    public void initData() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tzb.mobile.login.success");
        localBroadcastManager.registerReceiver(loginReceiver, intentFilter);
        profileAdapter = new ProfileAdapter(this);
        listView.setAdapter(profileAdapter);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile;
    }

    /**
     * onClick serves all five header buttons and dispatches them by view id; list rows go to
     * ProfileItemClickListener.
     */
    @Override
    public void initListeners() {
        loadingView.setRefreshListener(this);
        openAccountLayout.setOnClickListener(this);
        chargeLayout.setOnClickListener(this);
        withdrawLayout.setOnClickListener(this);
        accountDetailLayout.setOnClickListener(this);
        calendarLayout.setOnClickListener(this);
        listView.setOnItemClickListener(new ProfileItemClickListener(this));
    }

    /**
     * A retry from the loading view reloads with the application's current token.
     */
    @Override
    public void onRefresh() {
        String token = app.getToken();
        loadProfileData(token);
    }

    /**
     * Clicks that ClickUtil judges too soon after the previous one are dropped entirely, including
     * the base handler.
     */
    @Override
    public void onClick(View view) {
        if (!ClickUtil.isFastClick()) {
            super.onClick(view);
            switch (view.getId()) {
                case R.id.profile_open_account:
                    openActivity(OpenThirdActivity.class);
                    break;
                case R.id.profile_recharge:
                    // Without the open flag, both recharge and withdraw lead to account opening
                    // instead.
                    if (TZBApplication.debugEnabled) {
                        Intent intent = new Intent();
                        intent.putExtra("can_use_cash", remainUseAccount);
                        intent.putExtra("min_charge", minCharge);
                        intent.setClass(getActivity(), ChargeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        startActivity(intent);
                    } else {
                        openActivity(OpenThirdActivity.class);
                    }
                    break;
                case R.id.profile_withdraw:
                    if (TZBApplication.debugEnabled) {
                        // The dialog stays up until onRequestSuccess handles the serviceMoney
                        // reply.
                        mainActivity.showProgressDialog("请求中...");
                        String tokenStr = app.getToken();
                        String url = "https://app.lending.example/service/serviceMoney";
                        sendRequest(url, tokenStr, null, ServerCashResVo.class);
                    } else {
                        openActivity(OpenThirdActivity.class);
                    }
                    break;
                case R.id.profile_account_detail:
                    openActivity(AccountDetailActivity.class);
                    break;
                case R.id.profile_calendar:
                    openCalendar();
                    break;
            }
        }
    }

    @Override
    public void onDestroyView() {
        // Undoes the registration made in initData.
        localBroadcastManager.unregisterReceiver(loginReceiver);
        super.onDestroyView();
    }

    /**
     * The page-end analytics call pairs with the page-start call in onResume; both use the class
     * name as the key.
     */
    @Override
    public void onPause() {
        super.onPause();
        com.umeng.analytics.MobclickAgent.onPageEnd("ProfileFragment_v2");
    }

    @Override
    public void onReceiverCallback(Intent data) {
        String action = data.getAction();
        if ("com.tzb.mobile.login.success".equals(action)) {
            String token = TZBApplication.token;
            loadProfileData(token);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        com.umeng.analytics.MobclickAgent.onPageStart("ProfileFragment_v2");
    }

    /**
     * Loads only while MainActivity.currentTab is 3, so the fetch is skipped when the fragment
     * starts under another tab.
     */
    @Override
    public void onStart() {
        super.onStart();
        if (MainActivity.currentTab == 3) {
            String token = app.getToken();
            loadProfileData(token);
        }
    }

}
