/*
 * Presenter for the user's profile page. It requests the center data, the unread message count and
 * the authorization flag, and matches each reply by comparing the tag with the MD5 of the URL. The
 * center reply stores the role and the open-account flag on the shared User and pushes the lists
 * and the tip to the view. The constructor seeds the User with the application-wide open flag and
 * token, and the later requests send that token.
 */
package com.jalmebex.mobile.ard.client.presenter;

import android.content.Context;
import android.util.Log;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.model.res.CenterResVo;
import com.jalmebex.mobile.ard.client.model.res.CheckOpenAuthResVo;
import com.jalmebex.mobile.ard.client.view.ilogic.IProfileView;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.data.UserState;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.listener.RequestResultCallback;
import com.jalmebex.mobile.ard.util.DateUtils;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.util.Date;
import java.util.HashMap;

public class ProfilePresenter implements RequestResultCallback {
    private IProfileView iProfileView;
    private VolleyPresenter volleyPresenter;
    private Context context;
    private User user;
    private SharedPreferencesHelper SPH;
    private TzbApplication application;

    /**
     * Must be set before any reply arrives, because every callback calls the view directly.
     */
    public void setiProfileView(IProfileView iProfileView) {
        this.iProfileView = iProfileView;
    }

    public ProfilePresenter(Context context, User user, VolleyPresenter volleyPresenter, SharedPreferencesHelper SPH) {
        this.user = user;
        this.SPH = SPH;

        this.context = context;
        this.application = (TzbApplication) this.context.getApplicationContext();

        this.volleyPresenter = volleyPresenter;

        // Overwrites the passed User's open flag and token with the global values, so user must
        // not be null.
        user.setOpen(TzbApplication.isOpen);
        user.setToken(TzbApplication.token);
    }

    public User getUser() {
        return user;
    }

    @Override
    public void onRequestSuccess(String tag, Object object) {
        if (EncryptUtil.MD5("https://app.lending.example/service/myCenterUserData").equals(tag)) {
            CenterResVo mCenterResVo = (CenterResVo) object;

            CenterResVo.DataBean dataBean = mCenterResVo.getData();
            int code = mCenterResVo.getCode();
            switch (code) {
                // On success the view is filled and the calendar type from the reply is saved to
                // preferences. The early return skips the later checks and the final hideLoading,
                // which this case already called at its start.
                case 0:
                    iProfileView.hideLoading();
                    user.setRole(mCenterResVo.getData().getType());
                    iProfileView.setPagerData(mCenterResVo);
                    iProfileView.setPagerSubject();

                    iProfileView.setGridListData(dataBean.getConfigList(), dataBean.getMyScore());
                    iProfileView.setYyListData(dataBean.getYxList());

                    // An isOpen value of 0 means not opened, and any other value, negatives
                    // included, counts as opened.
                    if (dataBean.getIsOpen() == 0) {
                        user.setOpen(false);
                    } else {
                        user.setOpen(true);
                    }
                    iProfileView.setThirdPayOpenTip(user.getOpen());
                    SPH.putInt("calendar_type", mCenterResVo.getType());
                    return;
                default:
                    // A failure code goes through UserState.exit and then reaches the shared
                    // hideLoading below.
                    UserState.exit(code, user, context, null);
                    iProfileView.showToast(mCenterResVo.getMessage());
                    break;
            }
        }

        // This string must stay identical to the one in getNotRedNum, or the tag will not match.
        if (EncryptUtil.MD5("https://app.lending.example/service/queryNotReaderCount").equals(tag)) {
            DataEntity mDataEntity = (DataEntity) object;
            // On code 0 the raw unread count is forwarded to the view, and any other code shows
            // the server message.
            if (mDataEntity.getCode() == 0) {
                NotReadNum(mDataEntity.getNotRead());
                iProfileView.setNotReadNum(mDataEntity.getNotRead());
            } else {
                iProfileView.showToast(mDataEntity.getMessage());
            }
        }
        if (EncryptUtil.MD5("https://app.lending.example/service/checkOpenAuth").equals(tag)) {
            CheckOpenAuthResVo checkOpenAuth = (CheckOpenAuthResVo) object;
            if (checkOpenAuth.getCode() == 0) {
                // Only a successful reply updates the global isAuth flag, and a failure leaves it
                // as it was.
                TzbApplication.isAuth = checkOpenAuth.getData().getIsOpenAuthed() == 1;
            } else {
                iProfileView.showToast(checkOpenAuth.getMessage());
            }
        }
        iProfileView.hideLoading();
    }

    @Override
    public void onRequestFail(String tag, Exception e) {
        // Logs the exception under the tag "TAG" before showing the generic toast.
        Log.e("TAG", e.toString());
        iProfileView.showToast("网络请求失败，请稍后重试");
        iProfileView.hideLoading();
    }

    public void getUserAction() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Sends today's date, formatted yyyy-MM-dd, as requestTime. The reply is handled in the
        // myCenterUserData branch.
        paramsMap.put("requestTime", DateUtils.dateToString(new Date(), "yyyy-MM-dd"));
        volleyPresenter.sendPostGsonRequest("https://app.lending.example/service/myCenterUserData", user.getToken(), paramsMap, CenterResVo.class, this);
    }

    public void getUserFundInfo() {
        HashMap<String, String> paramsMap = new HashMap<>();
        // Same URL and parameters as getUserAction, so its reply goes through the same branch.
        paramsMap.put("requestTime", DateUtils.dateToString(new Date(), "yyyy-MM-dd"));
        volleyPresenter.sendPostGsonRequest("https://app.lending.example/service/myCenterUserData", user.getToken(), paramsMap, CenterResVo.class, this);
    }

    public void getNotRedNum() {
        volleyPresenter.sendPostGsonRequest("https://app.lending.example/service/queryNotReaderCount", user.getToken(), null, DataEntity.class, this);

    }

    public void checkIsAuth() {
        volleyPresenter.sendPostGsonRequest("https://app.lending.example/service/checkOpenAuth", user.getToken(), null, CheckOpenAuthResVo.class, this);
    }

    /**
     * Formats a badge count: 0 gives an empty string, 1 to 99 give the number itself, and anything
     * above 99 gives "99+". Negatives fall into the middle case, so -3 gives "-3".
     */
    public String NotReadNum(int num) {
        return num == 0 ? "" : num <= 99 ? num + "" : "99+";
    }

}
