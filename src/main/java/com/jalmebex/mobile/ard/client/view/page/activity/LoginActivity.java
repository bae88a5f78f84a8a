/*
 * Login screen for a user whose phone and tel arrive in the Intent. initData reads the entry flags
 * and numbers, hands the flags to the injected LoginPresenter, and leaves for
 * LoginOrRegisterActivity when no tel came in. Clicks arrive through onClick; next sends tel and
 * the typed password to the presenter, and results come back through the ILoginView callbacks
 * below. setCode and setIsOpen save phone and tel to mSP. setCode can also start a third-party
 * login whose result returns through onActivityResult; while it is pending, onPause does not
 * finish the page.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Intent;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.client.presenter.LoginPresenter;
import com.jalmebex.mobile.ard.client.view.ilogic.ILoginView;
import com.jalmebex.mobile.ard.client.view.injection.module.LoginActivityModule;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.util.LogUtil;
import com.jalmebex.mobile.ard.util.ClickUtil;

import java.util.List;

import javax.inject.Inject;

/**
 * 登录
 */
public class LoginActivity extends TzbActivity implements ILoginView {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_btn_txt)
    TextView tvBtnTxt;
    @Bind(R.id.btn_txt)
    RelativeLayout btnTxt;
    @Bind(R.id.lay_titlebar)
    RelativeLayout layTitlebar;
    @Bind(R.id.img_user)
    SimpleDraweeView imgUser;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.edit_pass)
    EditText editPass;
    @Bind(R.id.img_icon_pass)
    ImageView imgIconPass;
    @Bind(R.id.img_icon_eye)
    ImageView imgIconEye;
    @Bind(R.id.btn_forget)
    TextView btnForget;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.tv_line2)
    TextView tvLine2;
    @Bind(R.id.tv_line)
    TextView tvLine;
    // 注册回调码
    public static int ZHUCE = 100;
    // 找回密码回调码
    public static int FINDPWD = 200;
    // 三方登录回调码
    public static int THIRDLOGIN = 300;
    /**
     * true means the next eye click masks the password; onClick flips it after every eye click.
     */
    boolean flag = true;//密码显示状态
    private String phone;
    private String pwd;
    private String tel;
    private boolean fromTab;//tab栏跳入的登录界面
    private boolean needOpen;
    private boolean fromGes;//手势跳入的登录界面
    private boolean fromScoreMarket;
    private boolean fromSide;
    /**
     * True only from the third-party launch in setCode until onActivityResult sees THIRDLOGIN;
     * onPause reads it to decide whether to finish.
     */
    private boolean waitingThirdLogin;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Inject
    LoginPresenter loginPresenter;

    @Override
    public void setupComponent() {
        // initData dereferences loginPresenter, so this injection has to have run before it.
        mApplication.getUserComponent().plus(new LoginActivityModule(this)).inject(this);
    }

    @Override
    public void initData() {
        fromTab = getIntent().getBooleanExtra("from_tab", false);
        needOpen = getIntent().getBooleanExtra("need_to_open", false);
        fromGes = getIntent().getBooleanExtra("from_gesture", false);
        fromScoreMarket = getIntent().getBooleanExtra("from_scoremarket", false);
        fromSide = getIntent().getBooleanExtra("from_anyone", false);
        tvTitle.setText(R.string.LoginActivity);
        tvBtnTxt.setText(R.string.SwitchAccount);
        // The presenter receives this view and the entry flags here, before the next button can
        // send any login.
        loginPresenter.setILoginView(this);
        loginPresenter.setFromTab(fromTab);
        loginPresenter.setNeedOpen(needOpen);
        loginPresenter.setFromGes(fromGes);
        phone = getIntent().getStringExtra("user_phone");
        tel = getIntent().getStringExtra("user_tel");
        // The field shows phone, while login and the forgot-password page use tel; the two come
        // from separate extras.
        tvTel.setText(phone);
        // An empty or absent tel redirects to LoginOrRegisterActivity.
        if (tel == null || "".equals(tel)) {
            openActivity(LoginOrRegisterActivity.class);
            finish();
        }

    }

    @Override
    protected void onResume() {
        LogUtil.getInstance(this);
        super.onResume();
    }

    @Override
    @OnClick({R.id.img_icon_eye, R.id.btn_next, R.id.btn_back, R.id.btn_forget, R.id.btn_txt, R.id.img_user, R.id.tv_tel})
    public void onClick(View v) {
        switch (v.getId()) {
            // Trace: flag starts true, so the first click masks the text, shows psd_hide and
            // leaves flag false. The second click unmasks it with HideReturnsTransformationMethod
            // and shows icon_eye.
            case R.id.img_icon_eye:
                //密码可见与不可见状态的切换
                if (flag == true) {
                    //隐藏密码
                    editPass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    imgIconEye.setImageResource(R.drawable.psd_hide);
                } else {
                    //显示密码
                    editPass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    imgIconEye.setImageResource(R.drawable.icon_eye);
                }
                flag = !flag;
                break;
            case R.id.btn_next://下一步
                if (!ClickUtil.isFastDoubleClick()) {
                    pwd = editPass.getText().toString();
                    // The password is read at click time, so the latest text is sent. The
                    // ClickUtil double-click check keeps a repeated tap from sending a second
                    // login.
                    loginPresenter.login(tel, pwd);
                }
                break;
            case R.id.btn_back:// 触发返回按钮
                scrollToFinishActivity();
                break;
            case R.id.btn_forget://忘记密码
                Intent toRePass = new Intent(this, RetrievePasswordActivity.class);
                toRePass.putExtra("Tel", tel);
                toRePass.putExtra("phone", phone);
                startActivity(toRePass);
                break;
            case R.id.btn_txt://切换账号
                // No user_tel or user_phone extra is passed, so the new instance reads a null tel
                // and its initData sends it on to LoginOrRegisterActivity. Only the gesture and
                // tab flags carry over.
                Intent toS = new Intent(this, LoginActivity.class);
                toS.putExtra("from_gesture", fromGes);
                toS.putExtra("from_tab", fromTab);
                startActivity(toS);
                break;

        }
    }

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

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void sendBroadcast(List<String> actions) {
        sendBroadcast(mContext, actions);
    }

    @Override
    public void sendBroadcast(String actions) {
        sendBroadcast(mContext, actions);
    }

    @Override
    public void setCode(int code) {
        //跳转三方登录
        if (code == 10048) {
            // Code 10048 opens ThirdLoginActivity under request code THIRDLOGIN (300). The flag is
            // set before the launch so that the onPause that follows keeps this page alive for the
            // result.
            waitingThirdLogin = true;
            openActivityForResult(ThirdLoginActivity.class, inputBundle, THIRDLOGIN);
        }
        // Code 0 stores phone and tel under the same keys that initData reads from the Intent.
        if (code == 0) {
            mSP.putString("user_phone", phone);
            mSP.putString("user_tel", tel);
        }
    }

    @Override
    public void setisExist(int isExist) {

    }

    @Override
    public void setOtherPhone(String otherPhone) {

    }

    @Override
    public void setIsOpen(int is_certification) {
        // Values below 2, such as 0 or 1, save the number pair and open the bank dialog; 2 or more
        // does nothing here.
        if (is_certification < 2) {
            mSP.putString("user_phone", phone);
            mSP.putString("user_tel", tel);
            openActivity(OpenBanklDialogActivity.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result for THIRDLOGIN ends the wait, even a cancel, because this runs before the
        // result code is checked.
        if (requestCode == THIRDLOGIN) {
            waitingThirdLogin = false;
        }
        // Each branch needs the result code to equal its own request code: request 100 with result
        // 100 finishes, while request 100 with another result leaves the page open. A THIRDLOGIN
        // match passes the loginResVo extra to onRequestSuccess, keyed by the MD5 of the new-user
        // registration service address.
        if (requestCode == ZHUCE && resultCode == ZHUCE) {
            finish();
        } else if (requestCode == FINDPWD && resultCode == FINDPWD) {
            finish();
        } else if (requestCode == THIRDLOGIN && resultCode == THIRDLOGIN) {
            //三方登录返回的结果按注册接口的成功结果处理
            onRequestSuccess(EncryptUtil.MD5("https://app.example/service/regeditUnionForNewUser"), data.getExtras().getSerializable("loginResVo"));
        }
    }


    /**
     * 离开页面时关闭登录界面
     */
    @Override
    protected void onPause() {
        // Finishing on pause keeps this page out of the back stack. Returning from
        // forgot-password does not land here again; a pending third-party login keeps the page for its result.
        super.onPause();
        if (!waitingThirdLogin) {
            finish();
        }
    }
}
