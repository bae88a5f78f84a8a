/*
 * Shows what is due for one repayment period and hands the repayment itself to a web page.
 * initData reads the project and period from the launching intent, fills the header fields and
 * asks the server for the amount due. onResponse keeps that reply in repayInfo and fills the money
 * fields. onClick then builds the repayment parameters from borrowId, period and repayInfo and
 * opens CashUrlActivity. The submit button does nothing until a reply has set repayInfo, so the
 * screen depends on intent data, then the request, then the reply, then a tap.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.util.MoneyFormatter;
import com.jalmebex.mobile.ard.vo.res.RepayResVo;

import java.util.HashMap;

import org.apache.commons.lang3.StringEscapeUtils;

public class RePayActivity extends AppBaseActivity {
	private TextView tvProjectType, tvProjectName, tvPeriod, tvPayMoney,
			tvPrincipalInterest, tvAccount, tvSurplus;
	private LinearLayout layoutSurplus;
	private Button btnSubmit;

	/**
	 * Set once in initData and reused in onClick, so the repayment names the same project as the
	 * amount query.
	 */
	private String borrowId;
	/**
	 * One-based period, used both for the query and for the repayment.
	 */
	private int period;
	/**
	 * Reply to the amount query; it stays null until onResponse runs, and while it is null the
	 * submit button returns early.
	 */
	private RepayResVo repayInfo;

	@Override
	public void initViews(Context context, View contentView) {
		tvProjectType = (TextView) findViewById(R.id.tv_project_type);
		tvProjectName = (TextView) findViewById(R.id.tv_project_name);
		tvPeriod = (TextView) findViewById(R.id.tv_period);
		tvPayMoney = (TextView) findViewById(R.id.tv_pay_money);
		tvPrincipalInterest = (TextView) findViewById(R.id.tv_principal_interest);
		tvAccount = (TextView) findViewById(R.id.tv_account);
		layoutSurplus = (LinearLayout) findViewById(R.id.layout_surplus);
		tvSurplus = (TextView) findViewById(R.id.tv_surplus);
		btnSubmit = (Button) findViewById(R.id.btn_submit);
	}

	@Override
	public void initData() {
		Bundle extras = getIntent().getExtras();
		if (null != extras) {
			// An empty project type hides its view instead of showing blank text.
			if (CommonUtil.isEmpty(extras.getString("project_type"))) {
				tvProjectType.setVisibility(View.GONE);
			} else {
				tvProjectType.setText(extras.getString("project_type"));
			}
			// Falls back to an empty string rather than storing the missing extra.
			borrowId = CommonUtil.isEmpty(extras.getString("borrow_id")) ? ""
					: extras.getString("borrow_id");
			// HTML4 entities in the name are unescaped before display, so for example &amp; shows
			// as &.
			tvProjectName
					.setText(CommonUtil.isEmpty(extras
							.getString("project_name")) ? "" : StringEscapeUtils
							.unescapeHtml4(extras
									.getString("project_name")));

			// The extra is zero-based and the period is one-based. borrow_section 0 gives period
			// 1, shown as 第1期 and sent as section "1". A missing extra reads as 0 from the Bundle,
			// which also gives period 1.
			period = extras.getInt("borrow_section") + 1;
			tvPeriod.setText("第" + period + "期");

			HashMap<String, String> map = new HashMap<String, String>();
			map.put("section", "" + period);
			map.put("projectId", borrowId);

			// The reply comes back through onResponse as a RepayResVo.
			sendRequest("https://api.lending.example/service/payBack", session.getToken(), map,
					RepayResVo.class);
		} else {
			handleNoData();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_repay_plan;
	}

	@Override
	protected void initTitle() {
		super.initTitle();
		tvTitle.setText("还款");
	}

	@Override
	public void initListener() {
		btnSubmit.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Taps that ClickUtil reports as a fast double click are dropped entirely, including the
		// base class handling.
		if (!ClickUtil.isFastDoubleClick()) {
			super.onClick(v);
			if (v == btnSubmit) {
				if (repayInfo == null) {
					return;
				}
				HashMap<String, String> paramsL = new HashMap<String, String>();
				paramsL.put("projectId", borrowId);
				paramsL.put("period", period + "");
				// The amount sent is the full amount due from the query, not the shortfall shown
				// in tvSurplus.
				paramsL.put("payAmount", repayInfo.getPayMoney()
						+ "");
				Bundle bundle = new Bundle();
				// The parameters and session token are packed into one string for CashUrlActivity,
				// along with the target URL. The value 3 goes under cash_url_from; the
				// registration success screen passes 6 under the same key.
				bundle.putString("common_data",
						CommonUtil.buildCommonData(paramsL, session.getToken()));
				bundle.putString("common_url",
						"https://api.lending.example/service/repay");
				bundle.putInt("cash_url_from", 3);
				openWithFrom(CashUrlActivity.class, bundle);
			}
		}
	}

	@Override
	public void onResponse(String url, Object o) {
		super.onResponse(url, o);
		repayInfo = (RepayResVo) o;
		// The money fields are only filled when the code is 0.
		if (repayInfo.getCode() == 0) {
			tvPayMoney.setText(MoneyFormatter.format(repayInfo.getPayMoney()));
			tvPrincipalInterest.setText("（包含本金"
					+ MoneyFormatter.format(repayInfo.getCorpus()) + "元    利息"
					+ MoneyFormatter.format(repayInfo.getInterest()) + "元）");
			tvAccount.setText(MoneyFormatter.format(repayInfo.getAccount()));
			
			// Shortfall between the amount due and the balance. Due 1200.00 with a balance of
			// 1000.00 gives 200.00, which shows the surplus row and switches the button to the
			// recharge-and-repay label. A balance of 1200.00 or more gives 0 or less, which hides
			// the row and keeps the plain confirm label.
			double relatedDiff = repayInfo.getPayMoney()
					- repayInfo.getAccount();
			if (relatedDiff > 0) {
				layoutSurplus.setVisibility(View.VISIBLE);
				tvSurplus.setText(MoneyFormatter
						.format(relatedDiff));
				btnSubmit.setText("充值并还款");
			} else {
				layoutSurplus.setVisibility(View.GONE);
				btnSubmit.setText("确认还款");
			}
		}
	}
}
