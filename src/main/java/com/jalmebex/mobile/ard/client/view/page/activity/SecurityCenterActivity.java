/*
 * Runs the security-center settings screen, showing account security status that an injected
 * SecurityPresenter delivers through the ISecurityCenterView callbacks, and opening a sub-page for
 * each row. setupComponent must inject the presenter before initData registers this view, requests
 * the data and configures the gesture-password switch. The switch state is kept in
 * GestureLocDataVo per user id and mirrored to the server with an updateHandPass request.
 * Sub-pages opened for a result with CODE_COMMON trigger a data reload when they return RESULT_OK.
 * Logout, either locally through doExit or on a successful loginOut response, clears the stored
 * session, broadcasts a logout and a home-tab switch, then finishes.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.presenter.SecurityPresenter;
import com.jalmebex.mobile.ard.client.view.ilogic.ISecurityCenterView;
import com.jalmebex.mobile.ard.client.view.injection.module.SecurityCenterActivityModule;
import com.jalmebex.mobile.ard.client.view.widget.MySlipSwitch;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.volley.CommonParam;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.vo.GestureLocDataVo;
import com.jalmebex.mobile.ard.vo.req.UpdateHandPassReqVo;
import com.jalmebex.mobile.ard.vo.res.UpdateHandPassResVo;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import javax.inject.Inject;

public class SecurityCenterActivity extends TzbActivity implements ISecurityCenterView {
    /**
     * Request code for every sub-page opened for a result; onActivityResult reloads the data only
     * for this code with RESULT_OK.
     */
    private static final int CODE_COMMON = 1;

    @Inject
    SecurityPresenter securityPresenter;

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_real)
    TextView tvReal;
    @Bind(R.id.tv_real_val)
    TextView tvRealVal;
    @Bind(R.id.btn_real_arrow)
    ImageButton btnRealArrow;
    @Bind(R.id.btn_real)
    RelativeLayout btnReal;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.tv_tel_val)
    TextView tvTelVal;
    @Bind(R.id.btn_tel)
    RelativeLayout btnTel;
    @Bind(R.id.tv_pass)
    TextView tvPass;
    @Bind(R.id.btn_pass)
    RelativeLayout btnPass;
    @Bind(R.id.tv_mail)
    TextView tvMail;
    @Bind(R.id.tv_mail_val)
    TextView tvMailVal;
    @Bind(R.id.btn_mail)
    RelativeLayout btnMail;
    @Bind(R.id.ly_part_1)
    LinearLayout lyPart1;
    @Bind(R.id.tv_gesture)
    TextView tvGesture;
    @Bind(R.id.btn_gesture)
    RelativeLayout btnGesture;
    @Bind(R.id.tv_gesture_modify)
    TextView tvGestureModify;
    @Bind(R.id.btn_gesture_modify)
    RelativeLayout btnGestureModify;
    @Bind(R.id.btn_sec_slipswitch)
    MySlipSwitch btn_sec_slipswitch;
    @Bind(R.id.ly_part_2)
    LinearLayout lyPart2;
    @Bind(R.id.tv_contacts)
    TextView tvContacts;
    @Bind(R.id.tv_contacts_val)
    TextView tvContactsVal;
    @Bind(R.id.btn_contacts)
    RelativeLayout btnContacts;
    @Bind(R.id.ly_part_3)
    LinearLayout lyPart3;
    @Bind(R.id.tv_login)
    TextView tvLogin;
    @Bind(R.id.btn_login)
    RelativeLayout btnLogin;
    @Bind(R.id.ly_part_4)
    LinearLayout lyPart4;
    @Bind(R.id.tv_bank)
    TextView tvBank;
    @Bind(R.id.tv_bank_val)
    TextView tvBankVal;
    @Bind(R.id.btn_bank_arrow)
    ImageButton btnBankArrow;
    @Bind(R.id.btn_bank)
    RelativeLayout btnBank;
    @Bind(R.id.tv_version_val)
    TextView tvVersionVal;
    @Bind(R.id.btn_out)
    TextView btnOut;

    /**
     * One request object is reused for every updateHandPass call; only its on/off value changes
     * before each send, 1 for on and 0 for off.
     */
    private UpdateHandPassReqVo mUpdateHandPassReqVo;//手势密码开关

    @Override
    public int getLayoutId() {
        return R.layout.activity_security_center;
    }

    /**
     * Builds a subcomponent from the user component with a module wrapping this activity, then
     * injects securityPresenter, which stays null until this runs.
     */
    @Override
    public void setupComponent() {
        mApplication.getUserComponent().plus(new SecurityCenterActivityModule(this)).inject(this);
    }

    @Override
    public void initData() {
        tvTitle.setText(R.string.SecurityCenterActivity);
        tvVersionVal.setText(com.jalmebex.mobile.ard.lib.device.Package.getInstance().getLocalVersionName());
        // Must come before getSecurityCenterData, because the presenter reports its results
        // through this view's set* callbacks.
        securityPresenter.setiSecurityCenterView(this);
        mUpdateHandPassReqVo = new UpdateHandPassReqVo();
        //数据初始化
        securityPresenter.getSecurityCenterData();

        btn_sec_slipswitch.setImageResource(R.drawable.switch_bkg_switch,
                R.drawable.switch_bkg_switch, R.drawable.switch_btn_slip);
        // Starts the switch on; refreshModifyGesture at the end of initData then sets the real
        // state from the stored gesture data.
        btn_sec_slipswitch.setSwitchState(true);
        btn_sec_slipswitch.setOnSwitchListener(new MySlipSwitch.OnSwitchListener() {
            public void onSwitched(boolean isSwitchOn) {
                // Reads the stored gesture data for the current uid on every toggle, so a gesture
                // saved by the editor since the last toggle is seen.
                GestureLocDataVo mGestureLocDataVo = GestureLocDataVo.getGestureLocData(mContext, TzbApplication.getUid());
                String mGestureSec = mGestureLocDataVo.getGestureSec();
                if (isSwitchOn) {
                    // Turning on with no stored gesture enables nothing yet: it opens the editor
                    // with type 0, and onActivityResult corrects the switch from stored data when
                    // the editor returns.
                    if (TextUtils.isEmpty(mGestureSec)) {
                        //没有设置过手势，就跳到新建手势界面
                        btnGestureModify.setVisibility(View.GONE);
                        inputBundle.putInt("type", 0);
                        openActivityForResult(GestureEditActivity.class, inputBundle, CODE_COMMON);
                    } else {
                        //已设置过手势，直接开启手势密码
                        GestureLocDataVo.updateGestureLocDataVo(mContext, TzbApplication.getUid(), mGestureSec, true);
                        // The local flag was just set on with the existing gesture kept; the
                        // server is then told on/off 1.
                        mUpdateHandPassReqVo.setOnOff(1);
                        sendPostGsonRequest("https://app.lending.example/service/updateHandPass", TzbApplication.token, mUpdateHandPassReqVo, UpdateHandPassResVo.class);
                        btnGestureModify.setVisibility(View.VISIBLE);
                    }
                } else {
                    //关闭手势密码
                    GestureLocDataVo.updateGestureLocDataVo(mContext, TzbApplication.getUid(), "", false);
                    // The stored gesture was cleared just above, so turning on again later goes
                    // through the editor; the server gets on/off 0.
                    mUpdateHandPassReqVo.setOnOff(0);
                    sendPostGsonRequest("https://app.lending.example/service/updateHandPass", TzbApplication.token, mUpdateHandPassReqVo, UpdateHandPassResVo.class);
                    btnGestureModify.setVisibility(View.GONE);
                }
            }
        });

        //刷新手势
        refreshModifyGesture();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for every returning page and any result, so the switch and the modify row follow
        // the gesture data stored now, even when the editor was cancelled.
        refreshModifyGesture();
        switch (requestCode) {
            case CODE_COMMON:
                if (resultCode == RESULT_OK) {
                    securityPresenter.getSecurityCenterData();
                }
                break;
        }
    }

    @Override
    @OnClick ({R.id.btn_back, R.id.btn_real, R.id.btn_tel, R.id.btn_pass, R.id.btn_mail,
            R.id.btn_contacts, R.id.btn_out,R.id.btn_bank,R.id.btn_gesture_modify,R.id.btn_sec_slipswitch})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.btn_real:
                // Opens OpenBankActivity only while TzbApplication.isOpen is false; otherwise the
                // tap does nothing.
                if(!TzbApplication.isOpen){
                    openActivity(OpenBankActivity.class, inputBundle);
                }
                break;
            case R.id.btn_tel:
                openActivityForResult(BindPhoneActivity.class, CODE_COMMON);
                break;
            case R.id.btn_pass:
                openActivityForResult(ModifyPswActivity.class, CODE_COMMON);
                break;
            case R.id.btn_bank:
                // isOpen false opens OpenBankActivity; isOpen true with isbank true opens
                // BankActivity; isOpen true with isbank false opens OpenBankActivity.
                if(!TzbApplication.isOpen){//未开通
                    openActivity(OpenBankActivity.class,inputBundle);
                }else {
                if(isbank) {
                    openActivity(BankActivity.class, inputBundle);
                }else {
                    openActivity(OpenBankActivity.class,inputBundle);
                }
            }
                break;
            case R.id.btn_mail:
                openActivityForResult(BindMailActivity.class, CODE_COMMON);
                break;
            case R.id.btn_contacts:
                openActivityForResult(BindContactActivity.class, inputBundle, CODE_COMMON);
                break;
            //更改手势密码
            case R.id.btn_gesture_modify:
                // Started with plain startActivity rather than for a result, so onActivityResult
                // does not run when this page returns.
                Intent intent = new Intent(this, GestureVerifyActivity.class);
                intent.putExtra("type", 1);
                startActivity(intent);
                break;
            case R.id.btn_out:
                doExit();
                break;
        }
    }
    /**
     * Set by sethasBankOpen from presenter data; until that arrives it is false, so an early
     * bank-row tap with isOpen true goes to OpenBankActivity.
     */
    boolean isbank = false;
    @Override
    public void closePage() {
        closeActivity();
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showLoading() {
        openProgress();
    }

    @Override
    public void hideLoading() {
        closeProgress();
    }


    @Override
    public void setRealNameAuth(boolean hasAuth, String realName) {
        btnRealArrow.setVisibility(hasAuth ? View.GONE : View.VISIBLE);
        // Masks all but the last character: "ABC" has length 3, so it becomes "**C"; "AB" becomes
        // "*B" and "A" becomes "*A". Null or empty names are left unchanged.
        if (realName != null && !realName.equals("")) {
            int length = realName.length();
            String name2 = realName.substring(length - 1);
            if (realName.length() > 2) {
                realName = "**" + name2;
            } else {
                realName = "*" + name2;
            }
        }
        tvRealVal.setText(hasAuth ? realName : "去认证");
        // hasAuth travels in inputBundle to the pages opened from this screen with that bundle,
        // such as OpenBankActivity.
        inputBundle.putBoolean("hasAuth", hasAuth);
    }

    @Override
    public void setModifyPhoneNum(String phoneNum) {
        tvTelVal.setText(phoneNum);
    }

    @Override
    public void setBindEmail(String email) {
        tvMailVal.setText(email);
    }

    @Override
    public void setLinkMan(String linkManName, String linkManPhone) {
        tvContactsVal.setText(linkManName);
        // The placeholder 未设置 is passed on as an empty string, so the contact page does not
        // receive it as a name.
        inputBundle.putString("linkManName", linkManName.equals("未设置") ? "" : linkManName);
        inputBundle.putString("phoneNum", linkManPhone);
    }

    @Override
    public void sethasBankOpen(boolean hasBank) {
        // isbank keeps the result for the bank-row branch in onClick; tvBankVal is made visible in
        // both branches, and only its text differs.
        isbank = hasBank;//是否已开通
        if (hasBank) {
            tvBankVal.setVisibility(View.VISIBLE);
            tvBankVal.setText("已开通");
        } else {
            tvBankVal.setVisibility(View.VISIBLE);
            tvBankVal.setText("去开通");
        }
    }

    /**
     * 刷新手势
     */
    private void refreshModifyGesture() {
        GestureLocDataVo mGestureLocDataVo = GestureLocDataVo.getGestureLocData(mContext, TzbApplication.getUid());
        // The gesture counts as on only when the stored flag is set and a gesture string exists.
        // Either way the current state is sent to the server, and the switch and modify row are
        // updated to match.
        if (mGestureLocDataVo.getGestureAble() && !TextUtils.isEmpty(mGestureLocDataVo.getGestureSec())) {
            mUpdateHandPassReqVo.setOnOff(1);
            sendPostGsonRequest("https://app.lending.example/service/updateHandPass", TzbApplication.token, mUpdateHandPassReqVo, UpdateHandPassResVo.class);
            btn_sec_slipswitch.updateSwitchState(true);//有手势
            btnGestureModify.setVisibility(View.VISIBLE);
        } else {
            mUpdateHandPassReqVo.setOnOff(0);
            sendPostGsonRequest("https://app.lending.example/service/updateHandPass", TzbApplication.token, mUpdateHandPassReqVo, UpdateHandPassResVo.class);
            btn_sec_slipswitch.updateSwitchState(false);
            btnGestureModify.setVisibility(View.GONE);
        }
    }

    /**
     * Local logout with no server call, doing the same cleanup as the loginOut success branch in
     * onRequestSuccess: it removes the stored session keys and the uid, broadcasts the logout,
     * clears cookies and the static session fields, asks for the HOME_INDEX tab, then finishes.
     */
    private void doExit() {
        showShortToast("退出成功");
        mSP.remove("tzb_info");
        mSP.remove("is_open");
        mSP.remove("tzb_user_info");
        CommonParam.getInstance().setUid("");
        Intent intent = new Intent();
        intent.setAction("com.tzb.mobile.logout.success");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
        CommonUtils.removeCookie(this);
        // With isOpen reset to false, the bank and real-name rows in onClick treat the user as not
        // opened.
        TzbApplication.isOpen = false;//未开通
        TzbApplication.token=null;
        TzbApplication.user=null;

        //重新加载首页
        Intent outIntent = new Intent("com.tzb.mobile.tab.index");
        outIntent.putExtra("com.tzb.mobile.tab.index.value", MainActivity.HOME_INDEX);
        LocalBroadcastManager.getInstance(this).sendBroadcast(outIntent);

        this.finish();
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
        // Responses are matched by comparing tag with the MD5 of the request URL, so this URL
        // string must be identical to the one given to sendPostGsonRequest.
        if (EncryptUtil.MD5("https://app.lending.example/service/loginOut").equals(tag)) {
            DataEntity mDataEntity = (DataEntity) obj;
            // Code 0 means logout succeeded; any other code closes the alert dialog and shows the
            // server's message.
            if (mDataEntity.getCode() == 0) {
                showShortToast("您已安全退出");
                mSP.remove("tzb_info");
                mSP.remove("is_open");
                mSP.remove("tzb_user_info");
                CommonParam.getInstance().setUid("");
                Intent intent = new Intent();
                intent.setAction("com.tzb.mobile.logout.success");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                CommonUtils.removeCookie(this);
                TzbApplication.isOpen=false;//未开通
                TzbApplication.token=null;
                TzbApplication.user=null;

                //重新加载首页
                Intent outIntent = new Intent("com.tzb.mobile.tab.index");
                outIntent.putExtra("com.tzb.mobile.tab.index.value", MainActivity.HOME_INDEX);
                LocalBroadcastManager.getInstance(this).sendBroadcast(outIntent);

                this.finish();
            } else {
                closeAlertDialog();
                showShortToast(mDataEntity.getMessage());
            }
        }else
        if (EncryptUtil.MD5("https://app.lending.example/service/updateHandPass").equals(tag)) {
            UpdateHandPassResVo mUpdateHandPassResVo = (UpdateHandPassResVo) obj;
            // Code 0 is silent; any other code only shows the server's message, and the local
            // gesture state and switch are left as they are.
            switch (mUpdateHandPassResVo.getCode()) {
                case 0:// 成功
                    break;
                default: {
                    showShortToast(mUpdateHandPassResVo.getMessage());
                }
                break;
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Exception e) {
        // Runs for every failed request whatever its tag, and after the base handling shows the
        // same retry toast; local gesture state is not rolled back.
        super.onRequestFail(tag, e);
        showToast("网络不稳定，请稍后重试");
    }

}
