/*
 * Shows the details of one loan project. initData sets the title, posts the intent's "id" extra as
 * projectId to the borrowDetail service, and makes the back button close the screen. The base
 * activity hands the parsed MyLoanDetailResvo back to onRequestSuccess. There a code of 0 fills
 * the labelled value views and any other code shows the server message as a toast. initData and
 * onRequestSuccess write to the injected view fields, so those must be bound before either runs.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.util.DateUtils;
import com.jalmebex.mobile.ard.client.model.res.entity.MyLoanDetailResvo;
import com.jalmebex.mobile.ard.util.CommonUtils;

import java.text.DecimalFormat;
import java.util.HashMap;

public class LoanDetailActivity extends TzbActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.lay_titlebar)
    RelativeLayout layTitlebar;
    @Bind(R.id.tv_name_val)
    TextView tvNameVal;
    @Bind(R.id.tv_scale)
    TextView tvScale;
    @Bind(R.id.tv_scale_val)
    TextView tvScaleVal;
    @Bind(R.id.tv_line__)
    TextView tvLine;
    @Bind(R.id.tv_yield)
    TextView tvYield;
    @Bind(R.id.tv_yield_val)
    TextView tvYieldVal;
    @Bind(R.id.tv_financing)
    TextView tvFinancing;
    @Bind(R.id.tv_financing_val)
    TextView tvFinancingVal;
    @Bind(R.id.tv_term)
    TextView tvTerm;
    @Bind(R.id.tv_term_val)
    TextView tvTermVal;
    @Bind(R.id.lay_invest)
    LinearLayout layInvest;
    @Bind(R.id.tv_number)
    TextView tvNumber;
    @Bind(R.id.tv_number_val)
    TextView tvNumberVal;
    @Bind(R.id.textView24)
    TextView textView24;
    @Bind(R.id.tv_mode_val)
    TextView tvModeVal;
    @Bind(R.id.tv_mode)
    TextView tvMode;
    @Bind(R.id.tv_time_val)
    TextView tvTimeVal;
    @Bind(R.id.tv_time)
    TextView tvTime;
    @Bind(R.id.tv_guarantee_val)
    TextView tvGuaranteeVal;
    @Bind(R.id.tv_guarantee)
    TextView tvGuarantee;
    @Bind(R.id.scrollView)
    ScrollView scrollView;

    private Object dataFromNet;

    @Override
    public int getLayoutId() {
        // The layout must hold every id in the @Bind fields, because the binder requires each one.
        return R.layout.activity_loandetail;
    }

    @Override
    public void setupComponent() {

    }

    @Override
    public void initData() {
        // The title is set before the request goes out. It shows even if the request fails.
        tvTitle.setText("借款详情");
        //获取网络数据
        getDataFromNet();

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LoanDetailActivity.this.finish();
            }
        });
    }

    public void getDataFromNet() {
        HashMap<String, String> map = new HashMap<>();
        // When the intent has no "id" extra, getStringExtra gives null, which becomes the
        // projectId value.
        map.put("projectId", getIntent().getStringExtra("id"));
        // The session token comes from a static field on TzbApplication that is shared by every
        // screen.
        sendPostGsonRequest("https://app.lending.example/service/borrowDetail", TzbApplication.token, map, MyLoanDetailResvo.class);
    }

    @Override
    public void onRequestSuccess(String requestId, Object object) {
        super.onRequestSuccess(requestId, object);
        // The pattern "##0.##" keeps at least one integer digit and at most two decimals. For
        // example, 1500.0 prints as "1500", and a rate of 0.08 times 100 prints as "8".
        DecimalFormat df=new DecimalFormat("##0.##");
        // The cast is unchecked against requestId. It relies on this screen sending only the
        // borrowDetail request, which is parsed into MyLoanDetailResvo.
        MyLoanDetailResvo loanDrail = (MyLoanDetailResvo) object;
        if (loanDrail.getCode() == 0) {
            MyLoanDetailResvo.BorrowDetailBean border = loanDrail.getBorrowDetail();
            tvNameVal.setText(CommonUtils.setNull2Empty(border.getProjectName()));
            tvScaleVal.setText(df.format(border.getRaiseAmount()));
            // The actual raised amount goes through plain string concatenation, so unlike the
            // scale value it is not trimmed to two decimals.
            tvFinancingVal.setText(border.getFactRaiseAmount() + "");
            tvYieldVal.setText(df.format(border.getRate() * 100.0) + "%");
            tvTermVal.setText(border.getPeroid() + "");
            tvNumberVal.setText(border.getProjectCode());
            // The begin time is converted to a Long before DateUtils turns it into display text. A
            // value Long.valueOf cannot parse throws here.
            tvTimeVal.setText(DateUtils.transferLongToDate(Long.valueOf(border.getBeginTime())));
            tvGuaranteeVal.setText(CommonUtils.setNull2Empty(border.getSguarantee_company_name()));
            // Only setting ways 1, 2 and 3 have a label. Any other value leaves tvModeVal at its
            // layout text.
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
            // A nonzero code shows the server's message, and every value view keeps its layout
            // text.
            showShortToast(loanDrail.getMessage());
        }
    }

    @Override
    public void onRequestFail(String requestId, Exception volleyError) {
        // Adds nothing to the base handling of a failed request.
        super.onRequestFail(requestId, volleyError);
    }
}
