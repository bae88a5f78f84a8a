/*
 * Presenter for a lending project's detail page. It sends each request through the shared
 * VolleyPresenter with itself as the callback, and onRequestSuccess picks the branch whose MD5 of
 * the request URL equals the tag. The projectInfo reply fills the view and records projectId,
 * projectType and peroid, which later requests and the invest screen read. The invest path is
 * checkIsFirstInvest, then checkOpenAuth on code 0, which opens InvestConfirmActivity with the
 * amounts last given to setMoney. For a project in countdown state, the server time is kept in a
 * list on the application object and advanced by simulationTimeIncrement.
 */
package com.jalmebex.mobile.ard.client.presenter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.model.res.CGRechargeResVo;
import com.jalmebex.mobile.ard.client.model.res.CheckOpenAuthResVo;
import com.jalmebex.mobile.ard.client.model.res.IsNewResVo;
import com.jalmebex.mobile.ard.client.model.res.PjtDetailResVo;
import com.jalmebex.mobile.ard.client.model.res.bean.ExtraInterestListBean;
import com.jalmebex.mobile.ard.client.view.ilogic.IPjtDetailView;
import com.jalmebex.mobile.ard.client.view.page.activity.InvestConfirmActivity;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.data.UserState;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.listener.RequestResultCallback;
import com.jalmebex.mobile.ard.lib.network.volley.CommonParam;
import com.jalmebex.mobile.ard.lib.util.StringUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.vo.res.IsOpenThirdResVo;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PjtDetailPresenter implements RequestResultCallback {
    private IPjtDetailView iPjtDetailView;
    private VolleyPresenter volleyPresenter;
    private Context context;
    private User user;
    private SharedPreferencesHelper SPH;

    /**
     * Status of the loaded project from projectInfo. The button labels set further down give its
     * meaning: 30 is open to invest, 40 is counting down, 50 is full, 60 is repaying and 70 is
     * finished. checkOpenAuth opens the confirm screen only for 40 or 30.
     */
    private int projectType;
    /**
     * Written only by the isNew reply, and false until that reply arrives.
     */
    private boolean isFirstInvest;
    private TzbApplication application;
    /**
     * Null until a projectInfo reply with code 0 arrives. checkIsFirstInvest and goOpenAuth put
     * whatever this holds into their request map, so calling them earlier sends null.
     */
    private String projectId;
    /**
     * Amount handed through to InvestConfirmActivity together with mIncome. setMoney turns a null
     * into an empty string.
     */
    private String money = "";
    //预计收益
    private String mIncome = "";
    //项目期限
    private int peroid;

    /**
     * Countdown entries. Each map holds a "name" key whose value is the project id, and that id
     * maps to a server time in milliseconds stored as a string. The list is mirrored into the
     * application object, and simulationTimeIncrement reads it back from there.
     */
    private List<Map<String, String>> timeList = new ArrayList<>();

    /**
     * The context's application context must be a TzbApplication, or the cast throws
     * ClassCastException. No view is attached here.
     */
    public PjtDetailPresenter(Context context, User user, VolleyPresenter volleyPresenter, SharedPreferencesHelper SPH) {
        this.user = user;
        this.SPH = SPH;

        this.context = context;
        this.application = (TzbApplication) this.context.getApplicationContext();

        this.volleyPresenter = volleyPresenter;

    }

    /**
     * Must be called before getPjtDetailData or any reply, because both callbacks call the view
     * without a null check.
     */
    public void setiPjtDetailView(IPjtDetailView iPjtDetailView) {
        this.iPjtDetailView = iPjtDetailView;
    }

    /**
     * The argument is only sent, and the projectId field is filled later from the reply. This
     * request uses the application-wide token, while the other requests use user.getToken().
     */
    public void getPjtDetailData(String projectId) {
        iPjtDetailView.showLoading();
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("projectId", projectId);
        volleyPresenter.sendPostGsonRequest("https://app.lending.example/service/projectInfo", TzbApplication.token, paramsMap, PjtDetailResVo.class, this);
    }

    @Override
    public void onRequestSuccess(String tag, Object object) {
        // Each tag is the MD5 of a request URL, so a branch matches only while its URL string is
        // identical to the one passed to sendPostGsonRequest.
        if (tag.equals(EncryptUtil.MD5("https://app.lending.example/service/projectInfo"))) {
            PjtDetailResVo pjtDetailResVo = (PjtDetailResVo) object;
            int code = pjtDetailResVo.getCode();
            switch (code) {
                case 0:

                    PjtDetailResVo.ProjectBean project = pjtDetailResVo.getProject();
                    projectId = project.getProjectId();
                    iPjtDetailView.setNewData(project.getPublishDate(), project.getRaiseEndDate());
                    //标题
                    iPjtDetailView.setTitleBar(StringUtil.setNull2Empty(project.getProjectName()));

                    // A positive show_rate becomes the headline rate, and rate minus show_rate is
                    // passed as the bonus part. BigDecimal.valueOf keeps the decimal values: 0.3
                    // minus 0.1 gives 0.2, where plain double arithmetic gives
                    // 0.19999999999999998.
                    if (project.getShow_rate() <= 0) {
                        //普通标的利率

                        iPjtDetailView.setRateData(project.getRate(), false, -1);
                    } else {
                        //展示利率，差值为加息部分

                        iPjtDetailView.setRateData(project.getShow_rate(), true, BigDecimal.valueOf(project.getRate()).subtract(BigDecimal.valueOf(project.getShow_rate())).doubleValue());
                    }

                    projectType = project.getProjectType();
                    // A countdown project (40) hides the record date, and every other status shows
                    // it.
                    if (projectType == 40) {
                        iPjtDetailView.setRecordDate(false);
                    } else {
                        iPjtDetailView.setRecordDate(true);
                    }

                    iPjtDetailView.setProData(pjtDetailResVo);
                    //总金额
                    int raiseAmount = project.getRaiseAmount();
                    String scaleStr = "";
                    // Scales to the largest unit the total reaches, keeping at most two decimals.
                    // For example, 250000000 becomes 2.5 and shows as "2.5亿", 35000 shows as
                    // "3.5万", and 9999 stays "9,999".
                    if (raiseAmount >= 100000000) {
                        float scaleFloat = (float) raiseAmount / 100000000f;
                        scaleStr = new DecimalFormat("###,###.##").format(scaleFloat) + "亿";
                    } else if (raiseAmount >= 10000) {
                        float scaleFloat = (float) raiseAmount / 10000f;
                        scaleStr = new DecimalFormat("###,###.##").format(scaleFloat) + "万";
                    } else {
                        scaleStr = scaleStr + new DecimalFormat("###,###.##").format(raiseAmount);
                    }
                    iPjtDetailView.setScaleDate(scaleStr);

                    //期限
                    int settlementType = project.getType();
                    // Type 3 counts the term in months and every other type in days. So 12 with
                    // type 3 shows "12个月", and 30 with type 1 shows "30天".
                    iPjtDetailView.setTermDate(project.getPeroid() + (settlementType == 3 ? "个月" : "天"));
                    peroid = project.getPeroid();
                    //剩余金额
                    iPjtDetailView.setSurplusDate(false, null);

                    // Follows the reset call just above with the formatted unraised amount, for
                    // example 1234567.5 shows as "1,234,567.5".
                    iPjtDetailView.setSurplusDate(true, "" + new DecimalFormat("###,###.##").format(project.getUnRaiseMoney()));
                    // The button is shown first, then hidden for any status of 50 or above, which
                    // covers full, repaying, finished and any higher code.
                    iPjtDetailView.setBtnShow(true);

                    // 项目类型 50 已满标  60 还款中  70已完结
                    if (projectType >= 50) {
                        iPjtDetailView.setBtnShow(false);
                    }

                    //还款方式
                    String settlementTypeStr = "";
                    // An unknown settlement type leaves the text empty, and the raw type still
                    // goes to the view alongside it.
                    switch (settlementType) {
                        case 1:
                            settlementTypeStr = "按月付息，到期还本";
                            break;
                        case 2:
                            settlementTypeStr = "到期还本付息";
                            break;
                        case 3:
                            settlementTypeStr = "等额本息";
                            break;
                    }
                    iPjtDetailView.setSettlementType(settlementTypeStr, settlementType);
                    //安全保障
                    boolean paymentState = false;
                    boolean enclosureState = false;
                    boolean repayState = false;
                    String repayStateName = "";

                    // equals is called on the returned pei, ya and bao flags, so each must be
                    // non-null in a code 0 reply or this throws NullPointerException.
                    if (project.getPei().equals("1")) {
                        paymentState = true;
                    }
                    if (project.getYa().equals("1")) {
                        enclosureState = true;
                    }
                    // Of the three guarantees, only bao adds a label, built from the guarantor
                    // company name.
                    if (project.getBao().equals("1")) {
                        //担保公司
                        repayState = true;
                        repayStateName = "由" + project.getCompanyName() + "担保";
                    }
                    iPjtDetailView.setSafeDate(paymentState, enclosureState, repayState, repayStateName);
                    //利率规则
                    List<ExtraInterestListBean> extraInterestListBeanList = project.getExtraInterestList();
                    //判断是否有利率规则
                    Boolean ishasRateListData = false;
                    // A null list and an empty list both report that there are no rules, and the
                    // list goes to the view as received either way.
                    if (extraInterestListBeanList != null) {
                        if (extraInterestListBeanList.size() > 0) {
                            ishasRateListData = true;
                        }
                    }
                    iPjtDetailView.setRateRules(ishasRateListData, extraInterestListBeanList);
                    //最新红包
                    iPjtDetailView.setLastReward(project.getActiveList());
                    // isNeed stays true only for status 40, where the countdown runs and btnName
                    // stays empty. Every other status gets a fixed label, and any code other than
                    // 30 to 70 is labelled as a failed raise.
                    boolean isNeed = true;
                    String btnName = "";
                    //设置倒计时
                    if (projectType == 40) {
                        // Rebuilds the list as a single entry for this project, keyed by its id
                        // and holding the server time, then publishes it to the application for
                        // simulationTimeIncrement.
                        timeList.clear();
                        Map<String, String> mapTime = new HashMap<>();
                        mapTime.put("name", project.getProjectId());
                        mapTime.put(project.getProjectId(), String.valueOf(project.getSystime()));
                        timeList.add(mapTime);
                        application.setTimeListPjtDetail(timeList);

                    } else if (projectType == 30) {
                        isNeed = false;
                        btnName = "立即投资";

                    } else if (projectType == 50) {
                        isNeed = false;
                        btnName = "已满标";

                    } else if (projectType == 60) {
                        isNeed = false;
                        btnName = "还款中";

                    } else if (projectType == 70) {
                        isNeed = false;
                        btnName = "已完结";

                    } else {
                        isNeed = false;
                        btnName = "已流标";

                    }
                    iPjtDetailView.setCountdown(isNeed, project.getProjectId(), project.getBeginTime(), btnName, projectType);
                    break;

                default:
                    // For a non-zero code, UserState.exit runs with the user and context, and then
                    // the server message is toasted.
                    UserState.exit(code, user, context, null);
                    iPjtDetailView.showToast(pjtDetailResVo.getMessage());
                    break;

            }
        }
        // Code 0 sets isFirstInvest to true and chains to checkOpenAuth, and 10046 and 10047 set
        // isFirstInvest to false. Any other code clears the stored login. After every code the view
        // gets the current isFirstInvest.
        if (tag.equals(EncryptUtil.MD5("https://app.lending.example/service/isNew"))) {
            IsNewResVo mIsNewResVo = (IsNewResVo) object;
            int code = mIsNewResVo.getCode();
            switch (code) {
                case 0:
                    isFirstInvest = true;
                    volleyPresenter.sendPostGsonRequest("https://app.lending.example/service/checkOpenAuth", user.getToken(), null, CheckOpenAuthResVo.class, this);
                    break;
                case 10046:
                    isFirstInvest = false;
                    iPjtDetailView.showToast(mIsNewResVo.getMessage());
                    break;
                case 10047:
                    isFirstInvest = false;
                    iPjtDetailView.showToast(mIsNewResVo.getMessage());
                    break;
                default:
                    iPjtDetailView.showToast(mIsNewResVo.getMessage());
                    SPH.remove("is_open");
                    SPH.remove("tzb_user_info");
                    CommonParam.getInstance().setUid("");
                    Intent intent = new Intent();
                    intent.setAction("com.tzb.mobile.logout.success");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                    CommonUtils.removeCookie(context);
                    TzbApplication.isOpen = false;
                    TzbApplication.token = null;
                    TzbApplication.user = null;
                    break;
            }
            Bundle isFirst = new Bundle();
            isFirst.putBoolean("isFirst", isFirstInvest);
            iPjtDetailView.setIsFirst(isFirstInvest);
        }
        if (EncryptUtil.MD5("https://app.lending.example/service/openAuth").equals(tag)) {
            CGRechargeResVo cgRechargeResVo = (CGRechargeResVo) object;
            // On code 0, the bank address from the reply goes to the view as common_url for a new
            // page. Otherwise the server message is toasted.
            if (cgRechargeResVo.getCode() == 0) {
                Bundle mBundle = new Bundle();
                mBundle.putString("common_url", cgRechargeResVo.getData().getBankAddress());
                iPjtDetailView.startNewActivity(mBundle);
            } else {
                iPjtDetailView.showToast(cgRechargeResVo.getMessage());
            }
        }
        if (tag.equals(EncryptUtil.MD5("https://app.lending.example/service/checkOpenAuth"))) {
            CheckOpenAuthResVo checkOpenAuth = (CheckOpenAuthResVo) object;
            // The global isAuth flag is set before the check. A user who is not authorized gets
            // the empowerment dialog, and no screen opens.
            TzbApplication.isAuth = checkOpenAuth.getData().getIsOpenAuthed() == 1;
            if (checkOpenAuth.getData().getIsOpenAuthed() != 1) {
                iPjtDetailView.showEmpowerDialog();
                return;
            }
            // Only statuses 40 and 30 go on to the confirm screen. This return, like the one
            // above, exits before the hideLoading at the end of the method.
            if (projectType != 40 && projectType != 30) {
                return;
            }
            // The confirm screen gets money and mIncome as last set by setMoney, plus projectId
            // and peroid from the last projectInfo reply.
            Intent open = new Intent(context, InvestConfirmActivity.class);
            open.putExtra("money", money);
            open.putExtra("projectId", projectId);
            open.putExtra("peroid", peroid);
            open.putExtra("mIncome", mIncome);
            context.startActivity(open);
        }
        if (tag.equals(EncryptUtil.MD5("https://app.lending.example/service/getIsOpenThirdAccount"))) {
            IsOpenThirdResVo isOpenThirdResVo = (IsOpenThirdResVo) object;
            if (isOpenThirdResVo.getCode() == 0) {
                // An isOpen value above 1 counts as an opened third-party account and sets the
                // global flag. The else branch leaves that flag as it was.
                if (isOpenThirdResVo.getData().getIsOpen() > 1) {
                    TzbApplication.isOpen = true;
                    iPjtDetailView.goToInvest(true);
                } else {
                    iPjtDetailView.goToInvest(false);
                }
            } else {
                iPjtDetailView.showToast(isOpenThirdResVo.getMessage());
            }
        }
        // Reached after every branch, including tags that match none of them, except the two early
        // returns in the checkOpenAuth branch.
        iPjtDetailView.hideLoading();

    }

    @Override
    public void onRequestFail(String tag, Exception ex) {
        // Every failed request, whatever its tag, gets the same toast and ends the loading state.
        iPjtDetailView.showToast("网络请求失败，请稍后重试");
        iPjtDetailView.hideLoading();
    }

    //倒计时
    public void simulationTimeIncrement() {
        // Reads the list back from the application, adds 1000 ms to each entry's time under the
        // key its "name" entry points to, and stores the list again. Each call adds one second, so
        // the time keeps pace only if this runs once per second. A map without that key makes
        // parseLong throw NumberFormatException.
        timeList = application.getTimeListPjtDetail();
        for (Map<String, String> map : timeList) {
            String key = map.get("name");
            String value = map.get(key);
            Long systime = Long.parseLong(value);
            systime += 1000;
            map.put(key, String.valueOf(systime));
        }
        application.setTimeListPjtDetail(timeList);
    }

    /**
     * Starts the invest chain. The isNew reply decides whether checkOpenAuth follows.
     */
    public void checkIsFirstInvest() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("projectId", projectId);
        volleyPresenter.sendPostGsonRequest("https://app.lending.example/service/isNew", user.getToken(), paramsMap, IsNewResVo.class, this);
    }

    /**
     * Null values become empty strings, so the confirm screen gets no null money or income extras.
     */
    public void setMoney(String money, String mIncome) {
        this.money = money == null ? "" : money;
        this.mIncome = mIncome == null ? "" : mIncome;
    }

    /**
     * Asks for the authorization page for the loaded project, and the reply is handled in the
     * openAuth branch.
     */
    public void goOpenAuth() {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("projectId", projectId);
        volleyPresenter.sendPostGsonRequest("https://app.lending.example/service/openAuth", user.getToken(), paramsMap, CGRechargeResVo.class, this);
    }

    /**
     * The reply decides, in the getIsOpenThirdAccount branch, whether goToInvest gets true or
     * false.
     */
    public void checkIsOpenThird() {
        volleyPresenter.sendPostGsonRequest("https://app.lending.example/service/getIsOpenThirdAccount", user.getToken(), null, IsOpenThirdResVo.class, this);
    }
}
