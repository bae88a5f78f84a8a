/*
 * Pop-up advert screen that reads a list of banners from the launching intent, converts them into
 * AdInfo entries for a banner view, and closes with a fade transition. initData builds the ad list
 * from the "ListFloatBanner" extra. bindListener sends clicks on the close button, the bottom area
 * and the two buttons to onClick, and sends banner item clicks to a separate listener. The close
 * button, the bottom area and the back key all end in closePopup, while the "button" view opens
 * the about page with a URL in its bundle. Several lifecycle and request overrides only call
 * super.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.AboutUsActivity;
import com.jalmebex.mobile.ard.vo.res.bean.IndexBanner;
import com.jalmebex.mobile.ard.widget.banner.advert.AdInfo;
import com.jalmebex.mobile.ard.widget.banner.advert.BannerAdView;
import com.jalmebex.mobile.ard.util.ClickUtil;

import java.util.ArrayList;
import java.util.List;

public class AdvertPopActivity extends AppBaseActivity {
    private LinearLayout bottomLayout;
    private Button aboutButton ;
    private Button secondButton;
    private BannerAdView bannerAdView;
    /**
     * Entries handed to the banner view; the list is rebuilt from scratch on every initData call.
     */
    List<AdInfo> adList;
    private ImageButton closeButton;

    @Override
    public void initViews(Context context, View view) {
        closeButton = (ImageButton) findViewById(R.id.close);
        bottomLayout = (LinearLayout) findViewById(R.id.bottom);
        bannerAdView = (BannerAdView) findViewById(R.id.advert);
        // Height-to-width ratio of 180:150, which is 1.2.
        bannerAdView.setHWRatio(180f / 150f);
        bannerAdView.setAutoStart(false);
        aboutButton = (Button) findViewById(R.id.button);
        secondButton = (Button)findViewById(R.id.secondbutton);
    }
    @Override
    public void onRequestFail(String funcId, Exception exception) {
        super.onRequestFail(funcId, exception);
    }
    @Override
    public void onRequestSuccess(String funcId, Object result) {
        super.onRequestSuccess(funcId, result);
    }
    @Override
    public void initData() {
        Bundle bundle = this.getIntent().getExtras();
        // There is no null check: if the intent has no extras, or the list is absent, a
        // NullPointerException is thrown at this line or the next.
        List<IndexBanner> listFloatBanner = (List<IndexBanner>) bundle.get("ListFloatBanner");
        int size = listFloatBanner.size();
        IndexBanner adInfoRes = null;
        adList = new ArrayList<AdInfo>();
        // With exactly two banners, the list is doubled to four entries that alternate through i %
        // 2: A, B, A, B.
        if (size == 2) {//默认滚动 图片不一样
            for (int i = 0; i < 2 * 2; i++) {
                AdInfo adInfo = new AdInfo();
                adInfoRes = listFloatBanner.get(i % 2);
                adInfo.setTitle(adInfoRes.getTitle());
                adInfo.setImgUrl(adInfoRes.getImg());
                adInfo.setAdId(adInfoRes.getAdId());
                adInfo.setLink(adInfoRes.getLink());
                adInfo.setLinkType(adInfoRes.getLinkType());
                adList.add(adInfo);
            }
        } else {//默认轮播的
            // Any other count, including zero, copies the banners one to one in order.
            for (int i = 0; i < size; i++) {
                AdInfo adInfo = new AdInfo();
                adInfoRes = listFloatBanner.get(i);
                adInfo.setTitle(adInfoRes.getTitle());
                adInfo.setImgUrl(adInfoRes.getImg());
                adInfo.setAdId(adInfoRes.getAdId());
                adInfo.setLink(adInfoRes.getLink());
                adInfo.setLinkType(adInfoRes.getLinkType());
                adList.add(adInfo);
            }
        }
        // The real banner count is passed alongside the list, so the view is told 2 even when the
        // doubled list holds 4 entries.
        bannerAdView.setAdList(adList,size );

    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_advert_pop;
    }

    @Override
    public void bindListener() {
        closeButton.setOnClickListener(this);
        aboutButton.setOnClickListener(this);
        secondButton.setOnClickListener(this);
        bottomLayout.setOnClickListener(this);
        // Banner item clicks go to their own listener, not to onClick.
        bannerAdView.setOnItemClickListener(new AdvertItemClickListener(this));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
    @Override
    public void onClick(View v) {
        // Rapid repeated taps are dropped before anything else runs, including the base-class
        // handler.
        if (ClickUtil.isFastDoubleClick()) return;
        super.onClick(v);
        switch (v.getId()) {
            // The close button and the bottom area share the same dismissal path.
            case R.id.close:
            case R.id.bottom:
                closePopup();
                break;
            // secondbutton has no case of its own; its clicks reach only super.onClick and the
            // default branch.
            case R.id.button:
                Bundle bundle = new Bundle();
                bundle.putString("common_url", "https://app.example/service/about.jsp");
                openActivity(AboutUsActivity.class, bundle);
                break;
            default:
                break;
        }
    }
    private void closePopup(){
        finish();
        // Applied right after finish() so that the fade animations replace the default exit
        // transition.
        overridePendingTransition(R.anim.alpha_entry_shifting,
                R.anim.alpha_exit_shifting);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        //点击返回
        if (keyCode == KeyEvent.KEYCODE_BACK) {
          closePopup();
          return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
    }

}
