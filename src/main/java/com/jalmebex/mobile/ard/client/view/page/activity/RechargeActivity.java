/*
 * Shows the recharge screen. It loads the account's recharge view (tips, available balance and the
 * list of recharge limits) from the server when the screen is set up and again on every resume. It
 * then checks the typed amount and posts it as a recharge request. Both responses come back
 * through onRequestSuccess, told apart by comparing the tag with the MD5 of each request URL. The
 * limit list from the view response is kept in limitBeanList for the dialog, and a successful
 * recharge response opens CashUrlActivity on the returned bank address.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.app.Dialog;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.InputType;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.model.res.CGRechargeResVo;
import com.jalmebex.mobile.ard.client.model.res.RechargeResVo;
import com.jalmebex.mobile.ard.client.view.page.adapter.RecharlimitListAdapter;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RechargeActivity extends TzbActivity {
    /**
     * Groups thousands, keeps at most two decimals and drops a whole number's decimal part:
     * 1234567.891 shows as 1,234,567.89 and 12.0 shows as 12.
     */
    private DecimalFormat format = new DecimalFormat("###,###,##0.##"); //金额展示格式
    private TextView textView,tvRechargeLimit,tvExplainIcon;
    private Button btnNext;
    private TextView tvBalanceVal;// 账户可用余额
    private EditText editCode;// 输入金额
    private ImageButton btnBack;
    /**
     * 可用余额
     */
    private double canUse;
    /**
     * 充值最小金额
     */
    private double minCharge;
    /**
     * 充值限额列表
     */
    List<RechargeResVo.DataBean.RechargeLimitBean> limitBeanList =new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge;
    }// 绑定布局

    @Override
    public void setupComponent() {

    }

    @Override
    public void initData() {
        // 初始化控件
        editCode = (EditText) findViewById(R.id.edit_code);
        textView = (TextView) findViewById(R.id.tv_explain_icon);
        btnNext = (Button) findViewById(R.id.btn_next);
        btnBack = (ImageButton) findViewById(R.id.btn_back);
        tvBalanceVal = (TextView) findViewById(R.id.tv_balance_val);
        tvRechargeLimit = ((TextView) findViewById(R.id.tv_recharge_limit));
        tvExplainIcon = (TextView) findViewById(R.id.tv_explain_icon);
        //加载数据
        sendPostGsonRequest("https://app.finance.example/service/getCgRechargeView", mApplication.getToken(), null, RechargeResVo.class);


        // The cap counts the decimal point as a character. The two-decimal rule is not enforced
        // while typing; it is checked on submit through CommonUtils.isCash.
        editCode.setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)}); //输入框最大长度11
        editCode.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL); // 输入类型为浮点数
        // 给充值控件赋值
        canUse = getIntent().getDoubleExtra("can_use_cash", 0d);
        // Both extras fall back to 0 when absent; with minCharge at 0 the submit check only
        // rejects amounts of 0 or below.
        minCharge = getIntent().getDoubleExtra("min_charge", 0d);
        textView.setText(Html.fromHtml(""));
        btnNext.setOnClickListener(this);
        btnBack.setOnClickListener(this);
        tvRechargeLimit.setOnClickListener(this);

    }// 初始化控件 | 初始化数据

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Taps flagged by ClickUtil.isFastDoubleClick stop here, though super.onClick above has
        // already received them.
        if (ClickUtil.isFastDoubleClick()){
            return;
        }
        switch (v.getId()) {
            case R.id.btn_next:
                String cash = editCode.getText().toString().trim();
                if (CommonUtils.isNull(cash)) {
                    showShortToast("请输入充值金额");
                } else {
                    if (CommonUtils.isCash(cash)) {
                        double input = Double.parseDouble(cash);
                        // Rejects amounts below minCharge as well as zero or negative ones; with
                        // minCharge 100, typing 50 shows the toast and break leaves the switch
                        // before any request is built.
                        if (input < minCharge || input <= 0) {
                            showShortToast("充值金额必须>0");
                            break;
                        }
                        // 充值的网络请求
                        HashMap<String, String> map = new HashMap<>();
                        // The amount is sent as the trimmed text rather than the parsed double, so
                        // the server gets exactly what was typed.
                        map.put("money",cash);
                        sendPostGsonRequest("https://app.finance.example/service/cgRecharge", TzbApplication.token, map, CGRechargeResVo.class);
                    } else
                        showShortToast("请输入不超过两位小数的金额");
                }
                break;
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_recharge_limit:
            //查看充值限额表格
                showLimitTable(limitBeanList);
                break;
            default:
                break;
        }

    }

    /**
     * 显示充值限额表格
     */
    private void showLimitTable(List<RechargeResVo.DataBean.RechargeLimitBean> limitBeanList) {
        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.get_rechargelimit_dialog);

        dialog.setCanceledOnTouchOutside(false); // 点击外部不关闭
        Window window = dialog.getWindow();

        WindowManager manager = getWindowManager();
        Display d = manager.getDefaultDisplay();
        WindowManager.LayoutParams p = window.getAttributes();
        // The dialog takes three quarters of the display height, e.g. 1440 px on a 1920 px tall
        // screen; the width keeps its existing attribute value.
        p.height = (int) (d.getHeight() * 0.75);

        window.setAttributes(p);
        dialog.show();
        // These lookups search the layout set with setContentView above.
        ListView listView = (ListView) dialog.findViewById(R.id.lv_list);// 列表
        ImageButton ivClose = (ImageButton) dialog.findViewById(R.id.iv_close);// 关闭按钮
        TextView tvDialogTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);// dialog标题

        tvDialogTitle.setText("充值限额表");
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });




        // The adapter is built from the list passed in when the limit text was tapped.
        RecharlimitListAdapter recharlimitListAdapter = new RecharlimitListAdapter(mContext,limitBeanList);
        listView.setAdapter(recharlimitListAdapter);
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
        // Tags are MD5 hashes of the request URL, so each branch hashes its own URL to match the
        // response.
        if (tag.equals(EncryptUtil.MD5("https://app.finance.example/service/getCgRechargeView"))){
            RechargeResVo rechargeResVo = (RechargeResVo) obj;
            // Replaces the list that the next tap on the limit text hands to the dialog.
            limitBeanList = rechargeResVo.getData().getRechargeLimit();
            rechargeResVo.getCurrTime();
            rechargeResVo.getCode();
            //更新充值提示
            tvExplainIcon.setText(rechargeResVo.getData().getShowTips());

            //更新可用余额
            tvBalanceVal.setText(format.format(rechargeResVo.getData().getAccountRemainUse()));

        } else if (tag.equals(EncryptUtil.MD5("https://app.finance.example/service/cgRecharge"))){

            CGRechargeResVo cgRechargeResVo = (CGRechargeResVo) obj;
            // Code 0 means success: the bank address goes to CashUrlActivity as common_url, with
            // FROM_CHARGE marking where it was opened from. Any other code shows the server's
            // message.
            if (cgRechargeResVo.getCode()==0){
                Bundle mBundle = new Bundle();
                mBundle.putString("common_url",cgRechargeResVo.getData().getBankAddress());
                mBundle.putInt("cash_url_from", CashUrlActivity.FROM_CHARGE);
                openActivity(CashUrlActivity.class,mBundle);
            }else {
                showShortToast(cgRechargeResVo.getMessage());
            }



        }
    }

    @Override
    public void onRequestFail(String tag, Exception e) {
        super.onRequestFail(tag, e);

    }

    @Override
    protected void onResume() {
        // Requests the view again on every resume, so the balance, tips and limits are refreshed
        // when the user comes back to this screen.
        super.onResume();
        //加载数据
        sendPostGsonRequest("https://app.finance.example/service/getCgRechargeView", mApplication.getToken(), null, RechargeResVo.class);
    }
}
