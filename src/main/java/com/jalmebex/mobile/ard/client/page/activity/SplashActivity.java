/*
 * Runs the launch screen. On first run it sends the user to GuideActivity; otherwise it fires
 * three requests whose results are cached in preferenceStore. initData prepares jumpHandler and
 * shows a start image cached on an earlier launch, falling back to the plain splash layout. A
 * startImg response, its error, or an exception while handling it calls scheduleSplash, which
 * starts a 3000 ms daemon Timer with a SplashTimerTask. Message 1 on jumpHandler cancels that
 * timer, opens MainActivity and closes the page. The homePage and versionUpdate responses only
 * fill caches and preload banner images.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.common.codec.UrlCodec;
import com.jalmebex.mobile.ard.config.AppConfig;
import com.jalmebex.mobile.ard.db.store.DatabaseHelper;
import com.jalmebex.mobile.ard.device.Screen;
import com.jalmebex.mobile.ard.util.StringUtil;
import com.jalmebex.mobile.ard.vo.res.HomePageResVo;
import com.jalmebex.mobile.ard.vo.res.StartImgResVo;
import com.jalmebex.mobile.ard.vo.res.VersionUpdateResVo;
import com.jalmebex.mobile.ard.vo.res.bean.IndexBanner;

import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

@SuppressLint("HandlerLeak")
public class SplashActivity extends AppBaseActivity {


    private LinearLayout splashLayout;
    private TextView versionText;
    private ImageView splashImage;
    /**
     * Created in initData. Code 1 is the only message it acts on, and it is the one shown path
     * that opens MainActivity.
     */
    Handler jumpHandler;

    private Bitmap startBitmap;

    /**
     * Replaced on every scheduleSplash call. jumpHandler and onDestroy cancel it, and
     * cancelSplashTimer also sets it to null.
     */
    Timer splashTimer;
    private TimerTask splashTask;


    private boolean isFirstIn = false;
    /**
     * True only when loadStartImage found a cached start bitmap and showed it.
     */
    private Boolean hasCachedImage = false;
    /**
     * Holds the stored start image URL after loadStartImage and is then overwritten by a
     * successful startImg response.
     */
    String startImgUrl;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only takes effect before content is set, so these window calls come
        // ahead of super.onCreate.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        super.onCreate(savedInstanceState);

        com.umeng.analytics.f.c(context);
        com.umeng.analytics.a.a(true);

        preferenceStore = DatabaseHelper.getInstance(this, "", 0);
        /*判断是否是第一次加载应用*/
        isFirstIn = preferenceStore.getBoolean("isFirstIn", true);

        // The isFirstIn flag defaults to true when absent, so a fresh install opens GuideActivity
        // and none of the three requests are sent.
        if (isFirstIn) {
            /*第一次加载引导页*/
            Intent intent = new Intent(this, GuideActivity.class);
            startActivity(intent);
            closePage();
        } else {

        	// All three requests send the same stored tzb_info string. Their results arrive in
        	// onRequestSuccess or onRequestError and are told apart by URL.
        	request("https://app.finance.example/service/startImg", preferenceStore.getString("tzb_info"), null, StartImgResVo.class);
            /*获取首页缓存数据、缓存首页banner图片*/
            request("https://app.finance.example/service/homePage", preferenceStore.getString("tzb_info"), null, HomePageResVo.class);
            /*获取联合登录开关、强制更新开关*/
            request("https://app.finance.example/service/versionUpdate", preferenceStore.getString("tzb_info"), null, VersionUpdateResVo.class);
		}

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public void initViews(Context context, View view) {
        splashLayout = (LinearLayout) findViewById(R.id.splash_bg_layout);
        versionText = (TextView) findViewById(R.id.splash_editon);
        versionText.setText("V"+ com.jalmebex.mobile.ard.device.Package.getInstance().getLocalVersionName());
        splashLayout.setVisibility(View.GONE);

        splashImage = (ImageView) findViewById(R.id.splash_image);
        splashImage.setVisibility(View.GONE);
    }

    /**
     * Only a failed startImg request starts the jump timer. Failures of homePage and versionUpdate
     * are only logged. The URLs are compared in their UrlCodec.encode form.
     */
    @Override
    public void onRequestError(String url, Exception e) {
        e.printStackTrace();
        if(url.equals(UrlCodec.encode("https://app.finance.example/service/startImg"))){
        	scheduleSplash();
        }
    }

    /**
     * Every startImg outcome calls scheduleSplash, whether it is code 0, another code, or an
     * exception in the handling below, so the countdown always starts once startImg answers. The
     * other two URLs never start it.
     */
    @Override
    public void onRequestSuccess(String url, Object response) {
        try {
            super.onRequestSuccess(url, response);
            if (url.equals(UrlCodec.encode("https://app.finance.example/service/startImg"))) {
                final StartImgResVo startImgResVo = (StartImgResVo) response;
                switch (startImgResVo.getCode()) {
                    case 0: //请求数据成功
                        startImgUrl = startImgResVo.getData().getImgUrl();
                        // The new URL is stored for the next launch's loadStartImage, and the new
                        // image is then requested at full screen size through StartImageCallback.
                        preferenceStore.putString("startImg", startImgUrl);
                        // Called before loadImage, so the 3000 ms countdown does not wait for the
                        // image download.
                        scheduleSplash();
                        if (!StringUtil.isEmpty(startImgUrl)) {
                            loadImage(
                                    startImgUrl,
                                    new StartImageCallback(SplashActivity.this),
                                    Screen.getInstance().getScreenWidth(),
                                    Screen.getInstance().getScreenHeight());
                        }
                        break;
                    default:
                    	scheduleSplash();
                        break;
                }//end switch
            }else if (url.equals(UrlCodec.encode("https://app.finance.example/service/homePage"))){
				HomePageResVo resVo = (HomePageResVo) response;
                switch (resVo.getCode()) {
                    case 0: //请求数据成功

                        /*缓存数据到本地*/
                        preferenceStore.putObject("HomePageResVo",resVo);

                        List<IndexBanner> indexBannerUrls = resVo.getIndexBanner();
                        for (int bannerIndex = 0; bannerIndex < indexBannerUrls.size(); bannerIndex ++) {
                            preloadImage(indexBannerUrls.get(bannerIndex).getImg(), 0, 0);
                        }

                        /*缓存浮标图片*/
                        List<IndexBanner> floatBannerUrls = resVo.getFloatBanner();
                        for (int bannerIndex = 0; bannerIndex < floatBannerUrls.size(); bannerIndex ++) {
                            preloadImage(floatBannerUrls.get(bannerIndex).getImg(), 0, 0);
                        }

                        break;
                    default:
                     break;
                }//end switch
            }else if (url.equals(UrlCodec.encode("https://app.finance.example/service/versionUpdate"))){

            	VersionUpdateResVo updateResVo = (VersionUpdateResVo) response;
                switch (updateResVo.getCode()) {
                    case 0:
                        preferenceStore.putObject("VersionUpdateResVo",updateResVo);
                        preferenceStore.putString("unionlogin", updateResVo.getOpens().getUnionlogin());

                        /*强制更新时重置取消更新标记*/
                        if (updateResVo.getIsForceUpdate() != null && updateResVo.getIsForceUpdate()) {
                            preferenceStore.putBoolean("isCancleUpdate",false);
                        }

                        break;
                    default:
                        break;
                }//end switch
            }
        } catch (Exception e) {
            // Any exception here, including a failed cast of the response, is logged. Only the
            // startImg URL recovers by scheduling the jump.
            e.printStackTrace();
            if(url.equals(UrlCodec.encode("https://app.finance.example/service/startImg"))){
            	scheduleSplash();
            }
        }

    }


    @Override
    public void initData() {
        jumpHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case 1: //跳转主界面
                        // Cancels the timer first so no further task runs after MainActivity
                        // opens, then applies the fade and hold animations and closes this page.
                        if (splashTimer != null) {
                            splashTimer.cancel();
                        }
                        launchActivity(MainActivity.class);
                        SplashActivity.this.overridePendingTransition(R.anim.fade,R.anim.hold);
                        closePage();
                        break;
                    default:
                        break;
                }

                super.handleMessage(msg);
            }
        };
        // A task is built here, but scheduleSplash creates a fresh one on every call, because a
        // TimerTask that has been scheduled cannot be scheduled again.
        splashTask = new SplashTimerTask(SplashActivity.this);
        hasCachedImage = loadStartImage();
    }


    @Override
    public void initListeners() {
    }

	@Override
	public boolean isSplashPage() {
		return true;
	}

    /**
     * 拼接启动图的缓存路径
     */
    final String buildUrl(String head, String imageId) {
        StringBuilder url = new StringBuilder();
        url.append(head)
                .append("/")
                .append(UrlCodec.encode(imageId));
        return url.toString();
    }

    /**
     * 加载本地缓存启动页
     * @return 是否显示了缓存图片
     */
    private boolean loadStartImage() {

        startImgUrl = preferenceStore.getString("startImg");
        boolean flag = false;
        //有缓存直接显示缓存图片
        if (!StringUtil.isEmpty(startImgUrl)) {
            startBitmap = preferenceStore.getBitmap(buildUrl(AppConfig.getInstance().getImageDir(), startImgUrl));
            if (startBitmap != null) {
                splashImage.setImageBitmap(startBitmap);
                splashLayout.setVisibility(View.GONE);
                splashImage.setVisibility(View.VISIBLE);
                flag = true;
            } else {
                splashLayout.setVisibility(View.VISIBLE);
                splashImage.setVisibility(View.GONE);

            }
        } else {
            splashLayout.setVisibility(View.VISIBLE);
            splashImage.setVisibility(View.GONE);

        }

        return flag;
    }
	/**
	 * 启动闪屏
	 * <br/>
	 */
	private void scheduleSplash() {
		// Cancelling the earlier timer means repeated calls leave only the latest 3000 ms
		// countdown. Timer(true) runs on a daemon thread, so it does not keep the process alive.
		if (splashTimer != null) {
			splashTimer.cancel();
		}
		splashTimer = new Timer(true);
		splashTask = new SplashTimerTask(SplashActivity.this);
		if (hasCachedImage) {
			splashTimer.schedule(splashTask, 3000);
		} else {
			splashTimer.schedule(splashTask, 3000);
		}
	}
	/**
	 * 取消闪屏
	 * <br/>
	 */
	private void cancelSplashTimer() {
		if (splashTimer != null) {
			splashTimer.cancel();
		}
		splashTimer = null;
	}
	@Override
    protected void onDestroy() {
        // Stops any pending countdown so the task cannot fire after the activity has been
        // destroyed.
        cancelSplashTimer();
        super.onDestroy();
    }
}
