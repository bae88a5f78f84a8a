/*
 * Shows one loan's detail screen. onRefresh posts the projectId taken from the launch extras, and
 * onDataLoaded numbers the returned repayment records for the adapter while showDetail fills the
 * list header by status. The loaded BorrowDetail and its signing flag are kept in fields so the
 * prepay and repay buttons can decide on click whether to send the user to sign a withholding
 * agreement, show a message, or open a payment screen. A local broadcast receiver, registered in
 * registerListeners and removed in onDestroy, reloads the data after either of two success
 * actions.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.client.broadcast.IReceiverListener;
import com.jalmebex.mobile.ard.client.broadcast.UIBroadcastReceiver;
import com.jalmebex.mobile.ard.client.widget.RefreshListener;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.util.DateUtil;
import com.jalmebex.mobile.ard.util.MoneyFormatter;
import com.jalmebex.mobile.ard.vo.res.BorrowDetailResVo;
import com.jalmebex.mobile.ard.vo.res.bean.BackDetail;
import com.jalmebex.mobile.ard.vo.res.bean.BorrowDetail;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * 借款详情页面
 */
public class BorrowDetailActivity extends AppBaseActivity implements IReceiverListener, RefreshListener {
	/**
	 * Header widgets; all are looked up in the inflated header layout rather than the activity
	 * layout, so they exist only after initView.
	 */
	private TextView textProjectCode, textProjectType, textProjectName,
			textAmount, labelAmount, textValue, labelValue, textRate,
			textPeriod, textStatus, textBeginTime, labelTerm,labelExtra;
	private TextView textFinishTime, textInterestFormula, textRepayFormula,
			textGuarantee, textEndTime, textRepayHint, labelRepayTotal,
			labelPrincipalTotal, labelInterestTotal,labelRepayMode;
	private LinearLayout layoutFinish, layoutInterest, layoutRepayFormula,
			layoutGuarantee, layoutEndTime, layoutRepay,layoutFixedA;
	private ImageView imageStatus;
	private ListView listRecords;
	private LinearLayout layoutButtons;
	private Button buttonPrePay, buttonRepay;
	private BackDetailAdapter adapter;
	/**
	 * Handed to the adapter in initView as its first, empty data set; onDataLoaded uses a local
	 * list of the same name, so this field is not refilled.
	 */
	private ArrayList<BackDetail> backDetails = new ArrayList<BackDetail>();
	/**
	 * Built with this activity as its IReceiverListener, so broadcasts arrive in
	 * onReceiverCallback.
	 */
	private UIBroadcastReceiver receiver = new UIBroadcastReceiver(this);
	/**
	 * Null until registerListeners runs; onDestroy calls through it to unregister.
	 */
	private LocalBroadcastManager broadcastManager = null;
	/**
	 * Set only when a response has code 0, and read later by prePay and rePay when a button is
	 * clicked.
	 */
	private BorrowDetail borrowDetail;
	/**
	 * Defaults to 0 before any load, and 0 sends both buttons to the agreement-signing page.
	 */
	private int signStatus;

	@Override
	public void initView(Context context, View view) {
		listRecords = (ListView) findViewById(R.id.list_borrow_detail_records);
		layoutButtons = (LinearLayout) findViewById(R.id.layout_repay_buttons);
		buttonPrePay = (Button) findViewById(R.id.button_repay_prepay);
		buttonRepay = (Button) findViewById(R.id.button_repay_all);

		// Inflated with no parent and added as a list header, so the detail block scrolls together
		// with the repayment records.
		View headerView = getLayoutInflater().inflate(
				R.layout.header_borrow_detail, null);
		textProjectCode = (TextView) headerView
				.findViewById(R.id.text_detail_code);
		textProjectType = (TextView) headerView
				.findViewById(R.id.text_detail_type);
		textProjectName = (TextView) headerView
				.findViewById(R.id.text_detail_name);
		textAmount = (TextView) headerView.findViewById(R.id.text_detail_amount);
		labelAmount = (TextView) headerView
				.findViewById(R.id.label_detail_amount);
		imageStatus = (ImageView) headerView.findViewById(R.id.image_detail_state);
		textValue = (TextView) headerView.findViewById(R.id.text_detail_value);
		labelValue = (TextView) headerView.findViewById(R.id.label_detail_value);
		textRate = (TextView) headerView.findViewById(R.id.text_detail_rate);
		textPeriod = (TextView) headerView
				.findViewById(R.id.text_detail_peroid);
		labelTerm = (TextView) headerView.findViewById(R.id.label_detail_peroid);
		layoutFixedA = (LinearLayout) headerView.findViewById(R.id.layout_borrow_detail_fixed_a);
		labelExtra = (TextView) headerView.findViewById(R.id.label_detail_extra);
		labelRepayMode = (TextView) headerView.findViewById(R.id.label_detail_repay_mode);
		textStatus = (TextView) headerView.findViewById(R.id.text_detail_pay_status);
		textBeginTime = (TextView) headerView
				.findViewById(R.id.text_detail_begin_time);
		layoutFinish = (LinearLayout) headerView
				.findViewById(R.id.layout_detail_finish_time);
		textFinishTime = (TextView) headerView
				.findViewById(R.id.text_detail_finish_time);
		layoutInterest = (LinearLayout) headerView
				.findViewById(R.id.layout_detail_interest);
		textInterestFormula = (TextView) headerView
				.findViewById(R.id.text_detail_interest_formula);
		layoutRepayFormula = (LinearLayout) headerView
				.findViewById(R.id.layout_detail_repay_formula);
		textRepayFormula = (TextView) headerView
				.findViewById(R.id.text_detail_repay_formula);
		layoutGuarantee = (LinearLayout) headerView
				.findViewById(R.id.layout_detail_guarantee);
		textGuarantee = (TextView) headerView
				.findViewById(R.id.text_detail_guarantee);
		layoutEndTime = (LinearLayout) headerView
				.findViewById(R.id.layout_detail_end_time);
		textEndTime = (TextView) headerView
				.findViewById(R.id.text_detail_end_time);
		layoutRepay = (LinearLayout) headerView
				.findViewById(R.id.layout_detail_repay_data);
		textRepayHint = (TextView) headerView
				.findViewById(R.id.text_detail_repay_hint);
		labelRepayTotal = (TextView) headerView
				.findViewById(R.id.label_detail_repay_total);
		labelPrincipalTotal = (TextView) headerView
				.findViewById(R.id.label_detail_principal_total);
		labelInterestTotal = (TextView) headerView
				.findViewById(R.id.label_detail_interest_total);

		listRecords.addHeaderView(headerView);
		adapter = new BackDetailAdapter(this);
		// Starts with the empty list and status 30 until the first successful load replaces both.
		adapter.setData(backDetails, 30);
		listRecords.setAdapter(adapter);
	}

	@Override
	public void onDataLoaded(String action, Object data) {
		super.onDataLoaded(action, data);
		// The cast relies on every response here being a BorrowDetailResVo, the only request this
		// activity sends.
		BorrowDetailResVo rspBO = (BorrowDetailResVo) data;
		int code = rspBO.getCode();
		if (code == 0) {
			// Stored before numbering because the loop below reads its settingWay.
			borrowDetail = rspBO.getBorrowDetail();
			showDetail(borrowDetail);

			ArrayList<BackDetail> backDetails = rspBO.getList();
			// 拼装还款记录的序号
			int cPeriod = 0;
			for (int i = 0; i < backDetails.size(); i++) {
				BackDetail detail = backDetails.get(i);
				if(detail.getPeriod() == -1){
					detail.setId("提前");
				}else if(detail.getPayType() == 20){
					detail.setId("还本");
				}else if((i == backDetails.size() - 1)&&(borrowDetail.getSettingWay() != 3)){
					detail.setId("还本");
				}else{
					cPeriod++;
					detail.setId(cPeriod + "");
				}
			}
			adapter.setData(backDetails, rspBO.getBorrowDetail().getIstatus());
		} else {
			// On a non-zero code only a toast is shown; the header and list keep whatever they
			// last displayed.
			showToast(rspBO.getMessage());
		}
	}

	/**
	 * 获取数据
	 */
	@Override
	public void onRefresh() {
		// With an empty projectId no request is sent and no loading indicator is shown.
		if (!CommonUtil.isEmpty(projectId)) {
			loadingLayout.showLoading(null, null);
			HashMap<String, String> params = new HashMap<String, String>();
			params.put("projectId", projectId);
			// The response comes back through onDataLoaded.
			sendRequest("https://app.lendingsite.example/service/borrowDetail", userSession.getToken(),params,BorrowDetailResVo.class);
		}
	}

	/**
	 * Filled in initData from the "borrow_id" extra, and also passed to the project details page
	 * when the name is clicked.
	 */
	String projectId;

	/**
	 * The header is filled in one of three ways: status 30, status 70 (including the upgrade
	 * below), or any other status. The lint suppression covers the two-argument getDrawable call,
	 * which runs only behind the SDK check.
	 */
	@SuppressLint("NewApi")
	private void showDetail(BorrowDetail detail) {
		// 借款编号
		textProjectCode.setText(CommonUtil.safeText(detail.getProjectCode()));
		// 借款类型
		textProjectType.setText(CommonUtil.safeText(detail.getTypeDesc()));
		// 借款名称
		textProjectName.setText(StringEscapeUtils.unescapeHtml4(CommonUtil.safeText(detail.getProjectName())));
		// 是否已签订代扣协议
		signStatus = detail.getIsSign();
		// 融资中
		if (detail.getIstatus() == 30) {
			// In this branch the amount is the raw raiseAmount text, not a formatted figure.
			labelAmount.setText("借款规模(元)");
			// 借款规模
			textAmount.setText(CommonUtil.safeText(detail.getRaiseAmount()));
			labelValue.setText("已融金额(元)");
			// 已融金额
			textValue.setText(MoneyFormatter.formatMoney(detail.getFactRaiseAmount()));
			// 年化收益率
			textRate.setText(MoneyFormatter.formatRate(detail.getRate()));
			// 融资期限
			textPeriod.setText(detail.getPeroid() + "");
			// settingWay 3 labels the term in months, and every other value labels it in days. A
			// settingWay other than 1, 2 or 3 leaves labelRepayMode with whatever text it already
			// had.
			if (detail.getSettingWay() == 3) {
				labelTerm.setText("融资期限(月)");
				labelRepayMode.setText("等额本息");
			} else {
				if (detail.getSettingWay() == 1) {
					labelRepayMode.setText("按月付息，到期还本");
				} else if (detail.getSettingWay() == 2) {
					labelRepayMode.setText("到期还本付息");
				}
				labelTerm.setText("融资期限(天)");
			}
			// 固定A
			layoutFixedA.setVisibility(View.GONE);
			// 利息公式
			layoutInterest.setVisibility(View.GONE);

			// 还款公式
			layoutRepayFormula.setVisibility(View.GONE);

			// 到期时间
			layoutEndTime.setVisibility(View.GONE);

			// 还清时间
			layoutFinish.setVisibility(View.GONE);

			//还款数据
			layoutRepay.setVisibility(View.GONE);
			
			// 按钮
			layoutButtons.setVisibility(View.GONE);
			
			// API 21 and later take the overload with a theme argument, passed as null here; older
			// versions use the one-argument form.
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				imageStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_detail_financing,null));
			}else{
				imageStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_detail_financing));
			}
		} else {
			if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
				imageStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_detail_repay,null));
			}else{
				imageStatus.setImageDrawable(getResources().getDrawable(R.drawable.ic_detail_repay));
			}
			// 已还完所有期数时视为已还清
			if ((detail.getIstatus() != 70) && (detail.getCurrentPeriod() == detail.getTotalPeroid())) {
				detail.setIstatus(70);
			}
			if (detail.getIstatus() == 70) {
				labelAmount.setText("借款金额(元)");
				// 借款金额
				textAmount.setText(MoneyFormatter.formatMoney(detail.getFactRaiseAmount()));
				labelValue.setText("已还利息(元)");
				// 已还利息
				textValue.setText(MoneyFormatter.formatMoney(detail.getFinterest()));
				textRate.setText(MoneyFormatter.formatRate(detail.getRate()));
				textPeriod.setText(detail.getPeroid() + "");

				if (detail.getSettingWay() == 3) {
					labelTerm.setText("融资期限(月)");
					labelRepayMode.setText("等额本息");
				} else {
					if (detail.getSettingWay() == 1) {
						labelRepayMode.setText("按月付息，到期还本");
					} else if (detail.getSettingWay() == 2) {
						labelRepayMode.setText("到期还本付息");
					}
					labelTerm.setText("融资期限(天)");
				}
				// 固定A
				layoutFixedA.setVisibility(View.GONE);
				// 利息公式
				layoutInterest.setVisibility(View.GONE);

				// 还款公式
				layoutRepayFormula.setVisibility(View.GONE);

				// 到期时间
				layoutEndTime.setVisibility(View.GONE);

				// 还清时间
				layoutFinish.setVisibility(View.VISIBLE);
				textFinishTime.setText(DateUtil.formatDate(detail.getFinishTime()));
				// 已还清(70)不显示按钮区域,不显示还款提示
				layoutRepay.setVisibility(View.VISIBLE);
				labelRepayTotal.setText("已还款(元)");
				labelPrincipalTotal.setText("已还本金(元)");
				labelInterestTotal.setText("已还利息(元)");
				layoutButtons.setVisibility(View.GONE);
				textRepayHint.setVisibility(View.GONE);
			} else {
				labelAmount.setText("借款金额(元)");
				// 借款金额
				textAmount.setText(MoneyFormatter.formatMoney(detail.getFactRaiseAmount()));
				labelValue.setText("应还利息(元)");
				// 应还利息
				textValue.setText(MoneyFormatter.formatMoney(detail.getShouldInterest()));
				textRate.setText(MoneyFormatter.formatRate(detail.getRate()));
				textPeriod.setText(detail.getPeroid() + "");

				if (detail.getSettingWay() == 3) {
					labelTerm.setText("融资期限(月)");
					labelRepayMode.setText("等额本息");
				} else {
					if (detail.getSettingWay() == 1) {
						labelRepayMode.setText("按月付息，到期还本");
					} else if (detail.getSettingWay() == 2) {
						labelRepayMode.setText("到期还本付息");
					}
					labelTerm.setText("融资期限(天)");
				}
				// 固定A
				layoutFixedA.setVisibility(View.GONE);
				// 利息公式数据
				layoutInterest.setVisibility(View.VISIBLE);
				// The paid-so-far line is principal paid plus interest paid. For example, 3000 and
				// 150 read as 3150元=本金3000元+利息150元, each figure run through MoneyFormatter.
				String totalInterest = MoneyFormatter.formatMoney(detail.getFprincipal()+ detail.getFinterest());
				textInterestFormula.setText(totalInterest + "元=本金"
						+ MoneyFormatter.formatMoney(detail.getFprincipal()) + "元+利息"
						+ MoneyFormatter.formatMoney(detail.getFinterest()) + "元");

				// 还款公式数据
				layoutRepayFormula.setVisibility(View.VISIBLE);
				// The outstanding amounts are the borrowed amount minus the principal paid, and
				// the interest due minus the interest paid. For example, 10000 borrowed with 3000
				// repaid leaves 7000, and 600 due with 150 paid leaves 450, for a total of 7450.
				double dPrincipalShould = detail.getFactRaiseAmount()
						- detail.getFprincipal();
				double dInterestShould = detail.getShouldInterest()
						- detail.getFinterest();
				String totalShould = MoneyFormatter.formatMoney(dPrincipalShould
						+ dInterestShould);
				textRepayFormula.setText(totalShould + "元=本金"
						+ MoneyFormatter.formatMoney(dPrincipalShould) + "元+利息"
						+ MoneyFormatter.formatMoney(dInterestShould) + "元");

				// 还款中(50,60)显示到期时间
				layoutEndTime.setVisibility(View.VISIBLE);
				textEndTime.setText(DateUtil.formatDate(detail.getEndTime()));

				// 还款中(50,60)不显示还清时间
				layoutFinish.setVisibility(View.GONE);

				// 还款中(50,60)显示还款数据和按钮区域
				layoutRepay.setVisibility(View.VISIBLE);
				labelRepayTotal.setText("应还款(元)");
				labelPrincipalTotal.setText("应还本金(元)");
				labelInterestTotal.setText("应还利息(元)");
				layoutButtons.setVisibility(View.VISIBLE);

				// The early-repayment button follows isablePayBofore on every load.
				if (detail.getIsablePayBofore() == 0) {
					buttonPrePay.setVisibility(View.GONE);
				} else {
					buttonPrePay.setVisibility(View.VISIBLE);
				}
			}
		}

		// The guarantee row is decided after the status branches, so it applies to every status.
		if (!CommonUtil.isEmpty(detail.getSguarantee_company_name())) {
			layoutGuarantee.setVisibility(View.VISIBLE);
			textGuarantee.setText(detail.getSguarantee_company_name());
		} else {
			layoutGuarantee.setVisibility(View.GONE);
		}

		// 开标时间
		textBeginTime.setText(DateUtil.formatDate(detail.getBeginTime()));

		// Statuses 50 and 60 show the same progress text, for example 还款中(2/12). Any status
		// outside the four cases keeps the previous text.
		switch (detail.getIstatus()) {
		case 30:
			textStatus.setText("融资中");
			break;
		case 50:
			textStatus.setText("还款中("+ detail.getCurrentPeriod() + "/" + detail.getTotalPeroid() + ")");
			break;
		case 60:
			textStatus.setText("还款中("+ detail.getCurrentPeriod() + "/" + detail.getTotalPeroid() + ")");
			break;
		case 70:
			textStatus.setText("已还清");
			break;
		default:
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_borrow_detail;
	}

	@Override
	protected void initData() {
		super.initData();
		titleText.setText("借款详情");
		// If the extra is missing, projectId stays null and onRefresh sends nothing.
		projectId = extras.getString("borrow_id");
	}

	@Override
	public void registerListeners() {
		textProjectName.setOnClickListener(this);
		loadingLayout.setRefreshListener(this);
		buttonPrePay.setOnClickListener(this);
		buttonRepay.setOnClickListener(this);
		// Both actions lead to onRefresh through onReceiverCallback.
		broadcastManager = LocalBroadcastManager.getInstance(context);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.tzb.mobile.repay.success");
		filter.addAction("com.tzb.mobile.opendj.success");
		broadcastManager.registerReceiver(receiver, filter);
	}

	@Override
	public void onReload() {
		onRefresh();
	}

	@Override
	public void onClick(View view) {
		// A fast repeat click is dropped before the base class sees it.
		if(ClickUtil.isFastClick()){
			return;
		}
		super.onClick(view);
		// Views are matched by reference against the fields set in initView.
		if (view == textProjectName) {
			paramBundle.putString("id", projectId);
			openActivity(ProjectDetailsActivity.class, paramBundle);
		} else if(view == buttonRepay) {
			rePay();
		} else if (view == buttonPrePay) {
			prePay();
		}
	}

	@Override
	protected void onDestroy() {
		// Pairs with the registration in registerListeners.
		broadcastManager.unregisterReceiver(receiver);
		super.onDestroy();
	}

	@Override
	public void onReceiverCallback(Intent intent) {
		// 利用Intent的Action来进行接收的通知的区分，然后再进行界面的刷新
		String action = intent.getAction();
		if ("com.tzb.mobile.repay.success".equals(action)) {
			onRefresh();
		} else if("com.tzb.mobile.opendj.success".equals(action)){
			onRefresh();
		}
	}

	/**
	 *提前还款
	 */
	private void prePay(){
		// The signing check runs before any read of borrowDetail. The signing page is opened with
		// a common-data string built from the session token and source code 2.
		if(signStatus == 0){
			showToast("请先签订账户代扣协议，再进行还款");
			Bundle mBundle = new Bundle();
			mBundle.putString("common_data", CommonUtil.buildCommonData(null, userSession.getToken()));
			mBundle.putString("common_url", "https://app.lendingsite.example/service/goToSign");
			mBundle.putInt("cash_url_from", 2);
			openActivity(CashUrlActivity.class, mBundle);
		}else{
			// Checks run in this order: already fully repaid, then status 30 or 70 (ignored
			// silently), then a pending prepayment, then an overdue record, then an
			// equal-instalment loan whose latest period is unpaid. The string fields are compared
			// as constant.equals(field), so a null value simply fails that test.
			if(borrowDetail.getCurrentPeriod() == borrowDetail.getTotalPeroid()){
				showToast("您的还款已还清");
			}else if(borrowDetail.getIstatus() == 30 || borrowDetail.getIstatus() == 70){
				return;
			}else{
				if ("0".equals(borrowDetail.getGoOnPre())) {
					showToast("您有一笔提前还款未结算，暂时不能提前还款");
				} else if ("1".equals(borrowDetail.getIsOverTime())) {
					showToast("您有逾期未还记录，不能提前还款");
				} else if (borrowDetail.getSettingWay() == 3&&"0".equals(borrowDetail.getCanPre())) {
					showToast("请先对最近一期进行还款");
				} else {
					// The prepay screen also receives the minimum rate, the minimum amount and the
					// settingWay.
					if(!CommonUtil.isEmpty(borrowDetail.getProjectId())){
						Bundle mB = new Bundle();
						mB.putString("borrow_id", borrowDetail.getProjectId());
						mB.putInt("borrow_section", borrowDetail.getCurrentPeriod());
						mB.putString("project_type", borrowDetail.getTypeDesc());
						mB.putString("project_name", borrowDetail.getProjectName());
						mB.putDouble("min_rate", borrowDetail.getMinPayBeforeRate());
						mB.putDouble("min_cash", borrowDetail.getMinPayBefore());
						mB.putInt("settingWay", borrowDetail.getSettingWay());
						openActivity(PrePayActivity.class, mB);
					}else{
						showToast("网络异常");
					}
				}
			}
		}
	}
	
	/**
	 * 按期还款
	 */
	private void rePay(){
		// Unlike prePay, this path has no status, overdue or pending checks. It also tests for an
		// empty projectId before the fully-repaid test, the reverse of prePay's order.
		if(signStatus == 0){
			showToast("请先签订账户代扣协议，再进行还款");
			Bundle mBundle = new Bundle();
			mBundle.putString("common_data", CommonUtil.buildCommonData(null, userSession.getToken()));
			mBundle.putString("common_url", "https://app.lendingsite.example/service/goToSign");
			mBundle.putInt("cash_url_from", 2);
			openActivity(CashUrlActivity.class, mBundle);
		}else{
			if(!CommonUtil.isEmpty(borrowDetail.getProjectId())){
				if(borrowDetail.getCurrentPeriod() == borrowDetail.getTotalPeroid()){
					showToast("您的还款已还清");
				}else{
					Bundle mBundle = new Bundle();
					mBundle.putString("borrow_id", borrowDetail.getProjectId());
					mBundle.putString("project_type", borrowDetail.getTypeDesc());
					mBundle.putString("project_name", borrowDetail.getProjectName());
					mBundle.putInt("borrow_section", borrowDetail.getCurrentPeriod());
					openActivity(RePayActivity.class, mBundle);
				}
			}else{
				showToast("网络异常");
			}
		}
	}
}
