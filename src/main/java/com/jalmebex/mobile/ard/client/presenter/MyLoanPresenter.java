/*
 * Loads the user's paged loan lists for three tabs: borrowing, paying and finishPay. The three
 * tabs share one list. getLoanList stores the page number and the MD5 tag of the URL it posts to.
 * onRequestSuccess drops a successful answer whose tag differs from that stored tag, then resets
 * or extends the list and gives it to the view with tab index 0, 1 or 2. A nonzero code shows the
 * server message, calls UserState.exit and closes the page. A failed request sets the footer from
 * the stored page number.
 */
package com.jalmebex.mobile.ard.client.presenter;

import android.content.Context;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.model.res.MyLoanResVo;
import com.jalmebex.mobile.ard.client.model.res.bean.LoanListBean;
import com.jalmebex.mobile.ard.client.view.ilogic.IMyLoanView;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.data.UserState;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.listener.RequestResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Desc:${myloan界面逻辑层}
 */
public class MyLoanPresenter implements RequestResultCallback{

    private Context context;
    private IMyLoanView iMyLoanView;
    private VolleyPresenter volleyPresenter;
    /**
     * Shared by all three tabs: page 1 clears it and later pages append, so a new tab must start
     * at page 1.
     */
    private List<LoanListBean> myLoanResVoList = new ArrayList<>();
    private User user;
    private SharedPreferencesHelper SPH;
    private TzbApplication application;

    private int reqPageNum = 1; // 页数
    /**
     * Stays null until the first getLoanList call, so a success answer that arrives before then
     * equals no tag and is dropped.
     */
    private String reqTag; // tag of the latest list request
    private int pageSize = 10; // 每页数据条目

    public MyLoanPresenter(Context context, User user, VolleyPresenter volleyPresenter, SharedPreferencesHelper SPH){
        this.user = user;
        this.SPH = SPH;
        this.context = context;
        this.application = (TzbApplication) context.getApplicationContext();
        this.volleyPresenter = volleyPresenter;
    }

    public void setiMyLoanView(IMyLoanView iMyLoanView){
        this.iMyLoanView = iMyLoanView;
    }
    @Override
    public void onRequestSuccess(String tag, Object rspValue) {
        // The answer is cast before any tag check, so every answer delivered to this callback must
        // be a MyLoanResVo.
        MyLoanResVo myLoanResVo = (MyLoanResVo)rspValue;
        switch (myLoanResVo.getCode()) {
            case 0:
                // Switching tabs before an answer arrives changes reqTag, so the older answer is
                // dropped and does not mix into the shared list.
                if (!tag.equals(reqTag)) {
                    return;
                }
                if (tag.equals(EncryptUtil.MD5("https://app.lendhub.example/service/borrowing"))) {
                    if (reqPageNum == 1) {
                        myLoanResVoList.clear();
                    }
                    for (LoanListBean poject : myLoanResVo.getList()) {
                        myLoanResVoList.add(poject);
                    }
                    // Only the borrowing answer sets the single value in the view.
                    iMyLoanView.setSingle(myLoanResVo.getIls_single());
                    iMyLoanView.setLoanListData(0, myLoanResVoList);
                    int size = myLoanResVo.getList().size();
                    // Fewer items than pageSize marks the last page. For example, 3 items removes
                    // the footer and 10 keeps it.
                    if (size < pageSize) {
                        iMyLoanView.remFooter();
                    } else {
                        iMyLoanView.addFooter();
                    }
                    iMyLoanView.hideLoading();
                }
                if (tag.equals(EncryptUtil.MD5("https://app.lendhub.example/service/paying"))) {
                    if (reqPageNum == 1) {
                        myLoanResVoList.clear();
                    }
                    for (LoanListBean poject : myLoanResVo.getList()) {
                        myLoanResVoList.add(poject);
                    }
                    iMyLoanView.setLoanListData(1, myLoanResVoList);
                    int size = myLoanResVo.getList().size();
                    if (size < pageSize) {
                        iMyLoanView.remFooter();
                    } else {
                        iMyLoanView.addFooter();
                    }
                    iMyLoanView.hideLoading();
                }
                if (tag.equals(EncryptUtil.MD5("https://app.lendhub.example/service/finishPay"))) {
                    if (reqPageNum == 1) {
                        myLoanResVoList.clear();
                    }
                    for (LoanListBean poject : myLoanResVo.getList()) {
                        myLoanResVoList.add(poject);
                    }
                    iMyLoanView.setLoanListData(2, myLoanResVoList);
                    int size = myLoanResVo.getList().size();
                    if (size < pageSize) {
                        iMyLoanView.remFooter();
                    } else {
                        iMyLoanView.addFooter();
                    }
                    iMyLoanView.hideLoading();
                }
                break;
            // The reqTag check lives inside case 0, so an error code still leads to exit and
            // closing the page even when the answer belongs to a superseded request.
            default:
                // 弹出toast提示对应的错误信息
                iMyLoanView.showToast(myLoanResVo.getMessage());
                iMyLoanView.hideLoading();
                UserState.exit(myLoanResVo.getCode(), user, context, null);
                iMyLoanView.closePage();
                break;
        }
        // Loading is hidden again on every path except an ignored stale answer, including tags that
        // match no branch.
        iMyLoanView.hideLoading();
    }

    @Override
    public void onRequestFail(String tag, Exception err) {
        iMyLoanView.hideLoading();
        iMyLoanView.showToast("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        // The footer choice uses the last requested page, whichever request failed. An empty first
        // page removes it, and a later page shows the error footer.
        if(reqPageNum == 1){
            if(myLoanResVoList.size() == 0){
                iMyLoanView.remFooter();
            }else{
                iMyLoanView.addFooter();
            }
        }else if(reqPageNum > 1){
            iMyLoanView.errFooter();
        }
    }
    /**
     * 请求借款列表数据
     */
    public void getLoanList(int tabIndex, int pageNum){
        iMyLoanView.showLoading();
        // Stored before sending so the success callback knows whether to clear or append.
        reqPageNum = pageNum;
        HashMap<String,String> params2=new HashMap<>();
        params2.put("pageSize",10+"");
        params2.put("pageNum", pageNum + "");
        switch (tabIndex) {
            case 0:
                // The tag is the MD5 of the same URL sent on the next line. If the two strings
                // differ, every answer for this tab is dropped.
                reqTag = EncryptUtil.MD5("https://app.lendhub.example/service/borrowing");
                volleyPresenter.sendPostGsonRequest("https://app.lendhub.example/service/borrowing", user.getToken(), params2, MyLoanResVo.class, this);
                break;
            case 1:
                reqTag = EncryptUtil.MD5("https://app.lendhub.example/service/paying");
                volleyPresenter.sendPostGsonRequest("https://app.lendhub.example/service/paying", user.getToken(), params2, MyLoanResVo.class, this);
                break;
            case 2:
                reqTag = EncryptUtil.MD5("https://app.lendhub.example/service/finishPay");
                volleyPresenter.sendPostGsonRequest("https://app.lendhub.example/service/finishPay", user.getToken(), params2, MyLoanResVo.class, this);
                break;
        }
    }
}
