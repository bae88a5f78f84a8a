/*
 * Validates a contact's name and mobile number, posts them with the logged-in user's token to the
 * updateLinkMan service, and turns the reply into view actions. submitLinkMan starts the request
 * with this object as its callback, so the result arrives in onRequestSuccess or onRequestFail.
 * Each of those ends by hiding the loading indicator that submitLinkMan showed.
 * setiBindContactView must be called before any of these methods, since every path uses the view.
 */
package com.jalmebex.mobile.ard.client.presenter;

import android.content.Context;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.model.res.UpdateLinkManResVo;
import com.jalmebex.mobile.ard.client.view.ilogic.IBindContactView;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.listener.RequestResultCallback;
import com.jalmebex.mobile.ard.lib.util.RegexUtil;
import com.jalmebex.mobile.ard.lib.util.StringUtil;

import java.util.HashMap;

/**
 * 常用联系人修改
 */
public class BindContactPresenter implements RequestResultCallback {
    private VolleyPresenter volleyPresenter;
    private SharedPreferencesHelper SPH;
    private User user;
    private IBindContactView iBindContactView;
    private Context context;
    private TzbApplication application;

    public BindContactPresenter(Context context,User user, VolleyPresenter volleyPresenter, SharedPreferencesHelper SPH){
        this.user=user;
        this.SPH=SPH;
        this.context=context;
        // The cast throws ClassCastException unless the application context is a TzbApplication.
        this.application=(TzbApplication)context.getApplicationContext();
        this.volleyPresenter=volleyPresenter;
    }
    public void setiBindContactView(IBindContactView iBindContactView){
        this.iBindContactView=iBindContactView;
    }


    @Override
    public void onRequestSuccess(String tag, Object obj) {
        String msg=null;
        // Only a tag equal to the MD5 of the updateLinkMan URL is handled. Any other tag leaves
        // msg null, so just hideLoading runs.
        if(EncryptUtil.MD5("https://app.lending.example/service/updateLinkMan").equals(tag)){
            UpdateLinkManResVo mUpdateLinkManResVo=(UpdateLinkManResVo)obj;
            switch (mUpdateLinkManResVo.getCode()){
                case 0:
                    // Success closes the page with a true result and shows no toast, since msg
                    // stays null.
                    iBindContactView.closePageForResult(true);
                    break;
                default:
                    // A failure code shows the server's message; if that message is null, no toast
                    // appears.
                    msg=mUpdateLinkManResVo.getMessage();
                    break;
            }
        }
        if(msg!=null){
            iBindContactView.showToast(msg);
        }
        iBindContactView.hideLoading();
    }

    @Override
    public void onRequestFail(String tag, Exception e) {
        // The tag and exception are ignored, so every failed request gets the same toast.
        iBindContactView.showToast("网络请求失败，请稍后重试");
        iBindContactView.hideLoading();
    }


    /**
     * 提交常用联系人修改
     * @param phoneNum
     * @param linkManName
     */
    public void submitLinkMan(String phoneNum,String linkManName){
        // && short-circuits: an empty name shows only its own toast, and the phone is not checked.
        boolean isOk=(checkLinkMan(linkManName)&&checkPhoneNum(phoneNum));
        if(isOk){
            iBindContactView.showLoading();
            HashMap<String,String> params=new HashMap<>();
            params.put("mobile",phoneNum);
            params.put("linkman",linkManName);
            volleyPresenter.sendPostGsonRequest("https://app.lending.example/service/updateLinkMan",user.getToken(),params,UpdateLinkManResVo.class,this);
        }
    }

    /**
     * 验证手机号
     * @param phoneNum
     * @return
     */
    private boolean checkPhoneNum(String phoneNum) {
        boolean status=false;

        // A number that fails the format check is rejected first. One that equals the logged-in
        // user's own phone number is rejected next, so the contact cannot be the user's own
        // number.
        if(!RegexUtil.checkMobile(phoneNum)){
            iBindContactView.showToast("请输入正确格式的手机号");
        }else if(StringUtil.setNull2Empty(user.getPhoneNum()).equals(phoneNum)){
            iBindContactView.showToast("手机号不可为当前登录的号码");
        }else{
            status=true;
        }
        return status;
    }


    /**
     * 姓名验证：不为空
     * @param linkManName
     * @return
     */
    private boolean checkLinkMan(String linkManName) {
        boolean status=true;

        if(StringUtil.isEmpty(linkManName)){
            iBindContactView.showToast("姓名不能为空");
            status=false;
        }
        return status;
    }
}
