/*
 * Lets the user enter a withdrawal amount, shows the fee as they type, and submits the withdrawal.
 * initData reads the page mode (pagerId) and the withdrawable balance from the intent. It then
 * either applies a fee rule object passed in the intent or requests one from the server, and
 * onRequestSuccess fills the screen from that reply. The fee threshold, fee rate and balance are
 * shared by the text watcher, which recomputes the fee on each edit, and by doSubmit, which
 * validates the amount. The next button gets its click listener only after a rule is available,
 * and for fetched rules only when the account is not frozen.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.model.res.CGRechargeResVo;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.util.DecimalFormatUtil;
import com.jalmebex.mobile.ard.vo.res.ServerCashResVo;

import java.util.HashMap;

public class WithdrawalsActivity extends TzbActivity implements TextWatcher {
    @Bind(R.id.tv_title) TextView tvTitle;
    @Bind(R.id.btn_back) ImageButton btnBack;
    @Bind(R.id.tv_line) TextView tvLine;
    @Bind(R.id.btn_record) TextView btnRecord;
    @Bind(R.id.tv_balance) TextView tvBalance;
    @Bind(R.id.tv_balance_val) TextView tvBalanceVal;
    @Bind(R.id.tv_withdrawals) TextView tvWithdrawals;
    @Bind(R.id.edit_withdrawals) EditText editWithdrawals;
    @Bind(R.id.tv_service) TextView tvService;
    @Bind(R.id.tv_service_val) TextView tvServiceVal;
    @Bind(R.id.btn_next) Button btnNext;
    @Bind(R.id.tv_explain_icon) TextView tvExplainIcon;
    @Bind(R.id.tv_all) TextView tvAll;

    private ServerCashResVo mCashResVo;// 存储手续费规则服务端返回的数据对象
    /**
     * canUse, maxCash and rate start at 0 and are set from the intent or from a rule response.
     * With maxCash and rate both at 0, the computed fee is 0.
     */
    private double canUse;// 可提现金额
    private double maxCash;// 不收取手续费的最大金额
    private double rate;// 手续费率

    /**
     * 0, which is also the default when the extra is absent, selects the custody-account branches.
     * 1 selects the plain service-money rule request. Any other value follows the non-zero title
     * branch and the custody rule request.
     */
    int pagerId;

    @Override
    public int getLayoutId() {
        return R.layout.activity_withdrawals;
    }

    @Override
    public void setupComponent() {
    }

    @Override
    public void initData() {
        btnBack.setOnClickListener(this);
        btnRecord.setOnClickListener(this);
        tvAll.setOnClickListener(this);

        // A missing pagerId extra reads as 0, which picks the custody title and the cg_canuse_cash
        // balance extra; any other value reads can_use_cash.
        pagerId = getIntent().getIntExtra("pagerId",0);
        if(pagerId == 0){
            tvTitle.setText("存管账户提现");
            canUse = getIntent().getDoubleExtra("cg_canuse_cash",0);
        }else{
            tvTitle.setText("提现");
            canUse = getIntent().getDoubleExtra("can_use_cash", 0);
        }
        // Places the cursor after any existing text. Input is then capped at 11 characters and the
        // keyboard is limited to decimal numbers.
        editWithdrawals.setSelection(editWithdrawals.getText().length());
        editWithdrawals.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        editWithdrawals.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        mCashResVo = (ServerCashResVo) getIntent().getSerializableExtra("server_cash_rule");
        if (mCashResVo != null) {
            maxCash = mCashResVo.getData().getServiceMoney();
            rate = mCashResVo.getData().getServiceRate();
            tvServiceVal.setText("0.00");
            btnNext.setOnClickListener(this);
            // The fee watcher is attached only when the rule is open; otherwise the fee stays at
            // 0.00 whatever is typed.
            if (mCashResVo.getData().isOpen()) {
                editWithdrawals.addTextChangedListener(this);
            }
            logUtil.e("TAG", "Withdrawals++++++++++++++++++++++  " + canUse);
            tvBalanceVal.setText(DecimalFormatUtil.cashTrs(canUse));
            tvExplainIcon.setText(mCashResVo.getData().getShowTips());
        } else {
            // With no rule in the intent, pagerId 1 requests the service-money rule and every
            // other value requests the custody withdraw view. The reply arrives in
            // onRequestSuccess.
            if (pagerId == 1) {
                sendPostGsonRequest("https://app.lending.example/service/serviceMoney", TzbApplication.token, null, ServerCashResVo.class);
            }
            else{
                sendPostGsonRequest("https://app.lending.example/service/getCgWithdrawView", TzbApplication.token, null, ServerCashResVo.class);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtil reports as a fast double click are dropped entirely, including the
        // base class handling.
        if (!ClickUtil.isFastDoubleClick()) {
            super.onClick(v);
            if (v == btnNext) {
                doSubmit();
            }
            if (v == btnBack) {
                onBackPressed();
            }
            if (v == btnRecord) {
                openActivity(WithdrawalsRecordActivity.class);
            }
            if (v == tvAll) {
                // Fills the box with the full balance through double-to-string, so 250.5 becomes
                // "250.5". With the watcher attached, this also updates the fee.
                editWithdrawals.setText(canUse + "");
            }
        }
    }

    /**
     * Checks run in order: empty, not a valid amount per CommonUtils.isCash, above canUse, then
     * exactly zero. The first failure shows a toast and returns. Example: with canUse 500, the
     * input "600" stops at the balance check.
     */
    private void doSubmit() {
        String cash = editWithdrawals.getText().toString();
        if (CommonUtils.isNull(cash)) {
            showShortToast("请输入提现金额");
            return;
        } else if (!CommonUtils.isCash(cash)) {
            showShortToast("请输入不超过两位小数的金额");
            return;
        }
        double input = Double.parseDouble(cash);
        if (input > canUse) {
            showShortToast("提现金额不能大于可提现金额");
            return;
        }else if(input==0){
            showShortToast("提现金额需大于0元");
            return;
        }
        Bundle mBundle = new Bundle();
        HashMap<String, String> map = new HashMap<>();
        map.put("money", cash);
        // The map is passed through CommonUtils.encryptUrl with the token before it is posted or
        // placed in the bundle.
        CommonUtils.encryptUrl(map, mApplication.getToken());//加密map
        mBundle.putSerializable("common_map", map);
        // Custody mode posts the map itself and continues in onRequestSuccess, which opens
        // CashUrlActivity on the address in the response. The other mode opens CashUrlActivity
        // directly with the withdraw URL and the map.
        if(pagerId==0){
            sendPostGsonRequest("https://app.lending.example/service/cgWithdraw", TzbApplication.token, map, CGRechargeResVo.class);
        }
        else{
            mBundle.putString("common_url", "https://app.lending.example/service/withdraw");
            mBundle.putInt("cash_url_from", CashUrlActivity.FROM_TIXIAN);
            openActivity(CashUrlActivity.class, mBundle);
        }


    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
        if (EncryptUtil.MD5("https://app.lending.example/service/serviceMoney").equals(tag)) {
            mCashResVo = (ServerCashResVo) obj;
            // A non-zero code shows the server message, and a non-zero frozen flag shows the
            // frozen toast. In either case the next button gets no listener.
            if (mCashResVo.getCode() != 0) {
                showShortToast(mCashResVo.getMessage());
            } else {
                boolean isFrozen = mCashResVo.getData().getIsFrozen() != 0;
                if (isFrozen) {
                    showShortToast("账户已被冻结，请联系客服");
                } else {
                    if (mCashResVo != null) {}
                    tvServiceVal.setText("0.00");
                    btnNext.setOnClickListener(this);
                    if (mCashResVo.getData().isOpen()) {
                        tvService.setVisibility(View.VISIBLE);
                        tvServiceVal.setVisibility(View.VISIBLE);
                        editWithdrawals.addTextChangedListener(this);
                    }
                    // In this branch the balance may be replaced by canUserMoney from mJsMap;
                    // otherwise the intent value stays.
                    if (mJsMap != null && mJsMap.containsKey("canUserMoney")) {
                        canUse = Double.parseDouble(mJsMap.get("canUserMoney"));
                    }
                    tvBalanceVal.setText(DecimalFormatUtil.cashTrs(canUse));
                    tvExplainIcon.setText(mCashResVo.getData().getShowTips());
                }
            }
        }
        else if (EncryptUtil.MD5("https://app.lending.example/service/getCgWithdrawView").equals(tag)) {
            mCashResVo = (ServerCashResVo) obj;
            if (mCashResVo.getCode() != 0) {
                showShortToast(mCashResVo.getMessage());
            } else {
                boolean isFrozen = mCashResVo.getData().getIsFrozen() != 0;
                if (isFrozen) {
                    showShortToast("账户已被冻结，请联系客服");
                } else {
                    if (mCashResVo != null) {
                        maxCash = mCashResVo.getData().getServiceMoney();
                        rate = mCashResVo.getData().getServiceRate();
                    }
                    tvServiceVal.setText("0.00");
                    btnNext.setOnClickListener(this);
                    if (mCashResVo.getData().isOpen()) {
                        editWithdrawals.addTextChangedListener(this);
                    }
                    // The custody view response supplies the balance itself, overriding the value
                    // read from the intent.
                    canUse = mCashResVo.getData().getAccountRemainUse();
                    tvBalanceVal.setText(DecimalFormatUtil.cashTrs(canUse));
                    tvExplainIcon.setText(mCashResVo.getData().getShowTips());
                }
            }
        }
        else if (EncryptUtil.MD5("https://app.lending.example/service/cgWithdraw").equals(tag)) {
            CGRechargeResVo cgRechargeResVo = (CGRechargeResVo) obj;
            if (cgRechargeResVo.getCode() == 0) {
                Bundle mBundle = new Bundle();
                mBundle.putString("common_url", cgRechargeResVo.getData().getBankAddress());
                mBundle.putInt("cash_url_from", CashUrlActivity.FROM_TIXIAN);
                openActivity(CashUrlActivity.class, mBundle);
            } else {
                showShortToast(cgRechargeResVo.getMessage());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String content = s.toString();
        double server;
        double input;
        if (!"".equals(content)) {
            input = Double.parseDouble(content);
            if (input > maxCash) {
                server = (input - maxCash) * rate;
                tvServiceVal.setText(DecimalFormatUtil.cashTrs(server));
            } else {
                tvServiceVal.setText("0.00");
            }
        } else {
            tvServiceVal.setText("0.00");
        }

    }
}
