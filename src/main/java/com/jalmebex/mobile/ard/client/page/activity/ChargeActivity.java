/*
 * Collects a recharge amount and hands it to CashUrlActivity as a web recharge page. loadData
 * takes the available balance and the minimum recharge from paramMap strings or from intent
 * doubles, shows the balance, and puts the minimum in the hint. onClick checks the typed amount,
 * then builds the page address, the query data with the user token, and origin 4 for the next
 * screen.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.util.MoneyFormatter;

import java.util.HashMap;

public class ChargeActivity extends AppBaseActivity {

    double canUseMoney;
    double minCharge;
    private TextView balanceText;
    private EditText amountInput;
    private Button submitButton;

    @Override
    public void initViews(Context ctx, View pageView) {
        balanceText = (TextView) findViewById(R.id.act_charge_balance);
        amountInput = (EditText) findViewById(R.id.act_charge_amount);
        submitButton = (Button) findViewById(R.id.act_charge_submit);
    }

    @Override
    public void loadData() {
        // When paramMap is present, a missing key leaves that value at 0. The intent extras are
        // used only when paramMap is null.
        if (paramMap != null) {
            if (paramMap.containsKey("canUserMoney")) {
                String balance = paramMap.get("canUserMoney");
                // parseDouble throws NumberFormatException if the stored text is not a number.
                canUseMoney = Double.parseDouble(balance);
            }
            if (paramMap.containsKey("minRecharge")) {
                String minc = paramMap.get("minRecharge");
                minCharge = Double.parseDouble(minc);
            }


        } else {
            canUseMoney = getIntent().getDoubleExtra("can_use_cash", 0);
            minCharge = getIntent().getDoubleExtra("min_charge", 0);
        }
        // With a minimum of 0, no hint is set and any valid amount is accepted.
        if (minCharge > 0) {
            amountInput.setHint("最小充值金额为" + MoneyFormatter.formatAmountShort(minCharge) + "元");
        }
        balanceText.setText(MoneyFormatter.formatAmount(canUseMoney));
    }

    @Override
    public int getLayoutId() {
        return R.layout.act_charge;
    }

    @Override
    protected void setupTitle() {
        super.setupTitle();
        titleText.setText("充值");
    }

    @Override
    public void bindListeners() {
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        //防止重复点击
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        super.onClick(view);
        // The checks run in order: empty input, then the format check, then the minimum. For
        // example, with a minimum of 100, "50" gets the minimum message and "100.5" is accepted.
        if (view == submitButton) {
            String amount = amountInput.getText().toString().trim();
            if (CommonUtil.isEmpty(amount)) {
                showToast("请输入充值金额");
            } else {
                if (CommonUtil.isValidAmount(amount)) {
                    if (Double.parseDouble(amount) < minCharge) {
                        showToast("最小充值金额为" + MoneyFormatter.formatAmountShort(minCharge) + "元");
                    } else {
                        Bundle bundle = new Bundle();
                        HashMap<String, String> tMap = new HashMap<String, String>();
                        tMap.put("money", amount);
                        // buildParams turns the amount map and the user token into the query text
                        // that CashUrlActivity appends to the address.
                        bundle.putString("common_data", CommonUtil.buildParams(tMap, UserSession.getUserToken()));
                        bundle.putString("common_url", "https://mobile.example/service/recharge");
                        // Origin 4 selects the MainActivity branch of
                        // CashUrlActivity.onBackPressed when backToSource is set.
                        bundle.putInt("cash_url_from", 4);
                        openActivity(CashUrlActivity.class, bundle);
                    }
                } else {
                    showToast("请输入不超过两位小数的金额");
                }
            }
        }
    }

}
