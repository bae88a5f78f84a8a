/*
 * Drives the screen where a user enters an amount and confirms an investment in one project.
 * initData reads the project's rate, term and dates from the launching intent and then requests
 * confirmInvest. That reply, handled in onRequestSuccess, fills the fields for remaining amount,
 * minimum, step rule and repayment type, and sets the state tag on the buy button. Each edit of
 * the amount recomputes the estimated interest locally and, when a coupon is chosen, asks actPay
 * for the payable sum. The buy button validates through checkAmount, then opens CashUrlActivity
 * either directly or after a successful checkCoupon; an invest-success broadcast or a countdown
 * refresh reloads confirmInvest.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.vo.lay.LoanPayed;
import com.jalmebex.mobile.ard.client.model.logic.excreturn.SettleData;
import com.jalmebex.mobile.ard.client.presenter.broadcast.IReceiverListener;
import com.jalmebex.mobile.ard.client.presenter.broadcast.UIBroadcastReceiver;
import com.jalmebex.mobile.ard.client.view.page.adapter.ConfirmInvestListAdapter;
import com.jalmebex.mobile.ard.client.view.widget.ConfirmInvestTimeButton;
import com.jalmebex.mobile.ard.client.view.widget.PjtDelTimeView;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.util.DateUtils;
import com.jalmebex.mobile.ard.util.DoubleUtils;
import com.jalmebex.mobile.ard.lib.util.StringUtil;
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
 * 确认投资
 */
public class ConfirmInvestActivity extends AppBaseActivity implements
		IReceiverListener, PjtDelTimeView.TimeRefreshListener {

	/**
	 * Rows are the repayment plan from recivePaymentDetail; the inflated header holds the amount
	 * input and the footer holds the coupon, protocol and buy controls.
	 */
	private ListView lv_confirminvest_plan;
	private ConfirmInvestListAdapter mConfirmInvestListAdapter;
	private TextView tv_confirminvest_surplus_name, tv_confirminvest_surplus,
			tv_confirminvest_profit, tv_confirminvest_type, tv_confirminvest_coupon_pic,
			tv_confirminvest_coupon_content_top,tv_confirminvest_coupon_content, tv_confirminvest_coupon_time,
			tv_confirminvest_total, tv_confirminvest_capital,
			tv_confirminvest_interest, tv_confirminvest_protocol;
	private EditText edt_confirminvest_sum;
	private ImageButton btn_confirminvest_sum;
	private CheckBox cb_confirminvest_protocol;
	private LinearLayout lay_confirminvest_title, btn_confirminvest_coupon,
			btn_confirminvest_payment, lay_confirminvest_total;
	private ConfirmInvestTimeButton btn_confirminvest_bug;
	private ImageView iv_confirminvest_payment_arrow;

	/**
	 * rate is used directly as a multiplier in the interest formulas, with no division by 100;
	 * raiseRemain stays 0 until a confirmInvest reply, so checkAmount rejects every positive
	 * amount before then.
	 */
	private Double rate = 0.0, raiseRemain = 0.0;
	/**
	 * growWay selects the checkAmount rule (0: at least the minimum, 1: whole multiples of it);
	 * knotWay selects the interest estimate and the type label; peroid is the term handed to the
	 * estimators.
	 */
	private int growWay, knotWay, peroid;
	/**
	 * True while the repayment plan is expanded; the payment button toggles it and focusing the
	 * amount field resets it.
	 */
	private Boolean isPayBackOpen = false;
	/**
	 * Placeholder minimum until the confirmInvest reply supplies the real one.
	 */
	private Double minRaiseAmount = 1.00;
	/**
	 * Query parameters for CashUrlActivity; the field is reused across clicks, so keys put by the
	 * buy button stay in it for a later protocol click.
	 */
	private HashMap<String, String> map = new HashMap<String, String>();
	private static final int CODE_COUPON = 1;
	private List<PayBack> mList;
	private List<Coupon> mListCoupon;
	private List<ExtraInterest> list_lv_raterules;
	/**
	 * Server time from the confirmInvest reply, passed as the start date to the interest
	 * estimators, so it is set only after that reply arrives.
	 */
	private Date mCurrTime;
	/**
	 * Epoch milliseconds read from the intent and wrapped in Date for the monthly-interest
	 * schedule.
	 */
	long firstSettleDate, investEndDate;
	/**
	 * mActPayReqVo below carries the typed amount and chosen coupon for actPay;
	 * mInvestProjectReqVo carries the amount and coupon for the final invest page.
	 */
	private ConfirmInvestReqVo mConfirmInvestReqVo;
	private ConfirmInvestPayBackReqVo mConfirmInvestPayBackReqVo;

	private ActPayReqVo mActPayReqVo;
	private InvestProjectReqVo mInvestProjectReqVo;

	@Override
	protected void setHeader() {
		super.setHeader();
		mTitle.setText("确认投资");
	}

	/**
	 * Built with this activity as its IReceiverListener, so matching broadcasts end up in
	 * onReceiverCallback.
	 */
	private UIBroadcastReceiver receiver = new UIBroadcastReceiver(this);
	private LocalBroadcastManager localBroadcastManager = null;

	@Override
	public void initViews(Context context, View container) {
		lv_confirminvest_plan = (ListView) findViewById(R.id.lv_confirminvest_plan);
		// Inflated with attachToRoot false because addHeaderView and addFooterView attach the
		// views themselves.
		View header = getLayoutInflater().inflate(
				R.layout.view_confirminvest_header, lv_confirminvest_plan,
				false);
		View footer = getLayoutInflater().inflate(
				R.layout.view_confirminvest_footer, lv_confirminvest_plan,
				false);
		// Header and footer are added before setAdapter, which older ListView versions require.
		lv_confirminvest_plan.addHeaderView(header);
		lv_confirminvest_plan.addFooterView(footer);

		mConfirmInvestListAdapter = new ConfirmInvestListAdapter(this);
		mList = new ArrayList<>();
		mConfirmInvestListAdapter.setList(mList);
		lv_confirminvest_plan.setAdapter(mConfirmInvestListAdapter);

		tv_confirminvest_surplus_name = (TextView) header
				.findViewById(R.id.tv_confirminvest_surplus_name);
		tv_confirminvest_surplus = (TextView) header
				.findViewById(R.id.tv_confirminvest_surplus);
		edt_confirminvest_sum = (EditText) header
				.findViewById(R.id.edt_confirminvest_sum);
		btn_confirminvest_sum = (ImageButton) header
				.findViewById(R.id.btn_confirminvest_sum);
		tv_confirminvest_profit = (TextView) header
				.findViewById(R.id.tv_confirminvest_profit);
		tv_confirminvest_type = (TextView) header
				.findViewById(R.id.tv_confirminvest_type);
		btn_confirminvest_payment = (LinearLayout) header
				.findViewById(R.id.btn_confirminvest_payment);
		iv_confirminvest_payment_arrow = (ImageView) header
				.findViewById(R.id.iv_confirminvest_payment_arrow);
		lay_confirminvest_title = (LinearLayout) header
				.findViewById(R.id.lay_confirminvest_title);
		// The plan title and totals stay hidden until a recivePaymentDetail reply with rows
		// arrives.
		lay_confirminvest_title.setVisibility(View.GONE);

		btn_confirminvest_coupon = (LinearLayout) footer
				.findViewById(R.id.btn_confirminvest_coupon);
		tv_confirminvest_coupon_pic = (TextView) footer
				.findViewById(R.id.tv_confirminvest_coupon_pic);
		tv_confirminvest_coupon_content_top = (TextView) footer.findViewById(R.id.tv_confirminvest_coupon_content_top);
		tv_confirminvest_coupon_content = (TextView) footer
				.findViewById(R.id.tv_confirminvest_coupon_content);
		tv_confirminvest_coupon_time = (TextView) footer
				.findViewById(R.id.tv_confirminvest_coupon_time);
		tv_confirminvest_total = (TextView) footer
				.findViewById(R.id.tv_confirminvest_total);
		tv_confirminvest_capital = (TextView) footer
				.findViewById(R.id.tv_confirminvest_capital);
		tv_confirminvest_interest = (TextView) footer
				.findViewById(R.id.tv_confirminvest_interest);
		cb_confirminvest_protocol = (CheckBox) footer
				.findViewById(R.id.cb_confirminvest_protocol);
		tv_confirminvest_protocol = (TextView) footer
				.findViewById(R.id.tv_confirminvest_protocol);
		lay_confirminvest_total = (LinearLayout) footer
				.findViewById(R.id.lay_confirminvest_total);
		lay_confirminvest_total.setVisibility(View.GONE);
		btn_confirminvest_bug = (ConfirmInvestTimeButton) footer
				.findViewById(R.id.btn_confirminvest_bug);

		// Registered here and unregistered in onDestroy; the action must match the one checked in
		// onReceiverCallback.
		localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.tzb.mobile.invest.success");
		localBroadcastManager.registerReceiver(receiver, filter);
	}

	@Override
	public void bindListener() {
		btn_confirminvest_sum.setOnClickListener(this);
		btn_confirminvest_coupon.setOnClickListener(this);
		btn_confirminvest_payment.setOnClickListener(this);
		btn_confirminvest_bug.setOnClickListener(this);
		tv_confirminvest_protocol.setOnClickListener(this);
		cb_confirminvest_protocol
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
					}
				});
	}

	@Override
	public void initData() {

		mListCoupon = new ArrayList<>();

		// The launching intent must carry extras with "id", "rate", "peroid", the two dates,
		// "knotWay" and optionally "raterules".
		outputBundle = getIntent().getExtras();

		String projectId = outputBundle.getString("id");

		mActPayReqVo = new ActPayReqVo();
		mActPayReqVo.setProjectId(projectId);
		mActPayReqVo.setSource(30);

		list_lv_raterules = (List<ExtraInterest>) outputBundle
				.getSerializable("raterules");

		mInvestProjectReqVo = new InvestProjectReqVo();
		mInvestProjectReqVo.setProjectId(projectId);
		// rate and knotWay are provisional: the confirmInvest reply overwrites both, but the type
		// label is set only here from the intent value.
		rate = outputBundle.getDouble("rate");
		peroid = outputBundle.getInt("peroid");
		investEndDate = outputBundle.getLong("investEndDate");
		firstSettleDate = outputBundle.getLong("firstSettleDate");
		knotWay = outputBundle.getInt("knotWay");
		// Values other than 1, 2 and 3 leave the label as the layout defines it.
		switch (knotWay) {
		case 1:
			tv_confirminvest_type.setText("按月付息，到期还本 ");
			break;
		case 2:
			tv_confirminvest_type.setText("到期还本付息");
			break;
		case 3:
			tv_confirminvest_type.setText("等额本息");
			break;
		}

		// onTextChanged normalises the typed amount; afterTextChanged recomputes the estimate.
		// Each setText inside re-enters this watcher with the corrected text.
		edt_confirminvest_sum.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before,
					int count) {
				// Keeps at most two decimals: "12.345" has its dot at index 2 and 6-1-2 = 3 > 2,
				// so it is cut to subSequence(0, 5) = "12.34".
				if (s.toString().contains(".")) {
					if (s.length() - 1 - s.toString().indexOf(".") > 2) {
						s = s.toString().subSequence(0,
								s.toString().indexOf(".") + 3);
						edt_confirminvest_sum.setText(s);
						edt_confirminvest_sum.setSelection(s.length());
					}
				}
				// A lone "." becomes "0." and the cursor goes after the dot.
				if (s.toString().trim().substring(0).equals(".")) {
					s = "0" + s;
					edt_confirminvest_sum.setText(s);
					edt_confirminvest_sum.setSelection(2);
				}

				// A leading zero may only be followed by a dot: "05" is reset to "0", while "0.5"
				// is kept.
				if (s.toString().startsWith("0")
						&& s.toString().trim().length() > 1) {
					if (!s.toString().substring(1, 2).equals(".")) {
						edt_confirminvest_sum.setText(s.subSequence(0, 1));
						edt_confirminvest_sum.setSelection(1);
						return;
					}
				}

			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {

				// Empty text or "." is read as 0.00, so the button text and estimate fall back to
				// their zero state instead of failing to parse.
				Double sum = Double
						.parseDouble((!s.toString().equals("") && !s.toString()
								.equals(".")) ? s.toString() : "0.00");
				// 设置金额

				if (Integer.valueOf(30).equals(btn_confirminvest_bug.getTag())) {
					// Only when the button tag is 30 does the text change; it shows the raw amount
					// until an actPay reply replaces it with the discounted sum.
					if (!s.toString().equals("") && !s.toString().equals(".")&&!(sum<=0))
						btn_confirminvest_bug.setText("实际支付" + sum + "元");
					else
						btn_confirminvest_bug.setText("确认投资");
				}
				mActPayReqVo.setInvestMoney(sum);
				// actPay is asked only when a coupon is chosen and the amount is positive; the
				// reply handler compares amounts, so replies for an older amount are not applied.
				if (!StringUtil.isEmpty(mActPayReqVo.getCouponId())
						&& mActPayReqVo.getInvestMoney() > 0) {
					sendPostGsonRequest("https://app.lending.example/service/actPay",
							mApplication.getToken(), mActPayReqVo,
							ActPayResVo.class);
				}

				// 利率翻倍数据
				Double rateTemp = 0.0;
				// Each tier whose range holds sum overwrites rateTemp, so the last matching tier
				// wins; a null max makes the tier open-ended. With rate 0.08 and a tier 10000 to
				// 50000 adding 0.01, sum 20000 gives 0.09.
				if (list_lv_raterules != null) {
					for (int i = 0; i < list_lv_raterules.size(); i++) {
						ExtraInterest mExtraInterest = list_lv_raterules.get(i);

						if (mExtraInterest.getMaxRaise() != null) {
							if (sum >= mExtraInterest.getMinRaise()
									&& sum < mExtraInterest.getMaxRaise()) {
								rateTemp = (rate + mExtraInterest
										.getExtraInterest());
							}
						} else {
							if (sum >= mExtraInterest.getMinRaise()) {
								rateTemp = (rate + mExtraInterest
										.getExtraInterest());
							}
						}
					}
				}
				// No tier matched (or none were passed), so the base rate applies.
				if (rateTemp == 0.0)
					rateTemp = rate;

				// 默认利息
				Double totalInterest = 0.0;
				// knotWay 1 and 3 sum the interest of a computed schedule; every other value uses
				// simple daily interest.
				switch (knotWay) {
				case 1:
					// The schedule runs from the server time through the first settle date to the
					// invest end date; only the interest of each record is summed, since capital
					// is zero in all of them.
					SettleData monthlySettle = new SettleData(mCurrTime, sum,
							new Date(investEndDate),
							new Date(firstSettleDate), rateTemp.toString(),
							peroid);
					LoanPayed[] monthlyPayed = calculate_monthly_interest_due_principal(monthlySettle);
					for (LoanPayed item : monthlyPayed) {
						totalInterest += item.getInterest().doubleValue();
					}
					tv_confirminvest_profit.setText(new DecimalFormat(
							"###,##0.00").format(totalInterest)
							+ "元");
					break;
				case 3:
					// calculate_average_capital_plus_interest reads only getRate,
					// getInvestDuration, getInvestAmount and getInvestDate, so the two new Date()
					// values do not shape this estimate.
					SettleData averageSettle = new SettleData(mCurrTime, sum,
							new Date(), new Date(), rateTemp.toString(), peroid);
					LoanPayed[] averagePayed = calculate_average_capital_plus_interest(averageSettle);
					for (LoanPayed item : averagePayed) {
						totalInterest += item.getInterest().doubleValue();
					}
					tv_confirminvest_profit.setText(new DecimalFormat(
							"###,##0.00").format(totalInterest)
							+ "元");
					break;
				default:
					// Simple interest over peroid days: 10000 at 0.08 for 90 days gives
					// 10000*0.08*90/365 = 197.26.
					totalInterest = (sum * rateTemp * peroid / 365) ;
					tv_confirminvest_profit.setText(new DecimalFormat(
							"###,##0.00").format(totalInterest)
							+ "元");
					break;
				}

			}
		});

		// A shown plan was computed for the earlier amount, so focusing the field collapses it the
		// same way the payment button does.
		edt_confirminvest_sum.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				if (hasFocus && isPayBackOpen) {
					mList.clear();
					mConfirmInvestListAdapter.setList(mList);
					mConfirmInvestListAdapter.notifyDataSetChanged();
					lay_confirminvest_title.setVisibility(View.GONE);
					lay_confirminvest_total.setVisibility(View.GONE);
					iv_confirminvest_payment_arrow
							.setImageResource(R.drawable.safety_arrowright);
					isPayBackOpen = false;
				}
			}
		});

		// The same project id goes into the confirmInvest and repayment-plan requests; the
		// confirmInvest request sent next fills the state that checkAmount and the buttons depend
		// on.
		mConfirmInvestReqVo = new ConfirmInvestReqVo();
		mConfirmInvestPayBackReqVo = new ConfirmInvestPayBackReqVo();
		mConfirmInvestReqVo.setProjectId(outputBundle.getString("id"));
		mConfirmInvestPayBackReqVo.setProjectId(outputBundle.getString("id"));
		// 初始化数据
		sendPostGsonRequest("https://app.lending.example/service/confirmInvest",
				mApplication.getToken(), mConfirmInvestReqVo,
				ConfirmInvestResVo.class);

	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_confirminvest;
	}
	
	@Override
	public void onClick(View v) {

        // Rapid repeat clicks are ignored entirely, including the super handler.
        if (!ClickUtil.isFastDoubleClick()) {

		super.onClick(v);
		switch (v.getId()) {
		case R.id.btn_confirminvest_coupon:
			// The coupon list page gets the current list and the selected ticket id so it can show
			// the current choice; its result returns through onActivityResult with CODE_COUPON.
			inputBundle.putSerializable("coupon", (Serializable) mListCoupon);
			inputBundle.putString("ticketId", mTicketId);
			openActivityForResult(CouponListActivity.class, inputBundle,
					CODE_COUPON);
			break;
		case R.id.tv_confirminvest_protocol:
			// The protocol page receives the project id and source as query parameters.
			map.put("projectId", mInvestProjectReqVo.getProjectId());
			map.put("source", "30");
			inputBundle.putSerializable("common_map", map);
			inputBundle.putString("common_url", "https://app.lending.example/service/projectProtocol");
			this.openActivity(CashUrlActivity.class, inputBundle);
			break;
		case R.id.btn_confirminvest_bug:
			// Tag 40 marks a project whose start countdown is still running.
			if (Integer.valueOf(40).equals(btn_confirminvest_bug.getTag())) {
				this.showShortToast("该项目暂未开投");
				return;
			}

			Double amount = null;
			// checkAmount shows its own toast and returns null on any invalid amount, so nothing
			// else happens then.
			if ((amount = checkAmount()) != null) {

				if (!cb_confirminvest_protocol.isChecked()) {
					this.showShortToast("您未同意《网络借贷与服务协议》");
					return;
				}

				// The validated amount and the coupon fields set in onActivityResult go into map,
				// which CommonUtils.encryptUrl is given with the token before map is placed in the
				// bundle.
				mInvestProjectReqVo.setAmount(amount.toString());

				map.put("projectId", mInvestProjectReqVo.getProjectId());
				map.put("source", "30");
				map.put("amount", mInvestProjectReqVo.getAmount());
				map.put("couponId", mInvestProjectReqVo.getCouponId());
				map.put("couponCode", mInvestProjectReqVo.getCouponCode());
				map.put("couponAmount", mInvestProjectReqVo.getCouponAmount());
				CommonUtils.encryptUrl(map, mApplication.getToken());

				inputBundle.putSerializable("common_map", map);
				inputBundle.putString("common_url", "https://app.lending.example/service/investProject");
				inputBundle.putInt("cash_url_from", CashUrlActivity.FROM_INVEST);
				// With a coupon, inputBundle is built now but opened only when checkCoupon replies
				// with code 0; without one the page opens at once.
				if (mInvestProjectReqVo.getCouponId() != null
						&& !TextUtils.isEmpty(mInvestProjectReqVo.getCouponId())) {
					// 确认使用优惠券
					CheckCouponReqVo mCheckCouponReqVo = new CheckCouponReqVo();
					mCheckCouponReqVo.setProjectId(mInvestProjectReqVo
							.getProjectId());
					mCheckCouponReqVo.setAmount(mInvestProjectReqVo.getAmount());
					mCheckCouponReqVo.setCouponId(mInvestProjectReqVo
							.getCouponId());
					mCheckCouponReqVo.setCouponCode(mInvestProjectReqVo
							.getCouponCode());
					sendPostGsonRequest("https://app.lending.example/service/checkCoupon",
							mApplication.getToken(), mCheckCouponReqVo,
							CheckCouponResVo.class);

				} else {
					this.openActivity(CashUrlActivity.class, inputBundle);
				}
			}
			break;

		case R.id.btn_confirminvest_sum:
			String sum = "";
			// Fills in the whole remainder, capped at 100000000: a remainder of 52300.5 becomes
			// "52300.50".
			if (raiseRemain > 100000000) {
				sum = "100000000";
				this.showShortToast("单笔投资最高1亿元");
			} else {
				sum = new DecimalFormat("#####0.00").format(raiseRemain) + "";
			}
			edt_confirminvest_sum.setText(sum);
			// setSelection throws IndexOutOfBoundsException when the field holds fewer characters
			// than sum, and that case is reported as the same single-investment cap.
			try {
				edt_confirminvest_sum.setSelection(sum.length()); // 不能超出字数
			} catch (Exception e) {

				if (e.getClass().getSimpleName()
						.equals("IndexOutOfBoundsException")) {
					this.showShortToast("单笔投资最高1亿元");
				}

			}
			break;

		case R.id.btn_confirminvest_payment:
			// A second press collapses the plan and clears the list without a request.
			if (isPayBackOpen) {
				mList.clear();
				mConfirmInvestListAdapter.setList(mList);
				mConfirmInvestListAdapter.notifyDataSetChanged();
				lay_confirminvest_title.setVisibility(View.GONE);
				lay_confirminvest_total.setVisibility(View.GONE);
				iv_confirminvest_payment_arrow
						.setImageResource(R.drawable.safety_arrowright);
				isPayBackOpen = false;
				return;
			} else {

				// Reuses the amount local declared under the buy case, which is legal because the
				// whole switch body is one scope; the plan is requested for the validated amount,
				// not the full remainder.
				if ((amount = checkAmount()) != null) {
					mConfirmInvestPayBackReqVo.setRaiseAmount(amount);
					showProgressDialog("加载数据...");
					sendPostGsonRequest("https://app.lending.example/service/recivePaymentDetail",
							mApplication.getToken(),
							mConfirmInvestPayBackReqVo,
							ConfirmInvestPayBackResVo.class);
				}
			}

			break;
		default:
			break;
		}

        }
    }
	
	/**
	 * Ticket id of the last coupon returned by the coupon list, passed back to it on the next
	 * open.
	 */
	private String mTicketId = "";
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
				
		// The button text is refreshed for every result of the coupon request, before the result
		// code is checked.
		switch (requestCode) {
		case CODE_COUPON:
		
		if (Integer.valueOf(30).equals(btn_confirminvest_bug.getTag())) {
			if (mActPayReqVo.getInvestMoney()>0)
				btn_confirminvest_bug.setText("实际支付" + mActPayReqVo.getInvestMoney() + "元");
			else
				btn_confirminvest_bug.setText("确认投资");
		}
		
		// Only RESULT_OK changes the coupon choice; a cancelled page leaves the previous choice in
		// place.
		switch (resultCode) {
		case RESULT_OK:
			
			// The result intent must carry a Coupon under "coupon".
			Coupon mCoupon = (Coupon) (data.getExtras().get("coupon"));
			
				mTicketId = mCoupon.getTicketId();
		    
			// Marks only the coupon with the returned ticket id as checked, with the flag the list
			// page sent back, and unchecks every other one, so at most one coupon is marked.
			List<Coupon> tempList = new ArrayList<>();
			for (int i =0 ;i<mListCoupon.size();i++){
		    	Coupon temp = mListCoupon.get(i);
		    	if (temp.getTicketId().equals(mCoupon.getTicketId())){
		    		temp.setIsChecked(mCoupon.getIsChecked());
		    	}else{
		    		temp.setIsChecked(false);
		    	}
		    	tempList.add(temp);
		    }
			mListCoupon = tempList;
			
			// A checked coupon is copied into both request objects; an unchecked one clears the
			// coupon fields to empty strings.
			if (mCoupon.getIsChecked()){
					mActPayReqVo.setCouponId(mCoupon.getTicketId());
					if (!StringUtil.isEmpty(mActPayReqVo.getCouponId())
							&& mActPayReqVo.getInvestMoney() > 0) {
						sendPostGsonRequest("https://app.lending.example/service/actPay",
								mApplication.getToken(), mActPayReqVo,
								ActPayResVo.class);
					}
					mInvestProjectReqVo.setCouponId(mCoupon.getTicketId());
					mInvestProjectReqVo.setCouponCode(mCoupon.getCouponCode());
					mInvestProjectReqVo.setCouponAmount(mCoupon.getTicketAmount() + "");
					
					String typeName = "";
					// Types 1 to 3 each get a name and background; any other type keeps an empty
					// name with the default background.
					switch (mCoupon.getType()) {
					case 1:
						typeName = "抵扣券";
						tv_confirminvest_coupon_pic
								.setBackgroundResource(R.drawable.bg_confirminvest_coupon_dk);
						break;
					case 2:
						typeName = "满减券";
						tv_confirminvest_coupon_pic
								.setBackgroundResource(R.drawable.bg_confirminvest_coupon_mj);
						break;

					case 3:
						typeName = "优惠券";
						tv_confirminvest_coupon_pic
								.setBackgroundResource(R.drawable.def_bg_confirminvest_coupon);
						break;
					default:
						tv_confirminvest_coupon_pic
								.setBackgroundResource(R.drawable.def_bg_confirminvest_coupon);
						break;
					}
					// Three spans style sign, amount and type separately: amount 50 of type 2
					// gives "￥50\n满减券" with spans [0,1), [1,3) and [3,7).
					String prefix = "￥";
					String amountText = new DecimalFormat("###,###.##").format(mCoupon
							.getTicketAmount());
					String typeSuffix = "\n" + typeName;
					SpannableString styledText = new SpannableString(prefix
							+ amountText + typeSuffix);
					styledText.setSpan(new TextAppearanceSpan(mContext,
							R.style.style_tv_couponlist_mark), 0, prefix.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					styledText.setSpan(new TextAppearanceSpan(mContext,
							R.style.style_tv_couponlist_sum), prefix.length(),
							prefix.length() + amountText.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					styledText.setSpan(new TextAppearanceSpan(mContext,
							R.style.style_tv_couponlist_des), prefix.length()
							+ amountText.length(), prefix.length()
							+ amountText.length() + typeSuffix.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					tv_confirminvest_coupon_pic.setText(styledText,
							TextView.BufferType.SPANNABLE);
					// Falls back to the type name when the coupon has no activity instruction.
					tv_confirminvest_coupon_content
							.setText(mCoupon.getActivityInstruction() != null ? mCoupon
									.getActivityInstruction() : typeName);
					tv_confirminvest_coupon_content.setGravity(Gravity.LEFT | Gravity.TOP);
					tv_confirminvest_coupon_content_top.setVisibility(View.VISIBLE);
					tv_confirminvest_coupon_time.setVisibility(View.VISIBLE);
					tv_confirminvest_coupon_time.setText("有效期至"
							+ new SimpleDateFormat("yyyy-MM-dd",
									Locale.getDefault()).format(mCoupon
									.getCouponExpiryDate()));
					
			}else{
				// The emptied coupon id makes the StringUtil.isEmpty checks skip actPay, and the
				// emptied mInvestProjectReqVo coupon id makes the buy button skip checkCoupon.
				mActPayReqVo.setCouponId("");

				mInvestProjectReqVo.setCouponId("");
				mInvestProjectReqVo.setCouponCode("");
				mInvestProjectReqVo.setCouponAmount("");
			
				tv_confirminvest_coupon_pic.setText("优惠券");
				tv_confirminvest_coupon_pic
						.setBackgroundResource(R.drawable.def_bg_confirminvest_coupon);
				tv_confirminvest_coupon_content.setText("点击选择优惠券");
				tv_confirminvest_coupon_content.setGravity(Gravity.CENTER);
				tv_confirminvest_coupon_content_top.setVisibility(View.GONE);
				tv_confirminvest_coupon_time.setVisibility(View.GONE);
			}

			break;
		default:
			break;
		}
		}
		
	}

	/**
	 * 年利率换算为月利率
	 * 
	 * @param rate 年利率
	 * @return 月利率
	 */
	public static double resMonthRate(double rate) {
		return rate / 12.0;
	}

	/**
	 * 等额本息计算本息
	 * 
	 * @param settleDate
	 * @return 每期回款明细
	 */
	public LoanPayed[] calculate_average_capital_plus_interest(
			SettleData settleDate) {

		// Level-payment schedule: the payment is P*r*(1+r)^n/((1+r)^n-1), then each period pays
		// interest on the remaining capital and the rest of the payment as principal. With P
		// 12000, annual 0.12 (r 0.01) and n 12, pow is about 1.126825 and the payment is 1066.19.
		double monthrate = resMonthRate(Double.parseDouble(settleDate.getRate()));
		int investDuration = settleDate.getInvestDuration();

		double pow = Math.pow(1 + monthrate, investDuration);
		double pay = settleDate.getInvestAmount() * monthrate * pow
				/ (pow - 1);

		// Rounds the payment to cents before the loop so each period uses the same cent value.
		BigDecimal payperMonth = new BigDecimal(Math.round(pay * 100))
				.divide(new BigDecimal(100));

		LoanPayed[] pays = new LoanPayed[investDuration];

		// Built from the string form so the BigDecimal holds the decimal digits of monthrate
		// rather than its binary expansion.
		BigDecimal rate = new BigDecimal(monthrate + "");
		BigDecimal capital = new BigDecimal(settleDate.getInvestAmount());
		// The first period starts the day after the invest date; every later end date is counted
		// from this fixed start, not chained.
		Date investDate = DateUtils.addDays(settleDate.getInvestDate(), 1);
		Date initDate = investDate;
		for (int j = 0; j < investDuration; j++) {
			LoanPayed payed = new LoanPayed();
			payed.setNumberperiods(j + 1);
			payed.setYearRate(Double.parseDouble(settleDate.getRate()));
			payed.setInvestAmount(settleDate.getInvestAmount());
			pays[j] = payed;

			// First period of the example: 12000*0.01 = 120.00 interest and 1066.19-120.00 =
			// 946.19 principal.
			BigDecimal interest = capital.multiply(rate).setScale(2,
					BigDecimal.ROUND_HALF_UP);
			BigDecimal payCapital = payperMonth.subtract(interest);

			// When the principal share would exceed what remains, the remainder is paid and
			// interest becomes the payment minus it, so the period still totals one payment.
			if (payCapital.compareTo(capital) > 0) {
				payCapital = capital;
				interest = payperMonth.subtract(payCapital);
			} else if (j == investDuration - 1) {
				if (capital.compareTo(payCapital) > 0) {
					payCapital = capital;
					interest = payperMonth.subtract(payCapital);
				}
			}

			payed.setInterest(interest);
			payed.setCapital(payCapital);
			payed.setBeginDate(investDate);

			// End date is start plus j+1 months; the shown end is the day before it and the
			// repayment falls on it.
			Date endDate = DateUtils.addMonths(initDate, j + 1);

			payed.setEndDate(DateUtils.addDays(endDate, -1));
			payed.setRepaymentDate(endDate);
			payed.setDays(DateUtils.sub(investDate, endDate));

			// Next period starts on this repayment date and the paid principal leaves the capital
			// base.
			investDate = endDate;
			capital = capital.subtract(payCapital);
		}
		return pays;
	}

	/**
	 * Builds interest-only periods: the day after the invest date to the first settle date, then
	 * monthly settle dates while they do not pass the invest end date, then a final stub to the
	 * end date. Capital is zero in every record, so summing interest gives the total interest.
	 */
	public LoanPayed[] calculate_monthly_interest_due_principal(
			SettleData settleDate) {
		List<LoanPayed> records = new ArrayList<>();
		double yreaRate = Double.parseDouble(settleDate.getRate());
		int numberperiods = 1;
		LoanPayed vo = new LoanPayed();
		vo.setBeginDate(DateUtils.addDays(settleDate.getInvestDate(), 1));
		vo.setEndDate(DateUtils.addDays(settleDate.getFirstSettleDate(), -1));
		vo.setRepaymentDate(settleDate.getFirstSettleDate());
		vo.setDays(DateUtils.sub(vo.getBeginDate(),
				settleDate.getFirstSettleDate()));
		vo.setYearRate(yreaRate);
		vo.setInvestAmount(settleDate.getInvestAmount());

		vo.setNumberperiods(numberperiods++);

		// 首个回款日期计息
		vo.setCapital(new BigDecimal(0));
		// Each record's interest depends on its days, amount and yearly rate, so those are set
		// before interest(vo).
		vo.setInterest(interest(vo));
		records.add(vo);
		Date lastDate = settleDate.getFirstSettleDate();
		int addmonth = 1;
		// Next dates are offsets of 1, 2, 3 months from the first settle date; the loop stops once
		// compareDate(investEndDate, nextDate) returns -1 or less.
		while (true) {
			Date nextDate = DateUtils.calculateNextSettleDate(
					settleDate.getFirstSettleDate(), addmonth++);
			if (DateUtils.compareDate(settleDate.getInvestEndDate(), nextDate) <= -1) {
				break;
			}
			vo = new LoanPayed();
			vo.setBeginDate(lastDate);
			vo.setEndDate(DateUtils.addDays(nextDate, -1));
			vo.setRepaymentDate(nextDate);
			vo.setDays(DateUtils.sub(lastDate, nextDate));
			vo.setYearRate(yreaRate);
			vo.setCapital(new BigDecimal(0));
			vo.setInvestAmount(settleDate.getInvestAmount());
			vo.setNumberperiods(numberperiods++);
			vo.setInterest(interest(vo));
			records.add(vo);
			lastDate = nextDate;
		}

		// Stub period from the last settle date to the invest end; repayment falls the day after
		// the end.
		vo = new LoanPayed();
		vo.setBeginDate(lastDate);
		vo.setEndDate(settleDate.getInvestEndDate());
		vo.setRepaymentDate(DateUtils.addDays(settleDate.getInvestEndDate(), 1));
		// One day is added so the end date itself earns interest in the stub period.
		vo.setDays(DateUtils.sub(lastDate, vo.getEndDate()) + 1);
		vo.setYearRate(yreaRate);
		vo.setCapital(new BigDecimal(0));
		vo.setInvestAmount(settleDate.getInvestAmount());

		vo.setNumberperiods(numberperiods++);
		vo.setInterest(interest(vo));
		records.add(vo);

		return records.toArray(new LoanPayed[records.size()]);
	}

	/**
	 * 计算利息
	 * 
	 * @param vo
	 * @return 利息，保留两位小数
	 */
	private BigDecimal interest(LoanPayed vo) {
		// Interest = amount*days*yearRate/365, rounded half up to cents: 10000 for 31 days at 0.08
		// gives 67.945... and thus 67.95.
		return new BigDecimal(DoubleUtils.divide(DoubleUtils.multiply(
				DoubleUtils.multiply(vo.getInvestAmount(), vo.getDays()),
				vo.getYearRate()), 365)).setScale(2, BigDecimal.ROUND_HALF_UP);
	}

	/**
	 * 验证投资金额是否正确
	 * 
	 * @return 合法的投资金额，不合法时为null
	 */
	private Double checkAmount() {
		// The amount is re-read from the field rather than from mActPayReqVo, so the value checked
		// is what is on screen now.
		String amountStr = edt_confirminvest_sum.getEditableText().toString();

		Double amount = null;
		if (amountStr == null || (amountStr.equals("")))
			this.showShortToast("投资金额不能为空");
		else {
			amount = Double.parseDouble(amountStr);
			// No amount may exceed the remainder from the last confirmInvest reply.
			if (amount > raiseRemain) {
				this.showShortToast("投资金额不能大于剩余可投金额");
				amount = null;
			}

			else {
				// The hint set in the confirmInvest reply states the rule and is appended to these
				// toasts; growWay values other than 0 and 1 skip the step check.
				switch (growWay) {
				case 0: // 固定投
					if (amount < minRaiseAmount) {
						amount = null;
						this.showShortToast("您输入投资金额不正确，"
								+ edt_confirminvest_sum.getHint());
					}
					break;
				case 1: // 递投
					// Amounts must be non-zero multiples of the minimum: with 100, 250 leaves 50
					// and is refused while 300 passes.
					Double remainder = amount % minRaiseAmount;
					if (remainder > 0 || amount == 0) {
						amount = null;
						this.showShortToast("您输入投资金额不正确，"
								+ edt_confirminvest_sum.getHint());
					}
					break;
				}

				// The project may not be left with a remainder between 0 and the minimum:
				// remainder 1000, minimum 100 and amount 950 leave 50, which is refused.
				if (amount != null) {
					Double lastAmount = raiseRemain - amount;
					if (0 < lastAmount && lastAmount < minRaiseAmount) {
						this.showShortToast("您输入投资金额不正确，投资后的可投金额不能小于起投金额");
						return null;
					}
				}

			}
		}
		return amount;
	}

	// 匹配网络请求接口
	@Override
	public void onRequestSuccess(String tag, Object obj) {
		super.onRequestSuccess(tag, obj);
		// Replies are told apart by comparing the tag with the MD5 of each endpoint URL.
		if (tag.equals(EncryptUtil.MD5("https://app.lending.example/service/confirmInvest"))) {

			ConfirmInvestResVo mConfirmInvestResVo = (ConfirmInvestResVo) obj;

			int code = mConfirmInvestResVo.getCode();

			// Server time is stored before the code check, so a failed reply also updates the
			// estimator start date.
			mCurrTime = mConfirmInvestResVo.getCurrTime();

			switch (code) {
			case 0:

				// Checked flags are rebuilt from the coupon id currently in mActPayReqVo; a null
				// list becomes an empty one, which hides the coupon button.
				mListCoupon = mConfirmInvestResVo.getReceiveList();
				List<Coupon> tempList = new ArrayList<>();
				for (int i =0 ;mListCoupon != null && i<mListCoupon.size();i++){
			    	Coupon temp = mListCoupon.get(i);
			    	if (temp.getTicketId().equals(mActPayReqVo.getCouponId())){
			    		temp.setIsChecked(true);
			    	}else{
			    		temp.setIsChecked(false);
			    	}
			    	tempList.add(temp);
			    }
				mListCoupon = tempList;

				if (mListCoupon != null && mListCoupon.size() > 0)
					btn_confirminvest_coupon.setVisibility(View.VISIBLE);
				else
					btn_confirminvest_coupon.setVisibility(View.GONE);

				// Server values replace the intent's rate and knotWay, so later estimates use
				// them.
				rate = mConfirmInvestResVo.getRate();
				knotWay = mConfirmInvestResVo.getSettingWay();

				raiseRemain = mConfirmInvestResVo.getRaiseRemain();
				// The plan request defaults to the full remainder; the payment button later
				// overwrites it with the validated amount.
				mConfirmInvestPayBackReqVo.setRaiseAmount(raiseRemain);
				tv_confirminvest_surplus.setText((new DecimalFormat(
						"###,##0.00").format(raiseRemain))
						+ "元");
				minRaiseAmount = mConfirmInvestResVo.getMinRaiseAmount();
				growWay = mConfirmInvestResVo.getGrowWay();
				// Hints switch units by size: 50000 gives "5万元起投", and with growWay 1 a minimum of
				// 1000 gives "1000元起投,每次递增1000元".
				switch (growWay) {
				case 0: // 固定投
					if (minRaiseAmount >= 100000000)// 亿
						edt_confirminvest_sum.setHint(new DecimalFormat("#.##")
								.format(minRaiseAmount.doubleValue()
										/ 100000000)
								+ "亿元起投");
					else if (minRaiseAmount >= 10000) // 万
						edt_confirminvest_sum.setHint(new DecimalFormat("#.##")
								.format(minRaiseAmount.doubleValue() / 10000)
								+ "万元起投");
					else
						edt_confirminvest_sum.setHint(new DecimalFormat("0")
								.format(minRaiseAmount) + "元起投");

					break;
				case 1: // 递投
					if (minRaiseAmount >= 100000000)// 亿
						edt_confirminvest_sum
								.setHint(new DecimalFormat("#.##")
										.format(minRaiseAmount.doubleValue()
												/ 100000000)
										+ "亿元起投,"
										+ "每次递增"
										+ new DecimalFormat("#.##")
												.format(minRaiseAmount
														.doubleValue()
														/ 100000000) + "亿元");
					else if (minRaiseAmount >= 10000) // 万
						edt_confirminvest_sum.setHint(new DecimalFormat("#.##")
								.format(minRaiseAmount.doubleValue() / 10000)
								+ "万元起投,"
								+ "每次递增"
								+ new DecimalFormat("#.##").format(minRaiseAmount
										.doubleValue() / 10000) + "万元");
					else
						edt_confirminvest_sum.setHint(new DecimalFormat("0")
								.format(minRaiseAmount)
								+ "元起投,每次递增"
								+ new DecimalFormat("0").format(minRaiseAmount)
								+ "元");
					break;
				}

				// When the button reports getHasRefresh, state is forced to 30 whatever project
				// type the server sends.
				int state = mConfirmInvestResVo.getProjectType();
				if (btn_confirminvest_bug.getHasRefresh()) {
					state = 30;
				}
				// The tag is the state the text watcher, onClick, onActivityResult and the actPay
				// handler read: 30 open, 40 counting down, anything else closed.
				btn_confirminvest_bug.setTag(state);
				switch (state) {
				case 30:
					tv_confirminvest_surplus_name.setText("剩余可投：");
					btn_confirminvest_bug
							.setBackgroundResource(R.drawable.style_btn_rounded);
					btn_confirminvest_bug.setClickable(true);
					// Reloading with an amount and coupon already chosen re-asks actPay; otherwise
					// the button text is rebuilt from the stored amount.
					if (!StringUtil.isEmpty(mActPayReqVo.getCouponId())
							&& mActPayReqVo.getInvestMoney() > 0) {
						sendPostGsonRequest("https://app.lending.example/service/actPay",
								mApplication.getToken(), mActPayReqVo,
								ActPayResVo.class);
					} else {
						if (mActPayReqVo.getInvestMoney() > 0)
							btn_confirminvest_bug.setText("实际支付"
									+ mActPayReqVo.getInvestMoney() + "元");
						else
							btn_confirminvest_bug.setText("确认投资");
					}

					break;
				// The button gets the server time, start time and this activity as
				// TimeRefreshListener, whose refresh reloads this data.
				case 40:
					tv_confirminvest_surplus_name.setText("项目规模：");
					btn_confirminvest_bug
							.setBackgroundResource(R.drawable.style_btn_rounded);
					btn_confirminvest_bug.setData(
							mConfirmInvestResVo.getSystime(),
							mConfirmInvestResVo.getBeginTime(), this);
					btn_confirminvest_bug.setClickable(true);
					break;
				// Any other project type disables the button.
				default:
					tv_confirminvest_surplus_name.setText("项目规模：");
					btn_confirminvest_bug
							.setBackgroundResource(R.drawable.style_btn_rounded_unable);
					btn_confirminvest_bug.setText("来晚了");
					btn_confirminvest_bug.setClickable(false);
					break;
				}

				dismissProgressDialog();

				break;

			default:
				dismissProgressDialog();
				this.showShortToast(mConfirmInvestResVo.getMessage());
				break;
			}
		} else if (tag
				.equals(EncryptUtil.MD5("https://app.lending.example/service/recivePaymentDetail"))) {
			ConfirmInvestPayBackResVo mConfirmInvestPayBackResVo = (ConfirmInvestPayBackResVo) obj;

			int code = mConfirmInvestPayBackResVo.getCode();

			switch (code) {
			case 0:

				// The reply's list replaces mList, so later clears act on it; totals are shown
				// only when it has rows.
				mList = mConfirmInvestPayBackResVo.getData();
				mConfirmInvestListAdapter.setList(mList);
				mConfirmInvestListAdapter.notifyDataSetChanged();
				if (mList.size() > 0) {
					// 统计
					Double totalAll = 0.0;
					Double principalAll = 0.0;
					Double interestAll = 0.0;
					for (int i = 0; i < mList.size(); i++) {
						totalAll += mList.get(i).getTotal();
						interestAll += mList.get(i).getInterest();
						principalAll += mList.get(i).getPrincipal();
					}
					tv_confirminvest_total
							.setText((new DecimalFormat("########0.00")
									.format(totalAll)) + "");
					tv_confirminvest_capital
							.setText((new DecimalFormat("########0.00")
									.format(principalAll)) + "");
					tv_confirminvest_interest
							.setText((new DecimalFormat("########0.00")
									.format(interestAll)) + "");
					lay_confirminvest_title.setVisibility(View.VISIBLE);
					lay_confirminvest_total.setVisibility(View.VISIBLE);
				} else {
					lay_confirminvest_title.setVisibility(View.GONE);
					lay_confirminvest_total.setVisibility(View.GONE);
				}
				iv_confirminvest_payment_arrow
						.setImageResource(R.drawable.icon_arrowduwn);
				isPayBackOpen = true;
				dismissProgressDialog();
				break;

			default:
				dismissProgressDialog();
				this.showShortToast(mConfirmInvestPayBackResVo.getMessage());
				break;
			}
		} else if (tag.equals(EncryptUtil.MD5("https://app.lending.example/service/checkCoupon"))) {

			CheckCouponResVo mCheckCouponResVo = (CheckCouponResVo) obj;

			int code = mCheckCouponResVo.getCode();

			switch (code) {
			case 0:

				// Opens the invest page with the bundle prepared when the buy button was pressed.
				this.openActivity(CashUrlActivity.class, inputBundle);

				break;

			default:
				dismissProgressDialog();
				this.showShortToast(mCheckCouponResVo.getMessage());
				break;
			}
		} else if (tag.equals(EncryptUtil.MD5("https://app.lending.example/service/actPay"))) {

			ActPayResVo mActPayResVo = (ActPayResVo) obj;
			// The reply is applied only if its amount equals the one now in mActPayReqVo, tying
			// the button text to the current input.
			if (mActPayResVo.getInvestMoney() == mActPayReqVo.getInvestMoney()) {

				int code = mActPayResVo.getCode();

				switch (code) {
				case 0:
					if (Integer.valueOf(30).equals(btn_confirminvest_bug.getTag())) {
						if (mActPayResVo.isFlag())
							btn_confirminvest_bug.setText("实际支付"
									+ mActPayResVo.getActMoney() + "元");
						else
							btn_confirminvest_bug.setText("确认投资");
					}

					break;

				default:
					dismissProgressDialog();
					break;
				}
			}
		}
	}

	// 匹配网络请求失败接口
	@Override
	public void onRequestFail(String tag, Exception e) {
		// Any failure clears the progress dialog; a failed actPay falls back to the plain confirm
		// text.
		super.onRequestFail(tag, e);
		dismissProgressDialog();
		if (tag.equals(EncryptUtil.MD5("https://app.lending.example/service/actPay"))) {
			btn_confirminvest_bug.setText("确认投资");
		}

	}

	@Override
	public void onReceiverCallback(Intent intent) {
		String action = intent.getAction();
		// After a successful investment the remainder and coupons are reloaded, and clearing the
		// field runs afterTextChanged with 0, resetting the estimate and button text.
		if ("com.tzb.mobile.invest.success".equals(action)) {
			// 下面是刷新数据
			showProgressDialog("加载数据...");
			sendPostGsonRequest("https://app.lending.example/service/confirmInvest",
					mApplication.getToken(), mConfirmInvestReqVo,
					ConfirmInvestResVo.class);
			edt_confirminvest_sum.setText("");
		}

	}

	@Override
	protected void onDestroy() {

		// Pairs with the registration in initViews.
		localBroadcastManager.unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public boolean refresh() {
		// Reloads confirmInvest, whose reply re-derives the button state; reached through
		// PjtDelTimeView.TimeRefreshListener.
		showProgressDialog("加载数据...");
		sendPostGsonRequest("https://app.lending.example/service/confirmInvest",
				mApplication.getToken(), mConfirmInvestReqVo,
				ConfirmInvestResVo.class);
		return true;
	}

}
