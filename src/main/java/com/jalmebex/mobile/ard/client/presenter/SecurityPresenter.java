/*
 * Presenter for the security center page. getSecurityCenterData shows loading and requests
 * mySecret, and the reply fills the view. A single is_true value drives two flags: above 0 means
 * real-name verified, and above 1 means the bank account is opened. A failure code toasts the
 * message, passes through UserState.exit and closes the page.
 */
package com.jalmebex.mobile.ard.client.presenter;

import android.content.Context;
import android.text.TextUtils;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.model.res.MySecretResVo;
import com.jalmebex.mobile.ard.client.view.ilogic.ISecurityCenterView;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.data.UserState;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.listener.RequestResultCallback;

/**
 *         安全中心
 */
public class SecurityPresenter implements RequestResultCallback {
    private ISecurityCenterView iSecurityCenterView;
    private VolleyPresenter volleyPresenter;
    private Context context;
    private User user;
    private SharedPreferencesHelper SPH;
    private TzbApplication application;

    /**
     * The context's application context must be a TzbApplication, or the cast throws
     * ClassCastException.
     */
    public SecurityPresenter(Context context, User user, VolleyPresenter volleyPresenter, SharedPreferencesHelper SPH) {
        this.user = user;
        this.SPH = SPH;

        this.context = context;
        this.application = (TzbApplication) this.context.getApplicationContext();

        this.volleyPresenter = volleyPresenter;
    }

    /**
     * Set this before getSecurityCenterData, which calls the view immediately.
     */
    public void setiSecurityCenterView(ISecurityCenterView iSecurityCenterView) {
        this.iSecurityCenterView = iSecurityCenterView;
    }

    @Override
    public void onRequestSuccess(String tag, Object object) {
        if (tag.equals(EncryptUtil.MD5("https://app.lending.example/service/mySecret"))) {
            MySecretResVo mMySecretResVo = (MySecretResVo) object;
            int code = mMySecretResVo.getCode();
            switch (code) {
                case 0:
                    // For example, is_true 1 gives verified but not opened, 2 gives both, and 0 or
                    // a negative gives neither.
                    int ia = mMySecretResVo.getIs_true();
                    boolean isAuth = false;
                    if (ia > 0) {
                        isAuth = true;
                    }
                    iSecurityCenterView.setRealNameAuth(isAuth, mMySecretResVo.getRealname());

                    //是否开户
                    boolean hasOpen = false;
                    if (ia > 1) {
                        hasOpen = true;
                    }
                    iSecurityCenterView.sethasBankOpen(hasOpen);
                    String bindingMobile = mMySecretResVo.getBindingMobile();
                    // A missing phone or email reaches the view as an empty string rather than
                    // null.
                    iSecurityCenterView.setModifyPhoneNum(bindingMobile != null ? bindingMobile : "");

                    String bindEmail = mMySecretResVo.getBindingEmail();
                    iSecurityCenterView.setBindEmail(bindEmail != null ? bindEmail : "");

                    String linkMan = mMySecretResVo.getLinkMan();
                    String linkManPhone = mMySecretResVo.getLinkPhone();
                    // A null or empty contact name shows as "未设置", and the phone is passed as
                    // received, which may be null.
                    linkMan = (linkMan != null && !TextUtils.isEmpty(linkMan)) ? linkMan : "未设置";
                    iSecurityCenterView.setLinkMan(linkMan, linkManPhone);
                    break;
                default:
                    // The message is toasted before UserState.exit runs and the page closes.
                    iSecurityCenterView.showToast(mMySecretResVo.getMessage());
                    UserState.exit(code, user, context, null);
                    iSecurityCenterView.closePage();
                    break;
            }

        }
        // Runs for every tag, whether or not it matched.
        iSecurityCenterView.hideLoading();
    }

    @Override
    public void onRequestFail(String tag, Exception ex) {
        // A failed request toasts a network message and leaves the page open, unlike a failure
        // code in a reply.
        iSecurityCenterView.showToast("网络不稳定，请稍后重试");
        iSecurityCenterView.hideLoading();
    }

    public void getSecurityCenterData() {
        iSecurityCenterView.showLoading();
        volleyPresenter.sendPostGsonRequest("https://app.lending.example/service/mySecret", user.getToken(), null, MySecretResVo.class, this);
    }
}
