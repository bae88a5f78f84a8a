/*
 * Drives a confirm-investment screen: it reads project details from the launching intent, asks the
 * server for the confirm data, and fills a list whose header holds the amount input and payback
 * toggle and whose footer holds the coupon, totals, agreement and submit button. Server replies
 * all arrive in onRequestSucceeded and are told apart by URL. The submit button's tag keeps the
 * project status, which later clicks, coupon results and pay replies check before touching the
 * button. A chosen coupon comes back through onActivityResult and is copied into the shared
 * request objects, which the invest click signs and hands to CashUrlActivity, after a coupon check
 * when a coupon is set. Two builders compute payback rows from a SettleData without any request.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.client.adapter.ConfirmInvestListAdapter;
import com.jalmebex.mobile.ard.client.broadcast.IReceiverListener;
import com.jalmebex.mobile.ard.client.broadcast.UIBroadcastReceiver;
import com.jalmebex.mobile.ard.client.widget.ButtonRefreshListener;
import com.jalmebex.mobile.ard.client.widget.ConfirmInvestTimeButton;
import com.jalmebex.mobile.ard.common.net.UrlCodec;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.util.DateUtil;
import com.jalmebex.mobile.ard.util.NumberUtil;
import com.jalmebex.mobile.ard.util.StringUtil;
import com.jalmebex.mobile.ard.vo.lay.LoanPayed;
import com.jalmebex.mobile.ard.vo.lay.SettleData;
import com.jalmebex.mobile.ard.vo.req.ActPayReqVo;
import com.jalmebex.mobile.ard.vo.req.CheckCouponReqVo;
import com.jalmebex.mobile.ard.vo.req.ConfirmInvestPayBackReqVo;
import com.jalmebex.mobile.ard.vo.req.ConfirmInvestReqVo;
import com.jalmebex.mobile.ard.vo.req.InvestProjectReqVo;
import com.jalmebex.mobile.ard.vo.res.ActPayResVo;
import com.jalmebex.mobile.ard.vo.res.CheckCouponResVo;
import com.jalmebex.mobile.ard.vo.res.ConfirmInvestPayBackResVo;
import com.jalmebex.mobile.ard.vo.res.ConfirmInvestResVo;
import com.jalmebex.mobile.ard.vo.res.bean.Coupon;
import com.jalmebex.mobile.ard.vo.res.bean.ExtraInterest;
import com.jalmebex.mobile.ard.vo.res.bean.PayBack;

import java.io.Serializable;
import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;


/**
 * Screen controller that also listens for a local broadcast and for the countdown button;
 * setListeners routes the four clickable views through onClick, and request replies come back
 * through onRequestSucceeded and onRequestFailed.
 */
public class ConfirmInvestActivity extends AppBaseActivity implements
        IReceiverListener, ButtonRefreshListener {
    /**
     * Hosts the payback rows; the header and footer views added in initViews hold every other
     * control on the screen.
     */
    private ListView listView;

    /**
     * Caption next to the amount figure, switched between two texts by the project status in the
     * confirm reply.
     */
    private TextView label;

    /**
     * 剩余可投
     */
    private TextView remainText;

    /**
     * 投资金额输入框
     */
    EditText amountInput;

    /**
     * 最大，快捷输入按钮
     */
    private ImageButton maxButton;

    /**
     * 起投金额提示
     */
    TextView hintText;

    /**
     * 优惠券列表点击事件
     */
    private LinearLayout couponLayout;

    /**
     * 优惠券名字
     */
    private TextView couponNameText;

    /**
     * 优惠券详细说明
     */
    private TextView couponInstructionText;

    /**
     * 优惠券到期时间
     */
    private TextView couponExpiryText;

    /**
     * 优惠券详情
     */
    private TextView couponDetailLayout;

    /**
     * 回款计划总计
     */
    private TextView totalRepayText;

    /**
     * 总计部分的本金金额
     */
    private TextView principalText;

    /**
     * 总计部分的利息金额
     */
    private TextView interestText;

    /**
     * 投资协议点击事件
     */
    private TextView protocolText;

    /**
     * 付息方式
     */
    private TextView settleWayText;

    /**
     * 回款计划toggle
     */
    private LinearLayout paybackToggle;

    /**
     * 回款计划中的箭头
     */
    ImageView arrowImage;

    /**
     * 回款计划显示列表
     */
    LinearLayout paybackLayout;

    /**
     * 回款列表
     */
    List<PayBack> paybackList;

    /**
     * 总回款计划
     */
    LinearLayout paybackSummaryLayout;

    /**
     * 回款计划adapter
     */
    ConfirmInvestListAdapter paybackAdapter;

    /**
     * 同意协议
     */
    private CheckBox agreementCheck;

    /**
     * 提交投资
     */
    ConfirmInvestTimeButton investButton;
    /**
     * 预期年化率
     */
    Double rate = 0.0;
    /**
     * 剩余投资额
     */
    private Double remainAmount = 0.0;
    /**
     * 起投金额
     */
    private Double minAmount = 1.0;
    /**
     * 是否显示回款计划
     */
    Boolean paybackShown = false;

    /**
     * 投资项目请求对象
     */
    private InvestProjectReqVo projectRequest;
    /**
     * 回款计划请求对象
     */
    private ConfirmInvestPayBackReqVo paybackRequest;
    /**
     * 投资请求vo
     */
    private ConfirmInvestReqVo investRequest;
    /**
     * 涨幅类型
     */
    private int growWay;
    /**
     * 回款方式，付息代码 1按月付息到期还本 2到期还本付息 3等额本息
     */
    int settleWay;
    /**
     * 投资周期
     */
    int period;
    /**
     * 优惠券列表
     */
    private List<Coupon> coupons;
    /**
     * 加息列表
     */
    List<ExtraInterest> extraInterests;
    /**
     * 系统当前时间
     */
    Date curTime;
    /**
     * 投资时支付vo
     */
    ActPayReqVo actPayRequest;
    /**
     * 结束投资时间
     */
    long investEndDate;
    /**
     * 按月还款用户首次还款日
     */
    long firstSettleDate;

    /**
     * Shared by the protocol and invest branches of onClick, so entries put by one branch are
     * still present when the other signs the map.
     */
    private HashMap<String, String> requestParams = new HashMap<String, String>();

    /**
     * Passes broadcasts to onReceiverCallback on this activity; it is registered in initViews and
     * unregistered in onDestroy, so the two calls must stay paired.
     */
    private UIBroadcastReceiver receiver = new UIBroadcastReceiver(this);

    private LocalBroadcastManager broadcastManager = null;

    /**
     * Must run before initData and setListeners, because both use the views found here.
     */
    @Override
    public void initViews(Context pContext, View pView) {
        listView = (ListView) findViewById(R.id.lv_confirm_invest_list);

        // Inflated with the list as parent but not attached, so their layout params fit the
        // ListView; addHeaderView and addFooterView then attach them.
        View headerView = getLayoutInflater().inflate(
                R.layout.header_confirm_invest, listView, false);
        View footerView = getLayoutInflater().inflate(
                R.layout.footer_confirm_invest, listView, false);
        listView.addHeaderView(headerView);
        listView.addFooterView(footerView);

        // The adapter starts on an empty list; the payback reply and the collapse branch of
        // onClick swap lists in and call notifyDataSetChanged.
        paybackAdapter = new ConfirmInvestListAdapter(this);
        paybackList = new ArrayList<PayBack>();
        paybackAdapter.setList(paybackList);
        listView.setAdapter(paybackAdapter);

        // ----------------------------------------headerview
        label = (TextView) headerView.findViewById(R.id.lb_confirm_invest_name);
        remainText = (TextView) headerView
                .findViewById(R.id.txt_confirm_invest_sum);
        amountInput = (EditText) headerView
                .findViewById(R.id.edit_confirm_invest_amount);
        maxButton = (ImageButton) headerView
                .findViewById(R.id.btn_confim_invest_max);
        hintText = (TextView) headerView
                .findViewById(R.id.txt_confirm_invest_hint);

        settleWayText = (TextView) headerView
                .findViewById(R.id.txt_confirm_invest_pay_method);

        paybackToggle = (LinearLayout) headerView
                .findViewById(R.id.ll_confirm_invest_pay_plan);
        arrowImage = (ImageView) headerView
                .findViewById(R.id.img_confirm_invest_pay_plan);
        paybackLayout = (LinearLayout) headerView
                .findViewById(R.id.ll_confirm_invest_pay_list);
        // The schedule and its totals stay hidden until a payback reply with at least one row
        // arrives.
        paybackLayout.setVisibility(View.GONE);

        // ------------------------footerview
        couponLayout = (LinearLayout) footerView
                .findViewById(R.id.layout_confirm_invest_coupon);
        couponNameText = (TextView) footerView
                .findViewById(R.id.txt_confirm_invest_coupon);
        couponDetailLayout = (TextView) footerView
                .findViewById(R.id.ll_confirm_invest_coupon_detail);
        couponInstructionText = (TextView) footerView
                .findViewById(R.id.txt_confirm_invest_coupon_name);
        couponExpiryText = (TextView) footerView
                .findViewById(R.id.txt_confirm_invest_coupon_date);

        totalRepayText = (TextView) footerView
                .findViewById(R.id.txt_confirm_invest_repay_total);
        principalText = (TextView) footerView
                .findViewById(R.id.txt_confirm_invest_repay_principal);
        interestText = (TextView) footerView
                .findViewById(R.id.txt_confirm_invest_repay_interest);

        agreementCheck = (CheckBox) footerView
                .findViewById(R.id.chk_confirm_invest_agree);
        protocolText = (TextView) footerView
                .findViewById(R.id.txt_confirm_invest_protocol);

        paybackSummaryLayout = (LinearLayout) footerView
                .findViewById(R.id.ll_confirm_invest_pay_summary);
        paybackSummaryLayout.setVisibility(View.GONE);

        investButton = (ConfirmInvestTimeButton) footerView
                .findViewById(R.id.btn_confirm_invest);

        // 注册广播监听器
        broadcastManager = LocalBroadcastManager.getInstance(appContext);
        // Only the invest-success action is accepted; onReceiverCallback checks the same string
        // again before reloading.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tzb.mobile.invest.success");
        broadcastManager.registerReceiver(receiver, filter);

    }

    /**
     * Reads the project fields from the intent extras, builds the three request objects keyed by
     * the project id, and sends the first confirm request; the reply in onRequestSucceeded fills
     * the rest of the screen.
     */
    @Override
    public void initData() {

        coupons = new ArrayList<Coupon>();
        // 获取值
        extras = getIntent().getExtras();
        // The extras must contain "id"; the same value is read again below for the confirm and
        // payback requests.
        String projectId = extras.getString("id");

        actPayRequest = new ActPayReqVo();
        actPayRequest.setProjectId(projectId);
        // Source 30 is also the "source" value put in the signed parameters in onClick, so the two
        // must agree.
        actPayRequest.setSource(30);

        // Unchecked cast: the extra must hold a serializable List of ExtraInterest.
        extraInterests = (List<ExtraInterest>) extras
                .getSerializable("raterules");

        projectRequest = new InvestProjectReqVo();
        projectRequest.setProjectId(projectId);

        // rate and settleWay from the intent are placeholders; the confirm reply overwrites both
        // with the server's values.
        rate = extras.getDouble("rate");
        period = extras.getInt("peroid");
        investEndDate = extras.getLong("investEndDate");
        firstSettleDate = extras.getLong("firstSettleDate");
        settleWay = extras.getInt("knotWay");
        // Codes 1, 2 and 3 get a text; any other code leaves the view as it was laid out.
        switch (settleWay) {
            case 1:
                settleWayText.setText("按月付息，到期还本 ");
                break;
            case 2:
                settleWayText.setText("到期还本付息");
                break;
            case 3:
                settleWayText.setText("等额本息");
                break;
            default:
                break;
        }
        // Both listeners get this activity and can reach the input, hint and request fields
        // declared without private.
        amountInput.addTextChangedListener(new AmountTextWatcher(this));
        amountInput.setOnFocusChangeListener(new AmountFocusListener(this));

        investRequest = new ConfirmInvestReqVo();
        paybackRequest = new ConfirmInvestPayBackReqVo();
        investRequest.setProjectId(extras.getString("id"));
        paybackRequest.setProjectId(extras.getString("id"));
        // The progress dialog opened here is closed in onRequestSucceeded or onRequestFailed.
        showProgress("加载数据...");
        request("https://app.lending.example/service/confirmInvest", userSession.getToken(),
                investRequest, ConfirmInvestResVo.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_confirm_invest;
    }

    @Override
    protected void setupTitle() {
        super.setupTitle();
        titleText.setText("确认投资");
    }

    /**
     * The invest button and the coupon, payback and protocol views all land in onClick, which
     * tells them apart by view id.
     */
    @Override
    public void setListeners() {
        maxButton.setOnClickListener(this);
        couponLayout.setOnClickListener(this);
        paybackToggle.setOnClickListener(this);
        investButton.setOnClickListener(this);
        protocolText.setOnClickListener(this);
        agreementCheck
                .setOnCheckedChangeListener(new AgreementCheckListener(this));
    }

    // 重新加载数据
    @Override
    public boolean reloadData() {
        // Sends the same confirm request as initData, reusing investRequest, so the reply takes
        // the same path through onRequestSucceeded.
        showProgress("加载数据...");
        request("https://app.lending.example/service/confirmInvest", userSession.getToken(),
                investRequest, ConfirmInvestResVo.class);
        return true;
    }

    /**
     * Only a failed pay request needs extra work: the button would otherwise keep an old
     * actual-pay text.
     */
    @Override
    public void onRequestFailed(String url, Exception e) {
        super.onRequestFailed(url, e);
        dismissProgress();
        // Reply URLs are matched against the encoded form of the constant passed to request, so
        // each branch here and below encodes the same literal.
        if (url.equals(UrlCodec.encode("https://app.lending.example/service/actPay"))) {
            investButton.setText("确认投资");
        }
    }

    /**
     * Dispatches replies by URL: the confirm data fills the form and the button state, the payback
     * reply fills the schedule, a coupon check opens the payment page, and a pay reply updates the
     * button text. A non-zero code closes progress and, except for pay replies, shows the server
     * message.
     */
    @Override
    public void onRequestSucceeded(String url, Object data) {
        super.onRequestSucceeded(url, data);
        if (url.equals(UrlCodec.encode("https://app.lending.example/service/confirmInvest"))) {

            ConfirmInvestResVo response = (ConfirmInvestResVo) data;
            int code = response.getCode();
            // curTime is stored before the code is checked, so it changes even on a failed reply.
            curTime = response.getCurTime();
            switch (code) {
                case 0:
                    coupons = response.getReceiveList();
                    List<Coupon> newCoupons = new ArrayList<Coupon>();
                    // Marks the coupon whose ticket id equals the one already picked for payment,
                    // so a reload keeps the earlier choice; with no coupon chosen, no id matches
                    // and all are unchecked.
                    for (int i = 0; i < coupons.size(); i++) {
                        Coupon coupon = coupons.get(i);
                        if (coupon.getTicketId().equals(
                                actPayRequest.getCouponId())) {
                            coupon.setIsChecked(true);
                        } else {
                            coupon.setIsChecked(false);
                        }
                        newCoupons.add(coupon);
                    }
                    coupons = newCoupons;
                    if (coupons != null && coupons.size() > 0) {
                        couponLayout.setVisibility(View.VISIBLE);
                    } else {
                        couponLayout.setVisibility(View.GONE);
                    }

                    rate = response.getRate();
                    settleWay = response.getSettingWay();
                    remainAmount = response.getRaiseRemain();
                    // Until the user opens the schedule, the payback request carries the whole
                    // remaining amount; the toggle branch in onClick replaces it with the
                    // validated input.
                    paybackRequest.setRaiseAmount(remainAmount);
                    // Example: a remaining amount of 1234567.5 is shown as 1,234,567.50元.
                    remainText.setText(new DecimalFormat("###,##0.00")
                            .format(remainAmount) + "元");
                    minAmount = response.getMinRaiseAmount();
                    growWay = response.getGrowWay();
                    // growWay 0 sets only a minimum; growWay 1 also demands multiples of the
                    // minimum, which getValidAmount enforces with the same two codes.
                    switch (growWay) {
                        case 0:
                            // The minimum is shown in the largest unit it reaches: 50000 becomes
                            // 5万元起投 and 200000000 becomes 2亿元起投; below 10000 the whole-number yuan
                            // value is shown, such as 500元起投.
                            if (minAmount >= 100000000) {
                                amountInput.setHint(new DecimalFormat("#.##")
                                        .format(minAmount / 100000000)
                                        + "亿元起投");
                            } else if (minAmount >= 10000) {
                                amountInput.setHint(new DecimalFormat("#.##")
                                        .format(minAmount / 10000) + "万元起投");
                            } else {
                                amountInput.setHint(new DecimalFormat("0")
                                        .format(minAmount) + "元起投");
                            }
                            break;
                        case 1:
                            // Same unit choice as above, with the step set equal to the minimum:
                            // 10000 gives 1万元起投,每次递增1万元.
                            if (minAmount >= 100000000) {
                                amountInput.setHint(new DecimalFormat("#.##")
                                        .format(minAmount / 100000000)
                                        + "亿元起投"
                                        + ",每次递增"
                                        + new DecimalFormat("#.##")
                                        .format(minAmount / 100000000)
                                        + "亿元");
                            } else if (minAmount >= 10000) {
                                amountInput.setHint(new DecimalFormat("#.##")
                                        .format(minAmount / 10000) + "万元起投"
                                        + ",每次递增"
                                        + new DecimalFormat("#.##")
                                        .format(minAmount / 10000) + "万元");
                            } else {
                                amountInput.setHint(new DecimalFormat("0")
                                        .format(minAmount) + "元起投"
                                        + ",每次递增"
                                        + new DecimalFormat("0").format(minAmount)
                                        + "元");
                            }
                            break;
                        default:
                            break;
                    }
                    int status = response.getProjectType();
                    // Once the countdown button has refreshed, the project is treated as open (30)
                    // whatever type the server sends.
                    if (investButton.getHasRefresh()) {
                        status = 30;
                    }
                    // The tag keeps the status for onClick, the pay reply and onActivityResult,
                    // which compare it with Integer.valueOf(30) or Integer.valueOf(40).
                    investButton.setTag(Integer.valueOf(status));
                    switch (status) {
                        case 30:
                            label.setText("剩余可投：");
                            investButton
                                    .setBackgroundResource(R.drawable.btn_next_bg);
                            investButton.setClickable(true);

                            // With a coupon id and a positive amount the payable sum is asked for
                            // again; with only an amount the plain amount is shown; with neither
                            // the default label is restored.
                            if (!StringUtil
                                    .isEmpty(actPayRequest.getCouponId())
                                    && actPayRequest.getInvestMoney() > 0) {
                                request("https://app.lending.example/service/actPay",
                                        userSession.getToken(), actPayRequest,
                                        ActPayResVo.class);
                            } else if (actPayRequest.getInvestMoney() > 0) {
                                investButton.setText("实际支付"
                                        + actPayRequest.getInvestMoney() + "元");
                            } else {
                                investButton.setText("确认投资");
                            }
                            break;
                        case 40:
                            label.setText("项目规模：");
                            investButton
                                    .setBackgroundResource(R.drawable.btn_next_bg);
                            // The server's time and the start time are handed to the countdown
                            // button, which reports back through this activity as its
                            // ButtonRefreshListener.
                            long systime = response.getSystime();
                            long beginTime = response.getBeginTime();

                            investButton.setData(systime, beginTime, this);
                            investButton.setClickable(true);
                            break;
                        // Any status other than 30 or 40 greys out the button and stops clicks, so
                        // the invest branch of onClick cannot be reached.
                        default:
                            label.setText("项目规模：");
                            investButton.setBackgroundResource(R.drawable.btn_grey_bg);
                            investButton.setText("来晚了");
                            investButton.setClickable(false);
                            break;

                    }
                    dismissProgress();
                    break;
                default:
                    dismissProgress();
                    showToast(response.getMessage());
                    break;
            }
        } else if (url.equals(UrlCodec
                .encode("https://app.lending.example/service/recivePaymentDetail"))) {

            ConfirmInvestPayBackResVo response = (ConfirmInvestPayBackResVo) data;
            switch (response.getCode()) {
                case 0:

                    // The reply's list replaces the field, so later clears in onClick act on this
                    // list.
                    paybackList = response.getData();

                    paybackAdapter.setList(paybackList);
                    paybackAdapter.notifyDataSetChanged();
                    if (paybackList.size() > 0) {
                        Double totals = 0.0;
                        Double priciple = 0.0;
                        Double interest = 0.0;
                        // Sums every row's total, interest and principal; for example, rows with
                        // principal 0 and 0 and 10000 and interest 100 each give principal
                        // 10000.00 and interest 300.00.
                        for (int i = 0; i < paybackList.size(); i++) {
                            totals = totals + paybackList.get(i).getTotal();
                            interest = interest
                                    + paybackList.get(i).getInterest();
                            priciple = priciple
                                    + paybackList.get(i).getPrincipal();
                        }
                        // The pattern has no grouping and always two decimals, so 12345.6 shows as
                        // 12345.60.
                        totalRepayText.setText("" + new DecimalFormat("########0.00").format(totals));
                        principalText
                                .setText("" + new DecimalFormat("########0.00").format(priciple));
                        interestText.setText("" + new DecimalFormat("########0.00").format(interest));
                        paybackLayout.setVisibility(View.VISIBLE);
                        paybackSummaryLayout.setVisibility(View.VISIBLE);

                    } else {
                        paybackLayout.setVisibility(View.GONE);
                        paybackSummaryLayout.setVisibility(View.GONE);

                    }

                    // The schedule counts as open even when the list is empty, so the next toggle
                    // click collapses it rather than asking again.
                    arrowImage.setImageResource(R.drawable.arrow_up);
                    paybackShown = true;
                    dismissProgress();
                    break;
                default:
                    dismissProgress();
                    showToast(response.getMessage());
                    break;
            }

        } else if (url.equals(UrlCodec.encode("https://app.lending.example/service/checkCoupon"))) {
            CheckCouponResVo response = (CheckCouponResVo) data;
            switch (response.getCode()) {
                case 0:
                    // The bundle was filled by the invest branch of onClick before the coupon
                    // check was sent, so the payment page opens with the signed investment data.
                    dismissProgress();
                    openActivity(CashUrlActivity.class, bundle);
                    break;
                default:
                    dismissProgress();
                    showToast(response.getMessage());
                    break;
            }
        } else if (url.equals(UrlCodec.encode("https://app.lending.example/service/actPay"))) {
            ActPayResVo response = (ActPayResVo) data;
            // 只处理与当前投资金额一致的返回
            if (response.getInvestMoney() != actPayRequest.getInvestMoney()) {
                return;
            }
            switch (response.getCode()) {
                case 0:
                    // The text changes only while the project is open; a countdown or closed
                    // button keeps its own text.
                    if (Integer.valueOf(30).equals(investButton.getTag())) {
                        // The flag decides between showing the server's payable amount and the
                        // default label.
                        if (response.isFlag()) {
                            investButton.setText("实际支付"
                                    + response.getActMoney() + "元");

                        } else {
                            investButton.setText("确认投资");
                        }
                    }
                    break;
                default:
                    dismissProgress();
                    break;
            }

        }
    }

    /**
     * 返回指定月利率
     *
     * @param rate 年利率
     * @return double 月利率
     */
    public static double annualToMonthly(double rate) {
        // Plain division by 12: an annual rate of 0.12 gives 0.01 per month.
        return rate / 12;
    }

    /**
     * Builds an equal-instalment schedule of rate.getInvestDuration() periods; each row holds
     * interest on the remaining principal and the principal part of the fixed payment. A duration
     * of zero gives an empty array.
     */
    public LoanPayed[] buildPaybackPlan(SettleData rate) {
        // 月利率
        double monthly = annualToMonthly(Double.parseDouble(rate.getRate()));
        // 投资期数
        int period = rate.getInvestDuration();
        // Annuity formula: payment = amount × m × (1+m)^n / ((1+m)^n − 1); for 10000 at 0.12 a
        // year over 12 periods, m is 0.01, g is about 1.126825 and f is about 888.49.
        double g = Math.pow(1 + monthly, period);
        double f = rate.getInvestAmount() * monthly * g / (g - 1);
        // 每期等额应还金额
        double formula = Math.round(f * 100);// 四舍五入,保留2个小数点，如101.55
        BigDecimal monthlyPay = new BigDecimal(formula).divide(new BigDecimal(
                100));

        LoanPayed[] planList = new LoanPayed[period];
        // The rate passes through its string form so the BigDecimal holds the printed decimal
        // value of the double.
        BigDecimal monthlyR = new BigDecimal(monthly + "");
        BigDecimal leaveCorpus = new BigDecimal(rate.getInvestAmount());// 剩余本金
        // Periods start the day after the investment date, and each repayment date is that start
        // plus a whole number of months.
        Date start = DateUtil.addDays(rate.getInvestDate(), 1);

        Date beginDate = start;
        for (int i = 0; i < period; i++) {
            LoanPayed detail = new LoanPayed();
            detail.setNumberperiods(i + 1);
            detail.setYearRate(Double.parseDouble(rate.getRate()));
            detail.setInvestAmount(rate.getInvestAmount());
            planList[i] = detail;

            // 计算偿还利息
            BigDecimal interest = (leaveCorpus.multiply(monthlyR)).setScale(2,
                    4);
            // 计算偿还本金
            BigDecimal corpus = monthlyPay.subtract(interest);
            // If the principal part would exceed what is left, the row repays exactly the
            // remainder and the rest of the payment counts as interest.
            if (corpus.compareTo(leaveCorpus) > 0) {
                // 计算偿还利息
                interest = monthlyPay.subtract(leaveCorpus);
                // 每期应还本金
                corpus = leaveCorpus;
            } else if (i == period - 1) {
                if (leaveCorpus.compareTo(corpus) > 0) {
                    // 计算偿还利息
                    interest = monthlyPay.subtract(leaveCorpus);
                    // 每期应还本金
                    corpus = leaveCorpus;
                }
            }
            // 每期应还利息
            detail.setInterest(interest);
            // 每期应还本金
            detail.setCapital(corpus);

            // 每期开始时间
            detail.setBeginDate(beginDate);
            // 每期还款日
            Date repaymentDate = com.jalmebex.mobile.ard.util.DateUtil.addMonths(start, i + 1);
            // 当前期的最后一天
            Date endDate = com.jalmebex.mobile.ard.util.DateUtil.addDays(repaymentDate, -1);
            // Each period ends the day before its repayment date, and the next period begins on
            // that repayment date.
            detail.setEndDate(endDate);
            // 每期还款日
            detail.setRepaymentDate(repaymentDate);
            // 当前期的天数
            detail.setDays(com.jalmebex.mobile.ard.util.DateUtil.daysBetween(beginDate, repaymentDate));
            // Advancing beginDate and reducing the remaining principal here carries each row's
            // result into the next.
            beginDate = repaymentDate;
            // 剩余本金
            leaveCorpus = leaveCorpus.subtract(corpus);
        }
        return planList;
    }

    /**
     * 根据还款日逐期计算利息
     */
    public LoanPayed[] buildPlanByDates(SettleData rate) {

        List<LoanPayed> planList = new ArrayList<LoanPayed>();
        LoanPayed detail;
        double interestRate = Double.parseDouble(rate.getRate());

        // 第一个计息周期
        detail = new LoanPayed();
        // The first period runs from the day after the investment date to the day before the first
        // settle date, paid on the settle date.
        detail.setBeginDate(com.jalmebex.mobile.ard.util.DateUtil.addDays(rate.getInvestDate(), 1));
        detail.setEndDate(com.jalmebex.mobile.ard.util.DateUtil.addDays(rate.getFirstSettleDate(), -1));
        detail.setRepaymentDate(rate.getFirstSettleDate());
        detail.setDays(com.jalmebex.mobile.ard.util.DateUtil.daysBetween(detail.getBeginDate(), rate.getFirstSettleDate()));
        detail.setYearRate(interestRate);
        detail.setInvestAmount(rate.getInvestAmount());
        detail.setNumberperiods(1);
        detail.setCapital(new BigDecimal(0));
        detail.setInterest(calcInterest(detail));
        planList.add(detail);

        // 计算首次还款日之后还款记录，按投资期内连续自然月计算还款日
        Date beginDate = rate.getFirstSettleDate();   //用于设置第二期 开始 时间
        Date endDate;
        int counter = 2;
        // The condition computes each next repayment date as i natural months after the first
        // settle date and stops once compareDate of the end date against it returns −1 or less; i
        // grows on every test, counter numbers the periods from 2.
        for (int i = 1; com.jalmebex.mobile.ard.util.DateUtil.compareDate(rate.getInvestEndDate(),
                endDate = com.jalmebex.mobile.ard.util.DateUtil.addNaturalMonths(rate.getFirstSettleDate(), i++)) > -1; counter++) {
            detail = new LoanPayed();
            detail.setBeginDate(beginDate);
            detail.setEndDate(com.jalmebex.mobile.ard.util.DateUtil.addDays(endDate, -1));
            detail.setRepaymentDate(endDate);
            detail.setDays(com.jalmebex.mobile.ard.util.DateUtil.daysBetween(beginDate, endDate));
            detail.setYearRate(interestRate);
            detail.setCapital(new BigDecimal(0));
            detail.setInvestAmount(rate.getInvestAmount());
            detail.setNumberperiods(counter);

            detail.setInterest(calcInterest(detail));

            planList.add(detail);
            // The next period starts on this repayment date, so periods touch without gaps.
            beginDate = endDate;
        }
        // The final period runs from the last repayment date to the end date; the extra day counts
        // the end date itself, and payment falls the day after.
        detail = new LoanPayed();
        detail.setBeginDate(beginDate);
        detail.setEndDate(rate.getInvestEndDate());
        detail.setRepaymentDate(com.jalmebex.mobile.ard.util.DateUtil.addDays(rate.getInvestEndDate(), 1));
        detail.setDays(com.jalmebex.mobile.ard.util.DateUtil.daysBetween(beginDate, detail.getEndDate()) + 1);
        detail.setYearRate(interestRate);
        detail.setCapital(new BigDecimal(0));
        detail.setInvestAmount(rate.getInvestAmount());
        detail.setNumberperiods(counter++);
        detail.setInterest(calcInterest(detail));
        planList.add(detail);
        return planList.toArray(new LoanPayed[planList.size()]);
    }


    /**
     * 利息=本金*年收益率 * 投资天数/365
     *
     * @param info 每期回款信息
     * @return 每期回款利息金额
     */
    private BigDecimal calcInterest(LoanPayed info) {
        // Example: 10000 for 30 days at a yearly rate of 0.12 gives 10000 × 30 × 0.12 / 365 =
        // 98.630…, rounded half up to 98.63.
        return new BigDecimal(NumberUtil.divide(NumberUtil.multiply(NumberUtil.multiply(info.getInvestAmount(), info.getDays()), info.getYearRate()), 365.0)).setScale(2,
                BigDecimal.ROUND_HALF_UP);
    }

    /**
     * 获取有效的投资金额
     *
     * @return 有效的投资金额
     */
    private Double getValidAmount() {
        Double amount = null;
        String amountStr = amountInput.getEditableText().toString();
        if (amountStr == null || amountStr.equals("")) {
            showToast("投资金额不能为空");
        } else {
            try {
                amount = Double.parseDouble(amountStr);
            } catch (NumberFormatException e) {
                // The toast repeats the current hint, which carries the minimum and step text set
                // from the confirm reply.
                showToast("您输入投资金额不正确，" + amountInput.getHint());
                return null;
            }
            // 判断是否超过剩余可投
            if (amount > remainAmount) {
                showToast("投资金额不能大于剩余可投金额");
                amount = null;
            } else {
                // 根据起投金额判断是否满足起投
                switch (growWay) {
                    case 0:
                        if (amount < minAmount) {
                            showToast("您输入投资金额不正确，" + amountInput.getHint());
                            amount = null;
                        }
                        break;
                    case 1:
                        // Example with a minimum of 100: 300 passes, 250 leaves 50 and 0 is
                        // rejected by its own test.
                        if (Double.valueOf(amount % minAmount) > 0 || amount == 0) {
                            showToast("您输入投资金额不正确，" + amountInput.getHint());
                            amount = null;
                        }
                        break;
                    default:
                        break;
                }
                if (amount != null) {
                    // 投资后的剩余可投不足起投金额时不能投资，必须等于剩余可投
                    Double remain = remainAmount - amount;
                    if (0 < remain && remain < minAmount) {
                        showToast("您输入投资金额不正确，投资后的可投金额不能小于起投金额");
                        amount = null;
                    }
                }
            }
        }
        return amount;
    }


    @Override
    public void onClick(View v) {
        // Rapid repeat clicks return before any branch runs, so double taps do not send two
        // requests or open two pages.
        if (ClickUtil.isFastClick()) {
            return;
        }
        super.onClick(v);
        Double amount;
        switch (v.getId()) {
            // 显示可用优惠券
            case R.id.layout_confirm_invest_coupon:
                // The list goes to the coupon page with request code 1, which onActivityResult
                // handles.
                bundle.putSerializable("coupon", (Serializable) coupons);
                openActivity(CouponListActivity.class, bundle, 1);
                break;
            // 查看投资协议
            case R.id.txt_confirm_invest_protocol:
                requestParams.put("projectId", projectRequest.getProjectId());
                requestParams.put("source", "30");
                // The protocol page receives the signed parameters and the page URL through the
                // shared bundle.
                bundle.putString("common_data",
                        CommonUtil.buildSign(requestParams, userSession.getToken()));
                bundle.putString("common_url",
                        "https://app.lending.example/service/projectProtocol");
                openActivity(CashUrlActivity.class, bundle);
                break;
            // 输入框最大最小按钮
            case R.id.btn_confim_invest_max:
                // This local string shadows the field; this.remainAmount still reads the numeric
                // field.
                String remainAmount;
                // Amounts above 100000000 are capped at that figure with a toast; otherwise the
                // remainder is filled with two decimals, such as 2500.00.
                if (this.remainAmount > 100000000) {
                    remainAmount = "100000000";
                    showToast("单笔投资最高1亿元");
                } else {
                    remainAmount = ""
                            + new DecimalFormat("#####0.00").format(this.remainAmount);
                }
                amountInput.setText(remainAmount);
                try {
                    // Moves the cursor to the end; if the text set is shorter than expected and
                    // this throws IndexOutOfBoundsException, the same limit toast is shown.
                    amountInput.setSelection(remainAmount.length());
                } catch (Exception e) {
                    if (e.getClass().getSimpleName().equals("IndexOutOfBoundsException")) {
                        showToast("单笔投资最高1亿元");
                    }
                }
                break;
            // 展开项
            case R.id.ll_confirm_invest_pay_plan:
                // An open schedule is cleared and hidden at once; a closed one is opened only
                // after the payback reply arrives, which also sets paybackShown.
                if (paybackShown) {
                    paybackList.clear();
                    paybackAdapter.setList(paybackList);
                    paybackAdapter.notifyDataSetChanged();

                    paybackLayout.setVisibility(View.GONE);
                    paybackSummaryLayout.setVisibility(View.GONE);
                    arrowImage.setImageResource(R.drawable.arrow_down);
                    paybackShown = false;
                } else {
                    amount = getValidAmount();
                    // An invalid amount sends nothing and leaves the schedule closed; the toast
                    // comes from getValidAmount.
                    if (amount != null) {
                        paybackRequest.setRaiseAmount(amount);
                        showProgress("加载数据...");
                        request("https://app.lending.example/service/recivePaymentDetail",
                                userSession.getToken(), paybackRequest,
                                ConfirmInvestPayBackResVo.class);
                    }

                }
                break;
            // 提交投资
            case R.id.btn_confirm_invest:
                // A project still counting down only shows a toast; every other status goes
                // through amount and agreement checks.
                if (Integer.valueOf(40).equals(investButton.getTag())) {
                    showToast("该项目暂未开投");
                } else {
                    amount = getValidAmount();
                    if (amount != null) {
                        if (agreementCheck.isChecked()) {
                            // The amount is stored as the Double's string form, so 500 is sent as
                            // "500.0".
                            projectRequest.setAmount(amount.toString());

                            requestParams.put("projectId",
                                    projectRequest.getProjectId());
                            requestParams.put("source", "30");
                            requestParams.put("amount", projectRequest.getAmount());
                            requestParams.put("couponId",
                                    projectRequest.getCouponId());
                            requestParams.put("couponCode",
                                    projectRequest.getCouponCode());
                            requestParams.put("couponAmount",
                                    projectRequest.getCouponAmount());
                            // Coupon fields come from the last coupon result and are empty strings
                            // after a coupon is cleared.
                            String common_data = CommonUtil.buildSign(requestParams,
                                    userSession.getToken());
                            bundle.putString("common_data", common_data);
                            bundle.putString("common_url",
                                    "https://app.lending.example/service/investProject");
                            bundle.putInt("cash_url_from", 7);

                            // 校验优惠券总额
                            if (projectRequest.getCouponId() != null
                                    && !TextUtils.isEmpty(projectRequest
                                    .getCouponId())) {
                                CheckCouponReqVo requestVo = new CheckCouponReqVo();
                                requestVo.setProjectId(projectRequest.getProjectId());
                                requestVo.setAmount(projectRequest.getAmount());
                                requestVo.setCouponId(projectRequest.getCouponId());
                                requestVo.setCouponCode(projectRequest.getCouponCode());
                                showProgress("加载数据...");
                                request("https://app.lending.example/service/checkCoupon",
                                        userSession.getToken(), requestVo,
                                        CheckCouponResVo.class);
                            } else {
                                openActivity(CashUrlActivity.class, bundle);
                            }
                        } else {
                            showToast("您未同意《网络借贷与服务协议》");
                        }

                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 选择优惠券
            case 1:
                // The reset happens for every result, including a cancel, and only while the
                // project is open.
                if (Integer.valueOf(30).equals(investButton.getTag())) {
                    if (actPayRequest.getInvestMoney() > 0) {
                        investButton.setText("实际支付"
                                + actPayRequest.getInvestMoney() + "元");
                    } else {
                        investButton.setText("确认投资");
                    }
                }
                switch (resultCode) {
                    case RESULT_OK:
                        Coupon coupon = (Coupon) data.getExtras().get("coupon");
                        List<Coupon> newCoupons = new ArrayList<Coupon>();
                        // Only the returned coupon keeps its returned state; all others are
                        // unchecked, so at most one stays checked.
                        for (int i = 0; i < coupons.size(); i++) {
                            Coupon itCoupon = coupons.get(i);
                            if (itCoupon.getTicketId().equals(coupon.getTicketId())) {
                                itCoupon.setIsChecked(coupon.getIsChecked());
                            } else {
                                itCoupon.setIsChecked(false);
                            }
                            newCoupons.add(itCoupon);
                        }
                        coupons = newCoupons;

                        // A checked coupon is copied into both requests; an unchecked one clears
                        // their coupon fields to empty strings.
                        if (coupon.getIsChecked()) {
                            actPayRequest.setCouponId(coupon.getTicketId());
                            // The payable amount is asked for again only when an investment amount
                            // is already set; the reply then updates the button through
                            // onRequestSucceeded.
                            if (!StringUtil
                                    .isEmpty(actPayRequest.getCouponId())
                                    && actPayRequest.getInvestMoney() > 0) {
                                request("https://app.lending.example/service/actPay",
                                        userSession.getToken(), actPayRequest,
                                        ActPayResVo.class);
                            }

                            projectRequest.setCouponId(coupon.getTicketId());
                            projectRequest.setCouponCode(coupon.getCouponCode());
                            projectRequest.setCouponAmount(""
                                    + coupon.getTicketAmount());

                            String ticketTypeText = "";
                            // Types 1, 2 and 3 pick a label and background; other types keep the
                            // default background and an empty label.
                            switch (coupon.getType()) {
                                case 1:
                                    ticketTypeText = "抵扣券";
                                    couponNameText
                                            .setBackgroundResource(R.drawable.dykuan_bg);
                                    break;
                                case 2:
                                    ticketTypeText = "满减券";
                                    couponNameText
                                            .setBackgroundResource(R.drawable.mjkuan_bg);
                                    break;
                                case 3:
                                    ticketTypeText = "优惠券";
                                    couponNameText
                                            .setBackgroundResource(R.drawable.yhkuan_bg);
                                    break;
                                default:
                                    couponNameText
                                            .setBackgroundResource(R.drawable.yhkuan_bg);
                                    break;
                            }

                            // Example: 1500 becomes 1,500, and 1500.5 becomes 1,500.5 since
                            // trailing zeros are dropped.
                            String ticketAmountText = new DecimalFormat(
                                    "###,###.##").format(coupon.getTicketAmount());
                            String ticketTypeText2 = "\n" + ticketTypeText;

                            // For 1,500 of type 1 the text is "￥1,500\n抵扣券": the currency sign
                            // spans 0–1, the amount 1–6 and the newline and label 6–10, each with
                            // its own text style.
                            SpannableString spanString = new SpannableString("￥"
                                    + ticketAmountText + ticketTypeText2);
                            spanString.setSpan(
                                    new TextAppearanceSpan(appContext,
                                            R.style.dykuan_medium), 0, "￥".length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spanString.setSpan(
                                    new TextAppearanceSpan(appContext,
                                            R.style.dykuan_small), "￥".length(),
                                    "￥".length() + ticketAmountText.length(),
                                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            spanString
                                    .setSpan(
                                            new TextAppearanceSpan(appContext,
                                                    2131361819),
                                            "￥".length() + ticketAmountText.length(),
                                            "￥".length()
                                                    + ticketAmountText.length()
                                                    + ticketTypeText2.length(),
                                            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                            couponNameText.setText(spanString,
                                    TextView.BufferType.SPANNABLE);

                            couponInstructionText
                                    .setText(coupon.getActivityInstruction() != null ? coupon
                                            .getActivityInstruction()
                                            : ticketTypeText);

                            couponInstructionText.setGravity(Gravity.LEFT | Gravity.TOP);
                            couponDetailLayout.setVisibility(View.VISIBLE);
                            couponExpiryText.setVisibility(View.VISIBLE);
                            // The expiry value is parsed as epoch milliseconds and shown as
                            // year-month-day in the device locale.
                            couponExpiryText.setText("有效期至"
                                    + new SimpleDateFormat("yyyy-MM-dd",
                                    Locale.getDefault()).format(Long
                                    .valueOf(coupon.getCouponExpiryDate())));
                        } else {
                            // Empty strings, not null, clear the coupon; the invest branch of
                            // onClick tests for both before sending a coupon check.
                            actPayRequest.setCouponId("");
                            projectRequest.setCouponId("");
                            projectRequest.setCouponCode("");
                            projectRequest.setCouponAmount("");

                            couponNameText.setText("优惠券");
                            couponNameText
                                    .setBackgroundResource(R.drawable.yhkuan_bg);
                            couponInstructionText.setText("点击选择优惠券");
                            couponInstructionText.setGravity(Gravity.CENTER);
                            couponDetailLayout.setVisibility(View.GONE);
                            couponExpiryText.setVisibility(View.GONE);
                        }
                        break;
                    default:
                        break;
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base class tears down, matching the registration in initViews.
        broadcastManager.unregisterReceiver(receiver);
        super.onDestroy();
    }

    @Override
    public void onReceiverCallback(Intent intent) {
        // A successful investment reloads the confirm data and clears the amount input.
        if ("com.tzb.mobile.invest.success".equals(intent.getAction())) {
            // 重新加载确认投资数据
            showProgress("加载数据...");
            request("https://app.lending.example/service/confirmInvest", userSession.getToken(),
                    investRequest, ConfirmInvestResVo.class);
            amountInput.setText("");
        }
    }
}
