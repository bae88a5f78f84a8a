/*
 * Runs the profile tab of the main screen. It asks the server for the user's cash figures and
 * account center data, and it shows the figures on a swipeable card pager with dot indicators
 * above a settings list. `requestCenterData` sends both requests. The replies come back through
 * `onRequestSuccess`, which branches on the request URL. `bindCenterCash` rebuilds the cards only
 * when the account group changes: types 1 or 2 versus type 3. The group is kept in `currentType`,
 * and `usableCash`, `minCharge` and the open-account flag are later passed on by the charge and
 * withdraw clicks. Data reloads on start (only when tab 3 is current), on a login-success
 * broadcast and on a refresh from the loading view.
 */
package com.jalmebex.mobile.ard.client.page.fragment;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppTabBaseFragment;
import com.jalmebex.mobile.ard.base.TZBApplication;
import com.jalmebex.mobile.ard.common.codec.UrlCodec;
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
import com.jalmebex.mobile.ard.client.widget.CashTextView;
import com.jalmebex.mobile.ard.client.widget.LoadingView;
import com.jalmebex.mobile.ard.client.widget.RefreshListener;
import com.jalmebex.mobile.ard.network.volley.CommonParam;
import com.jalmebex.mobile.ard.util.ButtonClick;
import com.jalmebex.mobile.ard.util.DateUtil;
import com.jalmebex.mobile.ard.util.ShareUtils;
import com.jalmebex.mobile.ard.vo.lay.CenterElement;
import com.jalmebex.mobile.ard.vo.lay.CenterProfile;
import com.jalmebex.mobile.ard.vo.lay.CenterProfile.PersonType;
import com.jalmebex.mobile.ard.vo.lay.EnumResult;
import com.jalmebex.mobile.ard.vo.res.CenterCashResVo;
import com.jalmebex.mobile.ard.vo.res.CenterResVo;
import com.jalmebex.mobile.ard.vo.res.ServerCashResVo;
import com.jalmebex.mobile.ard.vo.res.ShareResVo;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;

/**
 * 我的界面
 */
@SuppressLint("InflateParams")
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class ProfileFragment extends AppTabBaseFragment implements
        IReceiverListener, RefreshListener {

    /**
     * Shown over the list while data loads. Its status number controls whether error and success
     * replies may change it.
     */
    protected LoadingView loadingView;

    /**
     * Hosting activity, cast in `initView`. The withdraw flow shows a progress dialog on it and
     * hides it when the service-money reply arrives.
     */
    private MainActivity mainActivity;

    // views
    private ListView listView;
    /**
     * Card pager inside the list header. It receives its adapter in `initData` and its page views
     * from `pageViews`.
     */
    private ViewPager pager;
    private LinearLayout openAccountLayout, chargeLayout, withdrawLayout,
            detailLayout, calendarLayout;
    private TextView calendarLabelText;
    private ImageView calendarBadge;

    /**
     * Rows for the list below the header. `bindCenterList` replaces this with a new list on every
     * center reply and then notifies the list adapter.
     */
    ArrayList<CenterElement> elements = new ArrayList<>();

    /**
     * `cardWidth` is 70% of the screen width in pixels. It is used as the height of the card
     * container.
     */
    int screenWidth, cardWidth;
    // adapter
    private ProfileListAdapter listAdapter;
    /**
     * Given the same `pageViews` object in `initData`, and given it again after each rebuild in
     * `bindCenterCash`.
     */
    private ProfilePagerAdapter pagerAdapter;
    // broadcast
    private UIBroadcastReceiver receiver = new UIBroadcastReceiver(this);
    private LocalBroadcastManager broadcastManager = null;
    /**
     * Holds one radio button per card page. It is rebuilt each time the pages are rebuilt.
     */
    private RadioGroup indicatorGroup = null;

    /**
     * Card pages. Types 1 and 2 use `repayView`, `loanView` and `borrowView`. Type 3 uses
     * `investView`, `receivedView` and `repayView`. `inflatePages` creates them again for each
     * group switch.
     */
    View repayView, loanView, borrowView, investView, receivedView;
    /**
     * Amount fields found inside the inflated card pages. A field is set only after `inflatePages`
     * has run for the group that owns it, so `bindCashAmounts` must be called only for the group
     * currently inflated.
     */
    private CashTextView accountRemainText, frozenText, usableText,
            willPayText, borrowingText, totalBorrowText, totalAccountText,
            walletRemainText, investingText, willReceivedText,
            totalReceivedText, borrowerWillReceivedText, borrowerInvestingText,
            borrowerTotalReceivedText;

    /**
     * Pages shown by the card pager, in order. It is cleared and refilled in place, so the adapter
     * and this field keep pointing at the same list.
     */
    private ArrayList<View> pageViews = new ArrayList<>();
    // account type: 1 PERCOMPANY, 2 PERLOAN, 3 PERUNLOAN
    private int currentType;
    /**
     * Usable balance from the last cash reply. It is passed as `can_use_cash` to both the charge
     * screen and the withdraw screen.
     */
    private double usableCash = 0;
    /**
     * Minimum charge from the cash reply, passed to the charge screen as `min_charge`.
     */
    private double minCharge = 0;

    // 是否被冻结
    private boolean accountFrozen;

    /**
     * Opens the calendar screen with `calendar_type` 2 for account types 1 and 2, and 1 for type
     * 3. Any other `currentType`, such as the initial 0 before any cash reply, sends an empty
     * bundle.
     */
    private void openCalendar() {
        Bundle bundle = new Bundle();
        if (currentType == 1
                || currentType == 2) {
            bundle.putInt("calendar_type", 2);
        } else if (currentType == 3) {
            bundle.putInt("calendar_type", 1);
        }
        openActivity(CalendarActivity.class, bundle);
    }

    /**
     * Binds a cash reply to the cards. If the new type is in the same group as `currentType`, only
     * the figures are refreshed. Otherwise the three pages are inflated again, the pager and
     * indicators are rebuilt, and the figures are bound after a delay. Example: going from 2 to 1
     * only refreshes the figures, while going from 2 to 3 rebuilds everything. `currentType`
     * starts at 0, so the first reply always rebuilds.
     */
    private void bindCenterCash(CenterCashResVo vo) {
        int sessionType = vo.getType();
        // Publishes the reply's type app-wide before any branching, so it is stored even when the
        // views are only refreshed.
        TZBApplication.sessionStatus = sessionType;
        // The early returns below only fire when the matching group is already inflated, so
        // `bindCashAmounts` never touches fields from the other group.
        if (sessionType == 1 || sessionType == 2) {
            if (currentType == 1
                    || currentType == 2) {
                bindCashAmounts(vo, sessionType);
                currentType = sessionType;
                return;
            } else {
                // The list is cleared in place because the pager adapter holds this same list.
                pageViews.clear();
                inflatePages(sessionType);
                pageViews.add(repayView);
                pageViews.add(loanView);
                pageViews.add(borrowView);
            }
        } else if (sessionType == 3) {
            if (currentType == 3) {
                bindCashAmounts(vo, sessionType);
                currentType = sessionType;
                return;
            }
            pageViews.clear();
            inflatePages(sessionType);
            pageViews.add(investView);
            pageViews.add(receivedView);
            pageViews.add(repayView);
        }
        // A type other than 1, 2 or 3 matches neither branch. It still reaches this point with
        // `pageViews` unchanged, rebuilds the indicators and is stored as `currentType`.
        pagerAdapter.setPageViews(pageViews);

        // Figures for a rebuilt set of pages are bound 500 ms later through `BindCashTask`, which
        // receives this fragment, the reply and the type. This happens after the new pages have
        // been handed to the adapter.
        new Handler().postDelayed(new BindCashTask(this, vo, sessionType),
                500L);
        // 设定指示器
        indicatorGroup.setVisibility(View.VISIBLE);
        // Old dots are removed first, so the dot count always equals the page count, which is 3
        // for every rebuild of types 1 to 3.
        indicatorGroup.removeAllViews();
        // One layout params object of 40 by 40 pixels is shared by every dot.
        RelativeLayout.LayoutParams layParams = new RelativeLayout.LayoutParams(40, 40);
        for (int i = 0; i < pageViews.size(); i++) {
            RadioButton rb = new RadioButton(appContext);
            rb.setButtonDrawable(R.drawable.selector_indicator);
            rb.setGravity(Gravity.CENTER);
            rb.setLayoutParams(layParams);
            rb.setEllipsize(TextUtils.TruncateAt.MARQUEE);
            rb.setPadding(0, 0, 0, 0);
            indicatorGroup.addView(rb);
        }
        // Checks the first dot to match the pager's first page after a rebuild.
        selectIndicator(0);
        currentType = sessionType;

    }

    /**
     * Writes the reply's amounts into the fields of the current group: investor totals for type 3,
     * borrower totals for types 1 and 2. The balance, frozen and usable fields on `repayView`
     * exist in both groups, so they are always written.
     */
    private void bindCashAmounts(CenterCashResVo vo, int sessionType) {
        if (sessionType == 3) {
            totalAccountText.setText(
                    ShareUtils.threeConverStr(vo.getTotalAccount()), 8);
            walletRemainText.setText(
                    ShareUtils.threeConverStr(vo.getAccountRemain()), 8);
            investingText.setText(
                    ShareUtils.threeConverStr(vo.getInvesting()), 8);
            willReceivedText.setText(
                    ShareUtils.threeConverStr(vo.getWillReceived()), 8);
            totalReceivedText.setText(
                    ShareUtils.threeConverStr(vo.getTotalReceived()), 8);
        } else if (sessionType == 1
                || sessionType == 2) {
            willPayText.setText(
                    ShareUtils.threeConverStr(vo.getWillPay()), 8);
            borrowingText.setText(
                    ShareUtils.threeConverStr(vo.getBorrowing()), 8);
            totalBorrowText.setText(
                    ShareUtils.threeConverStr(vo.getTotalBorrow()), 8);
            borrowerWillReceivedText.setText(
                    ShareUtils.threeConverStr(vo.getWillReceived()), 8);
            borrowerInvestingText.setText(
                    ShareUtils.threeConverStr(vo.getInvesting()), 8);
            borrowerTotalReceivedText.setText(
                    ShareUtils.threeConverStr(vo.getTotalReceived()), 8);
        }
        accountRemainText.setText(
                ShareUtils.threeConverStr(vo.getAccountRemain()), 8);
        frozenText.setText(ShareUtils.threeConverStr(vo.getFrozen()), 8);
        usableText.setText(
                ShareUtils.threeConverStr(vo.getAccountRemainUse()), 8);
        // Kept as a raw number, not the formatted text, so it can go into the charge and withdraw
        // intents.
        usableCash = vo.getAccountRemainUse();
    }

    /**
     * Builds the list rows for the account type and sets the calendar entry's label and badge.
     * Types 1 and 2 use the repay calendar flag and type 3 uses the received calendar flag. The
     * badge shows only when that flag is exactly the string "1", so null counts as off.
     */
    private void bindCenterList(CenterResVo vo) {
        int type = vo.getType();
        if (type == 1) {
            // Each type maps to one `PersonType`: 1 to `PERCOMPANY`, 2 to `PERLOAN`, 3 to
            // `PERUNLOAN`. Any other type leaves `elements` as it was.
            elements = CenterProfile.getShowData(appContext, authHelper.getUserInfo()
                    .getBid(), PersonType.PERCOMPANY, vo);
            calendarLabelText.setText("还款日历");
            if ("1".equals(vo.getPayCalanter())) {
                calendarBadge.setVisibility(View.VISIBLE);
            } else {
                calendarBadge.setVisibility(View.GONE);
            }
        } else if (type == 2) {
            elements = CenterProfile.getShowData(appContext, authHelper.getUserInfo()
                    .getBid(), PersonType.PERLOAN, vo);
            calendarLabelText.setText("还款日历");
            if ("1".equals(vo.getPayCalanter())) {
                calendarBadge.setVisibility(View.VISIBLE);
            } else {
                calendarBadge.setVisibility(View.GONE);
            }
        } else if (type == 3) {
            elements = CenterProfile.getShowData(appContext, authHelper.getUserInfo()
                    .getBid(), PersonType.PERUNLOAN, vo);
            calendarLabelText.setText("回款日历");
            if ("1".equals(vo.getReceivedCalanter())) {
                calendarBadge.setVisibility(View.VISIBLE);
            } else {
                calendarBadge.setVisibility(View.GONE);
            }
        }
        // Called for every type, including ones that matched no branch.
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Creates new card pages and finds their amount fields for one group. Any other type inflates
     * nothing and leaves the old fields in place.
     */
    private void inflatePages(int sessionType) {
        if (sessionType == 1
                || sessionType == 2) {
            // Inflated with a null parent, so the views get their layout params from the pager
            // when added.
            repayView = LayoutInflater.from(appContext).inflate(
                    R.layout.view_assest_repay, null);
            accountRemainText = (CashTextView) repayView.findViewById(R.id.cash_d);
            frozenText = (CashTextView) repayView.findViewById(R.id.cash_e);
            usableText = (CashTextView) repayView.findViewById(R.id.cash_f);

            loanView = LayoutInflater.from(appContext).inflate(
                    R.layout.view_assest_loan, null);
            willPayText = (CashTextView) loanView.findViewById(R.id.cash_g);
            borrowingText = (CashTextView) loanView.findViewById(R.id.cash_h);
            totalBorrowText = (CashTextView) loanView.findViewById(R.id.cash_i);

            borrowView = LayoutInflater.from(appContext).inflate(
                    R.layout.view_assest_borrower, null);
            borrowerWillReceivedText = (CashTextView) borrowView.findViewById(R.id.cash_a1);
            borrowerInvestingText = (CashTextView) borrowView.findViewById(R.id.cash_k);
            borrowerTotalReceivedText = (CashTextView) borrowView.findViewById(R.id.cash_a2);
        } else if (sessionType == 3) {
            // Both groups inflate the same repay layout and rebind the shared balance fields to
            // the new copy.
            repayView = LayoutInflater.from(appContext).inflate(
                    R.layout.view_assest_repay, null);
            accountRemainText = (CashTextView) repayView.findViewById(R.id.cash_d);
            frozenText = (CashTextView) repayView.findViewById(R.id.cash_e);
            usableText = (CashTextView) repayView.findViewById(R.id.cash_f);

            investView = LayoutInflater.from(appContext).inflate(
                    R.layout.view_assest_invest, null);
            totalAccountText = (CashTextView) investView
                    .findViewById(R.id.cash_i11);
            walletRemainText = (CashTextView) investView
                    .findViewById(R.id.cash_i12);
            investingText = (CashTextView) investView
                    .findViewById(R.id.cash_a3);

            receivedView = LayoutInflater.from(appContext).inflate(
                    R.layout.view_assest_received, null);
            willReceivedText = (CashTextView) receivedView
                    .findViewById(R.id.cash_a1);
            totalReceivedText = (CashTextView) receivedView
                    .findViewById(R.id.cash_a2);
        }
    }

    /**
     * Checks the dot at `index`. An index past the last dot gives null from `getChildAt` and is
     * ignored.
     */
    private void selectIndicator(int index) {
        RadioButton rb = (RadioButton) indicatorGroup.getChildAt(index);
        if (rb != null) {
            rb.setChecked(true);
        }
    }

    /**
     * Finds the list and loading view and sizes the card container. It also builds the header that
     * holds the action rows, the calendar label and badge, the card pager and the dots, then
     * attaches that header to the list.
     */
    @Override
    public void initView(Context context, View convertView) {
        mainActivity = (MainActivity) getActivity();

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        screenWidth = display.getWidth();
        // Example: a 1080-pixel-wide screen gives a card height of 756.
        cardWidth = (int) (screenWidth * 0.7);

        broadcastManager = LocalBroadcastManager.getInstance(appContext);
        loadingView = (LoadingView) convertView
                .findViewById(R.id.loading_view_fragment_profile);

        listView = (ListView) convertView
                .findViewById(R.id.list_view_fragment_profile);

        View header = LayoutInflater.from(appContext).inflate(
                R.layout.header_fragment_profile, null);
        header.findViewById(R.id.card_container).setLayoutParams(
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                        cardWidth));

        openAccountLayout = (LinearLayout) header
                .findViewById(R.id.open_account);
        chargeLayout = (LinearLayout) header.findViewById(R.id.charge_layout);
        withdrawLayout = (LinearLayout) header
                .findViewById(R.id.withdraw_layout);
        detailLayout = (LinearLayout) header.findViewById(R.id.details_layout);
        calendarLayout = (LinearLayout) header
                .findViewById(R.id.calendar_layout);

        calendarLabelText = (TextView) header.findViewById(R.id.calendar_label);
        calendarBadge = (ImageView) header.findViewById(R.id.calendar_badge);

        pager = (ViewPager) header.findViewById(R.id.card_pager);
        // Over-scroll modes were added in API level 9, so the call is guarded.
        if (Build.VERSION.SDK_INT >= 9) {
            pager.setOverScrollMode(View.OVER_SCROLL_NEVER);
        }
        // A limit of 2 keeps all three card pages alive while any one of them is shown.
        pager.setOffscreenPageLimit(2);
        indicatorGroup = (RadioGroup) header
                .findViewById(R.id.indicator_group_fragment_profile);

        // A header must be added before the list adapter is set on older platform levels. The
        // adapter is only set later, in `initData`.
        listView.addHeaderView(header);

    }

    /**
     * Called when a request has failed.
     *
     * @param urlStr request url
     * @param e      thrown error
     */
    @Override
    public void onRequestError(String urlStr, Exception e) {
        super.onRequestError(urlStr, e);
        // The error view is shown unless the loading view's status is 3. Example: status 1 shows
        // the error view, status 3 leaves it alone.
        if (loadingView != null && loadingView.getStatus() != 3) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                loadingView.showErr("亲，网络不太给力", getResources()
                        .getDrawable(R.drawable.cloud_error, null));
            } else {
                loadingView.showErr("亲，网络不太给力", getResources()
                        .getDrawable(R.drawable.cloud_error));
            }
        }
    }

    /**
     * Called when a request has returned response data.
     *
     * @param urlStr request url
     * @param result response result
     */
    @Override
    public void onRequestSuccess(String urlStr, Object result) {
        // Every reply is first read as a `DataEntity`, so each result type handled below must be
        // castable to it.
        super.onRequestSuccess(urlStr, result);

        DataEntity entity = (DataEntity) result;
        // A code that `EnumResult.exit` accepts ends the session. User info and token are dropped,
        // the open-account flag is cleared, the cached user entries and request uid are wiped, and
        // the login screen opens.
        if (EnumResult.exit(entity.getCode())) {
            showMessage(entity.getMessage());
            TZBApplication.userInfo = null;
            TZBApplication.token = null;
            TZBApplication.debugEnabled = false;

            dataCache.remove("tzb_info");
            dataCache.remove("is_open");
            dataCache.remove("tzb_user_info");
            // Clears the uid carried by later requests so they are no longer tied to the old user.
            CommonParam.getInstance().setUid("");

            Intent intent = new Intent();
            intent.putExtra("from_tab", true);
            intent.putExtra("from_anyone", true);
            intent.setClass(getActivity(), LoginActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            startActivity(intent);

        } else {
            // Code 0 hides the loading view unless its status is 3. A non-zero code shows the
            // error view only while the status is 1.
            if (entity.getCode() == 0) {
                if (loadingView != null && loadingView.getStatus() != 3) {
                    loadingView.setGone();
                }
            } else {
                if (loadingView != null && loadingView.getStatus() == 1) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        loadingView.showErr("亲，网络不太给力", getResources()
                                .getDrawable(R.drawable.cloud_error, null));
                    } else {
                        loadingView.showErr("亲，网络不太给力", getResources()
                                .getDrawable(R.drawable.cloud_error));
                    }
                }
            }
            // Replies are matched against the encoded form of each URL, so `urlStr` must arrive
            // encoded the same way.
            final String cenetrUrl = UrlCodec
                    .encode("https://app.lender.example/service/myCenter");
            final String userdataUrl = UrlCodec
                    .encode("https://app.lender.example/service/myCenterUserData");
            final String serviceUrl = UrlCodec
                    .encode("https://app.lender.example/service/serviceMoney");
            if (cenetrUrl.equals(urlStr)) {
                CenterResVo vo = (CenterResVo) result;
                if (vo.getCode() == 0) {
                    bindCenterList(vo);
                    // Any non-zero value counts as frozen.
                    accountFrozen = vo.getIsAccountFrozen() != 0;
                    // `isOpen` 0 clears the app-wide `debugEnabled` flag and caches `is_open` as
                    // false. That same flag gates the charge and withdraw clicks, and the
                    // open-account row is shown only while the flag is false.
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
                    showMessage(vo.getMessage());
                }
            } else if (userdataUrl.equals(urlStr)) {
                CenterCashResVo vo = (CenterCashResVo) result;
                if (vo.getCode() == 0) {
                    // Stored before binding so the charge screen gets the latest minimum.
                    minCharge = vo.getMinWidthRaw();
                    bindCenterCash(vo);
                } else {
                    showMessage(vo.getMessage());
                }
            } else if (serviceUrl.equals(urlStr)) {
                // Hides the progress that the withdraw click showed before sending this request.
                mainActivity.hideProgress();
                ServerCashResVo vo = (ServerCashResVo) result;
                if (vo.getCode() != 0) {
                    showMessage(vo.getMessage());
                } else {
                    // The frozen state is re-read from this reply rather than taken from the
                    // center reply. A frozen account gets only a message, and an unfrozen one
                    // opens the withdraw screen with the usable balance and this reply's rules.
                    accountFrozen = vo.getIsAccountFrozen() != 0 ? true : false;
                    if (accountFrozen) {
                        showMessage("账户已被冻结，请联系客服");
                    } else {
                        // C端提现详情
                        Intent intent = new Intent();
                        intent.setClass(getActivity(), TixianActivity.class);
                        intent.putExtra("can_use_cash", usableCash);
                        intent.putExtra("server_cash_rule", vo);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        startActivity(intent);
                    }
                }
            } else if (urlStr.equals(UrlCodec
                    .encode("https://app.lender.example/service/share"))) {

                // 获取分享内容
                ShareResVo vo = (ShareResVo) result;
                // Code 0 opens the share pop-up with the reply and `share_from` 2, sliding it up.
                // Any other code only shows the server message. Both paths dismiss the loading
                // first.
                switch (vo.getCode()) {

                    case 0:
                        dismissLoading();
                        // `params` is a bundle shared with the base class, so keys from earlier
                        // calls may still be in it.
                        params.putSerializable(
                                "share_content", vo);
                        params.putInt("share_from", 2);
                        openActivity(SharePopActivity.class, params);
                        getActivity().overridePendingTransition(R.anim.activity_open_up,
                                R.anim.activity_nomal);
                        break;
                    default:
                        dismissLoading();
                        showMessage(vo.getMessage());
                        break;
                }
            }
        }
    }

    @Override
    public void initData() {

        // Listens only for the login-success action. The receiver is removed in `onDestroyView`.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tzb.mobile.login.success");
        broadcastManager.registerReceiver(receiver, intentFilter);
        // 列表
        listAdapter = new ProfileListAdapter(this);
        listView.setAdapter(listAdapter);
        // 顶部轮播
        pagerAdapter = new ProfilePagerAdapter(this);
        // The pager starts with an empty list and fills in after the first cash reply.
        pagerAdapter.setPageViews(pageViews);
        pager.setAdapter(pagerAdapter);

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_profile;
    }

    @Override
    public void bindListeners() {

        // A refresh from the loading view reruns both center requests through `onRefresh`.
        loadingView.setRefreshListener(this);

        openAccountLayout.setOnClickListener(this);
        chargeLayout.setOnClickListener(this);
        withdrawLayout.setOnClickListener(this);
        detailLayout.setOnClickListener(this);
        calendarLayout.setOnClickListener(this);

        listView.setOnItemClickListener(new ListItemClickListener(this));
        // 页面切换监听
        pager.setOnPageChangeListener(new PageChangeListener(this));

    }

    @Override
    public void onRefresh() {
        // 加载数据
        requestCenterData(authHelper.getBid());
    }

    /**
     * Fast repeat taps are dropped before any handling. Charge and withdraw require the
     * open-account flag, and withdraw first shows progress and asks the server for the withdraw
     * rules. That reply is handled in `onRequestSuccess`.
     */
    @Override
    public void onClick(View v) {
        if (!ButtonClick.isFastClick()) {
            super.onClick(v);
            Intent intent = null;
            switch (v.getId()) {
                case R.id.open_account:// 开通托管账户
                    openActivity(OpenThirdActivity.class);
                    break;
                case R.id.charge_layout:// 充值
                    if (TZBApplication.debugEnabled) {
                        intent = new Intent();
                        intent.putExtra("can_use_cash", usableCash);
                        intent.putExtra("min_charge", minCharge);
                        intent.setClass(getActivity(), ChargeActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        startActivity(intent);
                    } else {
                        showMessage("为了您的资金安全 请先开通托管账户");
                    }
                    break;
                case R.id.withdraw_layout:// 提现
                    if (TZBApplication.debugEnabled) {
                        // The progress is hidden only in the service-money branch of
                        // `onRequestSuccess`.
                        mainActivity.showProgress("请求中...");
                        request("https://app.lender.example/service/serviceMoney",
                                authHelper.getBid(), null, ServerCashResVo.class);
                    } else {
                        showMessage("为了您的资金安全 请先开通托管账户");
                    }
                    break;
                case R.id.details_layout:// 账户明细
                    openActivity(AccountDetailActivity.class);
                    break;
                case R.id.calendar_layout:// 日历
                    openCalendar();
                    break;
            }

        }
    }

    @Override
    public void onDestroyView() {
        // Pairs with the registration in `initData`, so the callback cannot reach this fragment
        // after its views are gone.
        broadcastManager.unregisterReceiver(receiver);
        super.onDestroyView();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Ends the analytics page timer started in `onResume`, under the same page name.
        MobclickAgent.onPageEnd("ProfileFragment");
    }

    @Override
    public void onReceiverCallback(Intent intent) {
        String action = intent.getAction();

        // After login the center data reloads with the new bid.
        if ("com.tzb.mobile.login.success".equals(action)) {// 登录
            requestCenterData(authHelper.getBid());
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("ProfileFragment");
    }

    private void requestCenterData(String bid) {
        // A null or empty bid sends nothing, so a logged-out user triggers no requests.
        if (bid != null && !"".equals(bid)) {
            // 获取用户信息
            request("https://app.lender.example/service/myCenterUserData", bid, null,
                    CenterCashResVo.class);
            // 获取账单数量
            HashMap<String, String> p = new HashMap<>();
            // The center request carries today's date as year-month-day under `requestTime`.
            p.put("requestTime",
                    DateUtil.dateStringFromDate(new Date(), "yyyy-MM-dd"));
            request("https://app.lender.example/service/myCenter", bid, p, CenterResVo.class);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads only when the profile tab, index 3, is the current tab, so starting on another tab
        // sends no requests.
        if (MainActivity.currentTab == 3) {// 我的
            requestCenterData(authHelper.getBid());
        }
    }

}
