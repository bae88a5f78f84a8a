/*
 * Shows one lending project's details and leads from there to sharing, investing and the project's
 * linked pages. Each resume, and each tap on the retry view, sends the project info request.
 * Responses come back through onRequestSucceeded or onRequestFailed, which compare the key with an
 * encoded service URL to tell the project info, share and isNew requests apart. A successful
 * project info response fills the header, stores project values in the inherited extras bundle
 * that later pages receive, and shows one of three panels. The panel is chosen from the project
 * type, the begin flag and the countdown button's refresh flag.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.core.net.UrlCodec;
import com.jalmebex.mobile.ard.client.widget.ButtonRefreshListener;
import com.jalmebex.mobile.ard.client.widget.PjtDelTimeButton;
import com.jalmebex.mobile.ard.client.widget.PjtDelTimeView;
import com.jalmebex.mobile.ard.device.Screen;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.util.NetworkUtil;
import com.jalmebex.mobile.ard.util.StringUtil;
import com.jalmebex.mobile.ard.vo.req.IsNewReqVo;
import com.jalmebex.mobile.ard.vo.req.ProjectInfoReqVo;
import com.jalmebex.mobile.ard.vo.req.ShareReqVo;
import com.jalmebex.mobile.ard.vo.res.IsNewResVo;
import com.jalmebex.mobile.ard.vo.res.ProjectInfoResVo;
import com.jalmebex.mobile.ard.vo.res.ShareResVo;
import com.jalmebex.mobile.ard.vo.res.bean.ExtraInterest;
import com.jalmebex.mobile.ard.vo.res.bean.Projects;

import java.io.Serializable;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.apache.commons.lang3.StringEscapeUtils;

/**
 * One screen controller that keeps its state in view fields looked up in initViews and in the
 * inherited extras bundle. It implements ButtonRefreshListener so the 40 countdown button can be
 * handed this activity in setData. Every page it opens receives extras, except the rate rules
 * popup, which gets its own bundle.
 */
public class ProjectDetailsActivity extends AppBaseActivity implements ButtonRefreshListener {
    /**
     * 项目详情接口请求
     */
    private ProjectInfoReqVo projectInfoRequest;

    /**
     * 加息规则列表
     */
    private List<ExtraInterest> extraInterestList;

    /**
     * 存储rate_rules页面参数
     */
    private Bundle rateRulesBundle  = new Bundle();

    /**
     * 生成common_data的请求参数
     */
    private HashMap<String, String> requestParams = new HashMap<>();

    private TextView typeDescText;//项目类型name
    private TextView projectNameText;//项目名称

    /**
     * Views of the 30 panel. The 40 panel repeats the rate, raise, period, repay, unraised and
     * minimum sets. The other panel has no unraised or minimum fields but shows an investor count.
     * onRequestSucceeded fills each set with the same rules.
     */
    private TextView rate30Diff; //30类年化率差
    private TextView rate30Text; //30类年化收益率
    private TextView rate30Percent;//30类百分号
    private TextView rate30Unit;//30类单位
    private TextView raise30Label;//30类募集金额label
    private TextView raiseAmount30Text;//30类累计投资金额
    private TextView period30Label;//30类项目期限label
    private TextView period30Text;//30类项目期限
    private TextView repayType30Text;//30类还款方式
    private TextView unRaise30Label;//30类还需投资label
    private TextView unRaise30Text;//30类还需投资
    private TextView minRaise30Label;//30类起投label
    private TextView minRaise30Text;//30类起投
    private TextView couponText30;//30类优惠券信息
    private TextView extraText30;//30类额外加息信息
    private TextView extraLabel30;//30类加息金额
    private TextView guaranteeText30;//30类担保信息

    /**
     * Shares its onClick branch with the 40 countdown button, so both start the same account and
     * invest checks.
     */
    private Button investConfirmButton;//30类我要投资按钮

    /**
     * These three views act as a loading state. Frame plus hint means loading. Frame plus retry
     * means no content could be shown. A frame that is gone means a panel is on screen. Later
     * handlers read the frame's visibility to choose between the retry view and keeping the
     * content.
     */
    private FrameLayout loadingFrame;//整个页面加载frame
    private LinearLayout loadingHint;//整个页面加载提示
    private LinearLayout retryLayout;//整个页面加载重试

    private LinearLayout headerLayout;//头部
    private ImageButton shareButton;//分享按钮

    private LinearLayout panel40;//40类项目面板
    private TextView rate40Diff;//40类年化率差
    private TextView rate40Text;//40类年化收益率
    private TextView rate40Percent;//40类百分号
    private TextView rate40Unit;//40类单位
    private TextView raise40Label;//40类募集金额label
    private TextView raiseAmount40Text;//40类累计投资金额
    private TextView period40Label;//40类项目期限label
    private TextView period40Text;//40类项目期限
    private TextView repayType40Text;//40类还款方式
    private TextView unRaise40Label;//40类还需投资label
    private TextView unRaise40Text;//40类还需投资
    private TextView minRaise40Label;//40类起投label
    private TextView minRaise40Text;//40类起投

    private LinearLayout couponRow30;//30类优惠券信息
    private LinearLayout repayRow40;//40类还款方式
    private LinearLayout guaranteeRow40;//40类担保信息
    /**
     * In each panel the A row is the shared border of the extra rate block. It is shown whenever
     * the B row, driven by Ya, or the C row, driven by Pei, is shown.
     */
    private LinearLayout extraRow40A;//40类额外加息
    private LinearLayout extraRow40C;//40类额外加息
    private LinearLayout extraRow40B;//40类额外加息
    private LinearLayout repayRow30;//30类还款方式
    private LinearLayout guaranteeRow30;//30类担保信息
    private LinearLayout extraRow30C;//30类额外加息
    private LinearLayout extraRow30B;//30类额外加息
    private LinearLayout extraRow30A;//30类额外加息

    private View divider30;//30类分隔线


    private View divider40;//40类分隔线
    private TextView extraText40B;//40类加息金额
    private TextView extraText40C;//40类加息金额
    private TextView guaranteeText40;//40类担保信息

    /**
     * Given the server time and begin time in setData. Its refresh flag, read on every project
     * info response, sends the project to the 30 panel once it is set. Its id is also the one
     * onClick matches for investing.
     */
    private PjtDelTimeButton countdownButton40;//40类倒计时button
    private TextView countdownLabel; //倒计时label
    private PjtDelTimeView countdown40View; //40类倒计时view
    private RelativeLayout cashUrlRow40;//40类查看借款标信息
    private RelativeLayout protocolRow40;//40类查看投资协议书
    private ImageButton rateRulesButton40;//40类查看加息规则

    /**
     * Exactly one of the three panels is made visible by a successful project info response. Every
     * other path keeps all of them hidden.
     */
    private LinearLayout panel30;//30类项目面板
    private LinearLayout panelOther;//其他类项目面板
    private TextView rateOtherDiff;//其他类年化率差
    private TextView rateOtherText;//其他类年化收益率
    private TextView rateOtherPercent;//其他类百分号
    private TextView rateOtherUnit;//其他类单位
    private TextView raiseOtherLabel;//其他类募集金额label
    private TextView raiseAmountOtherText;//其他类累计投资金额
    private TextView periodOtherLabel;//其他类项目期限label
    private TextView periodOtherText;//其他类项目期限
    private TextView repayTypeOtherText;//其他类还款方式
    private LinearLayout repayRowOther;//其他类还款方式
    private TextView investPeopleText;//其他类投资人数
    private RelativeLayout cashUrlRowOther;//其他类查看借款标信息
    private RelativeLayout investRecordRowOther;//其他类投资记录查看
    private RelativeLayout protocolRowOther;//其他类查看投资协议书
    private LinearLayout guaranteeRowOther;//其他类担保信息
    private TextView guaranteeTextOther;//其他类担保信息
    private LinearLayout extraRowOtherA;//其他类额外加息
    private LinearLayout extraRowOtherC;//其他类额外加息
    private LinearLayout extraRowOtherB;//其他类额外加息
    private TextView extraTextOtherB;//其他类加息金额
    private TextView extraTextOtherC;//其他类加息金额
    private View dividerOther;//其他类分隔线
    private ImageButton rateRulesButton30;//30类查看加息规则

    private RelativeLayout cashUrlRow30;//30类查看借款标信息
    private RelativeLayout investRecordRow30;//30类投资记录查看
    private RelativeLayout protocolRow30;//30类查看投资协议书

    private TextView otherText45;//其他类文字

    @Override
    public void resetLoadingState() {
        super.resetLoadingState();
        if (loadingFrame.getVisibility() == View.VISIBLE) {
            // 显示重试视图，隐藏正在加载和提示文件
            headerLayout.setVisibility(View.GONE);//头部
            panel40.setVisibility(View.GONE);//40类项目面板
            panel30.setVisibility(View.GONE);//30类项目面板
            panelOther.setVisibility(View.GONE);//其他类项目面板
            loadingFrame.setVisibility(View.VISIBLE);
            loadingHint.setVisibility(View.INVISIBLE);
            retryLayout.setVisibility(View.VISIBLE);
        } else {
            // 显示正常的视图，隐藏加载和重试
            loadingFrame.setVisibility(View.GONE);
            loadingHint.setVisibility(View.GONE);
            retryLayout.setVisibility(View.GONE);
        }
        // Runs after both branches, so any indicator raised by showLoading is cleared whichever
        // state results.
        hideLoading();
    }

    @Override
    public void initViews(Context context, View view) {
        loadingFrame = (FrameLayout)findViewById(R.id.project_details_loading_frame);//整个页面加载frame
        loadingHint = (LinearLayout)findViewById(R.id.project_details_loading_hint);//整个页面加载提示
        retryLayout = (LinearLayout)findViewById(R.id.project_details_loading_retry);//整个页面加载重试

        //显示正在加载，隐藏重试
        loadingFrame.setVisibility(View.VISIBLE);
        loadingHint.setVisibility(View.VISIBLE);
        retryLayout.setVisibility(View.INVISIBLE);

        headerLayout = (LinearLayout)findViewById(R.id.project_details_header); //头部

        typeDescText = (TextView)findViewById(R.id.project_details_header_typedesc);//项目类型name
        projectNameText = (TextView)findViewById(R.id.project_details_header_name);//项目名称
        shareButton = (ImageButton)findViewById(R.id.project_details_header_share);//分享按钮

        panel40 = (LinearLayout)findViewById(R.id.project_details_panel_40); //40类项目面板

        rate40Text = (TextView)findViewById(R.id.project_details_rate_40);//40类年化收益率
        rate40Percent = (TextView)findViewById(R.id.project_details_rate_percent_40);//40类百分号
        rate40Diff = (TextView)findViewById(R.id.project_details_rate_off_40);//40类年化率差
        rate40Unit = (TextView)findViewById(R.id.project_details_rate_unit_40);//40类单位
        raise40Label = (TextView)findViewById(R.id.project_details_raise40_label);//40类募集金额label
        raiseAmount40Text = (TextView)findViewById(R.id.project_details_raise_amount_40);//40类累计投资金额
        period40Label = (TextView)findViewById(R.id.project_details_period40_label);//40类项目期限label
        period40Text = (TextView)findViewById(R.id.project_details_period_40);//40类项目期限
        repayRow40 = (LinearLayout)findViewById(R.id.project_details_repay40_row);//40类还款方式
        repayType40Text = (TextView)findViewById(R.id.project_details_repay_40);//40类还款方式
        unRaise40Label = (TextView)findViewById(R.id.project_details_unraise40_label);//40类还需投资label
        unRaise40Text = (TextView)findViewById(R.id.project_details_unraise_money_40);//40类还需投资
        minRaise40Text = (TextView)findViewById(R.id.project_details_minraise_40);//40类起投
        minRaise40Label = (TextView)findViewById(R.id.project_details_minraise40_label);//40类起投label
        countdown40View = (PjtDelTimeView)findViewById(R.id.countdown_40);//40类倒计时
        countdownLabel = (TextView)findViewById(R.id.countdown_label_40);//倒计时label
        cashUrlRow40 = (RelativeLayout)findViewById(R.id.project_details_cash_url_row_40);//40类查看借款标信息
        protocolRow40 = (RelativeLayout)findViewById(R.id.project_details_protocol_row_40);//40类查看投资协议书
        rateRulesButton40 = (ImageButton)findViewById(R.id.project_details_rate_rules_button_40);//40类查看加息规则

        divider40 = findViewById(R.id.project_details_divider_40);//40类分隔线
        extraRow40A = (LinearLayout) findViewById(R.id.project_details_extra_row40_a);//40类加息信息统一borderview
        extraRow40B = (LinearLayout)findViewById(R.id.project_details_extra_row_40_b);//40类加息信息
        extraText40B = (TextView)findViewById(R.id.project_details_extra_40_b);//40类加息金额
        extraRow40C = (LinearLayout)findViewById(R.id.project_details_extra_row_40_c);//40类加息信息
        extraText40C = (TextView)findViewById(R.id.project_details_extra_40_c);//40类加息金额
        guaranteeRow40 = (LinearLayout)findViewById(R.id.project_details_guarantee40_row);//40类担保信息
        guaranteeText40 = (TextView)findViewById(R.id.project_details_guarantee_40);//40类担保信息
        // R.id.countdown is the id that onClick pairs with the 30 invest button, so a tap on the
        // countdown button follows the invest path.
        countdownButton40 = (PjtDelTimeButton)findViewById(R.id.countdown);//40类倒计时button


        panel30 = (LinearLayout)findViewById(R.id.project_details_panel_30);//30类项目面板
        rate30Text = (TextView)findViewById(R.id.project_details_rate_30);//30类年化收益率
        rate30Percent = (TextView)findViewById(R.id.project_details_rate_percent_30);//30类百分号
        rate30Diff = (TextView)findViewById(R.id.project_details_rate_off_30);//30类年化率差
        rate30Unit = (TextView)findViewById(R.id.project_details_rate_unit_30);//30类单位
        raise30Label = (TextView)findViewById(R.id.project_details_raise30_label);//30类募集金额label
        raiseAmount30Text = (TextView)findViewById(R.id.project_details_raise_amount_30);//30类累计投资金额
        period30Label = (TextView)findViewById(R.id.project_details_period30_label);//30类项目期限label
        period30Text = (TextView)findViewById(R.id.project_details_period_30);//30类项目期限
        repayRow30 = (LinearLayout)findViewById(R.id.project_details_repay30_row);//30类还款方式
        repayType30Text = (TextView)findViewById(R.id.project_details_repay_30);
        unRaise30Label = (TextView)findViewById(R.id.project_details_unraise30_label);//30类还需投资label
        unRaise30Text = (TextView)findViewById(R.id.project_details_unraise_money_30);//30类还需投资
        minRaise30Text = (TextView)findViewById(R.id.project_details_minraise_30);//30类起投
        minRaise30Label = (TextView)findViewById(R.id.project_details_minraise30_label);//30类起投label
        cashUrlRow30 = (RelativeLayout)findViewById(R.id.project_details_cash_url_row_30);//30类查看借款标信息
        investRecordRow30 = (RelativeLayout)findViewById(R.id.project_details_invest_record_row_30);//30类投资记录查看
        protocolRow30 = (RelativeLayout)findViewById(R.id.project_details_protocol_row_30);//30类查看投资协议书
        rateRulesButton30 = (ImageButton)findViewById(R.id.project_details_rate_rules_button_30);//30类查看加息规则
        couponRow30 = (LinearLayout)findViewById(R.id.project_details_coupon_row_30);//30类优惠券信息
        couponText30 = (TextView)findViewById(R.id.project_details_coupon_30);//30类优惠券信息
        investConfirmButton = (Button)findViewById(R.id.project_details_invest_confirm_30);//30类我要投资按钮

        divider30 = findViewById(R.id.project_details_divider_30);//30类分隔线
        extraRow30A = (LinearLayout)findViewById(R.id.project_details_extra_row30_a);//30类加息信息统一borderview
        extraRow30C = (LinearLayout)findViewById(R.id.project_details_extra_row_30_c);//30类加息信息
        extraText30 = (TextView)findViewById(R.id.project_details_extra_30);//30类额外加息信息
        extraLabel30 = (TextView)findViewById(R.id.project_details_extra30_label);//30类加息金额
        extraRow30B = (LinearLayout)findViewById(R.id.project_details_extra_row_30_b);//30类加息信息
        guaranteeRow30 = (LinearLayout)findViewById(R.id.project_details_guarantee30_row);//30类担保信息
        guaranteeText30 = (TextView)findViewById(R.id.project_details_guarantee_30);//30类担保信息

        panelOther = (LinearLayout)findViewById(R.id.project_details_panel_others);//其他类项目面板
        rateOtherText = (TextView)findViewById(R.id.project_details_rate_other);//其他类年化收益率
        rateOtherPercent = (TextView)findViewById(R.id.project_details_rate_percent_other);//其他类百分号
        rateOtherDiff = (TextView)findViewById(R.id.project_details_rate_off_other);//其他类年化率差
        rateOtherUnit = (TextView)findViewById(R.id.project_details_rate_unit_other);//其他类单位
        raiseOtherLabel = (TextView)findViewById(R.id.project_details_raise_other_label);//其他类募集金额label
        raiseAmountOtherText = (TextView)findViewById(R.id.project_details_raise_amount_other);//其他类累计投资金额
        periodOtherLabel = (TextView)findViewById(R.id.project_details_period_other_label);//其他类项目期限label
        periodOtherText = (TextView)findViewById(R.id.project_details_period_other);
        repayRowOther = (LinearLayout)findViewById(R.id.project_details_repay_other_row);//其他类还款方式
        repayTypeOtherText = (TextView)findViewById(R.id.project_details_repay_other);//其他类还款方式
        otherText45 = (TextView) findViewById(R.id.pjt_detail_45);//其他类文字
        investPeopleText = (TextView)findViewById(R.id.project_details_invest_people);//其他类投资人数
        cashUrlRowOther = (RelativeLayout)findViewById(R.id.project_details_cash_url_row_other);//其他类查看借款标信息
        investRecordRowOther = (RelativeLayout)findViewById(R.id.project_details_invest_record_row_other);//其他类投资记录查看
        protocolRowOther = (RelativeLayout)findViewById(R.id.project_details_protocol_row_other);//其他类查看投资协议书
        dividerOther = findViewById(R.id.project_details_divider_other);//其他类分隔线
        extraRowOtherA = (LinearLayout)findViewById(R.id.project_details_extra_row_other_a);//其他类额外加息
        extraRowOtherB = (LinearLayout)findViewById(R.id.project_details_extra_row_other_b);//其他类额外加息
        extraTextOtherB = (TextView)findViewById(R.id.project_details_extra_other_b);//其他类加息金额
        extraRowOtherC = (LinearLayout)findViewById(R.id.project_details_extra_row_other_c);//其他类额外加息
        extraTextOtherC = (TextView)findViewById(R.id.project_details_extra_other_c);//其他类加息金额
        guaranteeRowOther = (LinearLayout)findViewById(R.id.project_details_guarantee_other_row);//其他类担保信息
        guaranteeTextOther = (TextView)findViewById(R.id.project_details_guarantee_other);//其他类担保信息

        // Content stays hidden until a project info response picks the panel to show.
        headerLayout.setVisibility(View.GONE);//头部
        panel40.setVisibility(View.GONE);//40类项目面板
        panel30.setVisibility(View.GONE);//30类项目面板
        panelOther.setVisibility(View.GONE);//其他类项目面板
    }

    @Override
    public void onNetworkStateChanged(NetworkUtil.netType netType) {
        super.onNetworkStateChanged(netType);
    }

    @Override
    public void onRequestFailed(String key, Exception error) {
        super.onRequestFailed(key, error);

        // Keys are matched against the encoded form of the same URL string that sendRequest was
        // given, so both strings have to agree exactly for this branch to run.
        if (key.equals(UrlCodec.encode("https://app.lending.example/service/projectInfo"))) {
            //项目详情
            if (loadingFrame.getVisibility() == View.VISIBLE) {
                // 显示重试视图，隐藏正在加载和提示文件
                headerLayout.setVisibility(View.GONE);//头部
                panel40.setVisibility(View.GONE);//40类项目面板
                panel30.setVisibility(View.GONE);//30类项目面板
                panelOther.setVisibility(View.GONE);//其他类项目面板
                loadingFrame.setVisibility(View.VISIBLE);
                loadingHint.setVisibility(View.INVISIBLE);
                retryLayout.setVisibility(View.VISIBLE);
            } else {
                // 显示正常的视图，隐藏加载和重试
                loadingFrame.setVisibility(View.GONE);
                loadingHint.setVisibility(View.GONE);
                retryLayout.setVisibility(View.GONE);
            }
        }
        hideLoading();
    }

    @Override
    public void onRequestSucceeded(String key, Object result) {
        // Routes by key to the project info, share or isNew handling. A failed cast, a null field
        // or the unboxing of a null amount in any branch lands in the catch below.
        try {
            super.onRequestSucceeded(key, result);
            if (key.equals(UrlCodec.encode("https://app.lending.example/service/projectInfo"))) {
                //项目详情
                headerLayout.setVisibility(View.GONE);//头部
                panel40.setVisibility(View.GONE);//40类项目面板
                panel30.setVisibility(View.GONE);//30类项目面板
                panelOther.setVisibility(View.GONE);//其他类项目面板

                loadingFrame.setVisibility(View.VISIBLE);
                loadingHint.setVisibility(View.VISIBLE);
                retryLayout.setVisibility(View.INVISIBLE);

                ProjectInfoResVo vo = (ProjectInfoResVo)result;
                // Code 0 is success. Every other code shows the retry view and the server message
                // as a toast.
                switch (vo.getCode()) {
                    case 0:

                        // A successful code removes the loading layers before any field is read.
                        // If reading the project fails later, the catch restores the retry view.
                        loadingFrame.setVisibility(View.GONE);
                        loadingHint.setVisibility(View.GONE);
                        retryLayout.setVisibility(View.GONE);

                        Projects projectData = vo.getProject();

                        // The project name is HTML-unescaped before display, so &amp; shows as &.
                        // The type description is shown as received.
                        projectNameText.setText(StringEscapeUtils.unescapeHtml4(projectData.getProjectName()));
                        typeDescText.setText(projectData.getTypeDesc());

                        headerLayout.setVisibility(View.VISIBLE);


                        // common_data is built from requestParams with the sign key. It and the
                        // values below go into extras for the pages opened later, and the isNew
                        // request reads id back from extras.
                        requestParams.put("projectId", projectData.getProjectId());
                        String toSign = CommonUtil.buildCommonData(requestParams, apiSigner.getSignKey());
                        extras.putString("common_data", toSign);
                        extras.putString("id", projectData.getProjectId());//项目ID
                        extras.putString("code", projectData.getProjectCode());//项目code
                        // knotWay holds getType(), the same value that below picks the repay text
                        // and the month or day unit.
                        extras.putInt("knotWay", projectData.getType());//项目还款方式
                        extras.putInt("peroid",projectData.getPeroid());//项目期限
                        extras.putLong("firstSettleDate",projectData.getFirstSettleDate());//起息日
                        extras.putLong("investEndDate",projectData.getInvestEndDate());//项目投标结束日期
                        // Picks the panel: 30 and 40 have their own panels, and any other value
                        // uses the other panel.
                        int type = projectData.getProjectType();

                        // Replaces the list from initData. It may become null here, which the rate
                        // rules button checks allow for.
                        this.extraInterestList = projectData.getExtraInterestList();

                        // Both amounts are boxed. A null from the response throws on unboxing,
                        // first at putDouble, and the catch below shows the retry view.
                        Double raiseAmount = projectData.getRaiseAmount();//累计投资金额
                        Double tempMoney = projectData.getUnRaiseMoney();
                        extras.putDouble("unRaiseMoney",tempMoney);
                        //向下取整保留两位小数
                        DecimalFormat df = new DecimalFormat();
                        df.setMaximumFractionDigits(2);
                        df.setGroupingSize(0);
                        df.setRoundingMode(RoundingMode.FLOOR);

                        // A 40 project that has begun (begin 1) is shown in the 30 panel. Begin 0,
                        // or any other begin value, keeps it in the 40 panel, and other types pass
                        // through unchanged.
                        switch (type) {
                            case 40:
                                if (projectData.getBegin() == 0) {
                                    //未开始
                                    type = 40;
                                } else if (projectData.getBegin() == 1) {
                                    //已开始
                                    type = 30;
                                }
                                break;
                        }

                        // Once the countdown button reports a refresh, every later response is
                        // shown in the 30 panel, whatever its project type.
                        if (countdownButton40.getHasRefresh().booleanValue()) {
                            type = 30;
                        }

                        switch (type) {
                            case 30:
                                // Without a positive show_rate, only the full rate is shown as a
                                // percent, so 0.0625 becomes 6.25. With one, the large number is
                                // show_rate and the separate diff is rate minus show_rate. A rate
                                // of 0.1875 with show_rate 0.125 shows 12.5 with a diff of 6.25.
                                if (projectData.getShow_rate() == null || projectData.getShow_rate() <= 0) {
                                    rate30Text.setText(df.format(projectData.getRate() * 100));
                                    rate30Text.setVisibility(View.VISIBLE);
                                    rate30Percent.setVisibility(View.GONE);
                                    rate30Diff.setVisibility(View.GONE);
                                    rate30Unit.setVisibility(View.VISIBLE);
                                } else {
                                    rate30Diff.setText(df.format((projectData.getRate() - projectData.getShow_rate()) * 100));
                                    rate30Text.setText(df.format(projectData.getShow_rate() * 100));
                                    rate30Text.setVisibility(View.VISIBLE);
                                    rate30Percent.setVisibility(View.VISIBLE);
                                    rate30Diff.setVisibility(View.VISIBLE);
                                    rate30Unit.setVisibility(View.VISIBLE);
                                }


                                // Amounts of at least 1e8 are scaled to 亿 and amounts of at least
                                // 1e4 to 万. The ###,###.## pattern keeps two decimals with its
                                // default half-even rounding. So 123456789 shows as 1.23亿, 25000
                                // as 2.5万 and 9999 as 9,999.
                                if (raiseAmount >= 1e8) {
                                    raiseAmount30Text.setText(new DecimalFormat("###,###.##").format(raiseAmount / 1e8) + "亿");
                                }else if (raiseAmount >= 1e4) {
                                    raiseAmount30Text.setText(new DecimalFormat("###,###.##").format(raiseAmount / 1e4) + "万");
                                } else {
                                    raiseAmount30Text.setText("" + new DecimalFormat("###,###.##").format(raiseAmount));
                                }

                                period30Text.setText(projectData.getPeroid() + "");
                                // Repay type 3 counts the period in months, and every other type
                                // counts it in days.
                                period30Label.setText("项目期限(" + (projectData.getType() == 3 ? "月" : "天") + ")");

                                // Repay types 1 and 2 use two-line text at the four_day_sp size,
                                // and type 3 uses one line at five_day_sp. Any other value leaves
                                // the earlier text. getDimension returns pixels; dividing by the
                                // density from Screen gives the value setTextSize(float) reads as
                                // sp.
                                switch (projectData.getType()) {
                                    case 1:
                                        repayType30Text.setText("按月付息\n到期还本");
                                        repayType30Text.setTextSize(appContext.getResources().getDimension(R.dimen.four_day_sp)/Screen.getInstance().getDensity());
                                        break;
                                    case 2:
                                        repayType30Text.setText("到期\n还本付息");
                                        repayType30Text.setTextSize(appContext.getResources().getDimension(R.dimen.four_day_sp)/Screen.getInstance().getDensity());
                                        break;
                                    case 3:
                                        repayType30Text.setText("等额本息");
                                        repayType30Text.setTextSize(appContext.getResources().getDimension(R.dimen.five_day_sp)/Screen.getInstance().getDensity());
                                        break;
                                }

                                // tempMoney still holds the unraised amount here. It is shown in
                                // full without 万 or 亿 scaling, and is reused for the minimum
                                // investment only after this.
                                unRaise30Text.setText("" + new DecimalFormat("###,###.##").format(tempMoney));

                                // The minimum investment goes through the same 亿 and 万 steps, so
                                // 500000 shows as 50万.
                                tempMoney = projectData.getMinRaise();
                                if (tempMoney >= 1e8) {
                                    minRaise30Text.setText(new DecimalFormat("###,###.##").format(tempMoney / 1e8) + "亿");
                                }else if (tempMoney >= 1e4) {
                                    minRaise30Text.setText(new DecimalFormat("###,###.##").format(tempMoney / 1e4) + "万");
                                } else {
                                    minRaise30Text.setText("" + new DecimalFormat("###,###.##").format(tempMoney));
                                }

                                // The coupon row is hidden once anyone has invested. Otherwise
                                // YOpen 1 shows it with text and YOpen 0 hides it. Any other YOpen
                                // value leaves the row as the previous response left it.
                                String couponExplain = projectData.getCouponTypeName();
                                double couponFaceValue = projectData.getCouponValue();
                                //查看是否有卖出记录 有的话就设置为不可见
                                if(projectData.getInvestPeople()>0) {
                                    couponRow30.setVisibility(View.GONE);
                                }

                                else if (projectData.getYOpen() == 1) {
                                    //上架项目

                                    if (couponFaceValue <= 0 || StringUtil.isEmpty(couponExplain)) {
                                        couponText30.setText(getResources().getString(R.string.default_pjt_coupon));
                                    } else {
                                        couponText30.setText("抢头彩赢奖励，" + new DecimalFormat("###,###.##").format(couponFaceValue) + "元" + couponExplain + "等你来拿！");
                                    }
                                    couponRow30.setVisibility(View.VISIBLE);

                                } else if (projectData.getYOpen() == 0) {
                                    //下架项目
                                    couponRow30.setVisibility(View.GONE);
                                }

                                // Ya drives the B row and Pei drives the C row. The A border row
                                // shows when either flag is 1 and hides only when both are 0. If
                                // either flag is outside 0 and 1, none of the three rows is
                                // touched.
                                if (projectData.getYa() == 0) {
                                    if (projectData.getPei() == 0) {
                                        extraRow30B.setVisibility(View.GONE);
                                        extraRow30C.setVisibility(View.GONE);
                                        extraRow30A.setVisibility(View.GONE);
                                    } else if (projectData.getPei() == 1) {
                                        extraRow30B.setVisibility(View.GONE);
                                        extraRow30C.setVisibility(View.VISIBLE);
                                        extraRow30A.setVisibility(View.VISIBLE);

                                    }
                                } else if (projectData.getYa() == 1) {
                                    if(projectData.getPei() == 0){
                                        extraRow30B.setVisibility(View.VISIBLE);
                                        extraRow30C.setVisibility(View.GONE);
                                        extraRow30A.setVisibility(View.VISIBLE);

                                    } else if(projectData.getPei() == 1){
                                        extraRow30B.setVisibility(View.VISIBLE);
                                        extraRow30C.setVisibility(View.VISIBLE);
                                        extraRow30A.setVisibility(View.VISIBLE);
                                    }

                                }

                                // Bao 1 shows the guarantee row naming the company, Bao 0 hides
                                // it, and any other value leaves it as it was.
                                if (projectData.getBao() == 0) {
                                    guaranteeRow30.setVisibility(View.GONE);
                                } else if (projectData.getBao() == 1) {
                                    guaranteeRow30.setVisibility(View.VISIBLE);
                                    guaranteeText30.setText("由" + projectData.getCompanyName() + "担保");
                                }

                                // 加息规则按钮
                                if (extraInterestList!=null&&extraInterestList.size()>0) {
                                    rateRulesButton30.setVisibility(View.VISIBLE);
                                } else {
                                    rateRulesButton30.setVisibility(View.GONE);
                                }

                                panel30.setVisibility(View.VISIBLE);
                                break;
                            // The same steps as the 30 panel, without the coupon row and with the
                            // countdown started.
                            case 40:
                                if (projectData.getShow_rate() == null || projectData.getShow_rate() <= 0) {
                                    rate40Text.setText(df.format(projectData.getRate() * 100));
                                    rate40Text.setVisibility(View.VISIBLE);
                                    rate40Percent.setVisibility(View.GONE);
                                    rate40Diff.setVisibility(View.GONE);
                                    rate40Unit.setVisibility(View.VISIBLE);
                                } else {
                                    rate40Diff.setText(df.format((projectData.getRate() - projectData.getShow_rate()) * 100));
                                    rate40Text.setText(df.format(projectData.getShow_rate() * 100));
                                    rate40Text.setVisibility(View.VISIBLE);
                                    rate40Percent.setVisibility(View.VISIBLE);
                                    rate40Diff.setVisibility(View.VISIBLE);
                                    rate40Unit.setVisibility(View.VISIBLE);
                                }

                                // The same scaling as in the 30 panel, so 15000 raised shows as
                                // 1.5万.
                                if (raiseAmount >= 1e8) {
                                    raiseAmount40Text.setText(new DecimalFormat("###,###.##").format(raiseAmount / 1e8) + "亿");
                                } else if (raiseAmount >= 1e4) {
                                    raiseAmount40Text.setText(new DecimalFormat("###,###.##").format(raiseAmount / 1e4) + "万");
                                } else {
                                    raiseAmount40Text.setText("" + new DecimalFormat("###,###.##").format(raiseAmount));
                                }

                                period40Text.setText(projectData.getPeroid() + "");
                                period40Label.setText("项目期限(" + (projectData.getType() == 3 ? "月" : "天") + ")");

                                switch (projectData.getType()) {
                                    case 1:
                                        repayType40Text.setText("按月付息\n到期还本");
                                        repayType40Text.setTextSize(appContext.getResources().getDimension(R.dimen.four_day_sp)/Screen.getInstance().getDensity());
                                        break;
                                    case 2:
                                        repayType40Text.setText("到期\n还本付息");
                                        repayType40Text.setTextSize(appContext.getResources().getDimension(R.dimen.four_day_sp)/Screen.getInstance().getDensity());
                                        break;
                                    case 3:
                                        repayType40Text.setText("等额本息");
                                        repayType40Text.setTextSize(appContext.getResources().getDimension(R.dimen.five_day_sp)/Screen.getInstance().getDensity());
                                        break;
                                }

                                // As in the 30 panel, tempMoney is still the unraised amount here
                                // and is replaced by the minimum right after.
                                unRaise40Text.setText("" + new DecimalFormat("###,###.##").format(tempMoney));

                                tempMoney = projectData.getMinRaise();
                                if (tempMoney >= 1e8) {
                                    minRaise40Text.setText(new DecimalFormat("###,###.##").format(tempMoney / 1e8) + "亿");
                                } else if (tempMoney >= 1e4) {
                                    minRaise40Text.setText(new DecimalFormat("###,###.##").format(tempMoney / 1e4) + "万");
                                } else {
                                    minRaise40Text.setText("" + new DecimalFormat("###,###.##").format(tempMoney));
                                }

                                // Same flag table as the 30 panel: the A row follows whichever of
                                // B or C is shown.
                                if (projectData.getYa() == 0) {
                                    if (projectData.getPei() == 0) {
                                        extraRow40B.setVisibility(View.GONE);
                                        extraRow40C.setVisibility(View.GONE);
                                        extraRow40A.setVisibility(View.GONE);
                                    } else if (projectData.getPei() == 1) {
                                        extraRow40B.setVisibility(View.GONE);
                                        extraRow40C.setVisibility(View.VISIBLE);
                                        extraRow40A.setVisibility(View.VISIBLE);
                                    }
                                } else if (projectData.getYa() == 1) {
                                    if(projectData.getPei() == 0){
                                        extraRow40B.setVisibility(View.VISIBLE);
                                        extraRow40C.setVisibility(View.GONE);
                                        extraRow40A.setVisibility(View.VISIBLE);
                                    } else if(projectData.getPei() == 1){
                                        extraRow40B.setVisibility(View.VISIBLE);
                                        extraRow40C.setVisibility(View.VISIBLE);
                                        extraRow40A.setVisibility(View.VISIBLE);
                                    }
                                }

                                if (projectData.getBao() == 0) {
                                    guaranteeRow40.setVisibility(View.GONE);
                                } else if (projectData.getBao() == 1) {
                                    guaranteeRow40.setVisibility(View.VISIBLE);
                                    guaranteeText40.setText("由" + projectData.getCompanyName() + "担保");
                                }

                                // Passes the server time and begin time, with this activity as the
                                // ButtonRefreshListener. The flag checked above on the next
                                // response comes from this button.
                                this.countdownButton40.setData(projectData.getSystime(), projectData.getBeginTime(), this);


                                // 加息规则按钮
                                if (extraInterestList!=null&&extraInterestList.size()>0) {
                                    rateRulesButton40.setVisibility(View.VISIBLE);
                                } else {
                                    rateRulesButton40.setVisibility(View.GONE);
                                }
                                panel40.setVisibility(View.VISIBLE);
                                break;
                            // Other types show rate, raised amount, repay type, period, extra rate
                            // rows, guarantee and investor count. This panel has no unraised,
                            // minimum, coupon or countdown views.
                            default:
                                // 其他类项目
                                if (projectData.getShow_rate() == null || projectData.getShow_rate() <= 0) {
                                    rateOtherText.setText(df.format(projectData.getRate() * 100));
                                    rateOtherText.setVisibility(View.VISIBLE);
                                    rateOtherPercent.setVisibility(View.GONE);
                                    rateOtherDiff.setVisibility(View.GONE);
                                    rateOtherUnit.setVisibility(View.VISIBLE);
                                } else {
                                    rateOtherDiff.setText(df.format((projectData.getRate() - projectData.getShow_rate()) * 100));
                                    rateOtherText.setText(df.format(projectData.getShow_rate() * 100));
                                    rateOtherText.setVisibility(View.VISIBLE);
                                    rateOtherPercent.setVisibility(View.VISIBLE);
                                    rateOtherDiff.setVisibility(View.VISIBLE);
                                    rateOtherUnit.setVisibility(View.VISIBLE);
                                }

                                // Same 亿 and 万 scaling as the other panels, so 250000000 shows as
                                // 2.5亿.
                                if (raiseAmount >= 1e8) {
                                    raiseAmountOtherText.setText(new DecimalFormat("###,###.##").format(raiseAmount / 1e8) + "亿");
                                }else if (raiseAmount >= 1e4) {
                                    raiseAmountOtherText.setText(new DecimalFormat("###,###.##").format(raiseAmount / 1e4) + "万");
                                } else {
                                    raiseAmountOtherText.setText("" + new DecimalFormat("###,###.##").format(raiseAmount));
                                }

                                switch (projectData.getType()) {
                                    case 1:
                                        repayTypeOtherText.setText("按月付息\n到期还本");
                                        repayTypeOtherText.setTextSize(appContext.getResources().getDimension(R.dimen.four_day_sp)/Screen.getInstance().getDensity());
                                        break;
                                    case 2:
                                        repayTypeOtherText.setText("到期\n还本付息");
                                        repayTypeOtherText.setTextSize(appContext.getResources().getDimension(R.dimen.four_day_sp)/Screen.getInstance().getDensity());
                                        break;
                                    case 3:
                                        repayTypeOtherText.setText("等额本息");
                                        repayTypeOtherText.setTextSize(appContext.getResources().getDimension(R.dimen.five_day_sp)/Screen.getInstance().getDensity());
                                        break;
                                }

                                periodOtherText.setText(projectData.getPeroid() + "");
                                periodOtherLabel.setText("项目期限(" + (projectData.getType() == 3 ? "月" : "天") + ")");
                                // Same Ya and Pei table as the other panels, applied to this
                                // panel's rows.
                                if (projectData.getYa() == 0) {
                                    if (projectData.getPei() == 0) {
                                        extraRowOtherB.setVisibility(View.GONE);
                                        extraRowOtherC.setVisibility(View.GONE);
                                        extraRowOtherA.setVisibility(View.GONE);
                                    } else if (projectData.getPei() == 1) {
                                        extraRowOtherB.setVisibility(View.GONE);
                                        extraRowOtherC.setVisibility(View.VISIBLE);
                                        extraRowOtherA.setVisibility(View.VISIBLE);
                                    }
                                } else if (projectData.getYa() == 1){
                                    if(projectData.getPei() == 0){
                                        extraRowOtherB.setVisibility(View.VISIBLE);
                                        extraRowOtherC.setVisibility(View.GONE);
                                        extraRowOtherA.setVisibility(View.VISIBLE);
                                    } else if (projectData.getPei() == 1){
                                        extraRowOtherB.setVisibility(View.VISIBLE);
                                        extraRowOtherC.setVisibility(View.VISIBLE);
                                        extraRowOtherA.setVisibility(View.VISIBLE);
                                    }
                                }
                                if (projectData.getBao() == 0) {
                                    guaranteeRowOther.setVisibility(View.GONE);
                                } else if (projectData.getBao() == 1){
                                    guaranteeRowOther.setVisibility(View.VISIBLE);
                                    guaranteeTextOther.setText("由" + projectData.getCompanyName() + "担保");
                                }

                                // The investor count is shown as a plain integer string; in the 30
                                // panel the same count only decides the coupon row.
                                investPeopleText.setText(projectData.getInvestPeople() + "");

                                panelOther.setVisibility(View.VISIBLE);
                                break;
                        }

                        // Ends the success path. The retry branch below and the catch also reach
                        // hideLoading, so the indicator is cleared on every outcome.
                        hideLoading();
                        break;
                    default:
                        // The frame was made visible at the start of this branch and nothing since
                        // has changed it, so this takes the retry side.
                        if (loadingFrame.getVisibility() == View.VISIBLE) {
                            // 显示重试视图，隐藏正在加载和提示文件
                            headerLayout.setVisibility(View.GONE);//头部
                            panel40.setVisibility(View.GONE);//40类项目面板
                            panel30.setVisibility(View.GONE);//30类项目面板
                            panelOther.setVisibility(View.GONE);//其他类项目面板
                            loadingFrame.setVisibility(View.VISIBLE);
                            loadingHint.setVisibility(View.INVISIBLE);
                            retryLayout.setVisibility(View.VISIBLE);
                        } else {
                            // 显示正常的视图，隐藏加载和重试
                            loadingFrame.setVisibility(View.GONE);
                            loadingHint.setVisibility(View.GONE);
                            retryLayout.setVisibility(View.GONE);
                        }
                        hideLoading();
                        showToast(vo.getMessage());
                        break;
                }
            } else if (key.equals(UrlCodec.encode("https://app.lending.example/service/share"))) {
                //分享
                ShareResVo shareVo = (ShareResVo)result;
                switch (shareVo.getCode()) {
                    case 0:
                        hideLoading();
                        this.extras.putSerializable("share_content", shareVo);
                        this.extras.putInt("share_from", 1);
                        openPage(SharePopActivity.class, this.extras);
                        // Called right after the page is started, so the popshow and activityhide
                        // animations replace the default transition for it.
                        overridePendingTransition(R.anim.popshow_anim, R.anim.activityhide_anim);
                        break;
                    default:
                        hideLoading();
                        showToast(shareVo.getMessage());
                        break;
                }
            } else if (key.equals(UrlCodec.encode("https://app.lending.example/service/isNew"))) {

                //ifnew
                IsNewResVo isNewVo = (IsNewResVo)result;
                switch (isNewVo.getCode()) {
                    case 0:
                        // On success the current rule list joins extras, which already hold id,
                        // code, period, dates, unraised amount and common_data from the project
                        // response, and the confirm page opens with them.
                        this.extras.putSerializable("raterules",(Serializable)this.extraInterestList);
                        openPage(ConfirmInvestActivity.class, this.extras);
                        break;
                    default:
                        hideLoading();
                        showToast(isNewVo.getMessage());
                        break;
                }
            }
        } catch (Exception e) {
            // Catches any exception from the three branches. The log and toast happen whatever the
            // key was, while the layout reset below applies only to project info.
            Log.e("ProjectDetailsActivity", "Failed to handle response", e);
            showToast("数据加载失败，请重试");
            // A project info response that cannot be handled always ends in the retry view,
            // however far the success path got.
            if (key.equals(UrlCodec.encode("https://app.lending.example/service/projectInfo"))) {
                //项目详情
                // 显示重试视图，隐藏正在加载和提示文件
                headerLayout.setVisibility(View.GONE);//头部
                panel40.setVisibility(View.GONE);//40类项目面板
                panel30.setVisibility(View.GONE);//30类项目面板
                panelOther.setVisibility(View.GONE);//其他类项目面板
                loadingFrame.setVisibility(View.VISIBLE);
                loadingHint.setVisibility(View.INVISIBLE);
                retryLayout.setVisibility(View.VISIBLE);
            }
            hideLoading();
        }
    }

    @Override
    public void initData() {
        // A projectId in paramMap takes priority. Otherwise the id comes from the args bundle
        // under id, and this request object is then reused for every project info call.
        this.extraInterestList = new ArrayList<>();
        this.projectInfoRequest = new ProjectInfoReqVo();

        // paramMap is checked for null first, so a launch without it falls back to args instead of
        // throwing.
        if (this.paramMap == null || !this.paramMap.containsKey("projectId")) {
            this.projectInfoRequest.setProjectId(this.args.getString("id"));

        } else {
            this.projectInfoRequest.setProjectId(this.paramMap.get("projectId"));
        }
    }

    @Override
    public int getLayoutResId() {
        return R.layout.activity_project_details;
    }

    @Override
    protected void setupTitle() {
        super.setupTitle();
        this.titleView.setText("项目详情");
    }

    @Override
    public void bindClickListeners() {
        // Every view registered here reports to onClick on this activity, which switches on the
        // view id.
        retryLayout.setOnClickListener(this);
        shareButton.setOnClickListener(this);//分享
        repayRow40.setOnClickListener(this);
        repayRow30.setOnClickListener(this);
        repayRowOther.setOnClickListener(this);

        cashUrlRow40.setOnClickListener(this);//三个查看
        this.cashUrlRow30.setOnClickListener(this);
        this.cashUrlRowOther.setOnClickListener(this);
        this.investRecordRow30.setOnClickListener(this);
        this.investRecordRowOther.setOnClickListener(this);
        this.protocolRow40.setOnClickListener(this);
        this.protocolRow30.setOnClickListener(this);
        this.protocolRowOther.setOnClickListener(this);
        rateRulesButton40.setOnClickListener(this);//两个加息规则按钮
        rateRulesButton30.setOnClickListener(this);

        this.investConfirmButton.setOnClickListener(this);//30类确认投资按钮
        this.countdownButton40.setOnClickListener(this);//40类倒计时
    }

    /**
     * 请求项目详情
     */
    @Override
    public boolean loadProjectInfo() {
        // Sends the same request that onResume and the retry tap send. The result arrives in
        // onRequestSucceeded or onRequestFailed under the projectInfo key, and this method returns
        // true without waiting.
        sendRequest("https://app.lending.example/service/projectInfo",
                apiSigner.getSignKey(),
                this.projectInfoRequest,
                ProjectInfoResVo.class);

        return true;
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        // Returns before super.onClick, so a tap rejected as a fast double click has no effect at
        // all.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        super.onClick(view);

        switch (view.getId()) {
            case R.id.project_details_header_share:
                // The indicator shown here is hidden in the share branch of onRequestSucceeded for
                // both codes, or in onRequestFailed.
                showLoading("加载数据...");
                ShareReqVo shareReq = new ShareReqVo();
                shareReq.setShareType(2);
                sendRequest("https://app.lending.example/service/share",
                        apiSigner.getSignKey(),
                        shareReq,
                        ShareResVo.class);

                break;

            case R.id.countdown:
            case R.id.project_details_invest_confirm_30:
                // Both the account and the invest readiness checks must pass. The isNew request
                // then carries the id that the last successful project info response stored in
                // extras.
                if (CommonUtil.checkAccountReady(this, false, true, true)) {

                    if (CommonUtil.checkInvestReady(this, true)) {
                        showLoading("加载数据...");
                        IsNewReqVo isNew1 = new IsNewReqVo();
                        isNew1.setProjectId(this.extras.getString("id"));
                        sendRequest("https://app.lending.example/service/isNew",
                                apiSigner.getSignKey(),
                                isNew1,
                                IsNewResVo.class);

                    }
                }
                break;
            case R.id.project_details_cash_url_row_40:
            case R.id.project_details_cash_url_row_30:
            case R.id.project_details_cash_url_row_other:
                // The borrower info rows of all three panels open the same page, with extras
                // carrying common_data and the project values.
                this.extras.putString("common_url", "https://app.lending.example/service/projectDetail");
                this.openPage(CashUrlActivity.class, this.extras);
                break;
            case R.id.project_details_invest_record_row_30:
            case R.id.project_details_invest_record_row_other:

                this.openPage(InvestRecordActivity.class, this.extras);
                break;
            case R.id.project_details_protocol_row_40:
            case R.id.project_details_protocol_row_30:
            case R.id.project_details_protocol_row_other:

                // Every panel's protocol row puts source 30. Because common_url is overwritten in
                // extras on each tap, the row tapped last decides which page CashUrlActivity
                // receives next.
                this.extras.putString("source", "30");
                this.extras.putString("common_url", "https://app.lending.example/service/projectProtocol");
                this.openPage(CashUrlActivity.class, this.extras);
                break;
            case R.id.project_details_rate_rules_button_40:
            case R.id.project_details_rate_rules_button_30:
                // Only the rule list goes to the popup, through rateRulesBundle rather than
                // extras.
                this.rateRulesBundle.putSerializable("raterules", (Serializable) this.extraInterestList);
                this.openPage(RateRulesPopActivity.class,this.rateRulesBundle);
                break;

            case R.id.project_details_loading_retry:
                // 显示正在加载，隐藏重试
                headerLayout.setVisibility(View.GONE);//头部
                panel40.setVisibility(View.GONE);//40类项目面板
                panel30.setVisibility(View.GONE);//30类项目面板
                panelOther.setVisibility(View.GONE);//其他类项目面板
                loadingFrame.setVisibility(View.VISIBLE);
                loadingHint.setVisibility(View.VISIBLE);
                retryLayout.setVisibility(View.INVISIBLE);

                sendRequest("https://app.lending.example/service/projectInfo",
                        apiSigner.getSignKey(),
                        this.projectInfoRequest,
                        ProjectInfoResVo.class);

                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Fetches the project again every time the activity resumes, including on return from
        // pages opened here. The frame is not made visible first, so a failure at this point keeps
        // any panel already shown.
        sendRequest("https://app.lending.example/service/projectInfo",
                apiSigner.getSignKey(),
                this.projectInfoRequest,
                ProjectInfoResVo.class);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

}
