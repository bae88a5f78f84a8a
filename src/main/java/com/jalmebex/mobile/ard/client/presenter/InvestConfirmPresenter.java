/*
 * The screen works in a fixed order. getInvestConfirmData sends the project request, and its code
 * 0 reply fills the fields that editHint, checkAmount, expectedReturn, investSurplus and
 * cashCouponListShow read; before that reply they see the defaults, such as minRaiseAmount 1.00
 * and a zero rate. Investing takes two requests: a parameter check, then the invest with the same
 * stored map. A countdown project keeps its clock in the application's invest time list, which
 * simulationTimeIncrement advances and which triggers one reload when the start time passes. Every
 * reply with a non-zero code goes to UserState.exit.
 */
package com.jalmebex.mobile.ard.client.presenter;

import android.content.Context;
import android.os.Bundle;
import android.widget.EditText;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.model.logic.excreturn.ExcReturnUtil;
import com.jalmebex.mobile.ard.client.model.logic.excreturn.SettleData;
import com.jalmebex.mobile.ard.client.model.res.ActPayResVo;
import com.jalmebex.mobile.ard.client.model.res.CGRechargeResVo;
import com.jalmebex.mobile.ard.client.model.res.ConfirmInvestPayBackResVo;
import com.jalmebex.mobile.ard.client.model.res.ConfirmInvestResVo;
import com.jalmebex.mobile.ard.client.model.res.IsNewResVo;
import com.jalmebex.mobile.ard.client.view.ilogic.IInvestConfirmView;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.data.UserState;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.listener.RequestResultCallback;
import com.jalmebex.mobile.ard.vo.lay.LoanPayed;
import com.jalmebex.mobile.ard.vo.req.ActPayReqVo;
import com.jalmebex.mobile.ard.vo.req.CheckCouponReqVo;
import com.jalmebex.mobile.ard.vo.req.ConfirmInvestPayBackReqVo;
import com.jalmebex.mobile.ard.vo.req.ConfirmInvestReqVo;
import com.jalmebex.mobile.ard.vo.res.CheckCouponResVo;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Presenter for the invest confirm screen (投资确认). It loads the project's limits, coupons and cash
 * coupons, checks the amount, works out the expected return, and sends the SMS code, coupon check
 * and custody invest requests. Replies are told apart by tag, the MD5 of the request URL.
 * setiInvestConfirmView must be called first.
 */
public class InvestConfirmPresenter implements RequestResultCallback {
    /**
     * Set by setiInvestConfirmView; every request method and reply handler calls it without a null
     * check.
     */
    private IInvestConfirmView iInvestConfirmView;
    private VolleyPresenter volleyPresenter;
    private Context context;
    private User user;
    private SharedPreferencesHelper SPH;
    private TzbApplication application;

    /**
     * Set by getInvestConfirmData and sent by every later project request, so those requests carry
     * null before the first load.
     */
    private String projectId;
    /**
     * Amount brought from the detail page's calculator; filled into the input once the data has
     * arrived.
     */
    private String money = "";
    /**
     * Guards the one-time fill of the calculator amount in the first code 0 reply.
     */
    private boolean hasLoaded;
    private int projectType;
    private double rate;
    private double raiseRemain;
    private double accountRemainUse;
    /**
     * Used by editHint and checkAmount until the reply replaces it.
     */
    private double minRaiseAmount = 1.00;
    /**
     * 0 is a fixed minimum and 1 an incremental step of minRaiseAmount; any other value skips the
     * growth check and gives an empty hint.
     */
    private int growWay;
    /**
     * Picks the return formula in expectedReturn and whether the term is shown in months (3) or in
     * days.
     */
    private int settingWay;
    /**
     * Times from the reply. The two dates are turned into Date objects as milliseconds, and
     * beginTime is compared with the ticking server time.
     */
    private long firstSettleDate, investEndDate, beginTime;
    /**
     * Server time string whose first eight characters getCurrDate reads as yyyyMMdd.
     */
    private String currTime;
    private boolean isFirstInvest;
    /**
     * The project is neither open (30) nor counting down (40), e.g. full or finished.
     */
    private boolean isOver;
    /**
     * Set when the countdown has run out; the reload then treats the project as open.
     */
    private boolean hasRefresh;
    /**
     * Last amount the view worked out a return for.
     */
    private double inputMoney;
    /**
     * Amount of the last actPay request; replies for another amount are dropped.
     */
    private double actPayMoney;
    /**
     * Kept by getCheckApply so that the invest request after a passed check sends the same map.
     */
    private HashMap<String, String> applyMap;
    private List<ConfirmInvestResVo.CashCouponListBean> cashCouponList;
    /**
     * Each map holds "name" mapped to a project id, and that id mapped to a time in the same unit
     * as beginTime; the list is stored in the application between ticks.
     */
    private List<Map<String, String>> timeList = new ArrayList<>();

    public InvestConfirmPresenter(Context context, User user, VolleyPresenter volleyPresenter, SharedPreferencesHelper SPH) {
        // user supplies the token sent with every request and is passed to UserState.exit on error
        // codes.
        this.user = user;
        this.SPH = SPH;
        this.context = context;
        // The cast needs the application context to be a TzbApplication, which also holds the
        // invest countdown times.
        this.application = (TzbApplication) context.getApplicationContext();
        this.volleyPresenter = volleyPresenter;
    }

    public void setiInvestConfirmView(IInvestConfirmView iInvestConfirmView) {
        this.iInvestConfirmView = iInvestConfirmView;
    }

    /**
     * 确认投资数据：剩余可投、余额、起投金额、优惠券、现金券、倒计时
     */
    public void getInvestConfirmData(String projectId) {
        // Stored before sending so the reply and the later requests use this project;
        // simulationTimeIncrement calls this method again when the countdown ends.
        this.projectId = projectId;
        // The loading shown here is hidden by the confirmInvest reply or by onRequestFail.
        iInvestConfirmView.showLoading();
        ConfirmInvestReqVo mConfirmInvestReqVo = new ConfirmInvestReqVo();
        mConfirmInvestReqVo.setProjectId(projectId);
        volleyPresenter.sendPostGsonRequest("https://app.lender.example/service/confirmInvest", user.getToken(), mConfirmInvestReqVo, ConfirmInvestResVo.class, this);
    }

    /**
     * Keeps the calculator amount; null becomes "".
     */
    public void getCalculatorData(String money) {
        this.money = money == null ? "" : money;
    }

    /**
     * Uses the projectId of the last getInvestConfirmData call.
     */
    public void checkIsFirstInvest() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("projectId", projectId);
        volleyPresenter.sendPostGsonRequest("https://app.lender.example/service/isNew", user.getToken(), paramsMap, IsNewResVo.class, this);
    }

    /**
     * 输入金额限制：最多两位小数，"." 补为 "0."，去掉多余的前导0
     */
    public void justNumDouble(EditText editText, CharSequence s) {
        // Example: "12.345" has its dot at index 2 and 6 − 1 − 2 = 3 decimals, so it is cut to
        // "12.34" and the caret goes to the end.
        if (s.toString().contains(".")) {
            if (s.length() - 1 - s.toString().indexOf(".") > 2) {
                s = s.toString().subSequence(0, s.toString().indexOf(".") + 3);
                // setText notifies the field's TextWatchers again.
                editText.setText(s);
                editText.setSelection(s.length());
            }
        }
        // A lone dot becomes "0." with the caret after it.
        if (s.toString().trim().equals(".")) {
            s = "0" + s;
            editText.setText(s);
            editText.setSelection(2);
        }
        // A leading 0 not followed by a dot is cut back to "0"; for example "05" and "00" both
        // become "0", while "0.5" is kept.
        if (s.toString().startsWith("0") && s.toString().trim().length() > 1) {
            if (!s.toString().substring(1, 2).equals(".")) {
                editText.setText(s.subSequence(0, 1));
                editText.setSelection(1);
            }
        }
    }

    /**
     * 现金券解锁描述. Only cash coupons with isFrozen "1" can be unlocked; those whose minRaise the
     * amount reaches count as unlocked, and their sum is handed to the view as the cash value.
     */
    public String cashCouponListShow(double inputMoney) {
        // Rebuilt from cashCouponList on each call, so the result always follows the last
        // confirmInvest reply.
        List<ConfirmInvestResVo.CashCouponListBean> canUseList = getCanUseCashList();
        double cashVal = 0;
        String describe;
        if (canUseList.size() == 0) {
            describe = "该产品不可解锁";
        } else {
            // Finds the smallest minRaise, the threshold below which nothing is unlocked.
            double minRaise = canUseList.get(0).getMinRaise();
            for (int i = 0; i < canUseList.size(); i++) {
                if (minRaise > canUseList.get(i).getMinRaise()) {
                    minRaise = canUseList.get(i).getMinRaise();
                }
            }
            // Example: coupons of 10 (minRaise 1000) and 50 (minRaise 5000). An amount of 3000
            // unlocks only the first and gives "已可解锁10.0元", because a double is concatenated.
            if (inputMoney != 0 && !(inputMoney < minRaise)) {
                for (int i = 0; i < canUseList.size(); i++) {
                    if (inputMoney >= canUseList.get(i).getMinRaise()) {
                        cashVal += canUseList.get(i).getTicketAmount();
                    }
                }
                describe = "已可解锁" + cashVal + "元";
            } else {
                // For zero or an amount below the threshold, the text names the sum of all
                // unlockable coupons (60.0 in the example), and cashVal stays 0.
                double allVal = 0;
                for (int i = 0; i < canUseList.size(); i++) {
                    allVal += canUseList.get(i).getTicketAmount();
                }
                describe = allVal + "元待解锁";
            }
        }
        // The view gets 0 whenever nothing is unlocked, including when no coupon can be unlocked
        // at all.
        iInvestConfirmView.setCashVal(cashVal);
        return describe;
    }

    /**
     * 校验存管投资参数，通过后投资. The map is the one the view built for the invest page.
     */
    public void getCheckApply(HashMap<String, String> map) {
        applyMap = map;
        // The loading stays up through both requests; it is hidden on a failed check or by the
        // cgInvest reply.
        iInvestConfirmView.showLoading();
        volleyPresenter.sendPostGsonRequest("https://app.lender.example/service/checkCgInvestParam", user.getToken(), map, DataEntity.class, this);
    }

    /**
     * 校验优惠券；the request carries the amount being invested.
     */
    public void getCheckCoupon(CheckCouponReqVo mCheckCouponReqVo, double amount) {
        // Writes the amount into the caller's request object; String.valueOf gives forms such as
        // "1000.0".
        mCheckCouponReqVo.setAmount(String.valueOf(amount));
        iInvestConfirmView.showLoading();
        volleyPresenter.sendPostGsonRequest("https://app.lender.example/service/checkCoupon", user.getToken(), mCheckCouponReqVo, CheckCouponResVo.class, this);
    }

    /**
     * 全投：剩余可投金额，单笔最高1亿元
     */
    public String investSurplus() {
        // Above the cap the toast is shown and the cap is returned without decimals; otherwise,
        // for example, 1234.5 becomes "1234.50", without grouping.
        if (raiseRemain > 100000000) {
            iInvestConfirmView.showToast("单笔投资最高1亿元");
            return "100000000";
        }
        return new DecimalFormat("#####0.00").format(raiseRemain);
    }

    /**
     * 获取投资短信验证码
     */
    public void getMobileCode() {
        // No parameters are sent besides the token; the reply only produces a toast.
        volleyPresenter.sendPostGsonRequest("https://app.lender.example/service/getMobileMsg", user.getToken(), null, DataEntity.class, this);
    }

    /**
     * 回款计划
     */
    public void getPayBackData(double amount) {
        iInvestConfirmView.showLoading();
        ConfirmInvestPayBackReqVo mConfirmInvestPayBackReqVo = new ConfirmInvestPayBackReqVo();
        // Uses the stored projectId with the amount the plan is worked out for; the loading is
        // hidden by the reply or by onRequestFail.
        mConfirmInvestPayBackReqVo.setProjectId(projectId);
        mConfirmInvestPayBackReqVo.setRaiseAmount(amount);
        volleyPresenter.sendPostGsonRequest("https://app.lender.example/service/recivePaymentDetail", user.getToken(), mConfirmInvestPayBackReqVo, ConfirmInvestPayBackResVo.class, this);
    }

    /**
     * 起投提示, scaled to 亿 or 万, e.g. 150000 gives "15万元起投". Incremental projects (growWay 1)
     * add the step.
     */
    public String editHint() {
        String hint = "";
        switch (growWay) {
            // Example: 500 gives "500元起投"; values of 10000 and more are divided and printed with
            // up to two decimals.
            case 0: // 固定投
                if (minRaiseAmount >= 100000000)
                    hint = new DecimalFormat("#.##").format(minRaiseAmount / 100000000) + "亿元起投";
                else if (minRaiseAmount >= 10000)
                    hint = new DecimalFormat("#.##").format(minRaiseAmount / 10000) + "万元起投";
                else
                    hint = new DecimalFormat("0").format(minRaiseAmount) + "元起投";
                break;
            // The step shown equals the starting amount; for example, 20000 gives "2万元起投,每次递增2万元".
            case 1: // 递投
                if (minRaiseAmount >= 100000000)
                    hint = new DecimalFormat("#.##").format(minRaiseAmount / 100000000) + "亿元起投,每次递增"
                            + new DecimalFormat("#.##").format(minRaiseAmount / 100000000) + "亿元";
                else if (minRaiseAmount >= 10000)
                    hint = new DecimalFormat("#.##").format(minRaiseAmount / 10000) + "万元起投,每次递增"
                            + new DecimalFormat("#.##").format(minRaiseAmount / 10000) + "万元";
                else
                    hint = new DecimalFormat("0").format(minRaiseAmount) + "元起投,每次递增"
                            + new DecimalFormat("0").format(minRaiseAmount) + "元";
                break;
        }
        // Stays "" for a growWay other than 0 or 1.
        return hint;
    }

    /**
     * 验证投资金额. Returns the message to show, or "" when the amount is fine.
     */
    public String checkAmount(double amount) {
        // The checks run in order, and the first one that fails decides the message.
        if (amount == 0) {
            return "投资金额不能为空";
        }
        // The amount may not exceed what is left in the project.
        if (amount > raiseRemain) {
            return "投资金额不能大于剩余可投金额";
        }
        switch (growWay) {
            case 0: // 固定投
                if (amount < minRaiseAmount) {
                    return "您输入投资金额不正确，" + editHint();
                }
                break;
            case 1: // 递投：须为起投金额的整数倍
                // Example: with minRaiseAmount 1000, 2500 leaves 500 and is refused, while 3000
                // passes.
                if (amount % minRaiseAmount > 0) {
                    return "您输入投资金额不正确，" + editHint();
                }
                break;
        }
        // What remains after investing must be zero or at least the minimum.
        double lastAmount = raiseRemain - amount;
        // Example: with 10000 left and minRaiseAmount 1000, 9500 leaves 500 and is refused, while
        // 10000 leaves 0 and passes.
        if (0 < lastAmount && lastAmount < minRaiseAmount) {
            return "您输入投资金额不正确，投资后的可投金额不能小于起投金额";
        }
        return "";
    }

    /**
     * 预计收益. The last matching rate tier adds its extra interest (a maxRaise of 0 or less has no
     * upper bound). settingWay 1 pays interest monthly, 3 is equal instalments, anything else is
     * simple interest, amount × rate × peroid / 365.
     */
    public String expectedReturn(double number, List<ConfirmInvestResVo.ExtraInterestListBean> list_lv_raterules, int peroid) {
        // Kept so a later confirmInvest reply can refresh the button text for this amount.
        inputMoney = number;
        Double sum = number;
        Double rateTemp = 0D;
        if (list_lv_raterules != null) {
            // Example: with tiers [0, 10000) and [10000, no bound), 20000 matches only the second,
            // so rateTemp is rate plus that tier's extra interest.
            for (int i = 0; i < list_lv_raterules.size(); i++) {
                ConfirmInvestResVo.ExtraInterestListBean mExtraInterest = list_lv_raterules.get(i);
                if (mExtraInterest.getMaxRaise() > 0) {
                    if (sum >= mExtraInterest.getMinRaise() && sum < mExtraInterest.getMaxRaise()) {
                        rateTemp = rate + mExtraInterest.getExtraInterest();
                    }
                } else {
                    if (sum >= mExtraInterest.getMinRaise()) {
                        rateTemp = rate + mExtraInterest.getExtraInterest();
                    }
                }
            }
        }
        // When no tier matches, rateTemp stays 0 and the base rate is used; a tier whose rate and
        // extra interest sum to exactly 0 also falls back to rate.
        if (rateTemp == 0) {
            rateTemp = rate;
        }
        Double totalInterest = 0D;
        switch (settingWay) {
            case 1:
                //按月付息到期还本
                SettleData d1 = new SettleData(getCurrDate(), sum, new Date(investEndDate), new Date(firstSettleDate), rateTemp.toString(), peroid);
                for (LoanPayed a : ExcReturnUtil.calculate_monthly_interest_due_principal(d1)) {
                    totalInterest += a.getInterest().doubleValue();
                }
                break;
            case 3:
                //等额本息
                SettleData d2 = new SettleData(getCurrDate(), sum, new Date(), new Date(), rateTemp.toString(), peroid);
                for (LoanPayed a : ExcReturnUtil.calculate_average_capital_plus_interest(d2)) {
                    totalInterest += a.getInterest().doubleValue();
                }
                break;
            default:
                //到期还本付息
                totalInterest = sum * rateTemp * peroid / 365;
                break;
        }
        // A negative total shows as 0.00; grouping gives forms such as "1,234.56".
        return new DecimalFormat("###,##0.00").format(totalInterest < 0 ? 0 : totalInterest);
    }

    /**
     * 投资按钮文字
     */
    public String investDes(double number) {
        // isOver is checked first, so an ended project shows its text whatever the amount.
        if (isOver) {
            return "来晚了";
        }
        if (number > 0) {
            // The double is concatenated as is; for example, 1000 gives "实际支付1000.0元".
            return "实际支付" + number + "元";
        }
        return "确认投资";
    }

    /**
     * 其他奖励；the reply's tips go to the view.
     */
    public void otherPrize(double amount) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("projectId", projectId);
        paramsMap.put("amount", String.valueOf(amount));
        // The reply shares IsNewResVo with the isNew request and is told apart only by its tag.
        volleyPresenter.sendPostGsonRequest("https://app.lender.example/service/getInvestPrize", user.getToken(), paramsMap, IsNewResVo.class, this);
    }

    /**
     * 使用优惠券后的实际支付金额. A zero amount sends nothing.
     */
    public void calculateCoupon(double amount, String ticketId) {
        if (amount > 0) {
            // Recorded before sending so the actPay reply can be matched against the latest
            // amount.
            actPayMoney = amount;
            ActPayReqVo mActPayReqVo = new ActPayReqVo();
            mActPayReqVo.setProjectId(projectId);
            mActPayReqVo.setSource(30);
            mActPayReqVo.setInvestMoney(amount);
            mActPayReqVo.setCouponId(ticketId);
            volleyPresenter.sendPostGsonRequest("https://app.lender.example/service/actPay", user.getToken(), mActPayReqVo, ActPayResVo.class, this);
        } else {
            // A zero or negative amount goes to the view without a request.
            actPayMoney = amount;
            iInvestConfirmView.setInvestDescribe(amount);
        }
    }

    /**
     * 修改免密授权；on success the view opens the bank address under "common_url".
     */
    public void getAuthMoney() {
        // Hidden by the openAuth reply or by onRequestFail.
        iInvestConfirmView.showLoading();
        volleyPresenter.sendPostGsonRequest("https://app.lender.example/service/openAuth", user.getToken(), null, CGRechargeResVo.class, this);
    }

    //倒计时
    public void simulationTimeIncrement() {
        // Works on the list stored in the application and writes it back after the loop.
        timeList = application.getTimeListInvest();
        for (Map<String, String> map : timeList) {
            String key = map.get("name");
            // Each call adds 1000 to every stored time, not only to this project's.
            Long systime = Long.parseLong(map.get(key)) + 1000;
            map.put(key, String.valueOf(systime));
            // 开抢时间到，重新获取数据
            if (key.equals(projectId) && systime > beginTime && !hasRefresh) {
                // Set before the reload so later ticks do not reload again.
                hasRefresh = true;
                iInvestConfirmView.stopCountdown();
                getInvestConfirmData(projectId);
            }
        }
        application.setTimeListInvest(timeList);
    }

    @Override
    public void onRequestSuccess(String tag, Object object) {
        // The checks are separate ifs; each compares with the MD5 of a different URL, so a tag
        // reaches only the block for its own request.
        if (tag.equals(EncryptUtil.MD5("https://app.lender.example/service/confirmInvest"))) {
            ConfirmInvestResVo mConfirmInvestResVo = (ConfirmInvestResVo) object;
            int code = mConfirmInvestResVo.getCode();
            switch (code) {
                case 0:
                    // rate arrives as a string and is parsed here; it feeds the expected return
                    // and the coupon list.
                    rate = Double.parseDouble(mConfirmInvestResVo.getRate());
                    raiseRemain = mConfirmInvestResVo.getRaiseRemain();
                    accountRemainUse = mConfirmInvestResVo.getAccountRemainUse();
                    minRaiseAmount = mConfirmInvestResVo.getMinRaiseAmount();
                    growWay = mConfirmInvestResVo.getGrowWay();
                    settingWay = mConfirmInvestResVo.getSettingWay();
                    firstSettleDate = mConfirmInvestResVo.getDfirstSettingDate();
                    investEndDate = mConfirmInvestResVo.getDloanMaturityDate();
                    beginTime = mConfirmInvestResVo.getBeginTime();
                    currTime = mConfirmInvestResVo.getCurrTime();
                    cashCouponList = mConfirmInvestResVo.getCashCouponList();

                    DecimalFormat df = new DecimalFormat("###,##0.00");
                    // Both amounts are shown grouped with two decimals; for example, 12345.6 shows
                    // as "12,345.60".
                    iInvestConfirmView.setSurplusData(df.format(raiseRemain), df.format(accountRemainUse));
                    iInvestConfirmView.setMinRaiseAmout(minRaiseAmount, accountRemainUse, mConfirmInvestResVo.getAuthMoneyAmount());
                    iInvestConfirmView.setEditHint(editHint());
                    // settingWay 3 counts the period in months, every other way in days.
                    iInvestConfirmView.setTermDate(mConfirmInvestResVo.getPeriod() + (settingWay == 3 ? "个月" : "天"));
                    iInvestConfirmView.setStartCalculateInterestDate(mConfirmInvestResVo.getStartCalculateInterestDate());
                    iInvestConfirmView.setStartAndEndTime(firstSettleDate, investEndDate, mConfirmInvestResVo.getProjectName(), settingWay, beginTime);
                    iInvestConfirmView.setRataData(mConfirmInvestResVo.getExtraInterestList());
                    //优惠券
                    List<ConfirmInvestResVo.ResultListBean> couponList = mConfirmInvestResVo.getResultList();
                    iInvestConfirmView.setCouponDate(couponList != null && couponList.size() > 0);
                    iInvestConfirmView.setCouponList(couponList, rate);
                    //现金券
                    iInvestConfirmView.setCashDate(cashCouponList != null && cashCouponList.size() > 0, getCanUseCashList().size() > 0);
                    iInvestConfirmView.setCashList(cashCouponList);

                    // Read before projectType is overwritten, so the else branch can tell that the
                    // project has just left its countdown.
                    boolean wasCountdown = projectType == 40;
                    projectType = mConfirmInvestResVo.getProjectType();
                    // Once the countdown has run out the project counts as open.
                    if (hasRefresh) {
                        projectType = 30;
                    }
                    iInvestConfirmView.setProjectType(projectType, mConfirmInvestResVo.getIsAuthed());
                    if (projectType == 40) {
                        isOver = false;
                        // A fresh list with a single entry, keyed by this project and starting
                        // from the reply's systime, replaces whatever the application held.
                        timeList = new ArrayList<>();
                        Map<String, String> mapTime = new HashMap<>();
                        mapTime.put("name", projectId);
                        mapTime.put(projectId, String.valueOf(mConfirmInvestResVo.getSystime()));
                        timeList.add(mapTime);
                        // Stored so that simulationTimeIncrement, which reads the list back from
                        // the application, can advance it.
                        application.setTimeListInvest(timeList);
                        iInvestConfirmView.setIsEnabale(true);
                        iInvestConfirmView.setCountdown(true, projectId, beginTime);
                        iInvestConfirmView.startCountdown();
                    } else {
                        // 30 counts as open; any other type here sets isOver and passes false to
                        // setIsEnabale.
                        isOver = projectType != 30;
                        iInvestConfirmView.stopCountdown();
                        iInvestConfirmView.setCountdown(false, projectId, beginTime);
                        iInvestConfirmView.setIsEnabale(!isOver);
                        // The countdown text is replaced once the project has opened or is over.
                        if (isOver || wasCountdown) {
                            // inputMoney is the amount last passed to expectedReturn.
                            iInvestConfirmView.setInvestDescribe(inputMoney);
                        }
                    }
                    // The calculator amount is filled in once, with the loaded limits and rate.
                    if (!hasLoaded) {
                        hasLoaded = true;
                        // The calculator amount goes into the input first, then its return is
                        // worked out.
                        iInvestConfirmView.setMoenyData(money);
                        // "" and "." are mapped to 0 because Double.parseDouble throws on them.
                        iInvestConfirmView.setExpectedReturn(Double.parseDouble(money.equals("") || money.equals(".") ? "0" : money));
                    }
                    break;
                default:
                    // Any non-zero code goes to UserState.exit, and the server's message is shown.
                    UserState.exit(code, user, context, null);
                    iInvestConfirmView.showToast(mConfirmInvestResVo.getMessage());
                    break;
            }
            // Hidden whatever the code, which ends the loading from getInvestConfirmData.
            iInvestConfirmView.hideLoading();
        }
        // Code 0 allows the bid; any other code does not, and session codes end the login.
        if (tag.equals(EncryptUtil.MD5("https://app.lender.example/service/isNew"))) {
            IsNewResVo mIsNewResVo = (IsNewResVo) object;
            int code = mIsNewResVo.getCode();
            if (code == 0) {
                isFirstInvest = true;
            } else {
                isFirstInvest = false;
                iInvestConfirmView.showToast(mIsNewResVo.getMessage());
                UserState.exit(code, user, context, null);
            }
            // The view gets the flag in both cases.
            iInvestConfirmView.setIsFirst(isFirstInvest);
        }
        if (tag.equals(EncryptUtil.MD5("https://app.lender.example/service/getInvestPrize"))) {
            IsNewResVo mPrizeResVo = (IsNewResVo) object;
            if (mPrizeResVo.getCode() == 0) {
                iInvestConfirmView.setRewardDate(mPrizeResVo.getRewardTips());
            } else {
                UserState.exit(mPrizeResVo.getCode(), user, context, null);
            }
        }
        if (tag.equals(EncryptUtil.MD5("https://app.lender.example/service/recivePaymentDetail"))) {
            ConfirmInvestPayBackResVo mPayBackResVo = (ConfirmInvestPayBackResVo) object;
            int code = mPayBackResVo.getCode();
            if (code == 0) {
                iInvestConfirmView.setPayBackData(mPayBackResVo.getData());
            } else {
                UserState.exit(code, user, context, null);
                iInvestConfirmView.showToast(mPayBackResVo.getMessage());
            }
            // Hidden for both outcomes, which ends the loading from getPayBackData.
            iInvestConfirmView.hideLoading();
        }
        // A reply for an amount the user has since edited away from is dropped.
        if (tag.equals(EncryptUtil.MD5("https://app.lender.example/service/actPay"))) {
            ActPayResVo mActPayResVo = (ActPayResVo) object;
            // actPayMoney is the amount of the most recent calculateCoupon call.
            if (mActPayResVo.getInvestMoney() == actPayMoney) {
                if (mActPayResVo.getCode() == 0) {
                    // flag false: the coupon does not apply to this amount.
                    iInvestConfirmView.setInvestDescribe(mActPayResVo.isFlag() ? mActPayResVo.getActMoney() : 0);
                } else {
                    // A non-zero code leaves the shown text unchanged.
                    UserState.exit(mActPayResVo.getCode(), user, context, null);
                }
            }
        }
        if (tag.equals(EncryptUtil.MD5("https://app.lender.example/service/checkCoupon"))) {
            CheckCouponResVo mCheckCouponResVo = (CheckCouponResVo) object;
            int code = mCheckCouponResVo.getCode();
            if (code == 0) {
                // The view learns the result in both branches, and the loading from getCheckCoupon
                // is hidden afterwards.
                iInvestConfirmView.setcheckCoupon(true);
            } else {
                UserState.exit(code, user, context, null);
                iInvestConfirmView.showToast(mCheckCouponResVo.getMessage());
                iInvestConfirmView.setcheckCoupon(false);
            }
            iInvestConfirmView.hideLoading();
        }
        // Parameters checked: invest with the same map.
        if (tag.equals(EncryptUtil.MD5("https://app.lender.example/service/checkCgInvestParam"))) {
            DataEntity entity = (DataEntity) object;
            int code = entity.getCode();
            if (code == 0) {
                // The loading from getCheckApply stays up; the cgInvest reply hides it.
                volleyPresenter.sendPostGsonRequest("https://app.lender.example/service/cgInvest", user.getToken(), applyMap, DataEntity.class, this);
            } else {
                UserState.exit(code, user, context, null);
                iInvestConfirmView.showToast(entity.getMessage());
                iInvestConfirmView.hideLoading();
            }
        }
        if (tag.equals(EncryptUtil.MD5("https://app.lender.example/service/cgInvest"))) {
            DataEntity entity = (DataEntity) object;
            int code = entity.getCode();
            // Hidden before branching, so the loading ends for success and failure alike.
            iInvestConfirmView.hideLoading();
            if (code == 0) {
                iInvestConfirmView.startNewActivity();
            } else {
                UserState.exit(code, user, context, null);
                iInvestConfirmView.showToast(entity.getMessage());
            }
        }
        if (tag.equals(EncryptUtil.MD5("https://app.lender.example/service/getMobileMsg"))) {
            DataEntity entity = (DataEntity) object;
            int code = entity.getCode();
            if (code == 0) {
                iInvestConfirmView.showToast("短信发送成功，请查收");
            } else {
                UserState.exit(code, user, context, null);
                iInvestConfirmView.showToast(entity.getMessage());
            }
        }
        if (tag.equals(EncryptUtil.MD5("https://app.lender.example/service/openAuth"))) {
            CGRechargeResVo cgRechargeResVo = (CGRechargeResVo) object;
            if (cgRechargeResVo.getCode() == 0) {
                Bundle mBundle = new Bundle();
                mBundle.putString("common_url", cgRechargeResVo.getData().getBankAddress());
                iInvestConfirmView.openAuthActivity(mBundle);
            } else {
                UserState.exit(cgRechargeResVo.getCode(), user, context, null);
                iInvestConfirmView.showToast(cgRechargeResVo.getMessage());
            }
            // Hidden for both outcomes, which ends the loading from getAuthMoney.
            iInvestConfirmView.hideLoading();
        }
    }

    @Override
    public void onRequestFail(String tag, Exception error) {
        // A failed actPay drops the "实际支付" text.
        if (tag.equals(EncryptUtil.MD5("https://app.lender.example/service/actPay"))) {
            iInvestConfirmView.setInvestDescribe(0);
        }
        // Every failure, whatever its request, shows the same toast and hides the loading, also
        // for requests that never showed one.
        iInvestConfirmView.showToast("网络请求失败，请稍后重试");
        iInvestConfirmView.hideLoading();
    }

    /**
     * Cash coupons with isFrozen "1", the ones this investment can unlock.
     */
    private List<ConfirmInvestResVo.CashCouponListBean> getCanUseCashList() {
        // A new list each time; it is empty while cashCouponList is still null before the first
        // reply.
        List<ConfirmInvestResVo.CashCouponListBean> canUseList = new ArrayList<>();
        if (cashCouponList != null) {
            for (ConfirmInvestResVo.CashCouponListBean bean : cashCouponList) {
                if ("1".equals(bean.getIsFrozen())) {
                    canUseList.add(bean);
                }
            }
        }
        return canUseList;
    }

    /**
     * Server date from currTime ("yyyyMMdd..."), the investment date of the return calculation;
     * the current time when it is missing or unreadable.
     */
    private Date getCurrDate() {
        try {
            // Only the first eight characters are parsed, in the device's default locale; a null
            // or too-short currTime throws inside the try.
            return new SimpleDateFormat("yyyyMMdd", Locale.getDefault()).parse(currTime.substring(0, 8));
        } catch (Exception e) {
            return new Date(System.currentTimeMillis());
        }
    }
}
