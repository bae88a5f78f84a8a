/*
 * Shows an early-repayment screen for one borrowing project. loadData reads the project, period,
 * settlement way and limits from the intent extras, shows them, and requests a first estimate. The
 * activity listens to its own percentage box, so each edit requests the estimate again.
 * onRequestSuccess fills in the principal, interest, compensation and total figures and stores the
 * total in totalRepay. The pay button checks the typed percentage against minRate and 100, and the
 * stored total against minCash, then opens CashUrlActivity with signed request data.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.common.api.UrlCodec;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.util.MoneyFormatter;
import com.jalmebex.mobile.ard.vo.res.PrePayResVo;

import java.text.DecimalFormat;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringEscapeUtils;

public class PrePayActivity extends AppBaseActivity implements TextWatcher {

    private TextView projectTypeView;
    private TextView projectNameView;
    private EditText rateInput;
    private TextView fullRateView;
    private TextView principalView;
    private TextView interestView;
    private TextView compensationView;
    private TextView totalView;
    private TextView accountView;
    private LinearLayout rechargeLayout;
    private TextView rechargeAmountView;
    private Button payButton;
    private TextView tipView;

    /**
     * These three come from the extras in loadData and are sent unchanged with every estimate, and
     * the first and second also go into the final repayment data.
     */
    private String projectId;
    private int settleWay;
    private int closePeriod;
    /**
     * A fraction, while the input box holds a percentage, so every comparison multiplies it by
     * 100; 0.3 allows 30 to 100.
     */
    private double minRate;
    /**
     * Lower bound on the total repayment; onClick refuses to pay when the last estimate's total is
     * below it.
     */
    private double minCash;
    /**
     * Sum of compensation, principal and interest from the latest successful estimate. It stays 0
     * until one arrives, so with a positive minCash an early tap on pay is refused.
     */
    double totalRepay;

    @Override
    public int getLayoutId() {
        return R.layout.common_brrow_pre_repay;
    }

    @Override
    protected void readArguments() {
        super.readArguments();
        titleView.setText("提前还款");
    }

    @Override
    public void initViews(Context context, View contentView) {
        projectTypeView = (TextView) findViewById(R.id.txt_project_type);
        projectNameView = (TextView) findViewById(R.id.txt_project_name);
        rateInput = (EditText) findViewById(R.id.edt_rate);
        fullRateView = (TextView) findViewById(R.id.txt_full_rate);
        principalView = (TextView) findViewById(R.id.txt_principal_amt);
        interestView = (TextView) findViewById(R.id.txt_interest_amt);
        compensationView = (TextView) findViewById(R.id.txt_compensation_amt) ;
        accountView = (TextView) findViewById(R.id.txt_total_amt);
        totalView = (TextView) findViewById(R.id.txt_bottom_amt);
        rechargeLayout = (LinearLayout) findViewById(R.id.layout_recharge);
        rechargeAmountView = (TextView) findViewById(R.id.txt_account);
        payButton = (Button) findViewById(R.id.btn_pay);
        tipView = (TextView) findViewById(R.id.txt_tip);
    }

    @Override
    public void bindListeners() {
        rateInput.addTextChangedListener(this);
        payButton.setOnClickListener(this);
        fullRateView.setOnClickListener(this);
    }

    @Override
    public void loadData() {
        Bundle args = getIntent().getExtras();

        projectId = args.getString("borrow_id");
        settleWay = args.getInt("settingWay");
        closePeriod = args.getInt("borrow_section");
        if(CommonUtil.isEmpty(args.getString("project_type"))){
            projectTypeView.setVisibility(View.GONE);
        }else{
            projectTypeView.setText(args.getString("project_type"));
        }
        // The project name is unescaped from HTML entities, and a missing or empty name shows as
        // an empty string.
        projectNameView.setText(CommonUtil.isEmpty(args.getString("project_name")) ? "" :  StringEscapeUtils.unescapeHtml4(args.getString("project_name")));
        minRate = args.getDouble("min_rate");
        minCash = args.getDouble("min_cash");
        // The hint shows the allowed percentage range, so minRate 0.25 gives "25~100"; at 100 or
        // more only "100" is shown.
        if(minRate < 100){
            rateInput.setHint(new DecimalFormat("#########.##").format(minRate  * 100) + "~100");
        }else{
            rateInput.setHint("100");
        }

        StringBuilder builder = new StringBuilder();
        // The tip resource is a format template filled with minCash and the minimum percentage,
        // shown with up to two decimals.
        builder.append(String.format(getResources().getString(R.string.common_xml_prepay_tip),
                "" + minCash,
                new DecimalFormat("#########.##").format(minRate * 100))
        );
        tipView.setText(builder);

        Map<String, String> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("closePeriod", "" + closePeriod);
        // The initial estimate uses rate 0; later estimates come from refreshRepayEstimate with
        // the typed percentage.
        params.put("rate", "0");
        params.put("isettleType", "" + settleWay);
        params.put("source", "30");
        String sign = ApiSigner.getSign();
        sendRequest("https://app.lending.example/service/payBackBefore", sign, params, PrePayResVo.class);

    }

    @Override
    public void onClick(View v) {
        // Taps that ClickUtil reports as too fast are dropped before even the base class handler
        // runs.
        if(ClickUtil.isFastClick()){
            return;
        }
        super.onClick(v);
        if(v == payButton){
            if(CommonUtil.isEmpty(rateInput.getText().toString())){
                showToast("您输入的还款比例不满足提前还款规则");
            }else{
                double rate;
                try {
                    // Empty input is caught above; a non-numeric entry such as "." fails parsing
                    // and gets the same toast about the rules.
                    rate = Double.parseDouble(rateInput.getText().toString());
                } catch (NumberFormatException e) {
                    showToast("您输入的还款比例不满足提前还款规则");
                    return;
                }
                // Accepted only when minRate*100 <= rate <= 100; for minRate 0.3, "29.5" is
                // refused and "30" passes.
                if (rate >= (minRate * 100)) {
                    if (rate <= 100) {
                        // totalRepay reflects the last successful estimate, which can belong to an
                        // earlier input if the newest request has not answered or returned an
                        // error code.
                        if (minCash > totalRepay) {
                            showToast("您输入的还款比例不满足提前还款规则");
                        } else {
                            Map<String, String> params = new HashMap<>();
                            params.put("projectId", projectId);
                            params.put("period", "" + closePeriod);
                            // The percentage is sent as the double's string form, so typing "50"
                            // sends "50.0".
                            params.put("rate", "" + rate);

                            Bundle args = new Bundle();
                            // CommonUtil packs the signed parameters into one string, which
                            // CashUrlActivity receives along with the target address and a source
                            // flag of 3.
                            args.putString("common_data", CommonUtil.buildRequestData(params, ApiSigner.getSign()));
                            args.putString("common_url", "https://app.lending.example/service/preRepay");
                            args.putInt("cash_url_from", 3);

                            openActivity(CashUrlActivity.class, args);
                        }
                    } else {
                        showToast("提前还款比例最多100%");
                    }
                } else {
                    showToast("您输入的还款比例不满足提前还款规则");
                }
            }
        }else if(v == fullRateView){
            // Setting the text fires afterTextChanged, which requests a fresh estimate at 100
            // percent.
            rateInput.setText("100");
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {}

    @Override
    public void afterTextChanged(Editable s) {
        refreshRepayEstimate();
    }

    @Override
    public void onRequestSuccess(String url, Object response) {
        super.onRequestSuccess(url, response);
        PrePayResVo resVo = (PrePayResVo) response;
        // Code 0 means the estimate succeeded; any other code only shows the server message and
        // leaves the previous figures and totalRepay as they were.
        if(resVo.getCode() == 0){
            principalView.setText(MoneyFormatter.format(resVo.getPrincipal()));
            interestView.setText(MoneyFormatter.format(resVo.getInterest()));
            compensationView.setText(MoneyFormatter.format(resVo.getFcompensationAmount()));
            accountView.setText(MoneyFormatter.format(resVo.getAccount()));

            totalRepay = resVo.getFcompensationAmount() + resVo.getPrincipal() + resVo.getInterest();
            totalView.setText(MoneyFormatter.format(totalRepay));

            // When the total exceeds the account balance, the shortfall is shown and the button
            // offers recharge first; a total of 1200 against a balance of 1000 shows 200.
            if(totalRepay > resVo.getAccount()){
                rechargeLayout.setVisibility(View.VISIBLE);
                rechargeAmountView.setText(MoneyFormatter.format(totalRepay - resVo.getAccount()));
                payButton.setText("充值并还款");
            }else{
                rechargeLayout.setVisibility(View.GONE);
                payButton.setText("确认还款");
            }
        }else{
            showToast(resVo.getMessage());
        }
    }

    /**
     * Requests a new estimate only for a percentage in range. Below the minimum or unparseable, it
     * returns silently and keeps the last figures; above 100, it only shows a toast.
     */
    private void refreshRepayEstimate() {

        String repayRate = rateInput.getText().toString();
        if(CommonUtil.isNotEmpty(repayRate)){
            double rate;
            try {
                rate = Double.parseDouble(repayRate.toString());
            } catch (NumberFormatException e) {
                return;
            }

            if(rate < minRate * 100){
                return;
            } else if (rate > 100) {
                showToast("提前还款比例最多100%");
            } else {
                // Cancels the pending estimate request, identified by its encoded address, before
                // sending one for the new percentage.
                cancelRequest(UrlCodec.encode("https://app.lending.example/service/payBackBefore"));
                Map<String, String> params = new HashMap<>();
                params.put("projectId", projectId);
                params.put("closePeriod", "" + closePeriod);
                params.put("rate", "" + rate);
                params.put("isettleType", "" + settleWay);
                params.put("source", "30");
                String sign = ApiSigner.getSign();
                sendRequest("https://app.lending.example/service/payBackBefore", sign, params, PrePayResVo.class);
            }

        }else{
            // Clearing the box zeroes the shown amounts and hides the recharge row; the account
            // balance and totalRepay keep their last values.
            principalView.setText("0.00");
            interestView.setText("0.00");
            compensationView.setText("0.00");
            totalView.setText("0.00");
            rechargeLayout.setVisibility(View.GONE);
        }
    }

}
