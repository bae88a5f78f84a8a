/*
 * Loads the user's paged investment records for two tabs: tab 0 posts to investingRecord and tab 1
 * posts to investRecord. Each post carries the user's token and paging values and goes through the
 * VolleyPresenter, with this object as the callback. getInvestList records the page and tab before
 * sending, and onRequestSuccess reads them to decide whether to reset or extend the one list both
 * tabs share before handing it to the view. A nonzero result code clears stored session data,
 * broadcasts a logout action and opens the login screen. The view must be set before any request,
 * since every callback path calls into it.
 */
package com.jalmebex.mobile.ard.client.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.model.res.MyTouziResVo;
import com.jalmebex.mobile.ard.client.model.res.bean.InvestListBean;
import com.jalmebex.mobile.ard.client.view.ilogic.IMyInvestView;
import com.jalmebex.mobile.ard.client.view.page.activity.LoginOrRegisterActivity;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.listener.RequestResultCallback;
import com.jalmebex.mobile.ard.lib.network.volley.CommonParam;
import com.jalmebex.mobile.ard.util.CommonUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Desc:${myinvest逻辑层}
 */
public class MyInvestPresenter implements RequestResultCallback{

    private VolleyPresenter volleyPresenter;
    private User user;
    private IMyInvestView iMyInvestView;
    private SharedPreferencesHelper SPH;
    private Context context;
    private TzbApplication application;

    /**
     * This is the page of the most recent request, set in getInvestList together with its tab. A
     * success answer of the other tab is ignored; a failure is judged by this value whichever
     * request it belongs to.
     */
    private int reqPageNum = 1; // 页数
    /**
     * Starts at -1, so any success answer that arrives before the first getInvestList call matches
     * neither tab and is ignored.
     */
    private int reqTabIndex = -1; // tab of the most recent request
    /**
     * The footer test compares each answer's size with this field, but getInvestList sends the
     * literal 10, so the two values must stay equal.
     */
    private int pageSize = 10; // 每页数据条目
    /**
     * One list serves both tabs: page 1 replaces its contents and later pages append to it, so
     * switching tabs must restart at page 1.
     */
    private List<InvestListBean> investList = new ArrayList<>(); // 列表数据集

    /**
     * The application context is cast to TzbApplication, so this throws ClassCastException if the
     * app's Application class is anything else.
     */
    public MyInvestPresenter(Context context, User user, VolleyPresenter volleyPresenter, SharedPreferencesHelper SPH){
        this.user = user;
        this.SPH = SPH;
        this.context = context;
        this.application = (TzbApplication) context.getApplicationContext();
        this.volleyPresenter = volleyPresenter;
    }

    /**
     * Must be called before getInvestList, because showLoading and every callback use this view
     * without a null check.
     */
    public void setiMyInvestView(IMyInvestView iMyInvestView){
        this.iMyInvestView = iMyInvestView;
    }

    @Override
    public void onRequestSuccess(String tag, Object rspValue) {
        MyTouziResVo myInvestResVo;
        // A response is matched by the MD5 of its request URL. This string must equal the one sent
        // in getInvestList exactly, or the response is ignored. It is also ignored unless it is for
        // the tab requested last (reqTabIndex).
        if (reqTabIndex == 1 && tag.equals(EncryptUtil.MD5("https://app.lendhub.example/service/investRecord"))) {
            myInvestResVo = (MyTouziResVo)rspValue;
            switch (myInvestResVo.getCode()) {
                case 0:
                    // Page 1 replaces the list and later pages append. For example, page 1 with 10
                    // items gives 10, then page 2 with 4 items gives 14.
                    if(reqPageNum == 1){
                        investList.clear();
                    }
                    for(InvestListBean poject : myInvestResVo.getInvestList()){
                        investList.add(poject);
                    }
                    iMyInvestView.setInvestListData(1, investList);
                    int size = myInvestResVo.getInvestList().size();
                    // A short page is taken as the last one. For example, 7 of 10 removes the
                    // footer, while exactly 10 keeps it even if the next page turns out to be
                    // empty.
                    if(size < pageSize){
                        iMyInvestView.remFooter();
                    }else{
                        iMyInvestView.addFooter();
                    }
                    iMyInvestView.hideLoading();
                    break;
                default:
                    // 弹出toast提示对应的错误信息
                    iMyInvestView.showToast(myInvestResVo.getMessage());
                    iMyInvestView.hideLoading();
                    iMyInvestView.setInvestListData(1, investList);
                    // Any nonzero code is handled as the end of the session: stored keys, uid,
                    // cookies and application fields are cleared before the login screen starts
                    // and this page closes.
                    SPH.remove("tzb_info");
                    SPH.remove("is_open");
                    SPH.remove("tzb_user_info");
                    CommonParam.getInstance().setUid("");
                    Intent serviceIntent = new Intent();
                    // Sent through LocalBroadcastManager, so only receivers registered in this
                    // app's process get the logout action.
                    serviceIntent.setAction("com.tzb.mobile.logout.success");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(serviceIntent);
                    CommonUtils.removeCookie(context);
                    application.isOpen = false;
                    application.token = null;
                    application.user = null;
                    Intent intent = new Intent(context, LoginOrRegisterActivity.class);
                    context.startActivity(intent);
                    iMyInvestView.closePage();
                    break;
            }
        }
        // Same as the tab 1 branch, except the max rate from the answer is passed to the view
        // first.
        if (reqTabIndex == 0 && tag.equals(EncryptUtil.MD5("https://app.lendhub.example/service/investingRecord"))) {
            myInvestResVo = (MyTouziResVo)rspValue;
            switch (myInvestResVo.getCode()) {
                case 0:
                    iMyInvestView.setMaxRate(myInvestResVo.getMaxRate());
                    if(reqPageNum == 1){
                        investList.clear();
                    }
                    for(InvestListBean poject : myInvestResVo.getInvestList()){
                        investList.add(poject);
                    }
                    iMyInvestView.setInvestListData(0, investList);
                    int size = myInvestResVo.getInvestList().size();
                    if(size < pageSize){
                        iMyInvestView.remFooter();
                    }else{
                        iMyInvestView.addFooter();
                    }
                    iMyInvestView.hideLoading();
                    break;
                default:
                    // 弹出toast提示对应的错误信息
                    iMyInvestView.showToast(myInvestResVo.getMessage());
                    iMyInvestView.hideLoading();
                    iMyInvestView.setInvestListData(0, investList);
                    SPH.remove("tzb_info");
                    SPH.remove("is_open");
                    SPH.remove("tzb_user_info");
                    CommonParam.getInstance().setUid("");
                    Intent serviceIntent = new Intent();
                    serviceIntent.setAction("com.tzb.mobile.logout.success");
                    LocalBroadcastManager.getInstance(context).sendBroadcast(serviceIntent);
                    CommonUtils.removeCookie(context);
                    application.isOpen = false;
                    application.token = null;
                    application.user = null;
                    Intent intent = new Intent(context, LoginOrRegisterActivity.class);
                    context.startActivity(intent);
                    iMyInvestView.closePage();
                    break;
            }
        }
        // Runs on every path, including tags that match neither branch and answers ignored for the
        // wrong tab.
        iMyInvestView.hideLoading();
    }

    @Override
    public void onRequestFail(String tag, Exception err) {
        // The footer depends only on the last requested page. With page 1 it is removed if the
        // list is empty and kept otherwise, with a later page it shows an error, and a page below
        // 1 leaves it as it is.
        iMyInvestView.hideLoading();
        iMyInvestView.showToast("\u7f51\u7edc\u8bf7\u6c42\u5931\u8d25\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5");
        if(reqPageNum == 1){
            if(investList.size() == 0){
                iMyInvestView.remFooter();
            }else{
                iMyInvestView.addFooter();
            }
        }else if(reqPageNum > 1){
            iMyInvestView.errFooter();
        }
    }
    /**
     * 获取用户的投资列表
     */
    public void getInvestList(int tabIndex, int pageNum){
        // Page and tab are stored before sending, so a second call made before the first answer
        // arrives decides which answers are accepted.
        iMyInvestView.showLoading();
        reqPageNum = pageNum;
        reqTabIndex = tabIndex;
        HashMap<String,String> params2=new HashMap<>();
        // Volley parameters are strings, so the numbers are sent as text.
        params2.put("pageSize",10+"");
        params2.put("pageNum", pageNum + "");
        switch (tabIndex) {
            case 0:
                volleyPresenter.sendPostGsonRequest("https://app.lendhub.example/service/investingRecord", user.getToken(), params2, MyTouziResVo.class, this);
                break;
            case 1:
                volleyPresenter.sendPostGsonRequest("https://app.lendhub.example/service/investRecord", user.getToken(), params2, MyTouziResVo.class, this);
                break;
        }
    }
}
