/*
 * Resets a forgotten password by SMS code. It shows the number the code was sent to, requests a
 * code on open and again on demand, and submits the mobile number, code and new password to
 * forgetPwd. onRequestSuccess tells the responses apart by comparing the tag with the MD5 of each
 * service URL. A successful code request disables the code button and posts a Runnable on the
 * Handler that counts down once a second before enabling the button again; onDestroy removes that
 * Runnable. A successful reset leaves the screen through onBackPressed.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;
import com.jalmebex.mobile.ard.client.view.widget.ClearableEditText;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.volley.CommonParam;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.vo.res.FindBackPwdResVo;
import com.jalmebex.mobile.ard.vo.res.RegisterResVo;

import java.util.HashMap;

/**
 * 忘记密码界面
 */
public class RetrievePasswordActivity extends TzbActivity{
    private ImageButton mBtn_back;
    private Button mBtn_code;
    private Button mBtn_next;
    private ClearableEditText mEdit_code;
    private EditText mEdit_pass;
    private ImageView mImg_icon_eye;
    private TextView mTv_tel;
    /**
     * Number sent to the verification and reset services, read from the "Tel" extra.
     */
    private  String tel;
    /**
     * true means the next tap on the eye masks the password; it flips after every tap.
     */
    private Boolean flag = true;
    private Handler handler = new Handler();
    /**
     * Seconds left in the resend countdown; it is reset to 60 when the countdown ends.
     */
    private int time = 60;
    /**
     * Kept in a field so that onDestroy can remove it from the Handler.
     */
    private Runnable runnable = null;
    @Override
    public int getLayoutId() {
        return  R.layout.activity_retrieve_password;
    }

    @Override
    public void setupComponent() {

    }

    @Override
    public void initData() {
        mBtn_back = (ImageButton) findViewById(R.id.btn_back);
        mTv_tel = (TextView) findViewById(R.id.tv_tel);
        mEdit_code = (ClearableEditText) findViewById(R.id.edit_code);
        mBtn_code = (Button) findViewById(R.id.btn_code);
        mEdit_pass = (EditText)findViewById(R.id.edit_pass);
        mBtn_next = (Button)findViewById(R.id.btn_next);
        // A view keeps one click listener, so the listener set on this button in initListner
        // replaces this one.
        mBtn_back.setOnClickListener(this);
        mImg_icon_eye = (ImageView) findViewById(R.id.img_icon_eye);
        tel = getIntent().getStringExtra("Tel");
        // This local hides the tel field, so the text on screen uses the "phone" extra while
        // requests use the "Tel" extra.
        String tel=getIntent().getStringExtra("phone");
        mTv_tel.setText("短信已发送至 "+tel);
        SpannableStringBuilder style=new SpannableStringBuilder(mTv_tel.getText().toString());
        //设置文字颜色
        ForegroundColorSpan blackSpan = new ForegroundColorSpan(Color.BLACK);
        // The prefix 短信已发送至 plus its space is seven characters, so the span covers it and the
        // first four characters of the number. setSpan throws if the text is shorter than 11
        // characters.
        style.setSpan(blackSpan, 0,11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mTv_tel.setText(style);
        //开始发送验证码
        doGetCode();
        initListner();
    }
    private void initListner() {
        //点击设置密码的眼睛
        mImg_icon_eye.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag) {
                    //隐藏密码
                    mEdit_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mImg_icon_eye.setImageResource(R.drawable.psd_hide);

                } else {
                    //显示密码
                    mEdit_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mImg_icon_eye.setImageResource(R.drawable.icon_eye);
                }
                flag = !flag;

            }
        });
        //点击下一步
        mBtn_next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doRegister();
            }
        });
        //获取验证码
        mBtn_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doGetCode();
            }
        });
        //返回
        mBtn_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

    }
    /**
     * 发送验证码
     */
    private void doGetCode() {
        CommonUtils.hideSoftKeybord(this);
        showShortToast("获取验证码...");
        HashMap<String, String> mapStrStr = new HashMap<>();
        mapStrStr.put("mobile", tel);
        mapStrStr.put("type", "2");
        sendPostGsonRequest("https://app.lender.example/service/verfication", null, mapStrStr, DataEntity.class);
    }

    /**
     * 重置密码
     */
    private void doRegister() {
        String phone = tel;
        String code = mEdit_code.getText().toString();
        String pwd = mEdit_pass.getText().toString();
        // Checks run in this order, and only the first failure is reported. Because phone comes
        // from the intent and not from the user, a malformed "Tel" extra blocks every submit with
        // the phone-number message.
        if (!CommonUtils.isMobile(phone)) {
            showShortToast("请输入正确格式的手机号");
        } else if (code.equals("")) {
            showShortToast("请输入验证码");
        } else if (pwd.equals("") || pwd.length() < 6) {
            showShortToast("请输入正确格式的密码");
        } else {
            CommonUtils.hideSoftKeybord(this);
            HashMap<String, String> mapStrStr = new HashMap<>();
            mapStrStr.put("mobile", phone);
            mapStrStr.put("verCode", code);
            mapStrStr.put("password", pwd);
            showShortToast("密码修改中...");
            sendPostGsonRequest("https://app.lender.example/service/forgetPwd", null, mapStrStr, FindBackPwdResVo.class);
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object what) {
        super.onRequestSuccess(tag, what);
        if (EncryptUtil.MD5("https://app.lender.example/service/verfication").equals(tag)) {
            DataEntity res = (DataEntity) what;
            if (res.getCode() == 0) {
                showShortToast("发送成功");
                // Disabling the button before the countdown starts blocks a second code request
                // until the countdown ends.
                mBtn_code.setEnabled(false);
                runnable = new Runnable() {
                    @Override
                    public void run() {
                        // time starts at 60 and post runs the first tick at once, so the button
                        // shows 60s down to 0s, about 61 seconds. The tick that finds -1 does not
                        // repost, restores the label, and enables the button again.
                        if (time >= 0) {
                            mBtn_code.setText("已发送(" + time + "s)");
                            time--;
                            handler.postDelayed(this, 1000);
                        } else {
                            mBtn_code.setText("获取验证码");
                            mBtn_code.setEnabled(true);
                            handler.removeCallbacks(this);
                            // Resetting here makes the next successful request count down from 60
                            // again.
                            time = 60;
                        }
                    }
                };
                handler.post(runnable);
            } else {
                showShortToast(res.getMessage());
            }
        } else if (EncryptUtil.MD5("https://app.lender.example/service/regedit").equals(tag)) {
            //处理注册的返回
            RegisterResVo mRegisterRes = (RegisterResVo) what;
            if (mRegisterRes.getCode() == 0) {
                //保存TOKEN
                TzbApplication.token = CommonUtils.setNull2Empty(mRegisterRes.getUserToken());
                //保存用户对象
                TzbApplication.user = mRegisterRes.getData();
                //是否已开通认证
                TzbApplication.isOpen = mRegisterRes.getData().getIs_certification()==0?false:true;
                CommonParam.getInstance().setUid(CommonUtils.setNull2Empty(mRegisterRes.getData().getBid()));

                // Saving the token, flag and user in mSP as well as in TzbApplication lets them
                // outlast the process.
                mSP.putString("tzb_info", mRegisterRes.getUserToken());
                mSP.putBoolean("is_open", TzbApplication.isOpen);
                mSP.putObject("tzb_user_info", mRegisterRes.getData());
                //发送登录成功广播
                Intent intent = new Intent("com.tzb.mobile.login.success");
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                Bundle mBundle = new Bundle();
                mBundle.putSerializable("regist_bean", mRegisterRes);
                openActivity(RegistSuccessActivity.class, mBundle);
                // Sets the result before finish so that the starting activity receives
                // LoginActivity.ZHUCE.
                setResult(LoginActivity.ZHUCE);
                finish();
            } else {
                showShortToast(mRegisterRes.getMessage());
            }
        } else if (EncryptUtil.MD5("https://app.lender.example/service/forgetPwd").equals(tag)) {
            FindBackPwdResVo mRegisterRes = (FindBackPwdResVo) what;
            if (mRegisterRes.getCode() == 0) {
                showShortToast("找回密码成功");
                // Goes back to the previous screen once the password is changed.
                onBackPressed();
            } else {
                showShortToast(mRegisterRes.getMessage());
            }
        }
    }

    @Override
    protected void onDestroy() {
        // runnable is null when no code request has succeeded. Removing it stops a pending tick
        // from touching the button after the activity is destroyed.
        if (runnable != null) {
            handler.removeCallbacks(runnable);
        }
        super.onDestroy();
    }

}
