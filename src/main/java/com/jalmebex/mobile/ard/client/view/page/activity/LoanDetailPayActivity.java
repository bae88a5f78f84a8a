/*
 * Shows the details of one loan and offers two actions: regular repayment and early repayment. The
 * details come from a borrowDetail POST request keyed by the project id passed in the launching
 * intent. initData sets the title, sends the request and attaches the click handlers. The response
 * arrives in onRequestSuccess, which fills the labels, the repayment list and the state fields
 * mDetail and isSign. Both repayment handlers read that state. They first send users without a
 * signed withholding agreement to a web signing page, then check the loan's flags before opening a
 * repayment screen.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.util.DateUtils;
import com.jalmebex.mobile.ard.client.model.res.entity.MyLoanDetailResvo;
import com.jalmebex.mobile.ard.client.view.page.adapter.RepayListAdapter;
import com.jalmebex.mobile.ard.client.view.widget.ScrollListView;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.util.DecimalFormatUtil;

import java.text.DecimalFormat;
import java.util.HashMap;

public class LoanDetailPayActivity extends TzbActivity {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.btn_next2)
    Button btnNext2;
    @Bind(R.id.tv_name_val)
    TextView tvNameval;
    @Bind(R.id.tv_mode_val)
    TextView tvModeVal;
    @Bind(R.id.tv_loan_val)
    TextView tvLoanVal;
    @Bind(R.id.tv_interest_val)
    TextView tvInterestVal;
    @Bind(R.id.tv_yield_val)
    TextView tvYieldVal;
    @Bind(R.id.tv_term_val)
    TextView tvTermVal;
    @Bind(R.id.tv_number_val)
    TextView tvNumberVal;
    @Bind(R.id.tv_guarantee_val)
    TextView tvGuaranteeVal;
    @Bind(R.id.tv_repaied_val)
    TextView tvRepaiedVal;
    @Bind(R.id.tv_repay_val)
    TextView tvRepayVal;
    @Bind(R.id.tv_begin_val)
    TextView tvBeginVal;
    @Bind(R.id.tv_end_val)
    TextView tvEndVal;
    @Bind(R.id.lv)
    ScrollListView lv;
    /**
     * Created again from the returned list on every successful response.
     */
    private RepayListAdapter mRepayListAdapter;
    /**
     * Null until a response with code 0 arrives. It is set in the same branch as isSign, so a
     * nonzero isSign means mDetail is set, and the handlers read it only on that path.
     */
    private MyLoanDetailResvo.BorrowDetailBean mDetail;
    /**
     * Defaults to 0, so taps made before the response arrives take the signing path and do not
     * touch the still-null mDetail.
     */
    private int isSign;

    @Override
    public int getLayoutId() {
        return R.layout.activity_loandetailpay;
    }

    @Override
    public void setupComponent() {

    }

    /**
     * Listeners are attached right after the request is sent, so the buttons work while the
     * response is still pending.
     */
    @Override
    public void initData() {
        tvTitle.setText("借款详情");
        initDataFormNet();
        initListener();
    }

    /**
     * The "id" extra is sent as projectId. The parsed MyLoanDetailResvo is delivered later to
     * onRequestSuccess.
     */
    private void initDataFormNet() {
        HashMap<String, String> map = new HashMap<>();
        map.put("projectId", getIntent().getStringExtra("id"));
        sendPostGsonRequest("https://app.lender.example/service/borrowDetail", TzbApplication.token, map, MyLoanDetailResvo.class);
    }

    private void initListener() {
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoanDetailPayActivity.this.finish();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRepay();
            }
        });
        btnNext2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doPrePay();
            }
        });
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
        // The pattern "##0.##" shows at most two decimals and drops trailing zeros, so 1234.50
        // prints as 1234.5 and 0.0 prints as 0.
        DecimalFormat df = new DecimalFormat("##0.##");
        // The tag is not checked, so this cast relies on the activity issuing only this one
        // request.
        MyLoanDetailResvo loanDrail = (MyLoanDetailResvo) obj;
        // A nonzero code shows the server message as a toast and leaves the views and state
        // unchanged.
        if (loanDrail.getCode() == 0) {
            MyLoanDetailResvo.BorrowDetailBean borrowDetail = loanDrail.getBorrowDetail();
            mDetail = borrowDetail;
            tvNameval.setText(CommonUtils.setNull2Empty(borrowDetail.getProjectName()));
            tvLoanVal.setText(df.format(borrowDetail.getFactRaiseAmount()));
            tvInterestVal.setText(df.format(borrowDetail.getShouldInterest()));
            tvTermVal.setText("" + borrowDetail.getPeroid() );
            // The rate is scaled to a percentage, so 0.085 is shown as 8.5%.
            tvYieldVal.setText(df.format(borrowDetail.getRate() * 100.0) + "%");
            tvNumberVal.setText(borrowDetail.getProjectCode());
            tvGuaranteeVal.setText(CommonUtils.setNull2Empty(borrowDetail.getSguarantee_company_name()));
            String total = DecimalFormatUtil.traNum(borrowDetail.getFprincipal()+borrowDetail.getFinterest());
            tvRepaiedVal.setText( total+"元=本金"+DecimalFormatUtil.traNum(borrowDetail.getFprincipal())+"元+利息"+DecimalFormatUtil.traNum(borrowDetail.getFinterest())+"元");
            // Outstanding amounts are the amount due minus the amount paid. For example, 10000
            // raised with 4000 principal paid gives leftBen 6000, and 600 interest due with 240
            // paid gives leftLx 360, for a total of 6360.
            double leftBen = borrowDetail.getFactRaiseAmount()-borrowDetail.getFprincipal();
            double leftLx = borrowDetail.getShouldInterest()-borrowDetail.getFinterest();
            double mTotal  = leftBen+leftLx;
            tvRepayVal.setText(DecimalFormatUtil.traNum(mTotal) + "元=本金" + DecimalFormatUtil.traNum(leftBen) + "元+利息" + DecimalFormatUtil.traNum(leftLx) + "元");
            tvBeginVal.setText(DateUtils.transferLongToDate(Long.valueOf(borrowDetail.getBeginTime())));
            tvEndVal.setText(DateUtils.transferLongToDate(Long.valueOf(borrowDetail.getEndTime())));
            isSign = borrowDetail.getIsSign();

            // The early repayment button is visible only when this server flag is nonzero.
            if(borrowDetail.getIsablePayBofore()==0){
                btnNext2.setVisibility(View.GONE);
            }else{
                btnNext2.setVisibility(View.VISIBLE);
            }

            // Codes other than 1, 2 and 3 leave the mode label as it was.
            switch (borrowDetail.getSettingWay()) {
                case 1:tvModeVal.setText("按月付息，到期还本");break;
                case 2:tvModeVal.setText("到期还本付息");break;
                case 3:tvModeVal.setText("等额本息");break;
            }

            // The adapter is replaced rather than updated, so repeated responses do not add rows.
            mRepayListAdapter = new RepayListAdapter(mContext, loanDrail.getList());
            lv.setAdapter(mRepayListAdapter);
            mRepayListAdapter.notifyDataSetChanged();
        } else {
            showShortToast(loanDrail.getMessage());
        }
    }

    @Override
    public void onRequestFail(String tag, Exception e) {
        super.onRequestFail(tag, e);
    }

    /**
     * Checks run in a fixed order and the first match wins: agreement not signed, all periods
     * reached, status 30 or 70 (nothing happens), an earlier prepayment not yet settled, an
     * overdue record, settingWay 3 with the latest period unpaid, and a missing project id.
     */
    private void doPrePay(){
        if (isSign == 0) {
            showShortToast("请先签订账户代扣协议，再进行还款");
            // This signing hand-off is identical to the one in doRepay, so any change to it must
            // be made in both places.
            Bundle mBundle = new Bundle();
            String data = CommonUtils.encryptUrl(null, mApplication.getToken());
            mBundle.putString("common_data", data);
            mBundle.putString("common_url", "https://app.lender.example/service/goToSign");
            mBundle.putInt("cash_url_from", CashUrlActivity.FROM_BORROW_DETAIL);
            openActivity(CashUrlActivity.class, mBundle);
        }  else {
            // A loan counts as paid off when the current period equals the total number of
            // periods; the amounts are not checked.
            if(mDetail.getCurrentPeriod() == mDetail.getTotalPeroid()){
                showShortToast("您的还款已还清");
            }else{
                if(mDetail.getIstatus()==30||mDetail.getIstatus()==70){
                    // no action for status 30 or 70
                }else{
                    if(mDetail.getGoOnPre() == 0){
                        showShortToast("您有一笔提前还款未结算，暂时不能提前还款");
                    }else if(mDetail.getIsOverTime() == 1){
                        showShortToast("您有逾期未还记录，不能提前还款");
                    }else{
                        if(mDetail.getSettingWay()==3&&mDetail.getCanPre() == 0){
                            showShortToast("请先对最近一期进行还款");
                        }else{
                            if (!CommonUtils.isNull(mDetail.getProjectId())) {
                                // Passes the project identity, the current period, the repayment
                                // mode, and the minimum rate and amount for early repayment.
                                Intent intent = new Intent(LoanDetailPayActivity.this, PreRepayActivity.class);
                                intent.putExtra("borrow_id", mDetail.getProjectId());
                                intent.putExtra("borrow_section", mDetail.getCurrentPeriod());
                                intent.putExtra("settingWay", mDetail.getSettingWay());
                                intent.putExtra("project_type", mDetail.getTypeDesc());
                                intent.putExtra("project_name", mDetail.getProjectName());
                                intent.putExtra("min_rate",mDetail.getMinPayBeforeRate());
                                intent.putExtra("min_cash",mDetail.getMinPayBefore());
                                startActivity(intent);
                            } else {
                                showShortToast("网络异常");
                            }
                        }
                    }
                }
            }
        }

    }

    /**
     * Unlike doPrePay, this checks the project id before the paid-off test and ignores the status,
     * overdue and prepayment flags. Regular repayment therefore stays available in cases where
     * those flags block early repayment.
     */
    private void doRepay() {
        if (isSign == 0) {
            showShortToast("请先签订账户代扣协议，再进行还款");
            Bundle mBundle = new Bundle();
            String data = CommonUtils.encryptUrl(null, mApplication.getToken());
            mBundle.putString("common_data", data);
            mBundle.putString("common_url", "https://app.lender.example/service/goToSign");
            mBundle.putInt("cash_url_from", CashUrlActivity.FROM_BORROW_DETAIL);
            openActivity(CashUrlActivity.class, mBundle);
        } else {
            if (!CommonUtils.isNull(mDetail.getProjectId())) {
                if (mDetail.getCurrentPeriod() == mDetail.getTotalPeroid()) {
                    showShortToast("您的还款已还清");
                } else {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("borrow_id", mDetail.getProjectId());
                    mBundle.putString("project_type", mDetail.getTypeDesc());
                    mBundle.putString("project_name", mDetail.getProjectName());
                    mBundle.putInt("borrow_section", mDetail.getCurrentPeriod());
                    openActivity(RepayActivity.class, mBundle);
                }
            } else {
                showShortToast("网络异常");
            }
        }
    }
}
