/*
 * Logs in with a username and password and, on success, records the session in the same places as
 * the phone login: static application fields, the User object, common request parameters and
 * shared preferences. login rejects only an empty password, saves the password and posts the
 * credentials. onRequestSuccess branches on the response code into success, a message-only error
 * (10040), and other errors, where the error count decides how the message is shown. On success it
 * notifies listeners through the view and through a local broadcast, then closes the page. The
 * fromTab and fromGes flags, set before login, decide whether that broadcast carries the profile
 * tab index.
 */
package com.jalmebex.mobile.ard.client.presenter;

import com.jalmebex.mobile.ard.client.view.page.activity.MainActivity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.widget.Toast;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.view.ilogic.ILoginView;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.listener.RequestResultCallback;
import com.jalmebex.mobile.ard.lib.network.volley.CommonParam;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.vo.res.LoginResVo;
import com.jalmebex.mobile.ard.vo.res.bean.UserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class LoginPresenter implements RequestResultCallback {

    private User user;
    private SharedPreferencesHelper SPH;
    private VolleyPresenter volleyPresenter;
    private ILoginView iLoginView;
    private UserInfo userInfo;
    private Context context;
    private boolean needOpen,fromTab,fromGes,fromScoreMarket,fromSide;

    public LoginPresenter(Context context, User user, VolleyPresenter volleyPresenter, SharedPreferencesHelper SPH) {
        this.user = user;
        this.SPH = SPH;
        this.context = context;
        this.volleyPresenter  = volleyPresenter;
    }

    public void setILoginView(ILoginView iLoginView){
        this.iLoginView = iLoginView;
    };

    public void setNeedOpen(boolean needOpen){ this.needOpen=needOpen;}

    public void setFromTab(boolean fromTab) {
        this.fromTab = fromTab;
    }

    public void setFromGes(boolean fromGes) {
        this.fromGes = fromGes;
    }

    public void login(String username , String password) {

        // Only the empty string is rejected; any other value, including whitespace, goes to the
        // server.
        if(password.equals("")){
            iLoginView.showToast("请输入正确格式的密码");
        }else{
            iLoginView.showLoading();
            //保存密码
            SPH.putString("password",password);
            HashMap<String,String> map = new HashMap<String, String>();
            map.put("username",username);
            map.put("password",password);
            volleyPresenter.sendPostGsonRequest("https://app.lender.example/service/login",null,map, LoginResVo.class, this);
        }

    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        if(tag.equals(EncryptUtil.MD5("https://app.lender.example/service/login"))){
            LoginResVo mLoginRes = (LoginResVo) obj;
            Log.i("aaa", "onRequestSuccess:"+mLoginRes.getCode());
            // The view receives the code of every login reply before the branch on it.
            iLoginView.setCode(mLoginRes.getCode());
            if(mLoginRes.getCode()==0){
                Log.e("TAG", "LoginToken received");
                TzbApplication.token = CommonUtils.setNull2Empty(mLoginRes.getUserToken());
                TzbApplication.user=mLoginRes.getData();
                TzbApplication.userCode=mLoginRes.getData().getSuserCode();
                TzbApplication.uid=mLoginRes.getData().getBid();
                // is_certification 0 means not open; a value above 1 also sets isBank. For
                // example, 1 gives open true and bank false, and 2 gives both true.
                TzbApplication.isOpen=mLoginRes.getData().getIs_certification()==0?false:true;
                TzbApplication.isBank=mLoginRes.getData().getIs_certification()>1?true:false;
                user.setOpen(mLoginRes.getData().getIs_certification()==0?false:true);
                iLoginView.setIsOpen(mLoginRes.getData().getIs_certification());
                user.setToken(CommonUtils.setNull2Empty(mLoginRes.getUserToken()));
                CommonParam.getInstance().setUid(CommonUtils.setNull2Empty(mLoginRes.getData().getBid()));
                Log.i("aaa", "onRequestSuccess===token saved");
                SPH.putString("tzb_info", CommonUtils.setNull2Empty(mLoginRes.getUserToken()));
                SPH.putBoolean("is_open",  TzbApplication.isOpen);
                SPH.putObject("tzb_user_info",mLoginRes.getData());
                SPH.putString("bid",mLoginRes.getData().getBid());
                SPH.putString("suser_code",mLoginRes.getData().getSuserCode());
                // Success is announced twice through the view, once as a list of actions and once
                // as a single action string.
                List<String> actions = new ArrayList<String>();
                actions.add("com.tzb.mobile.login.success");
                iLoginView.sendBroadcast(actions);
                iLoginView.sendBroadcast("com.tzb.mobile.login.success");

                Intent intent = new Intent("com.tzb.mobile.tab.index");
                // The profile tab index is added only when login came from the gesture or tab
                // path, which also clears isBackground; otherwise the intent is sent with no
                // extra.
                if(fromGes||fromTab){
                    intent.putExtra("com.tzb.mobile.tab.index.value", MainActivity.PROFILE_INDEX);
                    TzbApplication.isBackground=false;
                }

                LocalBroadcastManager.getInstance(context).sendBroadcast(intent);

                iLoginView.closePage();

            }else if(mLoginRes.getCode()==10040){

                iLoginView.hideLoading();
                iLoginView.showToast(mLoginRes.getMessage());

            } else {

                iLoginView.hideLoading();
                // An error count of 1 to 4 shows a system Toast through the context; 0 or 5 and
                // above uses the view's showToast. For example, 3 uses Toast.makeText.
                if(mLoginRes.getErrorTimes()>0&&mLoginRes.getErrorTimes()<5) {
                    Toast.makeText(context, mLoginRes.getMessage(), Toast.LENGTH_SHORT).show();
                } else {
                    iLoginView.showToast(mLoginRes.getMessage());
                }

            }
        }
    }

    @Override
    public void onRequestFail(String tag, Exception e) {
        // Applies to every failed request, whatever its tag.
        iLoginView.showToast("网络异常，请稍后重试");
        iLoginView.hideLoading();
    }

}
