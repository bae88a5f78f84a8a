/*
 * Binds a third-party sign-in to a phone-number account. The user enters a mobile number, requests
 * an SMS code, optionally enters a password, ticks the agreement checkbox and submits. onClick
 * checks the input and sends POST requests. onRequestSuccess tells the replies apart by comparing
 * the tag with the MD5 of each request URL, then updates the screen or finishes. The third-party
 * identity is read from a LoginOtherReqVo in outputBundle, and inputBundle gathers the fields
 * handed back to the caller under LoginOrRegisterActivity.THIRDLOGIN.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.lib.util.RegexUtil;
import com.jalmebex.mobile.ard.vo.req.CheckIsUnionReqVo;
import com.jalmebex.mobile.ard.vo.req.LoginOtherReqVo;
import com.jalmebex.mobile.ard.vo.req.VerficationReqVo;
import com.jalmebex.mobile.ard.vo.res.LoginResVo;
import com.jalmebex.mobile.ard.vo.res.VerficationResVo;

import java.util.HashMap;

/**
 * Screen that links a third-party login to a mobile account; it is marked for API 21, which
 * matches the two-argument getDrawable call used below.
 */
@TargetApi(21)
public class ThirdLoginActivity extends AppBaseActivity {
    /**
     * Registration request built from the form and the third-party data on each save click; it is
     * only read in the save branch where it is built.
     */
    CheckIsUnionReqVo mCheckIsUnionReqVo;
    private EditText edt_thirdlogin_num;
    private Button btn_thirdlogin_vercode;
    private EditText edt_thirdlogin_vercode;
    private Button btn_thirdlogin_save;
    private CheckBox mCheckBox;
    private EditText mPwd_et;
    private CheckBox mShowPwd_cb;
    /**
     * Countdown created once in initData and started by each successful code send; its callbacks
     * restyle btn_thirdlogin_vercode.
     */
    private TimeCount time;
    private TextView mProtocalView;
    /**
     * ll_password, ll_end and view_line are toggled together by the isTzbUser reply: visible when
     * isExist is 0, gone when it is 1.
     */
    private LinearLayout ll_password, ll_end;
    private View view_line;

    @Override
    protected void setHeader() {
        super.setHeader();
        mTitle.setText("绑定帐号");
    }

    /**
     * Looks up every widget by id and gives the code button its active style, the same style
     * TimeCount.onFinish restores after each countdown.
     */
    @Override
    public void initViews(Context self, View contentView) {
        ll_end = (LinearLayout) findViewById(R.id.ll_end);
        mShowPwd_cb = (CheckBox) findViewById(R.id.activity_thirdregister_showpwd);
        mPwd_et = (EditText) findViewById(R.id.edt_thirdlogin_password);
        mCheckBox = (CheckBox) findViewById(R.id.activity_thirdregister_check);
        mProtocalView = (TextView) findViewById(R.id.activity_thirdregister_protocal);
        view_line = findViewById(R.id.view_line);
        ll_password = (LinearLayout) findViewById(R.id.ll_password);
        edt_thirdlogin_num = (EditText) findViewById(R.id.edt_thirdlogin_num);
        btn_thirdlogin_vercode = (Button) findViewById(R.id.btn_thirdlogin_vercode);
        edt_thirdlogin_vercode = (EditText) findViewById(R.id.edt_thirdlogin_vercode);
        btn_thirdlogin_save = (Button) findViewById(R.id.btn_thirdlogin_save);

        // Picks the drawable calls by platform level: setBackground needs API 16 and the
        // theme-aware getDrawable needs API 21, so older devices fall back to
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                btn_thirdlogin_vercode.setBackground(getResources().getDrawable(R.drawable.style_vercode_active, null));
            } else {
                btn_thirdlogin_vercode.setBackground(getResources().getDrawable(R.drawable.style_vercode_active));
            }
        } else {
            btn_thirdlogin_vercode.setBackgroundDrawable(getResources().getDrawable(R.drawable.style_vercode_active));
        }
        btn_thirdlogin_vercode.setTextColor(getResources().getColor(R.color.activity_addnewphone_vercode_active));
    }

    @Override
    public void bindListener() {
        btn_thirdlogin_vercode.setOnClickListener(this);
        btn_thirdlogin_save.setOnClickListener(this);
        mProtocalView.setOnClickListener(this);
        mShowPwd_cb.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // 60000 ms in total with a 1000 ms interval gives one onTick per second for a minute. This
        // must run before any verification reply arrives, because onRequestSuccess calls
        // time.start() without a null check.
        time = new TimeCount(60000, 1000);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_thirdlogin;
    }

    /**
     * Sets result code 0, the value of Activity.RESULT_CANCELED.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        setResult(0);
    }

    @Override
    protected void onDestroy() {
        // Stops pending ticks so the timer no longer updates the button once the activity is
        // destroyed.
        if (time != null) {
            time.cancel();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from the THIRDREGIESTER request with that same result code is handled. Its
        // data is passed up unchanged under THIRDLOGIN and this screen closes; any other result is
        // ignored here.
        if (requestCode == LoginOrRegisterActivity.THIRDREGIESTER && resultCode == LoginOrRegisterActivity.THIRDREGIESTER) {
            //跳转页面返回
            setResult(LoginOrRegisterActivity.THIRDLOGIN, data);
            finish();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that ClickUtil.isFastDoubleClick reports are dropped before the base handler and
        // any validation run.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        super.onClick(v);
        // Read once for every branch, though only the code and save branches use it.
        String mobile = edt_thirdlogin_num.getEditableText().toString();
        switch (v.getId()) {
            case R.id.btn_thirdlogin_vercode:
                if (!RegexUtil.checkMobile(mobile)) {
                    showShortToast("请输入正确格式的手机号");
                    return;
                }
                VerficationReqVo mVerficationReqVo = new VerficationReqVo();
                mVerficationReqVo.setMobile(mobile);
                // Type 4 is a fixed value and is sent in both requests below.
                mVerficationReqVo.setType(4);
                showProgressDialog("加载数据....");
                sendPostGsonRequest("https://app.service.example/service/verfication", mApplication.getToken(), mVerficationReqVo, VerficationResVo.class);
                HashMap<String, String> map = new HashMap<>();
                map.put("mobile", mobile);
                map.put("type", "4");
                // Second request, sent straight after the first without waiting for it; it carries
                // no token and a plain map, and its reply decides whether the password area is
                // shown. Both replies come back through onRequestSuccess, in either order.
                sendPostGsonRequest("https://app.service.example/service/isTzbUser", null, map, LoginResVo.class);
                break;
            case R.id.activity_thirdregister_showpwd:
                doShowPwd();
                break;
            case R.id.btn_thirdlogin_save:
                // 1.验证手机
                if (!RegexUtil.checkMobile(mobile)) {
                    showShortToast("请输入正确格式的手机号");
                    return;
                }
                String vercode = edt_thirdlogin_vercode.getEditableText().toString();
                // An empty code shows the enter-code toast, and any length other than 6 shows the
                // wrong-code toast; for example "12345" has length 5 and is rejected. Only the
                // length is checked here.
                if (vercode.length() <= 0) {
                    showShortToast("请输入验证码");
                    return;
                } else if (vercode.length() != 6) {
                    showShortToast("验证码不正确");
                    return;
                }
                // Submission stops unless the agreement checkbox is ticked.
                if (!mCheckBox.isChecked()) {
                    showShortToast("您未同意《示例平台用户服务协议》");
                    return;
                }
                String password = mPwd_et.getEditableText().toString();
                mCheckIsUnionReqVo = new CheckIsUnionReqVo();
                // Each field comes from the LoginOtherReqVo stored in outputBundle under
                // "loginOtherReqVo". That entry must be present, or the cast yields null and the
                // getter call throws NullPointerException. Source is fixed to "30", and the
                // password is sent as typed, possibly empty.
                mCheckIsUnionReqVo.setOpenId(((LoginOtherReqVo) outputBundle.getSerializable("loginOtherReqVo")).getOpenId());
                mCheckIsUnionReqVo.setAccessToken(((LoginOtherReqVo) outputBundle.getSerializable("loginOtherReqVo")).getAccessToken());
                mCheckIsUnionReqVo.setPassword(password);
                mCheckIsUnionReqVo.setMobile(mobile);
                mCheckIsUnionReqVo.setVerCode(vercode);
                mCheckIsUnionReqVo.setSource("30");
                mCheckIsUnionReqVo.setSuerType(((LoginOtherReqVo) outputBundle.getSerializable("loginOtherReqVo")).getSuerType());
                mCheckIsUnionReqVo.setHeadFile(((LoginOtherReqVo) outputBundle.getSerializable("loginOtherReqVo")).getHeadFile());
                mCheckIsUnionReqVo.setNeckName(((LoginOtherReqVo) outputBundle.getSerializable("loginOtherReqVo")).getNeckName());
                // inputBundle collects the mobile number and third-party fields now; the success
                // handler adds the reply and returns the whole bundle as result extras. The
                // "nickname" value comes from getNeckName.
                inputBundle.putString("mobile", mobile);
                inputBundle.putString("openId", ((LoginOtherReqVo) outputBundle.getSerializable("loginOtherReqVo")).getOpenId());
                inputBundle.putString("accessToken", ((LoginOtherReqVo) outputBundle.getSerializable("loginOtherReqVo")).getAccessToken());
                inputBundle.putString("suerType", ((LoginOtherReqVo) outputBundle.getSerializable("loginOtherReqVo")).getSuerType());
                inputBundle.putString("headFile", ((LoginOtherReqVo) outputBundle.getSerializable("loginOtherReqVo")).getHeadFile());
                inputBundle.putString("nickname", ((LoginOtherReqVo) outputBundle.getSerializable("loginOtherReqVo")).getNeckName());
                showProgressDialog("加载数据....");
                // The token comes from mApplication; the reply is handled in the
                // regeditUnionForNewUser branch of onRequestSuccess.
                sendPostGsonRequest("https://app.service.example/service/regeditUnionForNewUser", mApplication.getToken(), mCheckIsUnionReqVo, LoginResVo.class);
                break;
            case R.id.activity_thirdregister_protocal:
                // Opens CashUrlActivity with the agreement page address under the "common_url"
                // key.
                Bundle mBundle9 = new Bundle();
                mBundle9.putString("common_url", "https://app.service.example/service/regedit.jsp");
                openActivity(CashUrlActivity.class, mBundle9);
                break;
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
        // Tags are compared with the MD5 of each endpoint URL, so a reply whose tag matches none
        // of the three URLs falls through every branch and is ignored here.
        if (tag.equals(EncryptUtil.MD5("https://app.service.example/service/regeditUnionForNewUser"))) {
            LoginResVo mLoginResVo = (LoginResVo) obj;
            int code = mLoginResVo.getCode();
            switch (code) {
                case 0:
                    dismissProgressDialog();
                    showShortToast("绑定成功");
                    // On code 0 the reply joins the fields gathered in onClick and goes back to
                    // the caller under THIRDLOGIN. Any other code keeps the screen open and shows
                    // the server message.
                    inputBundle.putSerializable("loginResVo", mLoginResVo);
                    setResult(LoginOrRegisterActivity.THIRDLOGIN, new Intent().putExtras(inputBundle));
                    closeActivity();
                    break;
                default:
                    dismissProgressDialog();
                    showShortToast(mLoginResVo.getMessage());
                    break;
            }
        } else if (tag.equals(EncryptUtil.MD5("https://app.service.example/service/verfication"))) {
            VerficationResVo mVerficationResVo = (VerficationResVo) obj;
            int code = mVerficationResVo.getCode();
            switch (code) {
                case 0:
                    // The countdown starts only when the server confirms the send, so a failed
                    // send leaves the button clickable.
                    time.start();
                    dismissProgressDialog();
                    showShortToast("短信发送成功，请查收");
                    break;
                default:
                    dismissProgressDialog();
                    showShortToast(mVerficationResVo.getMessage());
                    break;
            }
        } else if (tag.equals(EncryptUtil.MD5("https://app.service.example/service/isTzbUser"))) {
            LoginResVo mLoginRes = (LoginResVo) obj;
            logUtil.e("TAG", Integer.valueOf(mLoginRes.getIsExist()));
            // isExist 0 shows the password row, divider and ll_end, and 1 hides them. Any other
            // value checks for code 10040 and then shows the server message as a long toast. This
            // branch does not dismiss the progress dialog; the verification reply does that.
            if (mLoginRes.getIsExist() == 0) {
                ll_password.setVisibility(View.VISIBLE);
                view_line.setVisibility(View.VISIBLE);
                ll_end.setVisibility(View.VISIBLE);
            } else if (mLoginRes.getIsExist() == 1) {
                ll_password.setVisibility(View.GONE);
                view_line.setVisibility(View.GONE);
                ll_end.setVisibility(View.GONE);
            } else if (mLoginRes.getCode() == 10040) {
                showLongToast(mLoginRes.getMessage());
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Exception e) {
        super.onRequestFail(tag, e);
        // Every failure, whatever its tag, ends with the dialog dismissed after the base handling;
        // this method adds no message of its own.
        dismissProgressDialog();
    }

    /**
     * 定义一个倒计时的内部类
     */
    private class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {//计时完毕时触发
            // Re-enables the button with its active style and resend label once the minute runs
            // out.
            btn_thirdlogin_vercode.setText("重发验证码");
            btn_thirdlogin_vercode.setClickable(true);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    btn_thirdlogin_vercode.setBackground(getResources().getDrawable(R.drawable.style_vercode_active, null));
                } else {
                    btn_thirdlogin_vercode.setBackground(getResources().getDrawable(R.drawable.style_vercode_active));
                }
            } else {
                btn_thirdlogin_vercode.setBackgroundDrawable(getResources().getDrawable(R.drawable.style_vercode_active));
            }
            btn_thirdlogin_vercode.setTextColor(getResources().getColor(R.color.activity_addnewphone_vercode_active));
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Every tick keeps the button unclickable and in its disabled style, so repeat
            // requests are blocked for the whole countdown.
            btn_thirdlogin_vercode.setClickable(false);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                    btn_thirdlogin_vercode.setBackground(getResources().getDrawable(R.drawable.style_vercode_unable, null));
                } else {
                    btn_thirdlogin_vercode.setBackground(getResources().getDrawable(R.drawable.style_vercode_unable));
                }
            } else {
                btn_thirdlogin_vercode.setBackgroundDrawable(getResources().getDrawable(R.drawable.style_vercode_unable));
            }
            btn_thirdlogin_vercode.setTextColor(getResources().getColor(R.color.activity_addnewphone_vercode_unable));
            // Integer division drops the fraction; for example, 42700 ms left shows 42s.
            btn_thirdlogin_vercode.setText("已发送(" + millisUntilFinished / 1000 + "s)");
        }
    }

    /**
     * Switches the password field between plain and masked text to match the checkbox state, which
     * is read after the click has toggled it.
     */
    private void doShowPwd() {
        boolean isChecked = mShowPwd_cb.isChecked();
        if (isChecked) {
            mPwd_et.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            // Puts the cursor back at the end of the text after the transformation changes, so
            // typing continues where it left off.
            mPwd_et.setSelection(mPwd_et.getText().length());
        } else {
            mPwd_et.setTransformationMethod(PasswordTransformationMethod.getInstance());
            mPwd_et.setSelection(mPwd_et.getText().length());
        }
    }
}
