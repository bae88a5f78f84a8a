/*
 * Shows one withdrawal record. initData reads "tid" from the extras and posts it to the fd
 * endpoint. onRequestSuccess fills in the amount, fee, status label and time, and shows the bank
 * and remark rows only when they have content. Pull-to-refresh calls initData again, which sends
 * the same request, and a successful reply overwrites every shown field.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.base.TZBApplication;
import com.jalmebex.mobile.ard.client.widget.RefreshListener;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.util.DateUtil;
import com.jalmebex.mobile.ard.util.MoneyFormatter;
import com.jalmebex.mobile.ard.vo.lay.TixianRecord;
import com.jalmebex.mobile.ard.vo.res.TixianDetailResVo;

import java.util.HashMap;

/**
 * Description : 提现详情界面
 */
public class TixianDetailActivity extends AppBaseActivity implements RefreshListener {

    private TextView amountText; // 提现金额
    private LinearLayout bankLayout; // 银行信息布局
    private TextView bankText; // 银行信息
    private TextView feeText; // 提现手续费
    private TextView statusText; // 提现进度
    private TextView timeText; // 提现时间
    private LinearLayout remarkLayout; // 提现失败原因布局
    private TextView remarkText; // 提现失败原因

    /**
     * 请求成功的回调
     */
    @Override
    public void onRequestSuccess(String requestUrl, Object data) {
        // The data is cast to TixianDetailResVo without checking the URL; this works because
        // initData sends the only request this page makes.
        super.onRequestSuccess(requestUrl, data);
        // 获取提现返回参数
        TixianDetailResVo vo = (TixianDetailResVo) data;
        if (vo.getCode() == 0) {
            // 提现金额
            amountText.setText(MoneyFormatter.format(vo
                    .getFvalue()) + "元");
            // 提现银行
            if (!CommonUtil.isEmpty(vo.getBankCard()) && !CommonUtil.isEmpty(vo.getBankName())) {
                bankLayout.setVisibility(View.VISIBLE);
                bankText.setText(vo.getBankName() + "(" + vo.getBankCard() + ")");
            } else {
                bankLayout.setVisibility(View.GONE);
            }
            // 提现手续费
            feeText.setText(MoneyFormatter.format(vo.getFfee()) + "元");
            // 提现进度
            statusText.setText(TixianRecord.getNameByStatus(vo.getStatus()));
            // 提现时间
            timeText.setText(DateUtil.formatTime(Long.valueOf(vo
                    .getfTime())));
            // 提现备注
            if (CommonUtil.isEmpty(vo.getRemark())) {
                remarkLayout.setVisibility(View.GONE);
            } else {
                remarkLayout.setVisibility(View.VISIBLE);
                remarkText.setText(vo.getRemark());
            }
        } else {
            // On a non-zero code only the server message is shown, and fields filled by an earlier
            // reply keep their values.
            showToast(vo.getMessage());
        }

    }

    /**
     * 初始化布局控件
     */
    @Override
    public void initView(Context context, View rootView) {
        // 提现金额
        amountText = (TextView) findViewById(R.id.fd_tv_put_jine);
        // 银行信息布局
        bankLayout = (LinearLayout) findViewById(R.id.layout_my_bank_info);
        // 银行信息
        bankText = (TextView) findViewById(R.id.fd_tv_ying_hang);
        // 提现手续费
        feeText = (TextView) findViewById(R.id.fd_tv_shou_xu);
        // 提现进度
        statusText = (TextView) findViewById(R.id.fd_tv_jin_du);
        // 提现时间
        timeText = (TextView) findViewById(R.id.fd_tv_shi_jian);
        // 提现备注布局
        remarkLayout = (LinearLayout) findViewById(R.id.fd_ll_da_bak);
        // 提现备注
        remarkText = (TextView) findViewById(R.id.fd_tv_da_bak);
    }

    /**
     * 初始化数据
     */
    @Override
    public void initData() {
        // 获取提现id标识
        String tid = extras.getString("tid");
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("tid", tid);
        // 提交请求，结果在onRequestSuccess中处理
        sendRequest("https://api.example/service/fd",
                TZBApplication.token, params, TixianDetailResVo.class);
    }

    /**
     * 返回提现详情的界面
     */
    @Override
    public int getLayoutId() {
        return R.layout.activity_fd;
    }

    /**
     * 初始化标题
     */
    @Override
    protected void initTitle() {
        super.initTitle();
        // 设置title为提现详情
        titleText.setText("提现详情 ");
    }

    @Override
    public void onRefresh() {
        // A refresh repeats the same request with the same "tid".
        initData();
    }

    @Override
    public void initListener() {
        // 设置监听刷新列表
        refreshLayout.setRefreshListener(this);
    }

}
