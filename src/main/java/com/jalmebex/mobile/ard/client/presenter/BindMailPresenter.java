/*
 * Posts a new email address with the user's token to the bandingEmail service and reports the
 * reply through the view set by setiBindMailView, which must be set first. submitBindEmail shows
 * loading and sends the address without checks. onRequestSuccess or onRequestFail then shows a
 * toast as needed and always hides loading.
 */
package com.jalmebex.mobile.ard.client.presenter;

import android.content.Context;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.vo.res.BandingEmailResVo;
import com.jalmebex.mobile.ard.client.view.ilogic.IBindMailView;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.listener.RequestResultCallback;

import java.util.HashMap;

/**
 * 邮箱绑定修改
 */
public class BindMailPresenter implements RequestResultCallback {
    private VolleyPresenter volleyPresenter;
    private SharedPreferencesHelper SPH;
    private User user;
    private IBindMailView iBindMailView;
    private Context context;
    private TzbApplication application;

    public BindMailPresenter(Context context,User user, VolleyPresenter volleyPresenter, SharedPreferencesHelper SPH){
        this.user=user;
        this.SPH=SPH;
        this.context=context;
        this.application=(TzbApplication)context.getApplicationContext();
        this.volleyPresenter=volleyPresenter;
    }
    public void setiBindMailView(IBindMailView iBindMailView){
        this.iBindMailView=iBindMailView;
    }



    @Override
    public void onRequestSuccess(String tag, Object obj) {

        String msg=null;
        // equals is called on tag, so tag must be non-null here. A tag for any other request
        // leaves msg null.
        if(tag.equals(EncryptUtil.MD5("https://app.lending.example/service/bandingEmail"))){

            BandingEmailResVo mBandingEmailResVo=(BandingEmailResVo)obj;
            switch (mBandingEmailResVo.getCode()){
                case 0:
                    // On code 0 the page is closed first, and the fixed success toast is shown
                    // afterwards, below the switch.
                    iBindMailView.closePageForResult(true);
                    msg="邮箱修改成功";
                    break;
                default:
                    msg=mBandingEmailResVo.getMessage();
                    break;
            }
        }

        if(msg!=null){
            iBindMailView.showToast(msg);
        }

        // Runs on every success path, matching the showLoading in submitBindEmail.
        iBindMailView.hideLoading();
    }


    @Override
    public void onRequestFail(String tag, Exception e) {
        iBindMailView.showToast("网络请求失败，请稍后重试");
        iBindMailView.hideLoading();
    }




    /**
     * 邮箱绑定表单提交
     * @param emailStr
     */
    public void submitBindEmail(String emailStr) {
        // No format or empty check is made, so any string, including an empty one, reaches the
        // server under the key bemail.
        iBindMailView.showLoading();
        HashMap<String,String> map=new HashMap<>();
        map.put("bemail",emailStr);
        volleyPresenter.sendPostGsonRequest("https://app.lending.example/service/bandingEmail",user.getToken(),map,BandingEmailResVo.class,this);
    }
}
