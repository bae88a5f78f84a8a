/*
 * Provides the screen where a gesture password is drawn, set up again or cancelled. initView finds
 * the views and attaches a GestureContentView built with a GestureEditCallback that holds this
 * activity. initData then reads the mode from "type" and clears the indicator. Backing out in mode
 * 0 asks the server to switch the gesture off and clears the user's local gesture record, while
 * mode 1 only shows a toast. The reset button returns the screen to drawing a fresh gesture.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.base.TZBApplication;
import com.jalmebex.mobile.ard.codec.url.UrlCodec;
import com.jalmebex.mobile.ard.client.view.widget.gesture.password.GestureContentView;
import com.jalmebex.mobile.ard.client.view.widget.gesture.password.LockIndicator;
import com.jalmebex.mobile.ard.db.GestureLocDataVo;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.vo.req.UpdateHandPassReqVo;
import com.jalmebex.mobile.ard.vo.res.UpdateHandPassResVo;

//编辑手势密码
public class GestureEditActivity extends AppBaseActivity {

    /**
     * Small preview of the drawn path, updated only through showPath.
     */
    private LockIndicator lockIndicator;

    private FrameLayout contentLayout;
    GestureContentView gestureContentView;
    TextView hintText;
    TextView resetButton;   //重置按钮

    //用户输入的手势密码
    String tempPath;
    /**
     * Built in initData; a back press in mode 0 sets onOff to 0 and sends it.
     */
    UpdateHandPassReqVo reqVo;
    /**
     * 0 means back cancels the setup and 1 means back cancels a change; any other value only runs
     * the default back handling.
     */
    int type;
    boolean resetting = true;  //true代表正在重设手势密码

    /**
     * TextUtils.isEmpty also covers null, so length() is never called on null; for example "0124"
     * passes and "012" fails.
     */
    final boolean isPathValid(String path) {
        return (!TextUtils.isEmpty(path)) && path.length() >= 4;
    }

    /**
     * Passing "" shows an empty indicator, as initData and the reset button do.
     */
    final void showPath(final String path) {
        lockIndicator.setPath(path);
    }

    @Override
    public void initView(Context context, View rootView) {
        lockIndicator = (LockIndicator) findViewById(R.id.lock_indicator);
        hintText = (TextView) findViewById(R.id.hintText);

        contentLayout = (FrameLayout) findViewById(R.id.content_layout);

        resetButton = (TextView) findViewById(R.id.reset_button);
        resetButton.setClickable(false);
        // The verify screen passes true and the stored gesture here; this screen passes false and
        // an empty string.
        gestureContentView = new GestureContentView(this, false, "", new GestureEditCallback(this));
        gestureContentView.setParentView(contentLayout);
    }

    @Override
    public void initData() {
        // Bundle.getInt returns 0 when "type" is absent, so a missing extra behaves like mode 0.
        type = inputBundle.getInt("type");
        reqVo = new UpdateHandPassReqVo();
        showPath("");
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_gesture_edit;
    }

    @Override
    public void initListener() {
        resetButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        if (type == 0) {
            //取消设置
            reqVo.setOnOff(0);
            // The reply comes back through onRequestSuccess, where a non-zero code shows the
            // server message.
            request("https://app.invest.example/service/updateHandPass", TZBApplication.token, reqVo, UpdateHandPassResVo.class);
            // The local record for this user's bid is cleared right away, without waiting for the
            // server reply.
            GestureLocDataVo.updateGestureLocDataVo(appContext, application.getUserInfo().getBid(), "", false);
            // The result is set before super.onBackPressed() so the caller receives
            // RESULT_CANCELED.
            setResult(Activity.RESULT_CANCELED);
            showToast("取消设置");
        } else if (type == 1) {
            //取消修改
            showToast("取消修改");
        }
        // Every mode reaches the default back handling after its own step.
        super.onBackPressed();
    }


    @Override
    public void onRequestSuccess(String url, Object obj) {
        super.onRequestSuccess(url, obj);
        // The callback url is compared with the encoded form of the address, so only the
        // updateHandPass reply reaches the switch.
        String encodeUrl = UrlCodec.encode("https://app.invest.example/service/updateHandPass");

        if (url.equals(encodeUrl)) {
            UpdateHandPassResVo res = (UpdateHandPassResVo) obj;

            switch (res.getCode()) {
                case 0:

                    break;
                default:
                    showToast(res.getMessage());
                    break;
            }
        }
    }

    @Override
    public void onRequestError(String url, Exception exception) {
        super.onRequestError(url, exception);

    }

    @Override
    public void onClick(View view) {
        // Taps that ClickUtil counts as too fast are ignored.
        if(!ClickUtil.isFastClick()) {
            super.onClick(view);
            switch (view.getId()) {
            case R.id.reset_button:  //重设手势密码
                // Reset mode is entered again, the preview is cleared, and the button's text is
                // emptied.
                resetting = true;
                showPath("");
                hintText.setText("绘制新的手势密码");
                resetButton.setText("");
                break;
            }
        }

    }
}
