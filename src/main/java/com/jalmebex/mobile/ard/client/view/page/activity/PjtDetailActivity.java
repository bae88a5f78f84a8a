/*
 * Shows the detail screen for one investment project. initData asks the presenter for the project
 * by id, and the results come back through the IPjtDetailView methods. Those methods fill the
 * bound views and cache the period, the two dates, the base rate, the settlement type and the
 * extra-interest rules. expectedReturn reads these cached values each time the calculator dialog's
 * input changes, so they must be in place before the dialog is used. While a countdown is active,
 * a Handler calls the presenter once a second. onClick sends taps to other activities, to dialogs,
 * or to the login and account checks that lead toward investing.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.TextAppearanceSpan;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.client.model.logic.excreturn.ExcReturnUtil;
import com.jalmebex.mobile.ard.vo.lay.LoanPayed;
import com.jalmebex.mobile.ard.client.model.logic.excreturn.SettleData;
import com.jalmebex.mobile.ard.client.model.res.PjtDetailResVo;
import com.jalmebex.mobile.ard.client.model.res.bean.ExtraInterestListBean;
import com.jalmebex.mobile.ard.client.presenter.PjtDetailPresenter;
import com.jalmebex.mobile.ard.client.view.ilogic.IPjtDetailView;
import com.jalmebex.mobile.ard.client.view.injection.module.PjtDetailActivityModule;
import com.jalmebex.mobile.ard.client.view.page.adapter.RuleAdapter;
import com.jalmebex.mobile.ard.client.view.widget.DragFloatActionButton;
import com.jalmebex.mobile.ard.client.view.widget.TimeView;
import com.jalmebex.mobile.ard.lib.device.Screen;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.vo.req.ProjectInfoReqVo;
import com.jalmebex.mobile.ard.vo.res.ProjectInfoResVo;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

public class PjtDetailActivity extends TzbActivity implements IPjtDetailView {

    /**
     * Filled by the injection in setupComponent. Every other method here relies on it being set
     * first.
     */
    @Inject
    PjtDetailPresenter pjtDetailPresenter;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.btn_share)
    ImageButton btnShare;
    @Bind(R.id.tv_rate)
    TextView tvRate;
    @Bind(R.id.btn_record)
    LinearLayout btnRecord;
    @Bind(R.id.tv_scale)
    TextView tvScale;
    @Bind(R.id.tv_term)
    TextView tvTerm;
    @Bind(R.id.tv_surplus)
    TextView tvSurplus;
    @Bind(R.id.lay_surplus)
    LinearLayout laySurplus;
    @Bind(R.id.lay_panel)
    LinearLayout layPanel;
    @Bind(R.id.tv_mode)
    TextView tvMode;
    @Bind(R.id.tv_security_1)
    TextView tvSecurity1;
    @Bind(R.id.lay_security_1)
    LinearLayout laySecurity1;
    @Bind(R.id.tv_introduce)
    TextView tvIntroduce;
    @Bind(R.id.btn_introduce)
    LinearLayout btnIntroduce;
    @Bind(R.id.btn_next)
    TimeView btnNext;
    @Bind(R.id.img_reward2)
    ImageView imgReward2;
    @Bind(R.id.tv_reward2)
    TextView tvReward2;
    @Bind(R.id.lay_reward2)
    LinearLayout layReward2;
    @Bind(R.id.img_reward1)
    ImageView imgReward1;
    @Bind(R.id.tv_reward1)
    TextView tvReward1;
    @Bind(R.id.lay_reward1)
    LinearLayout layReward1;
    @Bind(R.id.btn_rule)
    DragFloatActionButton btnRule;
    @Bind(R.id.tv_data)
    TextView tvData;
    @Bind(R.id.lv_rule)
    ListView lvRule;
    @Bind(R.id.ll_rule)
    LinearLayout llRule;
    @Bind(R.id.tv_security)
    TextView tvSecurity;
    @Bind(R.id.lay_security_2)
    LinearLayout laySecurity2;
    @Bind(R.id.tv_line1)
    TextView tvLine1;
    @Bind(R.id.tv_add_rate)
    TextView tvAddRate;

    /**
     * Chooses the formula in expectedReturn: 1 and 3 have their own branches, and any other value
     * uses simple interest. It stays 0, and so falls into the simple-interest branch, until
     * setSettlementType is called.
     */
    private int settlementType;

    /**
     * Start date for the schedule calculations in expectedReturn. setProData sets it to the time
     * the project data arrived.
     */
    private Date currTime;
    /**
     * Base annual rate as a fraction, set in setProData. Extra-interest rules add to this value.
     */
    private double rate;

    /**
     * Each message calls the presenter once and then posts the next message one second later. The
     * result is a one-second loop that keeps running until its messages are removed.
     */
    private Handler handler_timeCurrent = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            pjtDetailPresenter.simulationTimeIncrement();
            // The loop re-arms itself here. startCountdown and stopCountdown stop it by removing
            // every pending message.
            handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
        }
    };
    /**
     * Query parameters for the introduce page. setProData passes this map to
     * CommonUtils.encryptUrl with the login token, and the btn_introduce case adds projectId and
     * source before sending it on.
     */
    private HashMap<String, String> map = new HashMap<>();
    private boolean isFirst;
    /**
     * Extra-interest rules used by both the calculator and the rules dialog. It starts empty in
     * initData and is replaced by setRateRules when rules arrive.
     */
    private List<ExtraInterestListBean> list_lv_raterules;
    private List<PjtDetailResVo.ActiveListBean> list_action;
    /**
     * Request body that onResume posts for project info. It is only created in initData.
     */
    private ProjectInfoReqVo mProjectInfoReqVo;
    private PjtDetailResVo.ProjectBean projectInfo;
    /**
     * Copies of the project's first settlement date and investment end date, in epoch
     * milliseconds, kept for expectedReturn.
     */
    private long projectFirstSettleDate;
    private long projectInvestEndDate;
    public int peroid;
    /**
     * Static copies of the same two dates, written in setProData through the setters below. Any
     * code can read them through the static getters, and each new project detail overwrites them.
     */
    public static long firstSettleDate;
    public static long investEndDate;
    public static long getInvestEndDate() {
        return investEndDate;
    }
    public static void setInvestEndDate(long investEndDate) {
        PjtDetailActivity.investEndDate = investEndDate;
    }
    public static long getFirstSettleDate() {
        return firstSettleDate;
    }
    public static void setFirstSettleDate(long firstSettleDate) {
        PjtDetailActivity.firstSettleDate = firstSettleDate;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_detail;
    }

    @Override
    public void setupComponent() {
        // Builds the screen's injection module from the user component and injects
        // pjtDetailPresenter.
        mApplication.getUserComponent().plus(new PjtDetailActivityModule(this)).inject(this);
    }

    @Override
    public void initData() {
        // The view must be registered with the presenter before the detail request is made.
        pjtDetailPresenter.setiPjtDetailView(this);
        // The project id comes from the JS-supplied map when it has a projectId key; otherwise it
        // is read from outputBundle.
        if (mJsMap != null && mJsMap.containsKey("projectId")) {
            pjtDetailPresenter.getPjtDetailData(mJsMap.get("projectId"));
        } else {
            pjtDetailPresenter.getPjtDetailData(outputBundle.getString("projectId"));
        }
        mProjectInfoReqVo = new ProjectInfoReqVo();
        list_lv_raterules = new ArrayList<>();
        list_action = new ArrayList<>();
    }

    @OnClick({R.id.btn_next, R.id.btn_back, R.id.btn_introduce, R.id.btn_record, R.id.btn_rule, R.id.btn_share, R.id.lay_security_1})
    @Override
    public void onClick(View v) {
        // Taps that come too quickly after the previous one are dropped for every button.
        if (ClickUtil.isFastDoubleClick())
            return;
        switch (v.getId()) {
            case R.id.btn_next:
                // The presenter checks the account only when the login check passes. The answer
                // comes back through goToInvest.
                if (CommonUtils.isLogin(this, false, false, true))
                    pjtDetailPresenter.checkIsOpenThird();
                break;
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_introduce:
                // projectInfo is only set in setProData, so the introduce page does nothing until
                // the detail has loaded.
                if (projectInfo == null)
                    break;
                map.put("projectId", projectInfo.getProjectId());
                map.put("source", "30");
                inputBundle.putSerializable("common_map", map);
                inputBundle.putString("common_url", "https://app.lender.example/service/projectDetail");
                openActivity(CashUrlActivity.class, inputBundle);
                break;
            case R.id.btn_record:
                // inputBundle carries the project id, code and dates only after setProData has
                // filled it in.
                openActivity(InvestRecordActivity.class, inputBundle);
                break;
            case R.id.btn_rule:
                showSimpleListDialog();
                break;
            case R.id.btn_share:
                // The share button opens the return calculator with the currently cached rules.
                openCalculator(list_lv_raterules);
                break;
        }
    }

    /**
     * Prompts the user to open a bank custody account. The close button only dismisses the dialog,
     * and the next button opens OpenBankActivity before dismissing.
     */
    private void showOpenBankDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_open_bankl_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The views are looked up in the dialog's own layout, so the names tvTitle and btnNext
        // here hide the bound activity fields of the same name.
        ImageButton ivClose = ((ImageButton) dialog.findViewById(R.id.iv_close));
        TextView tvTitle = ((TextView) dialog.findViewById(R.id.tv_dialog_title));
        TextView btnNext = ((TextView) dialog.findViewById(R.id.btn_next));
        tvTitle.setText("开通银行存管账户");
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(OpenBankActivity.class);
                dialog.dismiss();
            }
        });
    }

    /**
     * Uses the same dialog layout pattern as showOpenBankDialog, but its next button asks the
     * presenter to start authorisation.
     */
    @Override
    public void showEmpowerDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.activity_empower_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        ImageButton ivClose = ((ImageButton) dialog.findViewById(R.id.iv_close));
        TextView tvTitle = ((TextView) dialog.findViewById(R.id.tv_dialog_title));
        TextView btnNext = ((TextView) dialog.findViewById(R.id.btn_next));
        tvTitle.setText("存管免密交易授权");
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnNext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pjtDetailPresenter.goOpenAuth();
                dialog.dismiss();
            }
        });
    }

    @Override
    public void startNewActivity(Bundle mBundle) {
        openActivity(CashUrlActivity.class, mBundle);
    }

    /**
     * true means the account is ready and investing can continue; false shows the open-account
     * prompt.
     */
    @Override
    public void goToInvest(boolean isGo) {
        if (isGo) {
            // Sets empty amount and income before the first-invest check, unlike the calculator
            // path, which passes the typed values.
            pjtDetailPresenter.setMoney("", "");
            pjtDetailPresenter.checkIsFirstInvest();
        } else {
            showOpenBankDialog();
        }
    }

    /**
     * Builds a calculator dialog. As the amount changes, it recomputes the estimated interest with
     * expectedReturn, and its button passes amount and income to the presenter before the
     * first-invest check.
     */
    private void openCalculator(final List<ExtraInterestListBean> extraInterestList) {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        // AlertDialog only lets the soft keyboard open when it holds a view that accepts text.
        // Setting a throwaway EditText before show allows that, even after setContentView swaps in
        // the real layout.
        dialog.setView(new EditText(mContext));
        dialog.show();
        dialog.setContentView(R.layout.calculator_dialog);
        ImageView mIcon1 = (ImageView) dialog.findViewById(R.id.deletex);
        final EditText mInput = (EditText) dialog.findViewById(R.id.ed_input);
        final ImageView mIcon2 = (ImageView) dialog.findViewById(R.id.delete);
        final TextView mIncome = (TextView) dialog.findViewById(R.id.tv_income);
        TextView mBton = (TextView) dialog.findViewById(R.id.tv_btn);
        // Caps the input at 11 characters, decimal point included.
        mInput.setFilters(new InputFilter[]{
                new InputFilter.LengthFilter(11)
        });
        mInput.setInputType(InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER);
        mInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // 删除.后面超过2位后的数据
                String text = editable.toString();
                // Trims anything past two decimals. For "12.345", posDot is 2 and 6 - 2 - 1 = 3 is
                // more than 2, so index 5 is deleted, giving "12.34". The delete fires
                // afterTextChanged again with the shorter text, and that second call does the
                // calculation, so this one returns early.
                int posDot = text.indexOf(".");
                if (posDot != -1) {
                    if (text.length() - posDot - 1 > 2) {
                        editable.delete(posDot + 3, posDot + 4);
                        return;
                    }
                }
                // 清除文本删除按钮是否隐藏
                if (text == null || "".equals(text)) {
                    mIcon2.setVisibility(View.GONE);
                } else mIcon2.setVisibility(View.VISIBLE);
                // 赋值输入金额
                double number = Double.parseDouble(text.equals("") || text.equals(".") ? "0" : text);
                // 实时计算赋值收益金额
                mIncome.setText(expectedReturn(number, extraInterestList, peroid, projectFirstSettleDate, projectInvestEndDate) + "元");
            }
        });
        mBton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The income text sent here includes the appended currency suffix.
                if (CommonUtils.isLogin(PjtDetailActivity.this, false, false, true)) {
                    pjtDetailPresenter.setMoney(mInput.getText().toString(), mIncome.getText().toString());
                    pjtDetailPresenter.checkIsFirstInvest();
                }
                // The dialog closes whether or not the login check passed.
                dialog.dismiss();
            }
        });
        mIcon1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        mIcon2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 输入框的内容清空
                mInput.setText("");
            }
        });
    }

    /**
     * Lists the cached rate rules in a dialog. Before setRateRules has supplied rules, the list is
     * empty.
     */
    private void showSimpleListDialog() {
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        dialog.setContentView(R.layout.raterules_dialog);
        ListView ruleLv = (ListView) dialog.findViewById(R.id.rule_lv);
        TextView mBtn = (TextView) dialog.findViewById(R.id.tv_btn);
        RuleAdapter adapter = new RuleAdapter(mContext, list_lv_raterules);
        ruleLv.setAdapter(adapter);
        mBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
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
    public void setTitleBar(String name) {
        tvTitle.setText(name);
    }

    /**
     * rate and addRate are fractions. movePointRight(2) turns them into percentages, which are cut
     * (not rounded) to at most two decimals. Grouping size 0 leaves out thousands separators.
     */
    @Override
    public void setRateData(double rate, boolean hasAddRate, double addRate) {
        DecimalFormat formater = new DecimalFormat();
        formater.setMaximumFractionDigits(2);
        formater.setGroupingSize(0);
        formater.setRoundingMode(RoundingMode.FLOOR);
        if (hasAddRate) {
            // For example, 0.08456 becomes 8.456 and floors to "8.45%", while 0.08 gives "8%"
            // because trailing zeros are not forced.
            String rateStr = formater.format(BigDecimal.valueOf(rate).movePointRight(2)) + "%";
            String rateAddStr = "+" + formater.format(BigDecimal.valueOf(addRate).movePointRight(2)) + "%";
            tvAddRate.setVisibility(View.VISIBLE);
            tvRate.setText(rateStr);
            tvAddRate.setText(rateAddStr);
        } else {
            tvAddRate.setVisibility(View.GONE);
            String rateAllStr = formater.format(BigDecimal.valueOf(rate).movePointRight(2)) + "%";
            SpannableString rateSS = new SpannableString(rateAllStr);
            // Only the final "%" character gets the symbol text style.
            rateSS.setSpan(new TextAppearanceSpan(mContext, R.style.item_rate_symbol_text_style), rateAllStr.length() - 1, rateAllStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            tvRate.setText(rateSS, TextView.BufferType.SPANNABLE);
        }
    }

    @Override
    public void setRecordDate(boolean hasRecord) {
        // INVISIBLE keeps the space these views take up, so the layout does not shift when there
        // is no record.
        btnRecord.setVisibility(hasRecord ? View.VISIBLE : View.INVISIBLE);
        tvLine1.setVisibility(hasRecord ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setScaleDate(String date) {
        tvScale.setText(date);
    }

    @Override
    public void setTermDate(String date) {
        tvTerm.setText(date);
    }

    @Override
    public void setSurplusDate(boolean able, String date) {
        tvSurplus.setText(date);
    }

    @Override
    public void setSettlementType(String date, int settlementType) {
        // Stored for expectedReturn, which chooses its formula from this value.
        this.settlementType = settlementType;
        String modeStr = "结息方式：" + date;
        SpannableString modeSS = new SpannableString(modeStr);
        // The label prefix is five characters, so the secondary style covers only the supplied
        // mode text.
        modeSS.setSpan(new TextAppearanceSpan(mContext, R.style.item_sec_text_style), 5, modeSS.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvMode.setText(modeSS, TextView.BufferType.SPANNABLE);
    }

    @Override
    public void setSafeDate(boolean hasPei, boolean hasYa, boolean hasBao, String organization) {
    }

    @Override
    public void setRateRules(boolean hasRules, List<ExtraInterestListBean> extraInterestListBeanList) {
        // The list is replaced only when rules are present and non-null. Otherwise the earlier
        // list stays in use for the calculator.
        llRule.setVisibility(hasRules ? View.VISIBLE : View.GONE);
        if (hasRules && extraInterestListBeanList != null) {
            list_lv_raterules = extraInterestListBeanList;
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) lvRule.getLayoutParams();
            // Each row is given 30 dp. For example, 3 rules at density 2.0 give a height of 180
            // px.
            params.height = (int) (list_lv_raterules.size() * 30 * Screen.getInstance().getDensity());
            params.width = ListView.LayoutParams.WRAP_CONTENT;
            lvRule.setLayoutParams(params);
            RuleAdapter adapter = new RuleAdapter(mContext, list_lv_raterules);
            lvRule.setAdapter(adapter);
            // The cast needs the presenter's list to really be an ArrayList of Parcelable items;
            // any other list type fails at runtime.
            outputBundle.putParcelableArrayList("addRateRules", (ArrayList<? extends Parcelable>) extraInterestListBeanList);
        }
    }

    @Override
    public void setFirstReward(boolean hasReward, String date) {
        layReward1.setVisibility(hasReward ? View.VISIBLE : View.GONE);
        tvReward1.setText(date);
    }

    @Override
    public void setLastReward(List<PjtDetailResVo.ActiveListBean> activeList) {
        // No activities hides both reward rows, one shows only the first row, and two or more fill
        // both rows. Entries after the second are not shown.
        if (activeList == null || activeList.size() == 0) {
            layReward2.setVisibility(View.GONE);
            layReward1.setVisibility(View.GONE);
        } else if (activeList.size() == 1) {
            layReward2.setVisibility(View.GONE);
            layReward1.setVisibility(View.VISIBLE);
            tvReward1.setText(activeList.get(0).getActiveStr());
        } else {
            layReward2.setVisibility(View.VISIBLE);
            layReward1.setVisibility(View.VISIBLE);
            tvReward1.setText(activeList.get(0).getActiveStr());
            tvReward2.setText(activeList.get(1).getActiveStr());
        }
    }

    @Override
    public void setBtnShow(boolean b) {
        // btnShare opens the calculator, so hiding it also hides that entry point.
        btnShare.setVisibility(b ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void setIsFirst(boolean b) {
        isFirst = b;
    }

    @Override
    public void setNewData(long publish, long end) {
        // The range is shown only when both timestamps are non-zero. Otherwise a not-yet-raising
        // label appears.
        if (publish != 0 && end != 0) {
            // Formats the dates in the device's default time zone.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
            String str1 = sdf.format(new Date(publish));
            String str2 = sdf.format(new Date(end));
            tvData.setText(str1 + "至" + str2);
        } else {
            tvData.setText("暂未开始募集");
        }
    }

    @Override
    public void setCountdown(boolean isNeed, String projectId, long beginTime, String textStr, int flag) {
        // Removes any running tick loop first, so repeated calls never start a second one.
        stopCountdown();
        btnNext.setTag(2);
        btnNext.setNeedCountdown(isNeed);
        // A flag above 40 disables the button and greys it out. Nothing shown here turns it back
        // on.
        if (flag > 40) {
            btnNext.setEnabled(false);
            btnNext.setBackgroundResource(R.color.theme_gray_dark);
        }
        // When there is a countdown, the TimeView gets the project and start time and the
        // one-second loop begins; otherwise the button just shows textStr.
        if (isNeed) {
            btnNext.setProjectId(projectId);
            btnNext.setBeginTime(beginTime);
            startCountdown();
        } else
            btnNext.setText(textStr);
    }

    @Override
    public void startCountdown() {
        // Removing pending messages before posting keeps a single tick chain alive.
        handler_timeCurrent.removeCallbacksAndMessages(null);
        handler_timeCurrent.sendEmptyMessageDelayed(0, 1000);
    }

    @Override
    public void stopCountdown() {
        handler_timeCurrent.removeCallbacksAndMessages(null);
    }

    @Override
    public void setProData(PjtDetailResVo pjtDetailResVo) {
        // Everything that depends on the loaded project is set here: the introduce guard, the
        // bundle sent to the record page, and the values expectedReturn reads.
        projectInfo = pjtDetailResVo.getProject();
        CommonUtils.encryptUrl(map, mApplication.getToken());
        inputBundle.putString("id", pjtDetailResVo.getProject().getProjectId());
        inputBundle.putString("code", pjtDetailResVo.getProject().getProjectCode());
        inputBundle.putInt("knotWay", pjtDetailResVo.getProject().getType());
        inputBundle.putInt("peroid", pjtDetailResVo.getProject().getPeroid());
        inputBundle.putLong("firstSettleDate", pjtDetailResVo.getProject().getFirstSettleDate());
        inputBundle.putLong("investEndDate", pjtDetailResVo.getProject().getInvestEndDate());
        pjtDetailResVo.getProject().getRaiseAmount();
        double unRaiseMoney = pjtDetailResVo.getProject().getUnRaiseMoney();
        inputBundle.putDouble("unRaiseMoney", unRaiseMoney);
        // Also publishes the dates through the static fields for other classes.
        setFirstSettleDate(pjtDetailResVo.getProject().getFirstSettleDate());
        setInvestEndDate(pjtDetailResVo.getProject().getInvestEndDate());
        peroid = pjtDetailResVo.getProject().getPeroid();
        projectFirstSettleDate = pjtDetailResVo.getProject().getFirstSettleDate();
        projectInvestEndDate = pjtDetailResVo.getProject().getInvestEndDate();
        rate = pjtDetailResVo.getProject().getRate();
        // The calculator counts from the moment the data arrived, not from when the user types.
        currTime = new Date(System.currentTimeMillis());
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reposts the project-info request on every resume, using the token and request body
        // created in initData.
        sendPostGsonRequest("https://app.lender.example/service/projectInfo", mApplication.getToken(), mProjectInfoReqVo, ProjectInfoResVo.class);
    }

    /**
     * Works out the expected interest for an amount as a grouped string with two decimals. It
     * first picks the effective rate from the rules, then applies the formula for settlementType.
     * It reads the rate, currTime and settlementType fields, so setProData and setSettlementType
     * need to have run.
     */
    public String expectedReturn(double number, List<ExtraInterestListBean> list_lv_raterules, int peroid, long firstSettleDate, long investEndDate) {
        Double sum = number;// 输入金额
        Double rateTemp = 0D;// 加息后利率
        // 根据输入金额匹配加息规则
        if (list_lv_raterules != null) {
            // Every rule is checked and a later match overwrites an earlier one. For example, with
            // base rate 0.08 and rules [0, 10000) +0.005 and [10000, open) +0.01, an amount of
            // 20000 gives 0.09.
            for (int i = 0; i < list_lv_raterules.size(); i++) {
                ExtraInterestListBean mExtraInterest = list_lv_raterules.get(i);
                // A positive maxRaise makes the range half-open, [min, max). A max of zero or less
                // leaves the range open-ended above min.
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
        // No match means the base rate applies. A matched total of exactly 0 also falls back to
        // the base rate.
        if (rateTemp == 0) {
            rateTemp = rate;
        }
        // 按照不同种类计算利息总和的公式
        Double totalInterest = 0D;// 利息总和
        String excReturnStr;
        switch (settlementType) {
            case 1:
                //按月付息到期还本
                SettleData d1 = new SettleData(currTime, sum, new Date(investEndDate), new Date(firstSettleDate), rateTemp.toString(), peroid);
                // Sums the interest of every schedule entry that ExcReturnUtil returns, using the
                // stored end and first-settlement dates.
                LoanPayed[] apy1 = ExcReturnUtil.calculate_monthly_interest_due_principal(d1);
                for (LoanPayed a : apy1) {
                    totalInterest += a.getInterest().doubleValue();
                }
                excReturnStr = new DecimalFormat("###,##0.00").format(totalInterest);
                break;
            case 3:
                //月结月付等额本息
                SettleData d2 = new SettleData(currTime, sum, new Date(), new Date(), rateTemp.toString(), peroid);
                LoanPayed[] apy2 = ExcReturnUtil.calculate_average_capital_plus_interest(d2);
                for (LoanPayed a : apy2) {
                    totalInterest += a.getInterest().doubleValue();
                }
                // A negative total is shown as 0.00 in this branch only.
                excReturnStr = new DecimalFormat("###,##0.00").format(totalInterest < 0 ? 0 : totalInterest);
                break;
            // 到期还本付息以及默认情况
            default:
                // Simple interest on a 365-day year. For example, 10000 × 0.08 × 90 / 365 =
                // 197.26…, shown as "197.26".
                totalInterest = sum * rateTemp * peroid / 365;
                excReturnStr = new DecimalFormat("###,##0.00").format(totalInterest);
                break;
        }
        return excReturnStr;
    }

    public static String doubleToString(double num) {
        //使用0.00不足的位数补0，如果是#.##不补0
        return new DecimalFormat("0.##").format(num);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending messages so the self-rescheduling tick stops calling the presenter after
        // the activity is gone.
        stopCountdown();
    }

}
