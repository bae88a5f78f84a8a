/*
 * Shows a full-screen splash image, then opens MainActivity after a five-second countdown; on
 * first run it goes to GuideActivity instead. initData requests a start image and version info and
 * starts a two-second timer. A successful start-image response shows that image, and if the timer
 * fires it shows the bundled splash image instead. Once either image is set, or fails to load, the
 * listener in showSplash stops the two-second timer and starts the countdown. A successful version
 * response is saved to preferences and to the input bundle.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.KeyEvent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.backends.pipeline.PipelineDraweeControllerBuilder;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.interfaces.DraweeController;
import com.facebook.drawee.view.SimpleDraweeView;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.client.presenter.SplashPresenter;
import com.jalmebex.mobile.ard.client.view.injection.module.SplashActivityModule;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.jalmebex.mobile.ard.lib.util.StringUtil;
import com.jalmebex.mobile.ard.vo.res.StartImgResVo;
import com.jalmebex.mobile.ard.vo.res.VersionUpdateResVo;

import javax.inject.Inject;

public class SplashActivity extends TzbActivity {

    @Inject
    SharedPreferencesHelper SPH;
    @Inject
    SplashPresenter splashPresenter;

    SimpleDraweeView laySplashImg;
    TextView tvCountdown;
    TextView tvVersion;
    private  Boolean isFirstIn;
    /**
     * Image URL from the start-image response, or empty when it has none.
     */
    private String url_img_operate;

    /**
     * Counts five seconds in one-second ticks; the label shows whole seconds left, so 4999 ms left
     * shows 4.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(5000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
            tvCountdown.setText(millisUntilFinished/1000+"");
        }

        @Override
        public void onFinish() {
            tvCountdown.setText("0");
            mCountDownTimer.cancel();
            openActivity(MainActivity.class);
        }
    };

    /**
     * Fallback for a slow start-image request: after two seconds the bundled splash image is shown
     * through showSplash, whose listener then starts the countdown.
     */
    private CountDownTimer mTimeoutTimer = new CountDownTimer(2000,1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }
        @Override
        public void onFinish() {
            mTimeoutTimer.cancel();
            laySplashImg.shutDown();
            showSplash(Uri.parse("res://com.jalmebex.mobile.ard/" + R.drawable.bg_splash));
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window mWindow = getWindow();
        mWindow.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);/***全屏***/

        // A local helper shadows the injected SPH field here. isFirstIn defaults to true, so with
        // no stored value the guide opens and this activity finishes.
        SharedPreferencesHelper SPH = SharedPreferencesHelper.getInstance(this, "", 0);
        isFirstIn=SPH.getBoolean("isFirstIn",true);
        if (isFirstIn){
            Intent intent=new Intent(this, GuideActivity.class);
            startActivity(intent);
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void setupComponent() {
        // Injection must come first, because the next line reads the SPH field it fills. A missing
        // stored user falls back to a new User, so the user component is created in either case.
        mApplication.getTzbApplicationComponent()
                .plus(new SplashActivityModule())
                .inject(this);
        User user = SPH.getObject("tzb_user_state", User.class);
        if (user == null) {
            user = new User();
        }
        mApplication.createUserComponent(user);


    }

    @Override
    public void initData() {
        laySplashImg = (SimpleDraweeView) findViewById(R.id.lay_splash_img);
        tvVersion = (TextView) findViewById(R.id.tv_version);
        tvCountdown = (TextView) findViewById(R.id.tv_countdown);
        initNetDate();
        tvVersion.setText("V"+com.jalmebex.mobile.ard.lib.device.Package.getInstance().getLocalVersionName());

        /**
         * 进入此Activity时，自动请求开机启动图
         * 如果2秒内未加载成功，采用本地开机启动图
         * 请求成功，采用返回数据中的：data.imgUrl
         */

            mTimeoutTimer.start();
    }

    private void initNetDate(){
        // Both requests send the stored login info; the responses return through onRequestSuccess
        // or onRequestFail and are matched by tag.
        sendPostGsonRequest("https://app.sample-finance.example/service/startImg", mSP.getString("tzb_info"),null,StartImgResVo.class);
        sendPostGsonRequest("https://app.sample-finance.example/service/versionUpdate", mSP.getString("tzb_info"),null,VersionUpdateResVo.class);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling both timers stops them from swapping images or opening MainActivity after the
        // activity is gone.
        mTimeoutTimer.cancel();
        mCountDownTimer.cancel();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns false without calling super, so the activity's own onKeyDown handling is skipped
        // while the splash shows.
        return false;
    }

    @Override
    public boolean isExitBy2Click() {
        return false;
    }



    /**
     * Reusing the old controller lets the same view switch images. Both success and failure cancel
     * the timeout and start the countdown, so a failed image still leads on to MainActivity.
     */
    private void showSplash(Uri uri) {
        ControllerListener listener = new BaseControllerListener() {
            @Override
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                super.onFinalImageSet(id, imageInfo, animatable);
                mTimeoutTimer.cancel();
                mCountDownTimer.start();
            }

            @Override
            public void onFailure(String id, Throwable throwable) {
                super.onFailure(id, throwable);
                mTimeoutTimer.cancel();
                mCountDownTimer.start();
            }
        };
        PipelineDraweeControllerBuilder mBuilder = Fresco.newDraweeControllerBuilder();
        mBuilder.setUri(uri);
        mBuilder.setTapToRetryEnabled(false);
        mBuilder.setOldController(laySplashImg.getController());
        mBuilder.setControllerListener(listener);
        DraweeController controller = mBuilder.build();
        laySplashImg.setController(controller);
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
        // Tags are compared with the MD5 of each request URL to tell the two responses apart.
        if (tag.equals(EncryptUtil.MD5("https://app.sample-finance.example/service/startImg"))) {
            StartImgResVo mStartImgResVo = (StartImgResVo) obj;
            switch (mStartImgResVo.getCode()) {
                case 0:
                    // A null image URL becomes empty, and an empty one is neither stored nor
                    // shown, which leaves the two-second fallback in charge; a code other than 0
                    // is ignored the same way.
                    if (mStartImgResVo.getData().getImgUrl() != null){
                        url_img_operate = mStartImgResVo.getData().getImgUrl();
                    }else {
                        url_img_operate = "";
                    }

                    if (!StringUtil.isEmpty(url_img_operate)) {
                        mSP.putString("startImg", url_img_operate);
                        showSplash(Uri.parse(url_img_operate));
                    }
                    break;
                default:
                    break;
            }
        }else if (tag.equals(EncryptUtil.MD5("https://app.sample-finance.example/service/versionUpdate"))){
            VersionUpdateResVo mVersionUpdateResVo = (VersionUpdateResVo) obj;
            // Stored in the input bundle before the code is checked, so it is present whatever the
            // code is.
            inputBundle.putSerializable("VersionUpdateResVo",mVersionUpdateResVo);
            int code = mVersionUpdateResVo.getCode();
            switch (code) {

                case 0:
                    mSP.putObject("VersionUpdateResVo",mVersionUpdateResVo);
                    mSP.putInt("unionlogin",mVersionUpdateResVo.getOpens().getUnionlogin());
                    // A forced update resets isCancleUpdate to false; a response that is not
                    // forced leaves the stored value as it is.
                    if (mVersionUpdateResVo.getIsForceUpdate() != null && mVersionUpdateResVo.getIsForceUpdate()) {
                        mSP.putBoolean("isCancleUpdate",false);
                    }
                    break;
                default:
                    break;

            }
        }
    }

    @Override
    public void onRequestFail(String tag, Exception e) {
        super.onRequestFail(tag, e);
        // Shown when either request fails; the two-second timer started in initData is not stopped
        // here, so the bundled image can still appear.
        showShortToast("网络未连接");
    }
}
