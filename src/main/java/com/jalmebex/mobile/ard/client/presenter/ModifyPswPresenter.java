/*
 * Changes the logged-in user's password. submitPassword checks both passwords with RegexUtil,
 * shows the loading indicator and posts them with the user's token. onRequestSuccess reports the
 * server result and closes the page with a success result when the code is 0. Both callbacks end
 * by showing a message and hiding the loading indicator.
 */
package com.jalmebex.mobile.ard.client.presenter;

import android.content.Context;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.model.res.UpdatePwdResVo;
import com.jalmebex.mobile.ard.client.view.ilogic.IModifyPswView;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.listener.RequestResultCallback;
import com.jalmebex.mobile.ard.lib.util.RegexUtil;

import java.util.HashMap;

public class ModifyPswPresenter implements RequestResultCallback{

    private User user;
    private SharedPreferencesHelper SPH;
    private VolleyPresenter volleyPresenter;
    private IModifyPswView iModifyPswView;
    private Context context;
    private TzbApplication application;

    public ModifyPswPresenter(Context context, User user, VolleyPresenter volleyPresenter, SharedPreferencesHelper SPH) {
        this.user = user;
        this.SPH = SPH;
        this.context = context;
        application = (TzbApplication) context.getApplicationContext();
        this.volleyPresenter = volleyPresenter;

    }

    public void setiModifyPswView(IModifyPswView iModifyPswView) {
        this.iModifyPswView = iModifyPswView;
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {

        // msg is set only for the updatePwd tag, but showToast and hideLoading run for every tag.
        String msg = null;
        if(EncryptUtil.MD5("https://app.lender.example/service/updatePwd").equals(tag)){
            UpdatePwdResVo mUpdatePwdResVo = (UpdatePwdResVo) obj;
            int code = mUpdatePwdResVo.getCode();
            switch(code){
                case 0:
                    msg = "密码修改成功";
                    // The page is closed with a success result before the success message is
                    // shown.
                    iModifyPswView.closePageForResult(true);
                    break;
                default:
                    msg = mUpdatePwdResVo.getMessage();
                    break;
            }
        }
        iModifyPswView.showToast(msg);
        iModifyPswView.hideLoading();
    }

    @Override
    public void onRequestFail(String tag, Exception e) {
        iModifyPswView.showToast("网络异常，请稍后重试");
        iModifyPswView.hideLoading();
    }

    public void submitPassword(String oldpwd, String newpwd) {
        // When validation fails, no loading indicator is shown and no request is sent.
        if(checkPassword(oldpwd,newpwd)){
            iModifyPswView.showLoading();
            HashMap<String,String> map = new HashMap<String, String>();
            map.put("oldPassword", oldpwd);
            map.put("newPassword",  newpwd);
            volleyPresenter.sendPostGsonRequest("https://app.lender.example/service/updatePwd",  user.getToken(), map,  UpdatePwdResVo.class,  this);
        }
    }

    /**
     * The old password is checked first, so only the first failing check shows its message; the
     * result is true only when both pass.
     */
    private boolean checkPassword(String oldpwd , String newpwd){
        boolean valid = false;
        if (!RegexUtil.checkPassword(oldpwd)) {
            iModifyPswView.showToast("请输入正确格式的原密码");
        } else if (!RegexUtil.checkPassword(newpwd)) {
            iModifyPswView.showToast("请输入正确格式的新密码");
        } else {
            valid =true;
        }
        return valid;
    }
}
