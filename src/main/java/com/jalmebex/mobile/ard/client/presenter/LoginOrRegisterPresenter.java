/*
 * Runs a two-step phone login. doLogin asks the server whether a mobile number belongs to a
 * member, and doLoginOther posts the login request itself. Both replies reach onRequestSuccess,
 * which tells them apart by the MD5 of the request URL. The membership check only passes the
 * existence flag or an error to the login view. A successful login stores the token and user data
 * in the application's static fields, the User object, the common request parameters and shared
 * preferences, then broadcasts, hands the phone and code to the view and closes the page.
 */
package com.jalmebex.mobile.ard.client.presenter;

import android.app.Activity;
import android.content.Context;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.view.ilogic.ILoginView;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.listener.RequestResultCallback;
import com.jalmebex.mobile.ard.lib.network.volley.CommonParam;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.vo.req.LoginOtherReqVo;
import com.jalmebex.mobile.ard.vo.res.LoginResVo;
import com.jalmebex.mobile.ard.vo.res.bean.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginOrRegisterPresenter implements RequestResultCallback {

    private User user;
    private SharedPreferencesHelper SPH;
    private VolleyPresenter volleyPresenter;
    private ILoginView iLoginView;
    private UserInfo userInfo;
    private Context context;
    /**
     * Mobile number from the most recent successful login reply, passed on to the view.
     */
    private String otherPhone;

    public LoginOrRegisterPresenter(Context context, User user, VolleyPresenter volleyPresenter, SharedPreferencesHelper SPH) {
        this.user = user;
        this.SPH = SPH;
        this.context = context;
        this.volleyPresenter  = volleyPresenter;
    }

    public void setILoginView(ILoginView iLoginView){
        this.iLoginView = iLoginView;
    };

    /**
     * The context is cast to Activity to hide the keyboard, so this presenter needs an Activity
     * context; the check is sent without a token.
     */
    public void doLogin(String phone){
        //隐藏键盘
        CommonUtils.hideSoftKeybord((Activity) context);
        HashMap<String,String> map = new HashMap<String, String>();
        map.put("mobile",phone);
        map.put("type","1");
        volleyPresenter.sendPostGsonRequest("https://app.lender.example/service/isMemberUser",null,map, LoginResVo.class, this);
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        if(tag.equals(EncryptUtil.MD5("https://app.lender.example/service/loginOther"))){
            LoginResVo mLoginOtherRes = (LoginResVo) obj;
            // Only code 10048 is passed on here, and code 0 is handled below; other codes cause no
            // view call from this branch.
            if(mLoginOtherRes.getCode()==10048)
            {
                iLoginView.setCode(mLoginOtherRes.getCode());

            }else if(mLoginOtherRes.getCode()==0) {
            TzbApplication.token = CommonUtils.setNull2Empty(mLoginOtherRes.getUserToken());
            TzbApplication.user=mLoginOtherRes.getData();
            TzbApplication.userCode=mLoginOtherRes.getData().getSuserCode();
            TzbApplication.uid=mLoginOtherRes.getData().getBid();
            // An is_certification of 0 means not open, and any other value counts as open.
            TzbApplication.isOpen=mLoginOtherRes.getData().getIs_certification()==0?false:true;
            TzbApplication.setUid(mLoginOtherRes.getData().getBid());
            user.setOpen(mLoginOtherRes.getData().getIs_certification()==0?false:true);
            user.setToken(CommonUtils.setNull2Empty(mLoginOtherRes.getUserToken()));
            CommonParam.getInstance().setUid(CommonUtils.setNull2Empty(mLoginOtherRes.getData().getBid()));
            // Token, open flag, user object, bid and user code are saved under the same preference
            // keys that LoginPresenter uses.
            SPH.putString("tzb_info", CommonUtils.setNull2Empty(mLoginOtherRes.getUserToken()));
            SPH.putBoolean("is_open", TzbApplication.isOpen);
            SPH.putObject("tzb_user_info",mLoginOtherRes.getData());
            SPH.putString("bid",mLoginOtherRes.getData().getBid());
            SPH.putString("suser_code",mLoginOtherRes.getData().getSuserCode());

                // The "from_tab" action is broadcast through the view after the session has been
                // stored.
                List<String> actions = new ArrayList<String>();
                actions.add("from_tab");
                iLoginView.sendBroadcast(actions);

            CommonParam.getInstance().setUid(CommonUtils.setNull2Empty(mLoginOtherRes.getData().getBid()));
            otherPhone = mLoginOtherRes.getData().getSmobile();
            iLoginView.setOtherPhone(otherPhone);
                iLoginView.setCode(mLoginOtherRes.getCode());
                iLoginView.closePage();
            }

        }else if(tag.equals(EncryptUtil.MD5("https://app.lender.example/service/isMemberUser"))){
            LoginResVo mLoginRes = (LoginResVo) obj;
            // Checks run in order, so the existence flag wins: a reply with isExist 1 and code
            // 10040 calls setisExist(1) and shows no toast; 10040 and 10048 are only reached when
            // isExist is neither 0 nor 1.
            if(mLoginRes.getIsExist()==0){

                iLoginView.setisExist(mLoginRes.getIsExist());//未注册

            }else if(mLoginRes.getIsExist()==1) {

                iLoginView.setisExist(mLoginRes.getIsExist());

            }else if (mLoginRes.getCode()==10040) {

                iLoginView.showToast(mLoginRes.getMessage());

            } else if(mLoginRes.getCode()==10048) {

                iLoginView.setisExist(mLoginRes.getIsExist());
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Exception e) {
        // Every failure, whatever its tag, gets the same toast and hides the loading indicator.
        iLoginView.showToast("网络繁忙，请稍后重试");
        iLoginView.hideLoading();
    }

    public void doLoginOther(LoginOtherReqVo mLoginOtherReqVo) {
        // Unlike the membership check, this request carries the static application token.
        volleyPresenter.sendPostGsonRequest("https://app.lender.example/service/loginOther", TzbApplication.token, mLoginOtherReqVo, LoginResVo.class, this);
    }


}
