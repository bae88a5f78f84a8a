/*
 * Withdrawal form. It shows the available balance, recalculates the fee as the user types and,
 * after checks, opens CashUrlActivity with the withdraw URL and the packed request data. The fee
 * rule comes from one of two places. If launchData is null, the rule and balance come from intent
 * extras. Otherwise the rule is fetched from serviceMoney and the balance comes from launchParams.
 * In both paths the withdraw click listener is attached only once the rule has been handled, and
 * the fee watcher only when the rule is open.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.base.TZBApplication;
import com.jalmebex.mobile.ard.net.url.UrlCodec;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.util.MoneyFormatter;
import com.jalmebex.mobile.ard.vo.res.ServerCashResVo;

import java.util.HashMap;

/**
 * Description : 立即提现界面
 */

public class TixianActivity extends AppBaseActivity implements TextWatcher {

    private TextView balanceText;// 当前账户余额
    private EditText amountInput;// 提现输入金额
    private TextView feeText;// 提现手续费
    private Button withdrawButton;// 提现
    private TextView tipsText;// 提示
    private ServerCashResVo cashRule;// 提现规则
    /**
     * The amount that can be withdrawn with no fee; only the part of an amount above it is
     * charged.
     */
    private double serviceMoney;// 免手续费额度
    private double serviceRate; //手续费率
    /**
     * Upper limit for a withdrawal, checked in submitWithdraw; it stays 0.0 unless a source
     * supplies it.
     */
    private double canUseMoney;// 可用余额

    @Override
    protected void initTitle() {
        super.initTitle();
        titleText.setText("提现");
    }

    @Override
    public void initView(Context context, View rootView) {
        balanceText = (TextView) findViewById(R.id.activity_withdraw_tv_current_balance);
        amountInput = (EditText) findViewById(R.id.activity_withdraw_et_intput_money);
        feeText = (TextView) findViewById(R.id.activity_withdraw_tv_drawing_fee);
        withdrawButton = (Button) findViewById(R.id.activity_tixian_bt_commit);
        tipsText = (TextView) findViewById(R.id.tixian_amount_tips);
    }

    /**
     * The withdraw listener is attached in initData or onRequestSuccess instead. On the request
     * path, a server error or a frozen account returns before that point, so the button stays
     * inert.
     */
    @Override
    public void initListener() {
        // 这里不写withdrawButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (launchData == null) {
            cashRule = (ServerCashResVo) getIntent().getSerializableExtra(
                    "server_cash_rule");
            // With no rule, serviceMoney and serviceRate keep their default 0, and no watcher is
            // added below.
            if (cashRule != null) {
                serviceMoney = cashRule.getServiceMoney();
                serviceRate = cashRule.getServiceRate();
            }
            // 初始化提现费用为0.00
            feeText.setText("0.00");
            withdrawButton.setOnClickListener(this);
            // If the rule is not open the watcher is never added, so the fee label stays at 0.00
            // whatever is typed.
            if (cashRule != null && cashRule.isOpen()) {
                amountInput.addTextChangedListener(this);
            }
            // A missing "can_use_cash" extra gives 0.0, so every positive amount is then rejected
            // as exceeding the balance.
            canUseMoney = getIntent().getDoubleExtra("can_use_cash", 0.0);
            balanceText.setText(MoneyFormatter.format(canUseMoney));
            tipsText.setText(cashRule != null ? cashRule.getShowTips() : "");
        } else {
            showLoading("请求中...");
            sendRequest("https://api.example/service/serviceMoney",
                    TZBApplication.token, null, ServerCashResVo.class);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tixian;
    }

    /**
     * 监听点击
     */
    @Override
    public void onClick(View v) {
        // 防止连点
        if (ClickUtil.isFastClick()) {
            return;
        }
        super.onClick(v);
        // Compared by reference, because withdrawButton is the only view this activity registers
        // for clicks.
        if (v == withdrawButton) {
            submitWithdraw();
        }
    }

    // 提现
    private void submitWithdraw() {
        String moneyStr = amountInput.getText().toString();// 获取输入金额
        // 判断输入金额是否为空
        if (CommonUtil.isEmpty(moneyStr)) {
            showToast("请输入提现金额");
            return;
        }
        // 输入的金额不能超过两位小数
        if (CommonUtil.isValidAmount(moneyStr)) {
            double money = Double.parseDouble(moneyStr);
            // An amount equal to the balance is allowed: with 100.00 available, "100" passes and
            // "100.01" is rejected.
            if (money > canUseMoney) {
                showToast("可用余额不足");
                return;
            }
            // Only an exact zero is caught here, such as "0" or "0.00".
            if (money == 0) {
                showToast("提现金额需大于0元");
                return;
            }
            Bundle bundle = new Bundle();
            HashMap<String, String> params = new HashMap<String, String>();
            // The typed string is sent rather than the parsed double, so "5.50" reaches the server
            // as typed, not as "5.5".
            params.put("money", moneyStr);
            // The parameters and the session token are packed into a single string for
            // CashUrlActivity, which receives it together with the withdraw URL.
            bundle.putString("common_data",
                    CommonUtil.buildRequestData(params, UserSession.getToken()));
            bundle.putString("common_url", "https://api.example/service/withdraw");
            bundle.putInt("cash_url_from", 5);
            openActivity(CashUrlActivity.class, bundle);
        } else {
            showToast("请输入不超过两位小数的金额");
        }
    }

    // 获取提现费用规则内容
    @Override
    public void onRequestSuccess(String requestUrl, Object data) {
        super.onRequestSuccess(requestUrl, data);
        if (UrlCodec.encode("https://api.example/service/serviceMoney")
                .equals(requestUrl)) {
            dismissLoading();
            cashRule = (ServerCashResVo) data;
            // A non-zero code stops here, before the click listener and the watcher are attached.
            if (cashRule.getCode() != 0) {
                showToast(cashRule.getMessage());
                return;
            }

            // Any non-zero isAccountFrozen value counts as frozen.
            boolean isAccountFrozen = cashRule.getIsAccountFrozen() == 0 ? false
                    : true;
            if (isAccountFrozen) {// 账户被冻结状态
                showToast("账户已被冻结，请联系客服");
                return;
            }
            if (cashRule != null) {
                serviceMoney = cashRule.getServiceMoney();
                serviceRate = cashRule.getServiceRate();
            }
            // 初始化提现费用为0.00
            feeText.setText("0.00");
            withdrawButton.setOnClickListener(this);
            if (cashRule.isOpen()) {
                amountInput.addTextChangedListener(this);
            }
            // 从启动参数中获取可用余额
            if (launchParams != null) {
                if (launchParams.containsKey("canUserMoney")) {
                    canUseMoney = Double.parseDouble(launchParams
                            .get("canUserMoney"));
                }
            }
            balanceText.setText(MoneyFormatter.format(canUseMoney));
            tipsText.setText(cashRule.getShowTips());
        }

    }

    //获取提现提交费用的方法
    @Override
    public void afterTextChanged(Editable s) {
        String money = s.toString();
        //判断输入提现金额
        if (!"".equals(money)) {
            double m;
            try {
                m = Double.parseDouble(money);
            } catch (NumberFormatException e) {
                // 输入不完整（如只有小数点）时不计算手续费
                feeText.setText("0.00");
                return;
            }
            //判断输入的提现金额是否大于基数
            if (m > serviceMoney) {
                double fee = (m - serviceMoney) * serviceRate;
                feeText.setText(MoneyFormatter.format(fee));
            } else {
                feeText.setText("0.00");
            }
        } else {
            feeText.setText("0.00");
        }
    }

    /**
     * Only afterTextChanged does any work; the other two TextWatcher callbacks are left empty.
     */
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
                                  int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

}
