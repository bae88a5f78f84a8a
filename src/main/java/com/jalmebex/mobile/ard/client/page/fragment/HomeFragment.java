/*
 * Drives the home tab: a banner carousel used as the list header, two running totals, a list of
 * recommended projects, a floating ad popup and an automatic version-update prompt. Responses come
 * back in onRequestSuccess or onRequestFailed, which tell home-page from version-update responses
 * by comparing the url with each encoded endpoint. A good home-page response is saved in
 * DataCache, and every failure path replays that saved copy through loadCachedResponse and
 * onRequestSuccess. The version response either opens the update popup or falls through to
 * showFloatAd, which opens the ad popup only while the first-open flag is still set.
 */
package com.jalmebex.mobile.ard.client.page.fragment;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;
import android.widget.AbsListView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppTabBaseFragment;
import com.jalmebex.mobile.ard.base.TZBApplication;
import com.jalmebex.mobile.ard.common.http.UrlCodec;
import com.jalmebex.mobile.ard.client.adapter.HomeListAdapter;
import com.jalmebex.mobile.ard.client.page.activity.AdvertPopActivity;
import com.jalmebex.mobile.ard.client.page.activity.MainActivity;
import com.jalmebex.mobile.ard.client.page.activity.UpdatePopActivity;
import com.jalmebex.mobile.ard.device.Package;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.vo.res.HomePageResVo;
import com.jalmebex.mobile.ard.vo.res.VersionUpdateResVo;
import com.jalmebex.mobile.ard.vo.res.bean.IndexBanner;
import com.jalmebex.mobile.ard.vo.res.bean.Project;
import com.jalmebex.mobile.ard.widget.banner.advert.AdInfo;
import com.jalmebex.mobile.ard.widget.banner.advert.BannerAdView;
import com.jalmebex.mobile.ard.widget.library.pulltorefresh.PullToRefreshBase.Mode;
import com.jalmebex.mobile.ard.widget.listview.PullToRefreshListView;
import com.umeng.analytics.MobclickAgent;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 首页 Api Level 9以上，部分API只支持Api Level 9以上
 */
@TargetApi(Build.VERSION_CODES.GINGERBREAD)
public class HomeFragment extends AppTabBaseFragment {
    /** 浮动广告按钮 */
    private ImageButton floatAdButton;

    /** 下拉刷新控件*/
    private PullToRefreshListView refreshListView;

    /** 列表 */
    private ListView listView;

    /** 首页栏目控件 */
    private HomeListAdapter adapter;

    /** Banner图控件 */
    private BannerAdView bannerAdView;

    /** 请求网络状态 */
    boolean isRequesting = false;

    /** 首页滚动图列表 */
    List<com.jalmebex.mobile.ard.widget.banner.advert.AdInfo> bannerAdList;

    /** 首页投资资讯列表 */
    List<Project> recommendList;

    /** 浮动广告列表 */
    private List<IndexBanner> indexBanners;

    /** 累计交易额显示 */
    private TextView totalTradeView;

    /** 累计受益额显示 */
    private TextView totalReceivedView;

    /**
     * Replays a cached response through onRequestSuccess and returns true only if one is stored
     * under beanName with code 0; otherwise it returns false and the caller handles the failure
     * itself. Since only code-0 responses are replayed, the replay takes the success branch and
     * does not come back here from the default branch.
     */
    public Boolean loadCachedResponse(String url, String beanName) {
        if (beanName.equals("HomePageResVo")) {
            HomePageResVo res = DataCache.get(
                    "HomePageResVo", HomePageResVo.class);
            if (res != null && res.getCode() == 0) {
                onRequestSuccess(url, res);
                return true;
            }
        } else if (beanName.equals("VersionUpdateResVo")) {
            VersionUpdateResVo res = DataCache.get(
                    "VersionUpdateResVo", VersionUpdateResVo.class);
            if (res != null && res.getCode() == 0) {
                onRequestSuccess(url, res);
                return true;
            }
        }
        return false;
    }

    // 根据是否为第一次进入 APP 判断是否展示浮动广告
    public void showFloatAd() {
        Boolean isFirstOpen = DataCache
                .getBoolean("isFirstOpen", true);
        // The flag defaults to true when unset and is cleared before the popup starts, so the
        // automatic popup appears only once for as long as the stored flag survives.
        if (isFirstOpen) {
            // 将第一次进入状态标记为 false
            DataCache.putBoolean("isFirstOpen", false);
            Intent intent = new Intent(context, AdvertPopActivity.class);
            // The list is passed as Serializable; the cast holds for the ArrayList created in
            // initData.
            intent.putExtra("ListFloatBanner", (Serializable) indexBanners);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            getActivity().startActivity(intent);
            getActivity().overridePendingTransition(
                    R.anim.fade_in, R.anim.hold);
        }
    }

    /**
     * Looks the float button up through getActivity() because it lives in the activity's layout,
     * not this fragment's view; the list is left GONE until a response or failure makes it
     * visible.
     */
    @Override
    public void initViews(Context context, View v) {
        // 初始化保存浮动广告控件
        floatAdButton = (ImageButton)getActivity().findViewById(R.id.float_ad);

        // 下拉刷新
        refreshListView = (PullToRefreshListView) v
                .findViewById(R.id.list_home);
        listView = refreshListView.getRefreshableView();
        refreshListView.setMode(Mode.PULL_FROM_START);
        // Over-scroll mode exists from API 9; older devices get a zero fading edge instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            listView.setOverScrollMode(View.OVER_SCROLL_NEVER);
        } else {
            listView.setFadingEdgeLength(0);
        }

        AbsListView.LayoutParams params = new AbsListView.LayoutParams(
                AbsListView.LayoutParams.MATCH_PARENT,
                AbsListView.LayoutParams.WRAP_CONTENT);

        // 首页banner
        View header = getActivity().getLayoutInflater().inflate(
                R.layout.component_banner, refreshListView, false);
        // The header is inflated against the list without attaching it and given list-style params
        // before addHeaderView, so it scrolls with the items.
        header.setLayoutParams(params);

        // 往获取的list中添加头部
        listView.addHeaderView(header);
        // 刷新结束前隐藏列表
        listView.setVisibility(View.GONE);

        // 首页banner图
        bannerAdView = (BannerAdView) v.findViewById(R.id.banner_home);
        bannerAdView.setHWRatio(0.37222221f);
        bannerAdView.setAutoStart(true);

        // 获取可以显示累计交易额的TextView
        totalTradeView = (TextView)v.findViewById(R.id.total_trade);
        // 获取可以显示累计受益额的TextView
        totalReceivedView = (TextView)v.findViewById(R.id.total_received);
    }

    @Override
    public void onRequestFailed(String url, Exception e) {
        // The callback's url is compared with the encoded endpoint, so the match relies on the
        // base class reporting urls in that same encoded form.
        if (url.equals(UrlCodec.encode("https://app.invest-platform.example/service/homePage"))){
            // A failed home-page request falls back to the cached page; only when none exists is
            // the refresh ended and the list shown empty.
            if (!loadCachedResponse(url, "HomePageResVo")) {
                refreshListView.onRefreshComplete();
                listView.setVisibility(View.VISIBLE);
                finishLoading(); // 数据加载完成
            }
        } else if (url.equals(UrlCodec.encode("https://app.invest-platform.example/service/versionUpdate"))){
            // When the version check fails, the float ad is still offered.
            showFloatAd();
        }
        super.onRequestFailed(url, e);
    }

    @Override
    public void onRequestSuccess(String url, Object resVo) {

        try {
            // The base handling sits inside the try, so an exception there also reaches the
            // fallbacks in the catch block.
            super.onRequestSuccess(url, resVo);

            if (url.equals(UrlCodec.encode("https://app.invest-platform.example/service/homePage"))) {

                HomePageResVo homePageResVo = (HomePageResVo)resVo;
                int code = homePageResVo.getCode();
                Date nowDate = homePageResVo.getCurTime();

                switch (code) {
                case 0:
                    // indexBanners is replaced here, so a later popup, automatic or by tap,
                    // carries this response's float banners.
                    indexBanners = homePageResVo.getFloatBanner();

                    // 用滚动图类AdInfo显示
                    List<IndexBanner> homePageBannerList = homePageResVo
                            .getIndexBanner();
                    int count = homePageBannerList.size();
                    // 定义一个滚动图列表如果，大小为2，那就重复前面2张图
                    bannerAdList = new ArrayList<AdInfo>();
                    // Two banners are doubled into four entries in the order first, second, first,
                    // second (i % 2 gives 0, 1, 0, 1); any other count, including zero, is copied
                    // one for one. The original count, not the list size, goes to setAdList.
                    if (count == 2) {
                        for (int i = 0; i < 4; i++) {
                            AdInfo adInfo = new AdInfo();
                            IndexBanner homePageBanner = homePageBannerList.get(i % 2);
                            adInfo.setTitle(homePageBanner.getTitle());
                            adInfo.setImg(homePageBanner.getImg());
                            adInfo.setAdId(homePageBanner.getAdId());
                            adInfo.setLink(homePageBanner.getLink());
                            adInfo.setLinkType(homePageBanner.getLinkType());
                            bannerAdList.add(adInfo);
                        }
                    } else {
                        for (int i = 0; i < count; i++) {
                            AdInfo adInfo = new AdInfo();
                            IndexBanner homePageBanner =
                                    homePageBannerList.get(i);
                            adInfo.setTitle(homePageBanner.getTitle());
                            adInfo.setImg(homePageBanner.getImg());
                            adInfo.setAdId(homePageBanner.getAdId());
                            adInfo.setLink(homePageBanner.getLink());
                            adInfo.setLinkType(homePageBanner.getLinkType());
                            bannerAdList.add(adInfo);
                        }
                    }
                    // 设置滚动图列表
                    bannerAdView.setAdList(bannerAdList,
                            count);

                    // 获取累计交易额，保留两位小数
                    String roundTotalTrade = new DecimalFormat("###,##0.00")
                            .format(homePageResVo.getTotalTrade());
                    // The pattern groups thousands and always keeps two decimals: 1234567.5
                    // becomes 1,234,567.50 and 0 becomes 0.00.
                    totalTradeView.setText(roundTotalTrade);

                    // 获取累计受益金额
                    String roundTotalReceived = new DecimalFormat("###,##0.00")
                            .format(homePageResVo.getTotalRecived());
                    totalReceivedView.setText(roundTotalReceived);

                    // 显示投资资讯列表
                    recommendList = homePageResVo.getRecommendList();
                    // The adapter gets the server's current time along with the new list, before
                    // it is redrawn.
                    adapter.setCurTime(nowDate);
                    adapter.setList(recommendList);
                    adapter.notifyDataSetChanged();
                    // Ending the refresh and revealing the list here undoes the GONE set in
                    // initViews.
                    refreshListView.onRefreshComplete();
                    listView.setVisibility(View.VISIBLE);
                    // 将请求数据缓存，用于下次打开没网时读取
                    DataCache.put("HomePageResVo", homePageResVo);
                    break;
                default:
                    // A non-zero code is treated like a network failure: the cached page is shown
                    // if there is one, otherwise the server's message.
                    if (!loadCachedResponse(url, "HomePageResVo")) {
                        refreshListView.onRefreshComplete();
                        listView.setVisibility(View.VISIBLE);
                        showMessage(homePageResVo.getMessage());
                    }
                    break;
                }
                // Runs for every home-page response that gets this far, after either branch.
                finishLoading(); // 数据加载完成

            } else if (url.equals(UrlCodec.encode("https://app.invest-platform.example/service/versionUpdate"))) {
                VersionUpdateResVo res = (VersionUpdateResVo)resVo;
                int code = res.getCode();
                // 处理终端版本升级
                switch (code) {
                case 0:
                    // The response is kept in the inherited bundle so that UpdatePopActivity
                    // receives it when it is opened below.
                    bundle.putSerializable("VersionUpdateResVo", res);
                    DataCache.put("unionlogin", res.getOpens().getUnionlogin());
                    // 判断是否为强制升级，如果为true，重置isCancleUpdate
                    if (null != res.getIsForceUpdate())
                    {
                        // A forced update clears the user's earlier cancel, so the checks below
                        // can open the prompt again.
                        if (res.getIsForceUpdate())
                        {
                            // 重置isCancleUpdate的值
                            DataCache.putBoolean("isCancleUpdate", false);
                        }
                    }

                    // 获取本地程序的版本号
                    String versionName = Package.getInstance().getLocalVersionName();
                    // 获取服务器端发回的版本号
                    String newVersion = res.getVersion();
                    // 比较两者的版本号
                    if (newVersion != null && !versionName.equals(newVersion)) {
                        // Identical version strings never reach this point. Only the remote
                        // version is padded, so the local name must already have at least three
                        // numeric parts. Example: local 1.2.3 against remote 1.3 pads to 1, 3, 0;
                        // the majors match and minor 2 is below 3, so the prompt opens. Against
                        // remote 1.2.1, no test matches and the float ad is offered instead.
                        String[] localVersion = versionName.split("\\.");
                        String[] remoteVersion = newVersion.split("\\.");
                        if (remoteVersion.length < 3) {
                            String[] versionArr = new String[3];
                            for (int i = 0; i < 3; i++) {
                                if (i < remoteVersion.length) {
                                    versionArr[i] = remoteVersion[i];
                                } else {
                                    versionArr[i] = "0";
                                }
                            }
                            remoteVersion = versionArr;
                        }
                        // 1.判断本地大版本号与新的大版本号孰高孰低
                        if (Integer.parseInt(localVersion[0]) < Integer.parseInt(remoteVersion[0])) {
                            // 更新大版本号
                            if (!DataCache.getBoolean("isCancleUpdate")) {
                                // isByClick false marks this as an automatic prompt; while
                                // isCancleUpdate is set, nothing opens here, neither this popup
                                // nor the float ad.
                                bundle.putBoolean("isByClick", false);
                                openActivity(UpdatePopActivity.class, bundle);
                            }
                        } else if (Integer.parseInt(localVersion[0]) == Integer.parseInt(remoteVersion[0])
                                && Integer.parseInt(localVersion[1]) < Integer.parseInt(remoteVersion[1])) {
                            // 2.判断本地次版本号与新的次版本号孰高孰低
                            // 更新次版本号
                            if (!DataCache.getBoolean("isCancleUpdate")) {
                                bundle.putBoolean("isByClick", false);
                                openActivity(UpdatePopActivity.class, bundle);
                            }
                        } else if (Integer.parseInt(localVersion[0]) == Integer.parseInt(remoteVersion[0])
                                && Integer.parseInt(localVersion[1]) == Integer.parseInt(remoteVersion[1])
                                && Integer.parseInt(localVersion[2]) < Integer.parseInt(remoteVersion[2])) {
                            // 3.判断本地修正版本号
                            // 更新修正版本号
                            if (!DataCache.getBoolean("isCancleUpdate")) {
                                bundle.putBoolean("isByClick", false);
                                openActivity(UpdatePopActivity.class, bundle);
                            }
                        } else {
                            // 不需要更新
                            showFloatAd();
                        }
                    } else {
                        // 不需要更新
                        showFloatAd();
                    }
                    break;
                default:
                    // Any non-zero code from the version check skips the prompt and offers the
                    // float ad.
                    showFloatAd();
                    break;
                }
            }

        } catch (Exception e) {
            // Any exception while handling a response, such as a failed cast, a missing list or a
            // version part that is not a number, gets the same fallbacks as a failed request: the
            // cached home page, or the float ad for the version check.
            if (url.equals(UrlCodec.encode("https://app.invest-platform.example/service/homePage"))) {
                if (!loadCachedResponse(url, "HomePageResVo")) {
                    refreshListView.onRefreshComplete();
                    listView.setVisibility(View.VISIBLE);
                    finishLoading(); // 数据加载完成
                }
            } else if (url.equals(UrlCodec.encode("https://app.invest-platform.example/service/versionUpdate"))) {
                showFloatAd();
            }
        }


    }

    @Override
    public void onRequestFinished() {
        // listview刷新结束
        refreshListView.onRefreshComplete();
        // Runs after every request, so the pull-to-refresh indicator stops and the list shows even
        // when no other branch did so.
        listView.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        // 加载首页栏目内容列表
        recommendList = new ArrayList<Project>();
        // The adapter starts with an empty list so the list view has an adapter before any
        // response. indexBanners also starts empty, so tapping the float button before data
        // arrives passes an empty list.
        adapter = new HomeListAdapter(context);
        adapter.setList(recommendList);
        refreshListView.setAdapter(adapter);
        // 加载浮动广告列表
        indexBanners = new ArrayList<IndexBanner>();
    }

    /**
     * 获取布局ID
     *
     * @return 返回布局ID，例如R.layout.xxxx;
     */
    @Override
    public int getLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    public void bindListeners() {
        floatAdButton.setOnClickListener(this);
        Animation animation = AnimationUtils.loadAnimation(context,
                R.anim.list_item_show);
        LayoutAnimationController controller = new LayoutAnimationController(
                animation);
        // Items animate in one after another, in list order, when the list lays out.
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        refreshListView.getRefreshableView().setLayoutAnimation(controller);
        refreshListView.getRefreshableView().setLayoutAnimationListener(
                new LayoutAnimationListener(this));

        refreshListView.setOnItemClickListener(new HomeItemClickListener(this));
        refreshListView.setOnRefreshListener(new HomeRefreshListener(this));
        bannerAdView.setOnItemClickListener(new BannerItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
        // Fast repeat taps return before any handling, the base class's included.
        if (ClickUtil.isFastClick())//屏蔽重复点击
            return;
        super.onClick(v);
        switch (v.getId()) {
        case R.id.float_ad:
            // 手动点击广告图标打开浮动广告
            Intent intent = new Intent(context, AdvertPopActivity.class);
            // The same popup as showFloatAd, but opened on every tap without checking or changing
            // the first-open flag.
            intent.putExtra("ListFloatBanner", (Serializable) indexBanners);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            getActivity().startActivity(intent);
            // 动态加载Activity界面的进出动画
            getActivity().overridePendingTransition
            (R.anim.fade_in, R.anim.hold);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("HomeFragment");
        // The banner stops flipping while the page is paused and starts again in onResume.
        bannerAdView.stopFlipping();
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("HomeFragment");
        bannerAdView.startFlipping();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Loads the home page here only while both application flags are off and the home tab is
        // current.
        if(!TZBApplication.pushEnabled
                && !TZBApplication.statisticsEnabled
                && MainActivity.currentTab == 0) {
            // 如果有缓存数据，先显示缓存数据
            String url = UrlCodec.encode("https://app.invest-platform.example/service/homePage");
            // With a cached page, loadCachedResponse draws it at once through onRequestSuccess and
            // the fresh request below still goes out; without one, the list is shown empty while
            // the request runs.
            if(!loadCachedResponse(url, "HomePageResVo")) {
                listView.setVisibility(View.VISIBLE);
                isRequesting = true;
                request("https://app.invest-platform.example/service/homePage",
                        app.getToken(), null, HomePageResVo.class);
            } else {
                // isRequesting is true whenever a fresh request is sent.
                isRequesting = true;
                request("https://app.invest-platform.example/service/homePage",
                        app.getToken(), null, HomePageResVo.class);
            }
        }
    }
}
