/*
 * Runs the app's first-launch intro and warms caches before the main screens are used. initData
 * switches to full screen, builds the pages and dots, then posts three requests, each carrying the
 * token stored under "tzb_info". Replies reach onRequestSuccess, which tells them apart by the MD5
 * of each full address. Each reply with code 0 is saved into SPH, and its image URLs are
 * prefetched. SPH is injected in setupComponent and read in initData, so injection has to happen
 * first.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.client.adapter.ViewPagerAdapter;
import com.jalmebex.mobile.ard.client.view.injection.module.GuideActivityModule;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.util.StringUtil;
import com.jalmebex.mobile.ard.vo.res.HomePageResVo;
import com.jalmebex.mobile.ard.vo.res.StartImgResVo;
import com.jalmebex.mobile.ard.vo.res.VersionUpdateResVo;
import com.jalmebex.mobile.ard.vo.res.bean.IndexBanner;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * Three-page intro with one dot per page. It also fetches the start image, home page and version
 * info in advance and caches them in SPH; the adapter's start button on the last page ends the guide.
 */
public class GuideActivity extends TzbActivity implements ViewPager.OnPageChangeListener {

    /**
     * Filled by the GuideActivityModule subcomponent in setupComponent.
     */
    @Inject
    SharedPreferencesHelper SPH;

    private ViewPager viewPager;//滑动控件
    private ViewPagerAdapter pagerAdapter;
    private List<View> pageViews;//要显示图片的视图
    /**
     * One dot per page, taken from the children of dotLayout in order.
     */
    private ImageView[] dots;
    /**
     * Index of the dot currently shown as focused.
     */
    private int currentPage;//记录当前小点的位置
    /**
     * Holds the start image address from the last successful startImg reply.
     */
    String startImgUrl;

    final String buildUrl(String baseUrl, String apiPath) {
        StringBuilder sb = new StringBuilder();
        sb.append(baseUrl);
        sb.append('/');
        sb.append(EncryptUtil.MD5(apiPath));
        return sb.toString();
    }

    /**
     * Ignores positions outside 0 to size-1 and the current one; with three pages, moving from 0
     * to 2 focuses dots[2], resets dots[0] and sets currentPage to 2.
     */
    private void selectDot(int position) {
        if (position >= 0 && position <= pageViews.size() - 1 && currentPage != position) {
            dots[position].setImageResource(R.drawable.ic_dot_focus);
            dots[currentPage].setImageResource(R.drawable.ic_dot_normal);
            currentPage = position;
        }
    }

    public void initView(Context context, View rootView) {
        LayoutInflater inflater = LayoutInflater.from(context);//获取布局填充器对象
        pageViews = new ArrayList<View>();
        // attachToRoot is false, so rootView only supplies layout params and the adapter is the
        // one that adds the pages.
        pageViews.add(inflater.inflate(R.layout.guide_one, (ViewGroup) rootView, false));
        pageViews.add(inflater.inflate(R.layout.guide_two, (ViewGroup) rootView, false));
        pageViews.add(inflater.inflate(R.layout.guide_three, (ViewGroup) rootView, false));

        // The adapter receives this activity, which the last page's start button uses to end the
        // guide.
        pagerAdapter = new ViewPagerAdapter(pageViews, this);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);

        LinearLayout dotLayout = (LinearLayout) findViewById(R.id.dotLayout);
        // dotLayout must have at least as many children as there are pages, or getChildAt returns
        // null and the loop fails.
        dots = new ImageView[pageViews.size()];

        for (int i = 0; i < pageViews.size(); ++i) {
            dots[i] = (ImageView) dotLayout.getChildAt(i);
            dots[i].setImageResource(R.drawable.ic_dot_normal);
        }

        // Page 0 starts focused, matching the pager's first page.
        currentPage = 0;
        dots[currentPage].setImageResource(R.drawable.ic_dot_focus);
    }

    @Override
    public void initData() {
        // Full screen is requested before the views are built.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        initView(mContext, findViewById(android.R.id.content));
        // None of the three requests sends parameters, and their replies may arrive in any order.
        sendPostGsonRequest("https://app.invest.example/service/startImg", SPH.getString("tzb_info"), null, StartImgResVo.class);
        sendPostGsonRequest("https://app.invest.example/service/homePage", SPH.getString("tzb_info"), null, HomePageResVo.class);
        //首页app升级版本升级接口
        sendPostGsonRequest("https://app.invest.example/service/versionUpdate",  SPH.getString("tzb_info"), null, VersionUpdateResVo.class);

    }

    @Override
    public void setupComponent() {
        mApplication.getTzbApplicationComponent()
                .plus(new GuideActivityModule(this))
                .inject(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guide;
    }

    /**
     * Failures are dropped: nothing is cached and no message is shown.
     */
    @Override
    public void onRequestFail(String url, Exception exception) {
    }

    @Override
    public void onRequestSuccess(String url, Object obj) {
        // Any exception while handling a reply, such as a null data object or list, is caught and
        // printed here instead of leaving the callback.
        try {
            super.onRequestSuccess(url, obj);
            String encodeUrl = EncryptUtil.MD5("https://app.invest.example/service/startImg");
            if (url.equals(encodeUrl)) {
                StartImgResVo res = (StartImgResVo) obj;
                switch (res.getCode()) {
                    case 0:
                        startImgUrl = res.getData().getImgUrl();
                        // The address is saved even when empty, but a prefetch runs only for a
                        // non-empty one.
                        SPH.putString("startImg", startImgUrl);
                        if (!StringUtil.isEmpty(startImgUrl)) {
                            loadBanner(startImgUrl);
                        }
                        break;
                    default:
                        break;
                }
            } else if (url.equals(EncryptUtil.MD5("https://app.invest.example/service/homePage"))) {
                HomePageResVo mResponse = (HomePageResVo) obj;
                switch (mResponse.getCode()) {
                    case 0:
                        // The whole reply is cached before its banner images are prefetched.
                        SPH.putObject("HomePageResVo", mResponse);//保存数据首页
                        List<IndexBanner> list = mResponse.getIndexBanner();
                        // Each index banner image and then each float banner image is prefetched.
                        for (int i = 0, len = list.size(); i < len; i++) {
                            String url_http = list.get(i).getImg();
                            loadBanner(url_http);
                        }

                        List<IndexBanner> list1 = mResponse.getFloatBanner();
                        for (int i = 0, len = list1.size(); i < len; i++) {
                            String url_http = list1.get(i).getImg();
                            loadBanner(url_http);
                        }
                        break;
                }
            } else if (url.equals(EncryptUtil.MD5("https://app.invest.example/service/versionUpdate"))) {
                VersionUpdateResVo versionUpdateResVo = (VersionUpdateResVo) obj;

                // Codes other than 0 leave the cached values unchanged.
                switch (versionUpdateResVo.getCode()) {
                    case 0:
                        SPH.putObject("VersionUpdateResVo", versionUpdateResVo);
                        SPH.putInt("unionlogin",versionUpdateResVo.getOpens().getUnionlogin());
                        //强制升级时，不能让用户取消升级
                        if (versionUpdateResVo.getIsForceUpdate() !=null &&(versionUpdateResVo.getIsForceUpdate() == true)) {
                            SPH.putBoolean("isCancleUpdate", false);
                        }

                        break;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Images are fetched in advance into Fresco's disk cache.
     */
    private void loadBanner(String url) {
        // Only downloads into Fresco's disk cache, with a null caller context; nothing is
        // displayed.
        Fresco.getImagePipeline().prefetchToDiskCache(ImageRequest.fromUri(Uri.parse(url)), null);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Each page selection moves the focused dot through selectDot.
        selectDot(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

}
