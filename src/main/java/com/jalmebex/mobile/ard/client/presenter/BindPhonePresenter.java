/*
 * Drives a change of the bound mobile number through three requests, each sent with the user's
 * token and this object as callback. submitValid checks the current number, and also the ID card
 * when user.getOpen() is true, before posting validateInfo. submitForCode checks that the new
 * number differs from the current one before posting verfication. submitNewPhoneNum checks the new
 * number and a six-character code before posting updateBindingMobile. onRequestSuccess tells the
 * replies apart by tag and maps each code to view calls; nothing here enforces the order of the
 * three steps. setiBindPhoneView must be called first.
 */
package com.jalmebex.mobile.ard.client.presenter;

import android.content.Context;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.model.res.UpdateBindingMobileResVo;
import com.jalmebex.mobile.ard.client.model.res.ValidateInfoResVo;
import com.jalmebex.mobile.ard.client.model.res.VerficationResVo;
import com.jalmebex.mobile.ard.client.view.ilogic.IBindPhoneView;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.listener.RequestResultCallback;
import com.jalmebex.mobile.ard.lib.util.RegexUtil;
import com.jalmebex.mobile.ard.lib.util.StringUtil;

import java.util.HashMap;

/**
 * 手机号修改
 */
public class BindPhonePresenter implements RequestResultCallback {
    private IBindPhoneView iBindPhoneView;
    private VolleyPresenter volleyPresenter;
    private SharedPreferencesHelper SPH;
    private User user;
    private Context context;
    private TzbApplication application;

    public BindPhonePresenter(Context context, User user, VolleyPresenter volleyPresenter, SharedPreferencesHelper SPH) {
        this.user = user;
        this.SPH = SPH;
        this.context = context;
        this.application = (TzbApplication) context.getApplicationContext();
        this.volleyPresenter = volleyPresenter;
    }

    public void setiBindPhoneView(IBindPhoneView iBindPhoneView) {
        this.iBindPhoneView = iBindPhoneView;
    }
    /**
     * Returns the same User object given to the constructor, not a copy.
     */
    public User getUser(){
        return user;
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {

        String msg = null;
        // The three tag checks are separate ifs. A tag equal to none of the MD5 values leaves msg
        // null, so only hideLoading runs.
        if (tag.equals(EncryptUtil.MD5("https://app.lending.example/service/validateInfo"))) {
            ValidateInfoResVo mValidateInfoResVo = (ValidateInfoResVo) obj;
            switch (mValidateInfoResVo.getCode()) {
                case 0:
                    iBindPhoneView.setVerifyResult();
                    break;
                default:
                    msg = mValidateInfoResVo.getMessage();
                    break;
            }
        }
        if (tag.equals(EncryptUtil.MD5("https://app.lending.example/service/verfication"))) {
            VerficationResVo mVerficationResVo = (VerficationResVo) obj;
            switch (mVerficationResVo.getCode()) {
                case 0:
                    msg = "短信发送成功，请查收";
                    // Both validateInfo and verfication success call the same setVerifyResult, so
                    // the view must tell the two steps apart on its own.
                    iBindPhoneView.setVerifyResult();
                    break;
                default:
                    msg = mVerficationResVo.getMessage();
                    break;
            }
        }
        if (tag.equals(EncryptUtil.MD5("https://app.lending.example/service/updateBindingMobile"))) {
            UpdateBindingMobileResVo mUpdateBindingMobileResVo = (UpdateBindingMobileResVo) obj;
            switch (mUpdateBindingMobileResVo.getCode()) {
                case 0:
                    msg = "修改成功";
                    // A successful change shows its toast and closes the page with a true result.
                    iBindPhoneView.closePageForResult(true);
                    break;
                default:
                    msg = mUpdateBindingMobileResVo.getMessage();
                    break;
            }
        }
        if (msg != null) {
            iBindPhoneView.showToast(msg);
        }
        iBindPhoneView.hideLoading();
    }


    @Override
    public void onRequestFail(String tag, Exception e) {
        iBindPhoneView.showToast("网络请求失败，请稍后重试");
        iBindPhoneView.hideLoading();
    }



    /**
     * 修改手机号，验证表单提交
     *
     * @param phoneNum
     * @param idCardNum
     */
    public void submitValid(String phoneNum, String idCardNum) {
        // isOlder is false here, so only the format is checked and the current number itself is
        // accepted.
        boolean isOk = checkPhoneNum(phoneNum, false);
        if (isOk) {
            if (user.getOpen()) {
                if (!checkIdcard(idCardNum)) {
                    isOk = false;
                }
            } else {
                // When getOpen() is false, the ID card input is discarded and idCard is sent as an
                // empty string.
                idCardNum = "";
            }
        }
        if (isOk) {
            iBindPhoneView.showLoading();
            HashMap<String, String> params = new HashMap<>();
            params.put("oldMobile", phoneNum);
            params.put("idCard", idCardNum);
            volleyPresenter.sendPostGsonRequest("https://app.lending.example/service/validateInfo", user.getToken(), params, ValidateInfoResVo.class, this);
        }
    }

    /**
     * 获取修改手机号验证码
     *
     * @param phoneNum
     */
    public void submitForCode(String phoneNum) {
        // isOlder is true, so a number equal to the user's current phone number is refused before
        // any code is requested.
        boolean isOk = checkPhoneNum(phoneNum, true);
        if (isOk) {
            iBindPhoneView.showLoading();
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", phoneNum);
            params.put("type", "3");
            volleyPresenter.sendPostGsonRequest("https://app.lending.example/service/verfication", user.getToken(), params, VerficationResVo.class, this);
        }
    }

    /**
     * 提交修改手机号
     * @param phoneNum
     * @param vercode
     */
    public void submitNewPhoneNum(String phoneNum, String vercode) {
        // The phone check runs first; when it fails the code is not checked, so only one toast
        // appears.
        boolean isOk = (checkPhoneNum(phoneNum, true) && checkVerCode(vercode));
        if (isOk) {
            iBindPhoneView.showLoading();
            HashMap<String, String> params = new HashMap<>();
            params.put("mobile", phoneNum);
            params.put("verCode", vercode);
            volleyPresenter.sendPostGsonRequest("https://app.lending.example/service/updateBindingMobile", user.getToken(), params, UpdateBindingMobileResVo.class, this);
        }
    }

    /**
     * 验证手机号
     *
     * @param phoneNum
     * @return
     */
    private boolean checkPhoneNum(String phoneNum, boolean isOlder) {
        boolean status = false;
        // With isOlder true, a number that passes the format check but equals the stored phone
        // number is rejected. With isOlder false, the format check alone decides.
        if (!RegexUtil.checkMobile(phoneNum)) {
            iBindPhoneView.showToast("请输入正确格式的手机号");
        } else if (isOlder && phoneNum.equals(StringUtil.setNull2Empty(user.getPhoneNum()))) {
            iBindPhoneView.showToast("新手机号不得原手机号相同");
        } else {
            status = true;
        }
        return status;
    }

    /**
     * 验证码验证
     *
     * @param vercode
     * @return
     */
    private boolean checkVerCode(String vercode) {
        boolean status = false;
        // Only the length is checked. A vercode of length 0 asks for input, one of length 5 such
        // as 12345 is rejected, and any six characters pass, letters included. A null vercode
        // throws NullPointerException here.
        if (vercode.length() <= 0) {
            iBindPhoneView.showToast("请输入验证码");
        } else if (vercode.length() != 6) {
            iBindPhoneView.showToast("验证码不正确");
        } else {
            status = true;
        }
        return status;
    }

    /**
     * 身份证验证
     *
     * @param idcard
     * @return
     */
    private boolean checkIdcard(String idcard) {
        boolean status = true;
        // This format check only runs from submitValid, and only when getOpen() is true.
        if (!RegexUtil.checkIdCard(idcard)) {
            iBindPhoneView.showToast("请输入正确格式的身份证号");
            status = false;
        }
        return status;
    }
}
