/*
 * Runs the invest confirmation screen: the user enters an amount, picks coupons and cash vouchers,
 * requests an SMS code and submits. initData binds views, reads projectId, money, mIncome and
 * peroid from the launching intent, and asks the injected presenter for project data. The
 * presenter answers through the IInvestConfirmView callbacks below, which keep limits, rates and
 * dates in fields. Each edit of the amount runs setMoney, which recomputes editInputNum, the
 * extra-interest hint and the button text. The next button checks balance, limits, agreement,
 * login and first-invest state before passing the signed request map to CashUrlActivity.
 * startNewActivity forwards the stored fields to the success page.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.OnClick;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.client.model.res.ConfirmInvestResVo;
import com.jalmebex.mobile.ard.client.model.res.bean.ExtraInterestListBean;
import com.jalmebex.mobile.ard.client.model.res.bean.PayBackListBean;
import com.jalmebex.mobile.ard.client.presenter.InvestConfirmPresenter;
import com.jalmebex.mobile.ard.client.view.ilogic.IInvestConfirmView;
import com.jalmebex.mobile.ard.client.view.injection.module.InvestConfirmActivityModule;
import com.jalmebex.mobile.ard.client.view.page.adapter.BackListAdapter;
import com.jalmebex.mobile.ard.client.view.widget.ClearableEditText;
import com.jalmebex.mobile.ard.client.view.widget.ScrollListView;
import com.jalmebex.mobile.ard.client.view.widget.TimeView;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.util.StringUtil;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CodeUtils;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.vo.req.ActPayReqVo;
import com.jalmebex.mobile.ard.vo.req.CheckCouponReqVo;
import com.jalmebex.mobile.ard.vo.req.InvestProjectReqVo;
import com.jalmebex.mobile.ard.vo.res.CheckCouponResVo;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * 投资确认页面
 */
public class InvestConfirmActivity extends TzbActivity implements IInvestConfirmView {

    /**
     * Request code for CouponListActivity. onActivityResult matches on it to apply or clear the
     * chosen coupon.
     */
    private static final int CODE_COUPON = 1;
    @Inject
    InvestConfirmPresenter investConfirmPresenter;
    private BackListAdapter backListAdapter;
    private TextView tvTitle;
    private RelativeLayout btnBack;
    private TextView tvAllPrincipal;
    private TextView tvAllProfit;
    private TextView tvAllTotal;
    private CheckBox btnCheck;
    private TextView tvService, tvCoupon, tvGetCode, tvCashDescribe, tvCouponDes;
    private TimeView btnNext;
    private TextView btnAll, mTvrate, tvReward, tvline2;
    private Button btnPlan;
    private TextView tvAllVal, tvBalanceVal, tvContract, tvTermVal, btnRecharge;
    private ClearableEditText editInput;
    private EditText editCode;
    private TextView tvProfitVal;
    private LinearLayout lvPlan, layReward, layCoupon, lay_addrate, layCash;
    private ScrollListView listPlan;
    /**
     * True while the repayment plan list is shown. openPlan and closePlan are its only writers,
     * and the plan button toggles on it.
     */
    private Boolean isPayBackOpen = false;
    /**
     * isAgreement follows the agreement checkbox and starts true, so checkCheckBox passes until
     * the box is unticked. isNewFirst is read from preferences keyed by the stored phone number
     * and defaults to true.
     */
    private Boolean isAgreement = true, isNewFirst;
    /**
     * Minimum raise amount from the presenter. setMoney passes the amount to otherPrize only when
     * it reaches this value, and interestRule uses it as the lower edge for hints.
     */
    private Double minraiseRemain = 0d;
    /**
     * One parameter map shared by the service, contract and submit paths, so keys written by one
     * path remain for the next.
     */
    private HashMap<String, String> map = new HashMap<>();
    private List<ExtraInterestListBean> extraInterestList;
    /**
     * Extra-interest tiers set by setRataData and read by interestRule and expectedReturn.
     * interestRule treats the last entry's minRaise as the top tier's start.
     */
    private List<ConfirmInvestResVo.ExtraInterestListBean> list_lv_raterules = new ArrayList<>();
    private List<ConfirmInvestResVo.ResultListBean> mListCoupon;
    /**
     * Ticket id of the applied coupon, or empty. Choosing the same ticket again in
     * onActivityResult clears it.
     */
    private String mTicketId = "";
    private TextView mRataAdd, mRata;
    /**
     * accountRemainUseVal is the available balance compared with the typed amount on submit. rate
     * is the base rate shown as a percentage.
     */
    private double accountRemainUseVal, rate;
    private boolean checkable;
    /**
     * Both request objects carry the project id and coupon fields. setCouponData writes coupon
     * data into both, and onActivityResult clears them.
     */
    private InvestProjectReqVo mInvestProjectReqVo;
    private ActPayReqVo mActPayReqVo;
    /**
     * Coupon returned by CouponListActivity. While it is non-null, setMoney reapplies it instead
     * of resetting the button text.
     */
    private ConfirmInvestResVo.ResultListBean mCoupon1;
    /**
     * Per-transaction authorized amount. On submit, amounts above it open showChangeAuthDialog
     * instead of continuing.
     */
    private double authMoneyAmount;
    private String rewardTips;
    private long startCalculateInterestDate, beginTime;
    private String projectName, projectId, profit, amount;
    private int peroid, settlementType;
    private String nextNumber;
    private String msg;
    private List<ConfirmInvestResVo.CashCouponListBean> cashList;
    private int projectType;
    /**
     * Groups thousands and drops trailing zeros: 1234567.5 formats as 1,234,567.5 and 2000.00 as
     * 2,000.
     */
    private DecimalFormat format = new DecimalFormat("###,###,##0.##");
    /**
     * Once started, it sends itself a message every second and calls simulationTimeIncrement on
     * each one. startCountdown and stopCountdown clear its queue, so only one chain runs at a
     * time.
     */
    private Handler handler_timeCurrent = new Handler() {
        public void handleMessage(Message msg) {
            investConfirmPresenter.simulationTimeIncrement();
            handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
        }
    };
    /**
     * cashVal is the voucher sum passed to the success page. editInputNum is the amount parsed by
     * setMoney and used by every amount check.
     */
    private double cashVal, editInputNum;
    /**
     * SMS cooldown of sixty seconds with one-second ticks. It keeps the get-code view disabled and
     * shows the seconds left, then re-enables the view and restores its label when it finishes.
     */
    private CountDownTimer timer = new CountDownTimer(60000, 1000) {

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds: 45800 ms displays as 45秒.
            tvGetCode.setText(millisUntilFinished / 1000 + "秒");
            tvGetCode.setEnabled(false);
        }

        @Override
        public void onFinish() {

            tvGetCode.setEnabled(true);
            tvGetCode.setText("获取");
        }
    };
    private boolean hasShow;
    private String cash;
    private boolean isAuthed;
    /**
     * Both come from setStartAndEndTime, and investEndDate is forwarded to the success page.
     */
    private long firstSettleDate, investEndDate;
    /**
     * Counts taps on the get-code view. Only the first tap sends the SMS directly; later taps go
     * through the picture-code dialog.
     */
    int clicknum;
    /**
     * Set by setIsFirst. Submit continues only when it is true; otherwise the tap asks the
     * presenter to re-check.
     */
    boolean isFirst;
    /**
     * Balance text as received, shown in the recharge dialog.
     */
    String accountRemainUse;

    @Override
    public int getLayoutId() {
        return R.layout.activity_investconfirm;
    }

    @Override
    public void setupComponent() {
        mApplication.getUserComponent()
                .plus(new InvestConfirmActivityModule(this))
                .inject(this);
    }

    @Override
    public void initData() {
        // Pan mode shifts the window instead of resizing it, so the focused amount or code field
        // stays above the keyboard.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        btnBack = (RelativeLayout) findViewById(R.id.btn_back);
        btnAll = (TextView) findViewById(R.id.btn_all);
        tvAllVal = (TextView) findViewById(R.id.tv_all_val);
        editInput = (ClearableEditText) findViewById(R.id.edit_input);
        tvProfitVal = (TextView) findViewById(R.id.tv_profit_val);
        layCoupon = (LinearLayout) findViewById(R.id.lay_coupon);
        btnPlan = (Button) findViewById(R.id.btn_plan);
        listPlan = (ScrollListView) findViewById(R.id.list_plan);
        lvPlan = (LinearLayout) findViewById(R.id.lv_plan);
        tvAllPrincipal = (TextView) findViewById(R.id.tv_all_principal);
        tvAllProfit = (TextView) findViewById(R.id.tv_all_profit);
        tvAllTotal = (TextView) findViewById(R.id.tv_all_total);
        btnCheck = (CheckBox) findViewById(R.id.btn_check);
        tvService = (TextView) findViewById(R.id.tv_service);
        btnNext = (TimeView) findViewById(R.id.btn_next);
        tvCoupon = (TextView) findViewById(R.id.tv_coupon);
        mRataAdd = (TextView) findViewById(R.id.edit_rata_add);
        mRata = (TextView) findViewById(R.id.edit_rata);
        mTvrate = (TextView) findViewById(R.id.tv_rate);
        layReward = (LinearLayout) findViewById(R.id.lay_reward);
        tvReward = (TextView) findViewById(R.id.edit_reward);
        tvline2 = (TextView) findViewById(R.id.tv_line2);
        lay_addrate = (LinearLayout) findViewById(R.id.lay_addrate);
        tvGetCode = (TextView) findViewById(R.id.btn_get_code);
        layCash = (LinearLayout) findViewById(R.id.lay_cash);
        tvCouponDes = (TextView) findViewById(R.id.tv_coupon_describe);
        tvBalanceVal = (TextView) findViewById(R.id.tv_balance_val);
        tvCashDescribe = (TextView) findViewById(R.id.tv_cash_describe);
        editCode = (EditText) findViewById(R.id.edit_code);
        tvTermVal = (TextView) findViewById(R.id.tv_term_val);
        tvContract = (TextView) findViewById(R.id.tv_contract);
        btnRecharge = (TextView) findViewById(R.id.btn_recharge);
        // projectId must be read before the presenter calls and the request objects below use it.
        projectId = getIntent().getStringExtra("projectId");
        String key = mSP.getString("user_tel");
        // Preference keyed by the stored phone number; a missing entry counts as true.
        isNewFirst = mSP.getBoolean(key, true);
        cashList = new ArrayList<>();
        mListCoupon = new ArrayList<>();
        // The view is attached before any presenter request so its callbacks have a target.
        investConfirmPresenter.setiInvestConfirmView(this);
        investConfirmPresenter.getInvestConfirmData(projectId);
        nextNumber = getIntent().getStringExtra("money");
        // The text watcher is registered only further down, so this prefill does not run setMoney.
        editInput.setText(nextNumber);
        String mIncome = getIntent().getStringExtra("mIncome");
        // A null or empty income extra shows 0.
        tvProfitVal.setText("".equals(mIncome) || mIncome == null ? "0" : mIncome);
        mInvestProjectReqVo = new InvestProjectReqVo();
        mInvestProjectReqVo.setProjectId(projectId);
        // Defaults to 1 when the extra is missing. expectedReturn reads it.
        peroid = getIntent().getIntExtra("peroid", 1);
        tvTitle.setText(R.string.InvestConfirmActivity);
        mActPayReqVo = new ActPayReqVo();
        // Uses the same source value, 30, that the parameter maps below carry.
        mActPayReqVo.setSource(30);
        mActPayReqVo.setProjectId(projectId);
        // The calculator request reads the amount from outputBundle, the same key that
        // setMoenyData and setCashList read.
        investConfirmPresenter.getCalculatorData(outputBundle.getString("money"));
        investConfirmPresenter.checkIsFirstInvest();
        // Limits the field to 11 characters and opens a numeric keypad that allows a decimal
        // point.
        editInput.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(11)});
        editInput.getEditText().setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        editInput.getEditText().addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                investConfirmPresenter.justNumDouble(editInput.getEditText(), charSequence);
            }

            @Override
            public void afterTextChanged(Editable editable) {

                // Any edit hides the repayment plan, because that plan was built for the previous
                // amount.
                closePlan();
                String money = editable.toString();
                setMoney(money);
                // Empty text or a lone dot counts as 0, so partial input such as "." parses
                // without error.
                double inputMoney = Double.parseDouble(money.equals("") || (money.equals(".")) ? "0" : money);
                setExpectedReturn(inputMoney);
                // The voucher text is computed twice; the second result is kept in cash for the
                // success page.
                tvCashDescribe.setText(investConfirmPresenter.cashCouponListShow(inputMoney));
                cash = investConfirmPresenter.cashCouponListShow(inputMoney);
            }
        });
        editInput.getEditText().setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    // Focusing the amount field collapses an open plan.
                    if (isPayBackOpen) {
                        closePlan();
                    }
                }
            }
        });
        btnCheck.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Keeps isAgreement in step with the checkbox for checkCheckBox.
                isAgreement = b;
            }
        });
        // The adapter starts empty; setPayBackData fills it.
        backListAdapter = new BackListAdapter(mContext, 0);
        listPlan.setAdapter(backListAdapter);
    }

    @OnClick({R.id.tv_service, R.id.btn_back, R.id.lay_coupon, R.id.btn_recharge, R.id.btn_plan, R.id.tv_contract, R.id.btn_all, R.id.btn_next, R.id.btn_get_code, R.id.lay_cash})
    @Override
    public void onClick(View view) {
        // All ten views bound by the ViewBinder arrive here.
        switch (view.getId()) {
            case R.id.tv_service:

                // Opens the project protocol page in CashUrlActivity with the project id and
                // source as parameters.
                map.put("projectId", mInvestProjectReqVo.getProjectId());
                map.put("source", "30");
                inputBundle.putSerializable("common_map", map);
                inputBundle.putString("common_url", "https://app.lender.example/service/projectProtocol");
                openActivity(CashUrlActivity.class, inputBundle);
                break;
            case R.id.btn_next:

                String money = editInput.getText().toString();
                String code = editCode.getText().toString();
                // Parses the raw text again instead of using editInputNum, so the balance check
                // compares the value as typed, before setMoney's under-10 reset.
                double inputMoney = Double.parseDouble(money.equals("") || (money.equals(".")) ? "0" : money);
                // The balance check runs first: 5000 against a balance of 3000 only opens the
                // recharge dialog. Then amount limits, agreement and login must pass in that
                // order, and && stops at the first one that fails, which shows its own prompt.
                if (inputMoney > accountRemainUseVal) {
                    ShowRechargeDialog(editInput.getText().toString());
                } else if (checkEditInput(editInputNum) && checkCheckBox() && CommonUtils.isLogin(InvestConfirmActivity.this, false, true, true)) {
                    // Only a confirmed first-invest state continues; otherwise the presenter
                    // re-checks and the user must tap again.
                    if (isFirst) {
                        // Needs the third-party account and a project type other than 40. When
                        // this is false, the branch does nothing more.
                        if (CommonUtils.isOpenThird(this, true) && projectType != 40) {
                            // An amount above the authorized per-transaction amount goes to the
                            // authorization dialog instead.
                            if (editInputNum > authMoneyAmount) {
                                showChangeAuthDialog();
                            } else {
                                if (code != null && !"".equals(code)) {
                                    // Submits only when the button shows an actual-payment label,
                                    // the invest-now label or nothing. Any other text makes the
                                    // button unclickable instead.
                                    if (btnNext.getText().toString().indexOf("实际支付") != -1 || ("立即投资").equals(btnNext.getText()) || "".equals(btnNext.getText())) {
                                        amount = editInput.getText().toString();
                                        map.put("projectId", mInvestProjectReqVo.getProjectId());
                                        map.put("source", "30");
                                        map.put("amount", amount);
                                        map.put("couponId", mInvestProjectReqVo.getCouponId());
                                        map.put("couponCode", mInvestProjectReqVo.getCouponCode());
                                        map.put("couponAmount", mInvestProjectReqVo.getCouponAmount());
                                        map.put("investMsg", code);
                                        // Hands the full map and the session token to encryptUrl
                                        // before the map goes into the bundle, so every key must
                                        // be set first.
                                        CommonUtils.encryptUrl(map, mApplication.getToken());
                                        inputBundle.putSerializable("common_map", map);
                                        inputBundle.putString("common_url", "https://app.lender.example/service/investProject");
                                        inputBundle.putInt("cash_url_from", CashUrlActivity.FROM_INVEST);
                                        // Without a coupon, the presenter checks the application
                                        // directly. With one, the coupon is validated first, and a
                                        // success in setcheckCoupon or onRequestSuccess opens
                                        // CashUrlActivity with the bundle prepared here.
                                        if (mInvestProjectReqVo.getCouponId() == null || TextUtils.isEmpty(mInvestProjectReqVo.getCouponId())) {
                                            investConfirmPresenter.getCheckApply(map);
                                        } else {
                                            CheckCouponReqVo mCheckCouponReqVo = new CheckCouponReqVo();
                                            mCheckCouponReqVo.setProjectId(mInvestProjectReqVo.getProjectId());
                                            mCheckCouponReqVo.setAmount(mInvestProjectReqVo.getAmount());
                                            mCheckCouponReqVo.setCouponId(mInvestProjectReqVo.getCouponId());
                                            mCheckCouponReqVo.setCouponCode(mInvestProjectReqVo.getCouponCode());
                                            investConfirmPresenter.getCheckCoupon(mCheckCouponReqVo, editInputNum);
                                        }
                                    } else {
                                        btnNext.setClickable(false);
                                    }
                                } else {
                                    showToast("请输入验证码");
                                }
                            }
                        }
                    } else {
                        investConfirmPresenter.checkIsFirstInvest();

                    }
                }
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_recharge:
                openActivity(RechargeActivity.class);
                break;
            case R.id.btn_all:

                // Fills the field with the presenter's remaining investable sum, which also fires
                // the text watcher and setMoney.
                String sum = investConfirmPresenter.investSurplus();
                editInput.setText(sum);
                // When the sum is longer than the 11-character filter allows, the field holds less
                // text than sum.length(), so setSelection throws. That case is shown as the
                // single-investment cap toast.
                try {
                    editInput.setSelection(sum.length());
                } catch (Exception e) {
                    //e指定异常类型
                    if (e.getClass().getSimpleName().equals("IndexOutOfBoundsException")) {//判断是否是指定的异常类型
                        showShortToast("单笔投资最高1亿元");
                    }
                }
                break;
            case R.id.lay_coupon:
                // Ignores rapid repeated taps before validating the amount.
                if (ClickUtil.isFastDoubleClick()) {
                    return;
                }
                if (checkEditInput(editInputNum)) {
                    // Passes the coupon list and the current ticket id to the list screen. The
                    // result returns under CODE_COUPON.
                    inputBundle.putSerializable("coupon", (Serializable) mListCoupon);
                    inputBundle.putString("ticketId", mTicketId);
                    openActivityForResult(CouponListActivity.class, inputBundle, CODE_COUPON);
                }
                break;
            case R.id.lay_cash:
                showCashCouponDialog(cashList);
                break;
            case R.id.btn_get_code:

                // The first tap starts the cooldown and requests the SMS. Every later tap asks for
                // the picture code first, and that dialog starts the same cooldown.
                if (clicknum >= 1) {
                    showGetCodeDialog();
                } else {
                    timer.start();
                    investConfirmPresenter.getMobileCode();
                }
                clicknum++;

                break;
            case R.id.btn_plan:
                // Toggles the plan: an open plan closes, and a closed one is fetched for the
                // current amount and opened by setPayBackData.
                if (isPayBackOpen) {
                    closePlan();
                } else {
                    if (checkEditInput(editInputNum)) {
                        investConfirmPresenter.getPayBackData(editInputNum);
                    }
                }
                break;
            case R.id.tv_contract:
                // Opens the entrustment authorization page with the same parameters as the service
                // link.
                map.put("projectId", mInvestProjectReqVo.getProjectId());
                map.put("source", "30");
                inputBundle.putSerializable("common_map", map);
                inputBundle.putString("common_url", "https://app.lender.example/service/h5_entrustAuth");
                openActivity(CashUrlActivity.class, inputBundle);
                break;
            default:

                break;
        }
    }

    @Override
    public void closePage() {
        closeActivity();
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showLoading() {
        openProgress();
    }

    @Override
    public void hideLoading() {
        closeProgress();
    }

    @Override
    public void setSurplusData(String raiseRemain, String accountRemainUse) {
        // Shows both amounts in yuan and keeps the balance text for the recharge dialog.
        tvAllVal.setText(raiseRemain + "元");
        tvBalanceVal.setText(accountRemainUse + "元");
        this.accountRemainUse = accountRemainUse;
    }

    @Override
    public void setEditHint(String date) {
        // Ignores its argument and takes the hint from the presenter.
        editInput.getEditText().setHint(investConfirmPresenter.editHint());
    }

    @Override
    public boolean checkEditInput(double editInputNum) {
        boolean isOk = true;
        // A non-empty message from the presenter's checkAmount fails the check and is shown as a
        // toast.
        String resultStr = investConfirmPresenter.checkAmount(editInputNum);
        if (!StringUtil.isEmpty(resultStr)) {
            showToast(resultStr);
            isOk = false;
        }
        return isOk;
    }

    @Override
    public boolean checkCheckBox() {
        // Shows the contract prompt when the box is unticked and returns the flag either way.
        if (!isAgreement) {
            showToast("您尚未同意《网络借贷和担保服务合同》");
        }
        return isAgreement;
    }

    @Override
    public void setRataData(List<ConfirmInvestResVo.ExtraInterestListBean> extraInterestList) {
        list_lv_raterules = extraInterestList;
    }

    @Override
    public void setIsFirst(boolean isFirstInvest) {
        isFirst = isFirstInvest;

    }

    @Override
    public void setCouponList(List<ConfirmInvestResVo.ResultListBean> resultList, double rate) {
        mListCoupon = resultList;

        if (mListCoupon != null) {
            // Shows the coupon count only for a non-null list. The rate is shown as a percentage,
            // so 0.085 gives 8.5%.
            tvCouponDes.setText("您还有" + mListCoupon.size() + "张优惠券待选择");
        }
        DecimalFormat df = new DecimalFormat("##0.##");
        mRata.setText(df.format((rate) * 100) + "%");
        this.rate = rate;
    }

    @Override
    public void setRewardDate(String rewardTips) {
        // Null or empty tips hide the reward row and leave the stored tips unchanged.
        if (!"".equals(rewardTips) && rewardTips != null) {
            layReward.setVisibility(View.VISIBLE);
            tvReward.setText(CommonUtils.setNull2Empty(rewardTips));
            this.rewardTips = rewardTips;
        } else {
            layReward.setVisibility(View.GONE);
        }
    }

    @Override
    public void setMinRaiseAmout(double minRaiseAmout, double accountRemainUseVal, double authMoneyAmount) {
        // Stores the three limits used by setMoney, the balance check on submit and the
        // authorization check.
        minraiseRemain = minRaiseAmout;
        this.accountRemainUseVal = accountRemainUseVal;
        this.authMoneyAmount = authMoneyAmount;
    }

    @Override
    public void setcheckCoupon(boolean b) {
        checkable = b;
        //检查优惠券是否有效有效 进入校验
        if (checkable) {
            openActivity(CashUrlActivity.class, inputBundle);
        }

    }

    @Override
    public void setMoenyData(String mMoney) {
        // mMoney is only tested for emptiness. The cursor position and setMoney both use the
        // amount from outputBundle.
        if (!mMoney.isEmpty()) {
            editInput.setSelection(outputBundle.getString("money").length());
            setMoney(outputBundle.getString("money"));
        }
    }

    @Override
    public void startCountdown() {
        // Clearing first means a repeated call restarts the one-second chain instead of adding a
        // second one.
        handler_timeCurrent.removeCallbacksAndMessages(null);
        handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void stopCountdown() {
        handler_timeCurrent.removeCallbacksAndMessages(null);
    }

    @Override
    public void setProjectType(int projectType, boolean isAuthed) {
        this.projectType = projectType;
        this.isAuthed = isAuthed;
        // The contract link is shown only when the user is not yet authorized.
        tvContract.setVisibility(isAuthed ? View.GONE : View.VISIBLE);
    }

    @Override
    public void setCountdown(final boolean isNeed, final String projectId, final long beginTime) {
        // Runs on the UI thread, so callers on any thread can set the button's countdown.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                btnNext.setTag(1);
                btnNext.setNeedCountdown(isNeed);
                btnNext.setProjectId(projectId);
                btnNext.setBeginTime(beginTime);
            }
        });
    }

    @Override
    public void setCashDate(boolean hasCash, boolean hasShow) {
        layCash.setVisibility(hasCash ? View.VISIBLE : View.GONE);
        this.hasShow = hasShow;
        // When hasShow is false, the voucher text is replaced with the not-unlockable note.
        if (!hasShow) {
            tvCashDescribe.setText("该产品不可解锁");
        }
    }


    @Override
    public void setCashList(List<ConfirmInvestResVo.CashCouponListBean> cashList) {
        this.cashList = cashList;
        // Only entries whose isFrozen is "1" count toward the unlock text.
        if (cashList != null && cashList.size() != 0) {
            List<ConfirmInvestResVo.CashCouponListBean> canUseList = new ArrayList<>();
            for (int i = 0; i < cashList.size(); i++) {
                if ("1".equals(cashList.get(i).getIsFrozen())) {
                    canUseList.add(cashList.get(i));
                }
            }
            if (canUseList != null && canUseList.size() != 0) {
                String money = outputBundle.getString("money");
                // Uses the amount in outputBundle, not the current text in the field.
                double inputMoney = Double.parseDouble(money.equals("") || (money.equals(".")) ? "0" : money);
                double cashVal = 0;
                // Finds the smallest minRaise among the counted entries.
                double minRaise = canUseList.get(0).getMinRaise();
                for (int i = 0; i < canUseList.size(); i++) {
                    if (minRaise > canUseList.get(i).getMinRaise()) {
                        minRaise = canUseList.get(i).getMinRaise();
                    }
                }
                // With amount 3000 and vouchers (minRaise 1000, amount 10) and (5000, 20), the
                // 1000 minimum is met and only the first voucher qualifies, giving 已可解锁10.0元 and
                // cashVal 10. With amount 0, or below every minimum, all amounts are summed into
                // the pending text and the field is not updated.
                if (inputMoney != 0 && !(inputMoney < minRaise)) {
                    for (int i = 0; i < canUseList.size(); i++) {
                        if (inputMoney >= canUseList.get(i).getMinRaise()) {
                            cashVal += canUseList.get(i).getTicketAmount();
                        }
                    }
                    tvCashDescribe.setText("已可解锁" + cashVal + "元");
                    this.cashVal = cashVal;
                } else {
                    for (int i = 0; i < canUseList.size(); i++) {
                        cashVal += canUseList.get(i).getTicketAmount();
                        tvCashDescribe.setText(cashVal + "元待解锁");
                    }
                }
            }
        }
    }

    @Override
    public void startNewActivity() {
        // Forwards fields gathered by earlier callbacks and the amount saved at submit. finish
        // removes this screen, so back does not return to it.
        inputBundle.putLong("startCalculateInterestDate", startCalculateInterestDate);
        inputBundle.putLong("investEndDate", investEndDate);
        inputBundle.putString("projectName", projectName);
        inputBundle.putString("profit", profit);
        inputBundle.putString("amount", amount);
        inputBundle.putDouble("cashVal", cashVal);
        inputBundle.putString("cash", cash);
        inputBundle.putInt("peroid", peroid);
        inputBundle.putInt("settlementType", settlementType);
        inputBundle.putString("rewardTips", rewardTips);
        openActivity(ApplySuccessfulActivity.class, inputBundle);
        finish();
    }

    @Override
    public void setStartAndEndTime(long firstSettleDate, long investEndDate, String projectName, int settlementType, long beginTime) {
        this.firstSettleDate = firstSettleDate;
        this.investEndDate = investEndDate;
        this.projectName = projectName;
        this.settlementType = settlementType;
        this.beginTime = beginTime;
    }

    @Override
    public void setCashVal(double cashVal) {
        this.cashVal = cashVal;
    }

    @Override
    public void setIsEnabale(boolean isEnabale) {
        // Enabled uses the orange background, disabled the grey one.
        btnNext.setEnabled(isEnabale);
        if (isEnabale) {
            btnNext.setBackgroundColor(Color.parseColor("#EB501A"));
        } else {
            btnNext.setBackgroundColor(Color.parseColor("#9E9E9E"));
        }
    }

    @Override
    public void setTermDate(String data) {
        tvTermVal.setText(data);
    }

    @Override
    public void openAuthActivity(Bundle mBundle) {
        openActivity(CashUrlActivity.class, mBundle);
    }

    @Override
    public void setStartCalculateInterestDate(long startCalculateInterestDate) {
        this.startCalculateInterestDate = startCalculateInterestDate;
    }

    @Override
    public void setExpectedReturn(double number) {
        // expectedReturn is called twice with the same arguments: once for display and once to
        // keep profit for the success page.
        tvProfitVal.setText(investConfirmPresenter.expectedReturn(number, list_lv_raterules, peroid));
        profit = investConfirmPresenter.expectedReturn(number, list_lv_raterules, peroid);
    }

    @Override
    public void setInvestDescribe(double number) {
        // Project type 40 keeps its button text unchanged.
        if (projectType != 40) {
            btnNext.setText(investConfirmPresenter.investDes(number));
        }
    }

    @Override
    public void setCouponDate(boolean hasCoupon) {
        layCoupon.setVisibility(hasCoupon ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setPayBackData(List<PayBackListBean> payBackListBeanList) {
        backListAdapter.setPayBackListBeanList(payBackListBeanList);
        backListAdapter.notifyDataSetChanged();
        // Totals principal, interest and total over all entries with two decimals; totals of 1000
        // and 1000.5 show as 2000.50. The plan opens only when there is at least one entry, so an
        // empty list leaves it closed.
        int size = payBackListBeanList.size();
        if (size > 0) {
            Double totalAll = 0.0, principalAll = 0.0, interestAll = 0.0;
            for (int i = 0; i < size; i++) {
                totalAll += payBackListBeanList.get(i).getTotal();
                interestAll += payBackListBeanList.get(i).getInterest();
                principalAll += payBackListBeanList.get(i).getPrincipal();
            }

            tvAllTotal.setText("" + new DecimalFormat("########0.00").format(totalAll));
            tvAllPrincipal.setText("" + new DecimalFormat("########0.00").format(principalAll));
            tvAllProfit.setText("" + new DecimalFormat("########0.00").format(interestAll));
            openPlan();
        }
    }

    /**
     * Shows the plan with a right arrow and marks it open; closePlan reverses both with a down
     * arrow.
     */
    public void openPlan() {
        lvPlan.setVisibility(View.VISIBLE);
        Drawable rightDrawable;
        // The two-argument getDrawable overload exists from Lollipop; older versions use the
        // single-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rightDrawable = getResources().getDrawable(R.drawable.btn_arrow_right_blue, null);
        } else {
            rightDrawable = getResources().getDrawable(R.drawable.btn_arrow_right_blue);
        }
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());//必须设置图片大小，否则不显示
        btnPlan.setCompoundDrawables(null, null, rightDrawable, null);
        isPayBackOpen = true;
    }

    public void closePlan() {
        lvPlan.setVisibility(View.GONE);
        Drawable rightDrawable;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            rightDrawable = getResources().getDrawable(R.drawable.btn_arrow_down_blue, null);
        } else {
            rightDrawable = getResources().getDrawable(R.drawable.btn_arrow_down_blue);
        }
        rightDrawable.setBounds(0, 0, rightDrawable.getIntrinsicWidth(), rightDrawable.getIntrinsicHeight());//必须设置图片大小，否则不显示
        btnPlan.setCompoundDrawables(null, null, rightDrawable, null);
        isPayBackOpen = false;
    }

    //Activity间UI交互
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The coupon branch resets the button text for any result code, including a cancel.
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CODE_COUPON:
                // Both texts written here are among the labels onClick accepts for submitting.
                if (mActPayReqVo.getInvestMoney() > 0) {
                    btnNext.setText("实际支付" + mActPayReqVo.getInvestMoney() + "元");
                } else {
                    btnNext.setText("立即投资");
                }
                switch (resultCode) {
                    case RESULT_OK:
                        mCoupon1 = (ConfirmInvestResVo.ResultListBean) data.getExtras().get("coupon");
                        //获取被选中优惠券
                        if (mCoupon1.getChecked()) {

                            //再次点击取消选中优惠券
                            if (mCoupon1.getTicketId().equals(mTicketId)) {
                                tvCouponDes.setText("您还有" + mListCoupon.size() + "张优惠券待选择");
                                mTicketId = "";
                                mActPayReqVo.setCouponId("");
                                mInvestProjectReqVo.setCouponId("");
                                mInvestProjectReqVo.setCouponCode("");
                                mInvestProjectReqVo.setCouponAmount("");
                                mCoupon1 = null;
                                setInvestDescribe(editInputNum);
                            } else {
                                setCouponData(mCoupon1);
                                tvCouponDes.setText("您已选择" + mCoupon1.getTicketAmount() + "元优惠券");
                                switch (mCoupon1.getType()) {
                                    default:
                                        break;
                                }
                            }
                        }

                        break;
                }
                break;
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
        // The tag is matched as the MD5 of the coupon-check URL. Code 0 opens CashUrlActivity with
        // the prepared bundle, and any other code shows the server message.
        if (tag.equals(EncryptUtil.MD5("https://app.lender.example/service/checkCoupon"))) {
            //优惠券校验请求放回
            CheckCouponResVo mCheckCouponResVo = (CheckCouponResVo) obj;
            switch (mCheckCouponResVo.getCode()) {
                case 0:
                    //验证成功 继续可以进行投资
                    openActivity(CashUrlActivity.class, inputBundle);
                    break;
                default:
                    showShortToast(mCheckCouponResVo.getMessage());
                    break;
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Exception e) {
        super.onRequestFail(tag, e);
        // Only logs here; the base class handles the failure first.
        logUtil.e("TAG", "investConfirmActivity" + e);
    }


    //加息规则
    public String interestRule(List<ConfirmInvestResVo.ExtraInterestListBean> extraInterestList, double editInputNum) {
        // Each tier visited sets the add-rate row: it is shown with that tier's rate when the
        // amount lies within the tier's min and max inclusive, and hidden otherwise. The last tier
        // visited before a return decides the row. An empty string is returned for a null list, or
        // when the amount is below minraiseRemain or at least the last tier's minRaise.
        if (extraInterestList != null) {
            for (int i = 0; i < extraInterestList.size(); i++) {
                ConfirmInvestResVo.ExtraInterestListBean bean = extraInterestList.get(i);
                if (editInputNum >= bean.getMinRaise() && editInputNum <= bean.getMaxRaise()) {
                    lay_addrate.setVisibility(View.VISIBLE);
                    mRataAdd.setText("+" + new DecimalFormat("0.##").format(bean.getExtraInterest() * 100) + "%");
                } else {
                    lay_addrate.setVisibility(View.GONE);
                }
                //起投资金未满足提示规则
                if (editInputNum >= minraiseRemain && editInputNum < extraInterestList.get(extraInterestList.size() - 1).getMinRaise()) {
                    // The amount sits inside tier i, so the hint points at tier i+1. If i+1 is the
                    // last tier, the wording has no upper bound ("以上"). Tiers 1–5万 @0.5%, 5–10万
                    // @1%, 10万+ @1.5% with 20000 give "单笔投资5.00万元～10.00万元,即可享受1%加息".
                    if (editInputNum >= bean.getMinRaise() && editInputNum < bean.getMaxRaise()) {
                        return i == extraInterestList.size() - 2 ? "单笔投资" + doubleToString(extraInterestList.get(i + 1).getMinRaise() / 10000d) + "万元以上,即可享受" +
                                new DecimalFormat("0.##").format(extraInterestList.get(i + 1).getExtraInterest() * 100) + "%加息" :
                                "单笔投资" + doubleToString(extraInterestList.get(i + 1).getMinRaise() / 10000d) + "万元～" + doubleToString(extraInterestList.get(i + 1).getMaxRaise() / 10000d) + "万元,即可享受" +
                                        new DecimalFormat("0.##").format(extraInterestList.get(i + 1).getExtraInterest() * 100) + "%加息";
                    } else if (editInputNum < extraInterestList.get(0).getMinRaise()) {
                        // Reached on the first iteration, because a hint always returns there, so
                        // this names the first tier. For 5000 with a first tier of 10000–50000 at
                        // 0.5%, the hint reads 单笔投资1.00万元～5.00万元,即可享受0.5%加息.
                        return "单笔投资" + doubleToString((extraInterestList.get(i).getMinRaise() / 10000d)) + "万元～" + doubleToString((extraInterestList.get(i).getMaxRaise() / 10000d)) + "万元,即可享受" +
                                new DecimalFormat("0.##").format(extraInterestList.get(i).getExtraInterest() * 100) + "%加息";
                    }
                }
            }
        }
        return "";
    }

    /**
     * Uses two fixed decimals: 5 gives 5.00 and 1.5 gives 1.50.
     */
    public static String doubleToString(double num) {
        //使用0.00不足位补0，#.##仅保留有效位
        return new DecimalFormat("0.00").format(num);
    }

    //计算收益
    public void setMoney(String money) {
        // Empty text or a lone dot counts as 0.
        money = (money.equals("") || (money.equals(".")) ? "0" : money);
        logUtil.e("TAG", "money:" + money);
        editInputNum = Double.parseDouble(money);
        // Input of more than one character whose value is under 10 becomes 0, so 0.5 or 09 becomes
        // 0, while a single digit such as 9 stays.
        if (money.length() > 1 && editInputNum < 10) {
            editInputNum = 0f;
        }
        // Amounts under the minimum send 0 to otherPrize.
        if (editInputNum >= minraiseRemain) {
            investConfirmPresenter.otherPrize(editInputNum);
        } else {
            investConfirmPresenter.otherPrize(0);
        }
        //加息规则
        String s = interestRule(list_lv_raterules, editInputNum);
        // The hint row is visible only when interestRule returns text.
        mTvrate.setVisibility(s.equals("") ? View.GONE : View.VISIBLE);
        mTvrate.setText(s);

        // Without a coupon, the button text comes from investDes; with one, setCouponData
        // recalculates for the new amount.
        if (mCoupon1 == null) {
            setInvestDescribe(editInputNum);
        } else {
            setCouponData(mCoupon1);
        }
    }

    public void setCouponData(ConfirmInvestResVo.ResultListBean mCoupon) {
        // Writes the ticket into both request objects, then has the presenter recompute for
        // editInputNum, so setMoney must have run first.
        mTicketId = mCoupon.getTicketId();
        mActPayReqVo.setCouponId(mCoupon.getTicketId());
        mInvestProjectReqVo.setCouponId(mCoupon.getTicketId());
        mInvestProjectReqVo.setCouponCode(mCoupon.getCouponCode());
        mInvestProjectReqVo.setCouponAmount("" + mCoupon.getTicketAmount());
        //切换优惠券优惠券描述信息
        investConfirmPresenter.calculateCoupon(editInputNum, mCoupon.getTicketId());
    }


    private void showChangeAuthDialog() {
        // The dialog does not close on an outside touch. The close icon dismisses it, and the
        // action asks the presenter for the authorization step before dismissing.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.get_changeauth_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        ImageButton ivClose = (ImageButton) dialog.findViewById(R.id.iv_close);
        TextView investMoney = (TextView) dialog.findViewById(R.id.invest_money);
        TextView btnGoRecharge = (TextView) dialog.findViewById(R.id.btn_go_recharge);

        tvTitle.setText("存管免密交易授权修改");
        // Shows the limit with grouping, so 50000 appears as 50,000.
        investMoney.setText("投资金额已超过授权金额" + format.format(authMoneyAmount) + "元/笔");

        //点击关闭弹窗按钮
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //跳转到免密授权
        btnGoRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                investConfirmPresenter.getAuthMoney();
                dialog.dismiss();
            }
        });
    }


    public void showGetCodeDialog() {
        final Dialog dialog = new Dialog(this);
        // The same CodeUtils instance draws the image and supplies the expected code.
        final CodeUtils codeUtils = new CodeUtils();
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.get_code_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        final ImageView ivCode = (ImageView) dialog.findViewById(R.id.tv_code);
        final EditText etCode = (EditText) dialog.findViewById(R.id.et_code);
        ImageButton ivCancel = (ImageButton) dialog.findViewById(R.id.iv_close);
        TextView ivTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        TextView btnOk = (TextView) dialog.findViewById(R.id.btn_ok);

        ivTitle.setText("图形验证码");
        ivCode.setImageBitmap(codeUtils.createBitmap());
        //更新验证码
        ivCode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ivCode.setImageBitmap(codeUtils.createBitmap());
            }
        });

        //验证验证码输入，验证码正确发送验证码
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String getStr = etCode.getText().toString();
                String codeStr = codeUtils.getCode();
                // Compares case-insensitively. A match starts the same cooldown and SMS request as
                // the first tap; a mismatch shows a toast and draws a new image.
                if (getStr.toUpperCase().equals(codeStr.toUpperCase())) {
                    timer.start();
                    investConfirmPresenter.getMobileCode();
                    dialog.dismiss();
                } else {
                    showShortToast("验证码输入错误");
                    ivCode.setImageBitmap(codeUtils.createBitmap());
                }
            }
        });
        //关闭弹窗
        ivCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 引导用户充值
     */
    public void ShowRechargeDialog(String paymoney) {
        // Shows the typed amount and the balance text from setSurplusData. The recharge button
        // opens RechargeActivity without dismissing the dialog.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.get_recharge_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.iv_close);//关闭dialog
        TextView investMoney = (TextView) dialog.findViewById(R.id.invest_money);//投资金额
        TextView balanceMoney = (TextView) dialog.findViewById(R.id.balance_money);//可用余额
        TextView btnGoRecharge = (TextView) dialog.findViewById(R.id.btn_go_recharge);//跳转到充值
        investMoney.setText("投资支付：" + paymoney);
        balanceMoney.setText("可用余额：" + accountRemainUse);
        //点击关闭弹窗按钮
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        //跳转到充值
        btnGoRecharge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openActivity(RechargeActivity.class);
            }
        });
    }

    public void showCashCouponDialog(List<ConfirmInvestResVo.CashCouponListBean> list) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.get_cashcoupon_dialog);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        //设置窗口高度为屏幕高度0.8
        WindowManager m = getWindowManager();
        Display d = m.getDefaultDisplay();  //为获取屏幕宽、高
        WindowManager.LayoutParams p = window.getAttributes();  //获取对话框当前的参数值
        // Sets the window height before show to 0.8 of the display height, so a 1920-pixel display
        // gives 1536.
        p.height = (int) (d.getHeight() * 0.8);   //高度设置为屏幕的0.8
        window.setAttributes(p);     //设置生效
        dialog.show();

        List<ConfirmInvestResVo.CashCouponListBean> canUseList = new ArrayList<>();
        List<ConfirmInvestResVo.CashCouponListBean> UnUsedList = new ArrayList<>();
        ListView lvListUse = (ListView) dialog.findViewById(R.id.lv_list_use);

        ListView lvListUnused = (ListView) dialog.findViewById(R.id.lv_list_unused);
        LinearLayout llunused = (LinearLayout) dialog.findViewById(R.id.ll_unused);
        LinearLayout llused = (LinearLayout) dialog.findViewById(R.id.ll_used);
        lvListUnused.setFocusable(false);
        lvListUse.setFocusable(false);
        // Splits vouchers the same way as setCashList: isFrozen "1" goes to the first list and
        // everything else to the second. An empty side hides its header and list.
        for (int i = 0; i < list.size(); i++) {
            if ("1".equals(list.get(i).getIsFrozen())) {
                canUseList.add(list.get(i));
            } else {
                UnUsedList.add(list.get(i));
            }
        }
        if (UnUsedList == null || UnUsedList.size() == 0) {
            llunused.setVisibility(View.GONE);
            lvListUnused.setVisibility(View.GONE);
        }
        if (canUseList == null || canUseList.size() == 0) {
            llused.setVisibility(View.GONE);
            lvListUse.setVisibility(View.GONE);
        }

        TextView tvTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        ImageButton ivClose = (ImageButton) dialog.findViewById(R.id.iv_close);//关闭dialog
        TextView goInvest = (TextView) dialog.findViewById(R.id.btn_go_invest);
        tvTitle.setText("我的现金券");
        //点击关闭弹窗按钮
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        goInvest.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        CashDialogAdapter canadapter = new CashDialogAdapter(mContext, canUseList);
        lvListUse.setAdapter(canadapter);
        CashDialogAdapter unadapter = new CashDialogAdapter(mContext, UnUsedList);
        lvListUnused.setAdapter(unadapter);

        // Measures each row with unspecified specs and sizes the list to all rows plus the
        // dividers between them, so each list shows every row at full height.
        int totalHeight = 0;
        for (int i = 0; i < canadapter.getCount(); i++) {
            View listItem = canadapter.getView(i, null, lvListUse);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params = lvListUse.getLayoutParams();
        params.height = totalHeight + (lvListUse.getDividerHeight() * (canadapter.getCount() - 1));
        lvListUse.setLayoutParams(params);

        int totalHeight1 = 0;
        for (int i = 0; i < unadapter.getCount(); i++) {
            View listItem = unadapter.getView(i, null, lvListUnused);
            listItem.measure(0, 0);
            totalHeight1 += listItem.getMeasuredHeight();
        }
        ViewGroup.LayoutParams params1 = lvListUnused.getLayoutParams();
        params1.height = totalHeight1 + (lvListUnused.getDividerHeight() * (unadapter.getCount() - 1));
        lvListUnused.setLayoutParams(params1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops the one-second chain and the SMS cooldown so neither keeps running after the
        // screen is destroyed.
        stopCountdown();
        timer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads project data every time the screen resumes, for example after a recharge.
        investConfirmPresenter.getInvestConfirmData(projectId);
    }
}
