/*
 * Lets the user draw a new gesture pattern twice and, when both drawings match, saves it and tells
 * the server. The GestureContentView callback runs a two-step flow kept in mIsFirstInput and
 * mFirstPassword: the first valid drawing is stored and shown on the LockIndicator, and the second
 * is compared with it. The reset text restarts the first step. On a match it posts an
 * updateHandPass request with onOff 1, stores the pattern locally, finishes any
 * GestureVerifyActivity on the app's stack and closes. onRequestSuccess shows the server message
 * when the reply code is not 0.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.app.Activity;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.view.widget.gesture.password.GestureContentView;
import com.jalmebex.mobile.ard.client.view.widget.gesture.password.GestureDrawline;
import com.jalmebex.mobile.ard.client.view.widget.gesture.password.LockIndicator;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.vo.GestureLocDataVo;
import com.jalmebex.mobile.ard.vo.req.UpdateHandPassReqVo;
import com.jalmebex.mobile.ard.vo.res.UpdateHandPassResVo;

import java.util.Stack;

/**
 * 绘制手势密码界面
 */
public class GestureEditActivity extends TzbActivity implements View.OnClickListener {

    public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";

    public static final String PARAM_IS_FIRST_ADVICE = "PARAM_IS_FIRST_ADVICE";

    public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";

    /**
     * 用于展示解锁手势密码的View
     */
    private FrameLayout mGestureContainer;
    /**
     * 手势密码View
     */
    private GestureContentView mGestureContentView;
    /**
     * 提示TextView
     */
    private TextView mTextTip;

    /**
     * 显示手势密码小圆点
     */
    private LockIndicator mLockIndicator;
    /**
     * 重新设置手势密码
     */
    private TextView mTextReset;
    /**
     * 返回
     */
    private ImageButton mBtnBack;
    private String mParamSetUpcode = null;

    /**
     * Stays true until a valid drawing has been taken, and the reset button sets it back to true.
     */
    private boolean mIsFirstInput = true;
    // 保存第一次输入的手势密码
    private String mFirstPassword = null;
    // 确认的手势密码
    private String mConfirmPassword = null;
    private String mParamPhoneNumber;
    private UpdateHandPassReqVo mUpdateHandPassReqVo;

    /**
     * Picks only the success toast: 0 shows the "set" text, 1 the "changed" text, and any other
     * value shows none.
     */
    private int gestureType = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_gesture_edit;
    }

    @Override
    public void setupComponent() {

    }

    @Override
    public void initData() {
        setUpViews();
        setUpListeners();
        // Stays 0 when outputBundle is null or has no "type" key, because Bundle.getInt defaults
        // to 0.
        gestureType = outputBundle != null ? outputBundle.getInt("type") : 0;
        mUpdateHandPassReqVo = new UpdateHandPassReqVo();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_back:
                onBackPressed();
                break;
            case R.id.text_reset:
                // 重新绘制手势
                mIsFirstInput = true;
                updateCodeList("");
                mTextTip.setText(getString(R.string.set_gesture_pattern));
                break;
            default:
                break;
        }
    }

    private void setUpViews() {
        mTextReset = (TextView) findViewById(R.id.text_reset);
        mBtnBack = (ImageButton) findViewById(R.id.btn_back);
        mTextReset.setClickable(false);
        mLockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
        mTextTip = (TextView) findViewById(R.id.text_tip);
        mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        // 初始化一个显示各个点的viewGroup
        mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack() {

            @Override
            public void onGestureCodeInput(String inputCode) {
                // The early return leaves mIsFirstInput unchanged, so a too-short drawing does not
                // move on to the confirm step. For example, a 3-character code is rejected here
                // and a 4-character code passes.
                if (!isInputPassValidate(inputCode)) {
                    mTextTip.setText(Html.fromHtml("<font color='#c70c1e'>" + "最少链接4个点, 请重新输入" + "</font>"));
                    mGestureContentView.clearDrawlineState(0L);
                    return;
                }
                if (mIsFirstInput) {
                    mFirstPassword = inputCode;
                    updateCodeList(inputCode);
                    mGestureContentView.clearDrawlineState(0L);
                    mTextReset.setClickable(true);
                    mTextReset.setText(getString(R.string.reset_gesture_code));
                    mTextTip.setText("请再次绘制新的手势密码");
                } else {
                    if (inputCode.equals(mFirstPassword)) {
                        mUpdateHandPassReqVo.setOnOff(1);
                        // onRequestSuccess recognises the reply by the MD5 of this same URL
                        // string, so the two strings must stay identical.
                        sendPostGsonRequest("https://app.lender.example/service/updateHandPass", TzbApplication.token, mUpdateHandPassReqVo, UpdateHandPassResVo.class);

                        GestureLocDataVo.updateGestureLocDataVo(mContext, TzbApplication.getUid(), inputCode, true);

                        mGestureContentView.clearDrawlineState(0L);

                        // The result is set before closeActivity so the caller receives RESULT_OK.
                        setResult(Activity.RESULT_OK);


                        if (gestureType == 0) {
                            showShortToast("设置成功");
                        } else if (gestureType == 1) {
                            showShortToast("修改成功");
                        }
                        Stack<Activity> activityStack = mApplication.getActivityStack();
                        // Matching is by simple class name, so renaming GestureVerifyActivity
                        // would stop it being finished here.
                        for (int i = 0; i < activityStack.size(); i++) {
                            if (activityStack.get(i).getClass().getSimpleName().equals("GestureVerifyActivity")) {
                                activityStack.get(i).finish();
                            }
                        }
                        TzbApplication.isBackground = false;
                        closeActivity();
                    } else {
                        // mIsFirstInput stays false on a mismatch, so the next drawing is compared
                        // against mFirstPassword again.
                        mTextTip.setText(Html.fromHtml("<font color='#c70c1e'>" + "与上一次绘制不一致，请重新绘制" + "</font>"));
                        // 左右移动动画
                        Animation shakeAnimation = AnimationUtils.loadAnimation(GestureEditActivity.this, R.anim.shake);
                        mTextTip.startAnimation(shakeAnimation);
                        // 保持绘制的线，方便用户观察
                        mGestureContentView.clearDrawlineState(1300L);
                    }
                }
                // Reached after every valid drawing, whether it matched or not. After the first
                // drawing this switches the flow to the confirm step.
                mIsFirstInput = false;

            }

            @Override
            public void checkedFail() {

            }

            @Override
            public void checkedSuccess() {
            }

        });
        // 设置手势解锁显示到哪个布局里面
        mGestureContentView.setParentView(mGestureContainer);
        updateCodeList("");


    }

    private void setUpListeners() {
        mTextReset.setOnClickListener(this);
        mBtnBack.setOnClickListener(this);
    }

    /**
     * 更新状态
     */
    private void updateCodeList(String inputCode) {
        // 更新选择的图案
        mLockIndicator.setPath(inputCode);
    }


    /**
     * 检查输入的密码是否合法
     */
    private boolean isInputPassValidate(String inputPassword) {
        // TextUtils.isEmpty covers both null and "", so neither value reaches the length check.
        if (TextUtils.isEmpty(inputPassword) || inputPassword.length() < 4) {
            return false;
        }
        return true;
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
        if (tag.equals(EncryptUtil.MD5("https://app.lender.example/service/updateHandPass"))) {
            UpdateHandPassResVo mUpdateHandPassResVo = (UpdateHandPassResVo) obj;
            // The success toast was already shown when the request was sent, so code 0 needs no
            // action here. Any other code shows the server's message.
            switch (mUpdateHandPassResVo.getCode()) {
                case 0:

                    break;
                default:
                    showShortToast(mUpdateHandPassResVo.getMessage());
                    break;
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Exception ex) {
        super.onRequestFail(tag, ex);
    }
}
