/*
 * Shows one loan project's details together with a list of its entries. initData sets the title,
 * posts the intent's "id" as projectId to the borrowDetail service, installs a BackListAdapter on
 * the list, and wires the back button to close the screen. When the response code is 0,
 * onRequestSuccess fills the amount, interest, rate, term and date views and replaces the list
 * adapter with a RepayListAdapter built from the response list. Any other code shows the server
 * message as a toast.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.util.DateUtils;
import com.jalmebex.mobile.ard.client.model.res.entity.MyLoanDetailResvo;
import com.jalmebex.mobile.ard.client.view.page.adapter.BackListAdapter;
import com.jalmebex.mobile.ard.client.view.page.adapter.RepayListAdapter;
import com.jalmebex.mobile.ard.client.view.widget.ScrollListView;
import com.jalmebex.mobile.ard.util.CommonUtils;

import java.text.DecimalFormat;
import java.util.HashMap;

public class LoanDetailOffActivity extends TzbActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_name_val)
    TextView tvNameVal;
    @Bind(R.id.tv_loan_val)
    TextView tvLoanVal;
    @Bind(R.id.tv_interest_val)
    TextView tvInterestVal;
    @Bind(R.id.tv_mode_val)
    TextView tvModeVal;
    @Bind(R.id.tv_guarantee_val)
    TextView tvGuaranteeVal;
    @Bind(R.id.tv_number_val)
    TextView tvNumberVal;
    @Bind(R.id.tv_yield_val)
    TextView tvYieldVal;
    @Bind(R.id.tv_term_val)
    TextView tvTermVal;
    @Bind(R.id.lv)
    ScrollListView lv;
    @Bind(R.id.tv_begin_val)
    TextView tvBeginVal;
    @Bind(R.id.tv_end_val)
    TextView tvEndVal;
    /**
     * Set in initData, before any response arrives. It is what the list shows until a successful
     * response replaces it.
     */
    private BackListAdapter mBackListAdapter;
    /**
     * Created anew on each successful response from the list carried in that response.
     */
    private RepayListAdapter mRepayListAdapter;
    @Override
    public int getLayoutId() {
        // The layout must contain every @Bind id here, including the ScrollListView with id lv.
        return R.layout.activity_loandetailoff;
    }

    @Override
    public void setupComponent() {

    }

    @Override
    public void initData() {

        tvTitle.setText("借款详情");
        //获取网络数据
        getDataFromNet();
        //适配器
        mBackListAdapter = new BackListAdapter(mContext,1);
        lv.setAdapter(mBackListAdapter);

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoanDetailOffActivity.this.finish();
            }
        });
    }
    /**
     * The request matches the one in LoanDetailActivity: the same service, the same projectId
     * taken from the "id" extra, and the shared static token.
     */
    public void getDataFromNet() {
        HashMap<String, String> map = new HashMap<>();
        map.put("projectId", getIntent().getStringExtra("id"));
        sendPostGsonRequest("https://app.lending.example/service/borrowDetail", TzbApplication.token, map, MyLoanDetailResvo.class);
    }

    @Override
    public void onRequestSuccess(String requestId, Object object) {
        super.onRequestSuccess(requestId, object);
        // The format "##0.##" prints at most two decimals. An interest of 12.5 shows as "12.5",
        // and a rate of 0.08 shows as "8" before "%" is added.
        DecimalFormat df=new DecimalFormat("##0.##");
        // The cast assumes the only request this screen makes is the borrowDetail one, parsed into
        // MyLoanDetailResvo.
        MyLoanDetailResvo loanDrail = (MyLoanDetailResvo) object;
        if (loanDrail.getCode() == 0) {
            MyLoanDetailResvo.BorrowDetailBean border = loanDrail.getBorrowDetail();
            tvNameVal.setText(CommonUtils.setNull2Empty(border.getProjectName()));
            tvNumberVal.setText(border.getProjectCode());
            tvGuaranteeVal.setText(CommonUtils.setNull2Empty(border.getSguarantee_company_name()));
            // Here the loan amount is the actual raised amount, formatted with the same
            // two-decimal pattern.
            tvLoanVal.setText(df.format(border.getFactRaiseAmount()));
            tvInterestVal.setText(df.format(border.getShouldInterest()));
            tvYieldVal.setText(df.format(border.getRate() * 100.0) + "%");
            tvTermVal.setText(border.getPeroid() + "");
            // Both dates go through Long.valueOf, so a begin or end value it cannot parse throws
            // before the list is filled.
            tvBeginVal.setText(DateUtils.transferLongToDate(Long.valueOf(border.getBeginTime())));
            tvEndVal.setText(DateUtils.transferLongToDate(Long.valueOf(border.getEndTime())));
            //加载数据
            mRepayListAdapter = new RepayListAdapter(mContext, loanDrail.getList());
            lv.setAdapter(mRepayListAdapter);
            // Asks the list to redraw from the adapter just installed.
            mRepayListAdapter.notifyDataSetChanged();
            // Setting ways 1 to 3 get a label. Any other value leaves tvModeVal at its layout
            // text.
            switch (border.getSettingWay()) {
                case 1:
                    tvModeVal.setText("按月付息，到期还本");
                    break;
                case 2:
                    tvModeVal.setText("到期还本付息");
                    break;
                case 3:
                    tvModeVal.setText("等额本息");
                    break;
            }
        } else {
            // On a nonzero code the list keeps whichever adapter it already had.
            showShortToast(loanDrail.getMessage());
        }
    }

    @Override
    public void onRequestFail(String requestId, Exception volleyError) {
        // Failure handling is left entirely to the base activity.
        super.onRequestFail(requestId, volleyError);
    }
}
