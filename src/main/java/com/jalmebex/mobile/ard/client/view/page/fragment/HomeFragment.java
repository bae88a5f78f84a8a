/*
 * Drives the home tab. On setup it hands itself to HomePresenter and starts the home-data,
 * service-phone, ticket and version requests. Its IHomeView setters take the results and fill the
 * banner, the four shortcut slots, the project list, the platform totals, the message flipper and
 * the new-user offer. Pull-to-refresh and local login/logout broadcasts call getHomeData again, so
 * the setters replace earlier content rather than adding to it. Clicks on banners, shortcuts,
 * projects and messages turn the stored data (adEntityList, configList and the business codes)
 * into activity launches. A Handler ticks once a second to advance the presenter's simulated time
 * between startCountdown and stopCountdown or onDestroy.
 */
package com.jalmebex.mobile.ard.client.view.page.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.Bind;
import butterknife.OnClick;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.squareup.picasso.Picasso;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.base.TzbTabFragment;
import com.jalmebex.mobile.ard.client.model.res.HomeResVo;
import com.jalmebex.mobile.ard.client.model.res.bean.ProjectListBean;
import com.jalmebex.mobile.ard.client.presenter.HomePresenter;
import com.jalmebex.mobile.ard.client.view.ilogic.IHomeView;
import com.jalmebex.mobile.ard.client.view.injection.module.HomeFragmentModule;
import com.jalmebex.mobile.ard.client.view.page.activity.ActionActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.AnnouncementActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.CashUrlActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.InviteActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.LoginOrRegisterActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.NoticeWebDetailActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.PjtDetailActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.SafeMoreActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.ScoreMarketActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.SignActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.UpdatePopActivity;
import com.jalmebex.mobile.ard.client.view.page.adapter.PjtListAdapter;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.jalmebex.mobile.ard.lib.device.Screen;
import com.jalmebex.mobile.ard.lib.widget.banner.NetworkImageHolderView;
import com.jalmebex.mobile.ard.lib.widget.banner.ptr.CusConvenientBanner;
import com.jalmebex.mobile.ard.lib.widget.banner.ptr.CusPtrClassicFrameLayout;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.lib.util.RegexUtil;
import com.jalmebex.mobile.ard.lib.util.StringUtil;
import com.jalmebex.mobile.ard.vo.lay.UrlFilter;
import com.jalmebex.mobile.ard.vo.res.VersionUpdateResVo;
import com.jalmebex.mobile.ard.vo.res.bean.SiteArticle;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrHandler;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

/**
 * 首页Fragment
 *
 */
public class HomeFragment extends TzbTabFragment implements IHomeView {

    @Bind(R.id.banner)
    CusConvenientBanner banner;             //广告栏轮播控件
    @Bind(R.id.btn_msg)
    TextView btnMsg;                        //消息信息按钮
    @Bind(R.id.img_item_1)
    SimpleDraweeView imgItem1;              //功能按钮1图标
    @Bind(R.id.dot_item_1)
    ImageView dotItem1;                     //功能按钮1红点
    @Bind(R.id.tv_item_1)
    TextView tvItem1;                       //功能按钮1标题文字
    @Bind(R.id.lay_item_1)
    LinearLayout layItem1;                  //功能按钮1区域
    @Bind(R.id.img_item_2)
    SimpleDraweeView imgItem2;              //功能按钮2图标
    @Bind(R.id.dot_item_2)
    ImageView dotItem2;                     //功能按钮2红点
    @Bind(R.id.tv_item_2)
    TextView tvItem2;                       //功能按钮2标题文字
    @Bind(R.id.lay_item_2)
    LinearLayout layItem2;                          //功能按钮2区域
    @Bind(R.id.img_item_3)
    SimpleDraweeView imgItem3;                       //功能按钮3图标
    @Bind(R.id.dot_item_3)
    ImageView dotItem3;                             //功能按钮3红点
    @Bind(R.id.tv_item_3)
    TextView tvItem3;                               //功能按钮3标题文字
    @Bind(R.id.lay_item_3)
    LinearLayout layItem3;                          //功能按钮3区域
    @Bind(R.id.img_item_4)
    SimpleDraweeView imgItem4;                          //功能按钮4图标
    @Bind(R.id.dot_item_4)
    ImageView dotItem4;                             //功能按钮4红点
    @Bind(R.id.tv_item_4)
    TextView tvItem4;                               //功能按钮4标题文字
    @Bind(R.id.lay_item_4)
    LinearLayout layItem4;                          //功能按钮4区域
    @Bind(R.id.list_pjt)
    ListView listPjt;                               //标的信息列表
    @Bind(R.id.tv_info_left)
    TextView tvInfoLeft;                        //累积注册投资人
    @Bind(R.id.tv_info_right)
    TextView tvInfoRight;                           //累积交易额
    @Bind(R.id.scroll)
    ScrollView scroll;                              //滚动控件(主界面)
    @Bind(R.id.btn_showmore)
    TextView tvBtnShowMore;                            //查看全部按钮
    @Bind(R.id.btn_goLogin)
    TextView btnGoLogin;                            //立即登录按钮
    @Bind(R.id.tv_gologin)
    TextView tvGologin;                             //去登陆按钮
    @Bind(R.id.ll_nologin)
    LinearLayout llNologin;                         //未登录之后显示
    @Inject
    HomePresenter homePresenter;                    //首页Presenter
    @Bind(R.id.flipper)
    ViewFlipper flipper;                            //轮播
    @Bind(R.id.tv_redpacket_val)
    TextView tvRedpacketVal;                        //新手有礼红包
    @Bind(R.id.tv_redinterest_val)
    TextView tvRedinterestVal;                      //新手加息值
    @Bind(R.id.tv_info_left_billion_val)
    TextView tvInfoLeftBillionVal;                  //累积投资人数80w  --80
    @Bind(R.id.tv_info_left_billion)
    TextView tvInfoLeftBillion;                       //累积投资人数80w  --w
    @Bind(R.id.tv_info_left_wan_val)
    TextView tvInfoLeftWanVal;                      //累积投资人数80w  --00
    @Bind(R.id.tv_info_left_wan)
    TextView tvInfoLeftWan;                           //累积投资人数80w  --w

    @Bind(R.id.tv_info_right_billion_val)
    TextView tvInfoRightBillionVal;                  //累积交易额m  --m
    @Bind(R.id.tv_info_right_billion)
    TextView tvInfoRightBillion;                       //累积交易额m  --亿
    @Bind(R.id.tv_info_right_wan_val)
    TextView tvInfoRightWanVal;                      //累积交易额m  --m
    @Bind(R.id.tv_info_right_wan)
    TextView tvInfoRightWan;                           //累积交易额m  --万

    private Drawable mFailureImage;//图片加载失败显示图片
    private PjtListAdapter mPjtListAdapter;//首页标的列表适配器
    /**
     * This is the same list object handed to the banner on every setBannerImages call, which
     * clears and refills it in place.
     */
    private List<String> networkImages;                   //广告栏网络图片路径集合
    /**
     * Must stay index-aligned with networkImages, because a banner click at position p reads the
     * entry at p. It starts as an empty list in initData, and setBannerListData replaces it.
     */
    private List<HomeResVo.IndexBannerBean> adEntityList;         //广告栏实体集合
    private Drawable mPlaceholderImage;//图片加载过程中占位图片
    /**
     * Injected by setupComponent. It is read and written only in setVersionData, for the
     * first-launch flag. onClick writes through the inherited mSharedPreferencesHelper instead.
     */
    @Inject
    SharedPreferencesHelper SPH;
    /**
     * Holds the points-shop URL built on the last such click. It is overwritten each time.
     */
    private String jfHome;
    /**
     * Found by id in initData rather than bound, so it stays null until initData has run.
     * hideLoading depends on it.
     */
    CusPtrClassicFrameLayout pull;
    /**
     * Reused by setPjtListData to resize the project list.
     */
    private LinearLayout.LayoutParams layoutParams;
    private String signForNew;
    private String addURL;
    private List<HomeResVo.VListBean> safeList;
    private List<HomeResVo.MessageListBean> messageList;
    /**
     * Number of messages placed in the flipper by the last setMessageList call.
     */
    int count;
    /**
     * Holds the stored first-launch flag read in setVersionData before that method clears it.
     */
    private boolean isFirst;
    /**
     * Kept so that onDestroy can unregister the same instance.
     */
    private BroadcastReceiver mItemViewListClickReceiver;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    /**
     * Injects homePresenter and SPH from the user component extended by HomeFragmentModule. Both
     * stay null until this runs, and initData uses homePresenter straight away.
     */
    @Override
    public void setupComponent() {
        mApplication.getUserComponent().plus(new HomeFragmentModule()).inject(this);
    }

    /**
     * The pull layout is found through mRoot because it is not among the bound fields. The
     * presenter gets this view before any request starts, so results have a view to land in.
     */
    @Override
    public void initData() {
        pull = (CusPtrClassicFrameLayout) mRoot.findViewById(R.id.pull);
        homePresenter.setiHomeView(this);
        // Four requests start one after another. Nothing here waits for one to finish before
        // starting the next.
        homePresenter.getHomeData();
        homePresenter.getServicePhone();
        homePresenter.getOnceTicket();
        homePresenter.getVersion();
        // This field starts empty and is not filled by setMessageList, whose parameter of the same
        // name shadows it.
        messageList = new ArrayList<HomeResVo.MessageListBean>();
        LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(getActivity());
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.tzb.mobile.logout.success");
        intentFilter.addAction("com.tzb.mobile.login.success");
        mItemViewListClickReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The receiver acts the same way for both actions. It checks TzbApplication.token
                // at delivery time: null or empty counts as logged out. In either case it requests
                // the home data again, so a login change also refreshes the screen.
                if (null != TzbApplication.token && !"".equals(TzbApplication.token)) {                     //有token
                    listPjt.setVisibility(View.VISIBLE);
                    llNologin.setVisibility(View.GONE);
                } else {
                    listPjt.setVisibility(View.GONE);
                    llNologin.setVisibility(View.VISIBLE);
                }
                homePresenter.getHomeData();
            }
        };
        // Registered with LocalBroadcastManager, so only broadcasts sent inside this app reach it.
        // onDestroy unregisters it.
        broadcastManager.registerReceiver(mItemViewListClickReceiver, intentFilter);

        SharedPreferencesHelper.getInstance(getContext(), "", Context.MODE_PRIVATE);
        adEntityList = new ArrayList<>();
        // The cast requires the banner's parent to be a FrameLayout, and the banner must already
        // be bound.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) banner.getLayoutParams();
        // The height is the screen width times 0.618, truncated by the int cast. For example, a
        // width of 1080 gives 667.44, which becomes 667 px.
        lp.height = (int) (Screen.getInstance().getScreenWidth() * 0.618d);     //banner 高度
        banner.setLayoutParams(lp);
        // A refresh reloads the home data. checkContentCanBePulledDown allows a pull only while
        // the content cannot scroll further up.
        pull.setPtrHandler(new PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                homePresenter.getHomeData();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                return PtrDefaultHandler.checkContentCanBePulledDown(frame, content, header);
            }
        });
        // Ties the header's last-update time to this fragment.
        pull.setLastUpdateTimeRelateObject(this);
        // With resistance 1.7, the header moves 1 px for every 1.7 px of finger travel. A refresh
        // triggers once the pull reaches 1.2 times the header height. Content closes in 200 ms and
        // the header in 1000 ms.
        pull.setResistance(1.7f);
        pull.setRatioOfHeaderHeightToRefresh(1.2f);
        pull.setDurationToClose(200);
        pull.setDurationToCloseHeader(1000);
        // With pull-to-refresh off, the refresh fires on release rather than as soon as the pull
        // passes the threshold. The header then stays until hideLoading calls refreshComplete.
        pull.setPullToRefresh(false);
        pull.setKeepHeaderWhenRefresh(true);
        pull.postDelayed(new Runnable() {
            @Override
            public void run() {
            }
        }, 150);
        // Lets the next pull start right after the previous refresh completes, without waiting for
        // the header to close.
        pull.setEnabledNextPtrAtOnce(true);
        pull.setPullToRefresh(false);
        // Context.getDrawable exists from API 21. Older devices go through Resources.getDrawable,
        // and both load the same default image.
        if (Build.VERSION.SDK_INT >= 21) {
            mFailureImage = mContext.getDrawable(R.drawable.ic_default_adimage);
        } else {
            mFailureImage = mContext.getResources().getDrawable(R.drawable.ic_default_adimage);
        }
        //默认图片处理
        mPlaceholderImage = mFailureImage;
        networkImages = new ArrayList<>();
        mPjtListAdapter = new PjtListAdapter(mContext, 0, mApplication);
        listPjt.setAdapter(mPjtListAdapter);
        listPjt.setOnItemClickListener( new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Fast repeated taps are ignored. Otherwise the tapped project's id, period, dates
                // and extra-interest rules go into the shared inputBundle for the detail screen.
                if (!ClickUtil.isFastDoubleClick()) {           //忽略快速重复点击
                    ProjectListBean mProjectListBean = (ProjectListBean) mPjtListAdapter.getItem(position);
                    inputBundle.putString("projectId", mProjectListBean.getProjectId());
                    inputBundle.putInt("peroid", mProjectListBean.getPeroid());
                    inputBundle.putLong("firstSettleDate", mProjectListBean.getFirstSettleDate());
                    inputBundle.putLong("investEndDate", mProjectListBean.getInvestEndDate());
                    // This cast succeeds only if getExtraInterestList returns an ArrayList or
                    // null. Any other List implementation throws ClassCastException here.
                    inputBundle.putParcelableArrayList("addRateRules", (ArrayList<? extends Parcelable>) mProjectListBean.getExtraInterestList());
                    openActivity(PjtDetailActivity.class, inputBundle);
                }
            }
        });

    }

    /**
     * Banner auto-turning follows the resumed state. It starts here with a 5000 ms interval and
     * stops in onPause, so it does not advance while the fragment is not resumed.
     * setBannerListData can also start or stop it.
     */
    @Override
    public void onResume() {
        super.onResume();
        //开始自动轮播
        banner.startTurning(5000);
    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页轮播
        banner.stopTurning();
    }

    /**
     * One handler serves all eight ids, calling super first. For a shortcut slot, the slot number
     * picks both the business code and the configList entry: slot 1 uses bussinessCode_0 and index
     * 0. A code that is still null, or that matches no branch, leaves the click with no effect.
     */
    @Override
    @OnClick({R.id.btn_showmore,R.id.lay_item_1, R.id.lay_item_2, R.id.lay_item_3,
            R.id.lay_item_4, R.id.btn_msg, R.id.btn_goLogin, R.id.tv_gologin})
    public void onClick(View view) {
        super.onClick(view);
        Intent intent = null;
        switch (view.getId()) {
            case R.id.btn_showmore:
                 intent = new Intent(getActivity(),AnnouncementActivity.class);
                startActivity(intent);

                break;
            case R.id.lay_item_1:
                // Each code picks a destination: HDZQ opens ActionActivity, YQFX InviteActivity,
                // JFSC ScoreMarketActivity, MRQD SignActivity, PTJS CashUrlActivity and AQBZ
                // SafeMoreActivity. Only AQBZ uses a fixed page instead of the slot's link.
                if ("HDZQ".equals(bussinessCode_0)) {
                    intent = new Intent(getContext(), ActionActivity.class);
                    startActivity(intent);

                }else if("YQFX".equals(bussinessCode_0)){
                    intent = new Intent(getContext(), InviteActivity.class);
                    startActivity(intent);

                }else if("JFSC".equals(bussinessCode_0)){

                    // The slot's link is appended to a fixed service prefix. The JFSC and MRQD
                    // branches open their page only when getBussinessLink is non-null, and
                    // otherwise show a retry toast.
                    jfHome = "https://app.lending.example/service/"+configList.get(0).getBussinessLink();
                    if(configList.get(0).getBussinessLink()==null){
                        showToast("网络不稳定，等稍后再试");
                    }else{
                        // The shop URL is also saved under the goshop key before the shop opens.
                        mSharedPreferencesHelper.putString("goshop",jfHome);
                        intent = new Intent(getContext(), ScoreMarketActivity.class);
                        intent.putExtra("url", jfHome);
                        startActivity(intent);
                    }

                }else if("MRQD".equals(bussinessCode_0)){
                    signForNew = "https://app.lending.example/service/" + configList.get(0).getBussinessLink() ;

                    if(configList.get(0).getBussinessLink()==null){
                        showToast("网络不稳定，等稍后再试");
                    }else{
                        intent = new Intent(getContext(), SignActivity.class);
                        intent.putExtra("url",signForNew);
                        startActivity(intent);
                    }
                }else if("PTJS".equals(bussinessCode_0)){
                    // PTJS passes the URL in a fresh Bundle under common_url rather than through
                    // inputBundle.
                    Bundle mBundle = new Bundle();
                    mBundle.putString("common_url", "https://app.lending.example/service/" + configList.get(0).getBussinessLink() + "");
                    openActivity(CashUrlActivity.class, mBundle);
                }else if("AQBZ".equals(bussinessCode_0)){
                     intent = new Intent(getContext(), SafeMoreActivity.class);
                    intent.putExtra("common_url", "https://app.lending.example/service/active/safety.jsp");
                    startActivity(intent);
                }
                break;
            // Same dispatch as slot 1, using bussinessCode_1 and configList index 1.
            case R.id.lay_item_2:
                if ("HDZQ".equals(bussinessCode_1)) {
                      intent = new Intent(getContext(), ActionActivity.class);
                    startActivity(intent);
                }
                else if("YQFX".equals(bussinessCode_1)){
                      intent = new Intent(getContext(), InviteActivity.class);
                    startActivity(intent);
                }
                else if("JFSC".equals(bussinessCode_1)){

                    jfHome = "https://app.lending.example/service/"+configList.get(1).getBussinessLink();
                    if(configList.get(1).getBussinessLink()==null){
                        showToast("网络不稳定，等稍后再试");
                    }else{
                        mSharedPreferencesHelper.putString("goshop",jfHome);
                        intent = new Intent(getContext(), ScoreMarketActivity.class);
                        intent.putExtra("url", jfHome);
                        startActivity(intent);
                    }

                }else if("MRQD".equals(bussinessCode_1)){
                    signForNew = "https://app.lending.example/service/" + configList.get(1).getBussinessLink() ;

                    if(configList.get(1).getBussinessLink()==null){
                        showToast("网络不稳定，等稍后再试");
                    }else{
                        intent = new Intent(getContext(), SignActivity.class);
                        intent.putExtra("url",signForNew);
                        startActivity(intent);
                    }
                }else if("PTJS".equals(bussinessCode_1)){
                    Bundle mBundle = new Bundle();
                    mBundle.putString("common_url", "https://app.lending.example/service/" + configList.get(1).getBussinessLink() + "");
                    openActivity(CashUrlActivity.class, mBundle);
                }else if("AQBZ".equals(bussinessCode_1)){
                     intent = new Intent(getContext(), SafeMoreActivity.class);
                    intent.putExtra("common_url", "https://app.lending.example/service/active/safety.jsp");
                    startActivity(intent);
                }
                break;
            // Same dispatch as slot 1, using bussinessCode_2 and configList index 2.
            case R.id.lay_item_3:
                if ("HDZQ".equals(bussinessCode_2)) {
                      intent = new Intent(getContext(), ActionActivity.class);
                    startActivity(intent);
                }
                else if("YQFX".equals(bussinessCode_2)){
                      intent = new Intent(getContext(), InviteActivity.class);
                    startActivity(intent);
                }
                else if("JFSC".equals(bussinessCode_2)){

                    jfHome = "https://app.lending.example/service/"+configList.get(2).getBussinessLink();
                    if(configList.get(2).getBussinessLink()==null){
                        showToast("网络不稳定，等稍后再试");
                    }else{
                        mSharedPreferencesHelper.putString("goshop",jfHome);
                        intent = new Intent(getContext(), ScoreMarketActivity.class);
                        intent.putExtra("url", jfHome);
                        startActivity(intent);
                    }

                }else if("MRQD".equals(bussinessCode_2)){
                    signForNew = "https://app.lending.example/service/" + configList.get(2).getBussinessLink() ;

                    if(configList.get(2).getBussinessLink()==null){
                        showToast("网络不稳定，等稍后再试");
                    }else{
                        intent = new Intent(getContext(), SignActivity.class);
                        intent.putExtra("url",signForNew);
                        startActivity(intent);
                    }
                }else if("PTJS".equals(bussinessCode_2)){
                    Bundle mBundle = new Bundle();
                    mBundle.putString("common_url", "https://app.lending.example/service/" + configList.get(2).getBussinessLink() + "");
                    openActivity(CashUrlActivity.class, mBundle);
                }else if("AQBZ".equals(bussinessCode_2)){
                     intent = new Intent(getContext(), SafeMoreActivity.class);
                    intent.putExtra("common_url", "https://app.lending.example/service/active/safety.jsp");
                    startActivity(intent);

                }
                break;
            // Same dispatch as slot 1, using bussinessCode_3 and configList index 3.
            case R.id.lay_item_4:

                if ("HDZQ".equals(bussinessCode_3)) {
                      intent = new Intent(getContext(), ActionActivity.class);
                    startActivity(intent);
                }
                else if("YQFX".equals(bussinessCode_3)){
                      intent = new Intent(getContext(), InviteActivity.class);
                    startActivity(intent);
                }

                else if("JFSC".equals(bussinessCode_3)){
                    jfHome = "https://app.lending.example/service/"+configList.get(3).getBussinessLink();
                    if(configList.get(3).getBussinessLink()==null){
                        showToast("网络不稳定，等稍后再试");
                    }else{
                        mSharedPreferencesHelper.putString("goshop",jfHome);
                        intent = new Intent(getContext(), ScoreMarketActivity.class);
                        intent.putExtra("url", jfHome);
                        startActivity(intent);
                    }

                }else if("MRQD".equals(bussinessCode_3)){

                    signForNew = "https://app.lending.example/service/" + configList.get(3).getBussinessLink();

                    if(configList.get(3).getBussinessLink()==null){
                        showToast("网络不稳定，等稍后再试");
                    }else{
                        intent = new Intent(getContext(), SignActivity.class);
                        intent.putExtra("url",signForNew);
                        startActivity(intent);
                    }
                }else if("PTJS".equals(bussinessCode_3)){
                    Bundle mBundle = new Bundle();
                    mBundle.putString("common_url", "https://app.lending.example/service/" + configList.get(3).getBussinessLink() + "");
                    openActivity(CashUrlActivity.class, mBundle);
                }else if("AQBZ".equals(bussinessCode_3)){
                     intent = new Intent(getContext(), SafeMoreActivity.class);
                    intent.putExtra("common_url", "https://app.lending.example/service/active/safety.jsp");
                    startActivity(intent);
                }

                break;
            case R.id.btn_goLogin://立即登录
                openActivity(LoginOrRegisterActivity.class);
                break;
            case R.id.tv_gologin://去登陆
                openActivity(LoginOrRegisterActivity.class);
                break;
            default:
                break;
        }
    }

    /*******************************接口方法区*********************************************/
    @Override
    public void onDestroy() {
        // Clearing all pending ticks first stops the countdown from calling the presenter once the
        // fragment is gone. The receiver is unregistered only if initData created it.
        handler_timeCurrent.removeCallbacksAndMessages(null);
        if (mItemViewListClickReceiver != null) {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mItemViewListClickReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void closePage() {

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
        // Ends the pull-to-refresh state, whose header setKeepHeaderWhenRefresh keeps visible
        // until this call. It needs pull to have been set by initData.
        pull.refreshComplete();


    }

    /**
     * 设置banner广告栏图片
     *
     * @param images
     */
    @Override
    public void setBannerImages(List<String> images) {
        // Clears and refills the same list object the banner already holds, then passes it to
        // setPages again. The indicator uses the unfocused and focused drawables in that order,
        // centred horizontally.
        networkImages.clear();
        networkImages.addAll(images);
        banner.setPages(
                new CBViewHolderCreator<NetworkImageHolderView>() {
                    @Override
                    public NetworkImageHolderView createHolder() {
                        return new NetworkImageHolderView(mPlaceholderImage, mFailureImage);
                    }
                }, networkImages)
                //设置指示器
                .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
                        //设置指示器位置
                .setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.CENTER_HORIZONTAL);
        //设置点击监听
        banner.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // The presenter hears about the click first. The link type is then read from
                // adEntityList at the same position, so setBannerListData must have supplied an
                // entry for every image position.
                homePresenter.onClickBanner(position);
                int typeCode = adEntityList.get(position).getLinkType();
                // Each type ignores the click when its id or link is empty. Link types also
                // require the link to pass RegexUtil.checkUrl.
                switch (typeCode) {
                    case 3://公告
                        String sid = adEntityList.get(position).getAdId();
                        if (!StringUtil.isEmpty(sid)) {
                            SiteArticle mSiteArticle = new SiteArticle();
                            mSiteArticle.setSid(sid);
                            inputBundle.putString("msg_id", sid);
                            openActivity(NoticeWebDetailActivity.class, inputBundle);
                        }
                        break;
                    case 1://外链
                        String outLinkUrl = adEntityList.get(position).getLink();
                        if (!StringUtil.isEmpty(outLinkUrl)) {
                            if (RegexUtil.checkUrl(outLinkUrl)) {
                                Uri uri = Uri.parse(outLinkUrl);
                                // Opens the link in an outside viewer.
                                // FLAG_ACTIVITY_NO_USER_ACTION stops the current activity from
                                // getting an onUserLeaveHint callback for this launch.
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                startActivity(intent);
                            }
                        }
                        break;
                    case 4://内嵌
                        String inLinkUrl = adEntityList.get(position).getLink();
                        if (!StringUtil.isEmpty(inLinkUrl)) {
                            if (RegexUtil.checkUrl(inLinkUrl)) {
                                // The in-app page gets the link together with common_data, which
                                // CommonUtils.encryptUrl builds from the current token.
                                inputBundle.putString("common_data", CommonUtils.encryptUrl(null, TzbApplication.token));
                                inputBundle.putString("common_url", inLinkUrl);
                                openActivity(CashUrlActivity.class, inputBundle);
                            }

                        }
                        break;
                    case 2://产品
                        // For type 2, adId is used as the project id for the detail screen.
                        String projectId = adEntityList.get(position).getAdId();
                        if (!StringUtil.isEmpty(projectId)) {
                            inputBundle.putString("projectId", projectId);
                            openActivity(PjtDetailActivity.class, inputBundle);
                        }
                        break;
                    default:
                        String url = adEntityList.get(position).getLink();
                        if (StringUtil.isEmpty(url)) {
                            break;
                        }
                        if (url.startsWith("http://goToNl?")) {
                            String tempUrl = url.replaceAll("http://goToNl\\?", "");
                            if (RegexUtil.checkUrl(tempUrl)) {
                                UrlFilter mUrlFilter = new UrlFilter(mContext, getActivity());
                                if (mUrlFilter.contains(url)) {

                                }
                            }
                        } else {
                            // Any other type falls back to the link itself. A link without the
                            // goToNl prefix that passes the URL check opens in an outside viewer,
                            // as for type 1.
                            if (RegexUtil.checkUrl(url)) {
                                Uri uri = Uri.parse(url);
                                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                                startActivity(intent);
                            }
                        }
                        break;
                }
            }
        });

    }/*******************************接口方法区*********************************************/

    //功能按钮编号
    String bussinessCode_0;
    /**
     * All four codes are set together by setActionData and read by onClick. They stay null until
     * setActionData runs, and after that each slot click compares its slot's code.
     */
    String bussinessCode_1;
    String bussinessCode_2;
    String bussinessCode_3;
    //功能区域数据
    List<HomeResVo.ConfigListBean> configList = new ArrayList<>();

    /**
     * Expects at least four entries, with indexes 0 to 3 feeding slots 1 to 4. Fewer entries make
     * get throw IndexOutOfBoundsException, and extra ones are ignored. configList keeps this same
     * list, so onClick reads these entries.
     */
    @Override
    public void setActionData(List<HomeResVo.ConfigListBean> listBeen) {
        configList = listBeen;
        tvItem1.setText(listBeen.get(0).getIconName());
        tvItem2.setText(listBeen.get(1).getIconName());
        tvItem3.setText(listBeen.get(2).getIconName());
        tvItem4.setText(listBeen.get(3).getIconName());
        // The badge dot shows only when isShow equals 1. Any other value, for example 0 or 2,
        // hides it with GONE.
        dotItem1.setVisibility(listBeen.get(0).getIsShow() == 1 ? View.VISIBLE : View.GONE);
        dotItem2.setVisibility(listBeen.get(1).getIsShow() == 1 ? View.VISIBLE : View.GONE);
        dotItem3.setVisibility(listBeen.get(2).getIsShow() == 1 ? View.VISIBLE : View.GONE);
        dotItem4.setVisibility(listBeen.get(3).getIsShow() == 1 ? View.VISIBLE : View.GONE);

        // Each slot's default drawable appears both while its icon loads and if the load fails.
        Picasso.with(mContext).load(listBeen.get(0).getIconUrl())
                .placeholder(R.drawable.img_item_def_1)
                .error(R.drawable.img_item_def_1)
                .into(imgItem1);
        Picasso.with(mContext).load(listBeen.get(1).getIconUrl())
                .placeholder(R.drawable.img_item_def_2)
                .error(R.drawable.img_item_def_2)
                .into(imgItem2);
        Picasso.with(mContext).load(listBeen.get(2).getIconUrl())
                .placeholder(R.drawable.img_item_def_3)
                .error(R.drawable.img_item_def_3)
                .into(imgItem3);
        Picasso.with(mContext).load(listBeen.get(3).getIconUrl())
                .placeholder(R.drawable.img_item_def_4)
                .error(R.drawable.img_item_def_4)
                .into(imgItem4);
        bussinessCode_0 = listBeen.get(0).getBussinessCode();
        bussinessCode_1 = listBeen.get(1).getBussinessCode();
        bussinessCode_2 = listBeen.get(2).getBussinessCode();
        bussinessCode_3 = listBeen.get(3).getBussinessCode();
    }

    /**
     * Pending ticks are removed first, so calling this twice still leaves a single tick chain. The
     * first tick comes after 1000 ms.
     */
    @Override
    public void startCountdown() {
        handler_timeCurrent.removeCallbacksAndMessages(null);
        handler_timeCurrent.sendEmptyMessageDelayed(0, 1000l);
    }

    @Override
    public void stopCountdown() {
        handler_timeCurrent.removeCallbacksAndMessages(null);
    }

    /**
     * 更新倒计时显示控件
     */
    private Handler handler_timeCurrent = new Handler() {
        // The no-argument Handler constructor binds to the Looper of the thread that builds the
        // fragment. Every tick is message 0.
        @Override
        public void handleMessage(Message msg) {
            //模拟时间增量
            homePresenter.simulationTimeIncrement();
            // Each tick advances the presenter's simulated time and schedules the next tick one
            // second later. The loop keeps running until stopCountdown or onDestroy, including
            // while the fragment is paused.
            handler_timeCurrent.sendEmptyMessageDelayed(0, 1000l);
        }
    };

    /**
     * The list shows only when the token is non-empty and at least three projects arrive. For
     * example, a logged-in user with 2 projects sees the no-login panel. The adapter gets the list
     * in every case.
     */
    @Override
    public void setPjtListData(List<ProjectListBean> projectList) {

        if(null != TzbApplication.token  && !"".equals(TzbApplication.token) &&  projectList.size() >= 3 ){
            listPjt.setVisibility(View.VISIBLE);
            llNologin.setVisibility(View.GONE);
        }
        else{
            listPjt.setVisibility(View.GONE);
            llNologin.setVisibility(View.VISIBLE);
        }
        mPjtListAdapter.setProjectListBeanList(projectList);
        mPjtListAdapter.notifyDataSetChanged();
        projectList.size();
        layoutParams = (LinearLayout.LayoutParams)listPjt.getLayoutParams();
        // The list height is fixed at 336 times the screen density whatever the item count. For
        // example, a density of 3.0 gives 1008 px.
        layoutParams.height = (int) (336 * Screen.getInstance().getDensity());
        listPjt.setLayoutParams(layoutParams);
    }

    /**
     * Splits the trade total at 10^8 and the investor count at 10^4 into the large-unit and
     * small-unit views. When a total is below its threshold, the large-unit pair is hidden.
     */
    @Override
    public void setPlatformData(double totalTrade, int totalInvestors) {
        if(totalTrade >= 100000000){
            // The int cast truncates. For example, 1,234,567,890 gives billionPart 12,
            // billionValue 1,200,000,000 and remainder 34,567,890.
            int billionPart = (int)(totalTrade/100000000);
            long billionValue = ((long)billionPart) * 100000000L;
            long remainder = (long)(totalTrade - billionValue);
            String billion = billionPart + "";
            // remainder/10000 is long division, so it truncates before formatting. For example,
            // 34,567,890 shows as 3456.
            String wan = new DecimalFormat("####0").format(remainder/10000);
            tvInfoRightBillion.setVisibility(View.VISIBLE);
            tvInfoRightBillionVal.setVisibility(View.VISIBLE);
            tvInfoRightBillionVal.setText(billion);
            tvInfoRightWanVal.setText(wan);
        }else {
            tvInfoRightBillion.setVisibility(View.GONE);
            tvInfoRightBillionVal.setVisibility(View.GONE);
            DecimalFormat  decimalFormat  =  new  DecimalFormat("###,##0");
            // Below 10^8 the whole amount is shown in units of 10^4 with grouping, rounded by
            // DecimalFormat's default half-even mode. For example, 56,785,000 gives 5678.5, which
            // shows as "5,678".
            tvInfoRightWanVal.setText(decimalFormat.format(totalTrade/10000.0));
        }

        if(totalInvestors>= 10000){
            tvInfoLeftBillion.setVisibility(View.VISIBLE);
            tvInfoLeftBillionVal.setVisibility(View.VISIBLE);
            // For example, 123,456 investors gives 12 and 3456, and 123,005 gives 12 and 5, since
            // the pattern does not pad with zeros.
            int tenThousandPart = totalInvestors/10000;
            int tenThousandValue = tenThousandPart * 10000;
            int remainder = totalInvestors - tenThousandValue;
            tvInfoLeftBillionVal.setText(new DecimalFormat("####0").format(tenThousandPart));
            tvInfoLeftWanVal.setText(new DecimalFormat("#####0").format(remainder));

        }else{
            tvInfoLeftBillion.setVisibility(View.GONE);
            tvInfoLeftBillionVal.setVisibility(View.GONE);
            // Below 10,000 the raw count is shown, for example 9876.
            tvInfoLeftWanVal.setText(new DecimalFormat("#####0").format(totalInvestors));

        }
    }

    @Override
    public void setSafeListData(List<HomeResVo.VListBean> vList) {

    }

    @Override
    public void setAddURL(String onceTicket) {
        this.addURL = onceTicket;
    }

    @Override
    public void setVersionData(VersionUpdateResVo mVersionUpdateResVo) {


        // The version data goes into inputBundle for the popup. isFirst reads the stored flag,
        // defaulting to true, and the flag is then written false, so isFirst is true only the
        // first time this preference store is read.
        inputBundle.putSerializable("VersionUpdateResVo", mVersionUpdateResVo);
        isFirst = SPH.getBoolean("isFirstIn", true);
        SPH.putBoolean("isFirstIn", false);
        // The popup opens whenever the version is not the newest, whatever isFirst holds, and it
        // is marked isByClick true.
        if (!mVersionUpdateResVo.getIsNewest()) {
            inputBundle.putBoolean("isByClick",true);
            openActivity(UpdatePopActivity.class, inputBundle);
        }


    }

    @Override
    public void setMessageList(final List<HomeResVo.MessageListBean> messageList) {
         // A null list leaves the flipper untouched. Otherwise every old row is removed and one
         // inflated row is added per message title.
         if (messageList!=null) {
            flipper.removeAllViews();
            count = messageList.size();
            for (int i = 0; i < count; i++) {
                View ll_content = View.inflate(getContext(), R.layout.item_flipper, null);
                TextView tv_content = (TextView) ll_content.findViewById(R.id.tv_content);
                tv_content.setText(messageList.get(i).getTitle());
                flipper.addView(ll_content);
            }
                // With a single message, flipping stops and auto-start is turned off, so the one
                // headline stays in place.
                if (count == 1) {
                    flipper.stopFlipping();
                    flipper.setAutoStart(false);
                }
                flipper.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        intent.putExtra("msg_id", messageList.get(flipper.getDisplayedChild()).getSid());
                        intent.putExtra("title",messageList.get(flipper.getDisplayedChild()).getTitle());
                        intent.putExtra("time",messageList.get(flipper.getDisplayedChild()).getPublishTime());
                        intent.setClass(mContext, NoticeWebDetailActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                        startActivity(intent);
                    }
                });

        }
    }

    @Override
    public void setredPacket(int couponAmount,double newUserRate) {
        // Adds suffixes by string concatenation. For example, 100 and 0.5 give "100元" and "0.5%",
        // and a whole rate such as 1.0 prints as "1.0%".
        tvRedpacketVal.setText(couponAmount+"元");
        tvRedinterestVal.setText(newUserRate+"%");
    }

    @Override
    public void setBannerListData(List<HomeResVo.IndexBannerBean> listData) {
        // Keeps the passed list itself. Exactly one entry stops turning and disables looping. Any
        // other size, including 0, starts turning every 5000 ms with looping.
        adEntityList = listData;
        if(adEntityList.size()==1){
            //停止翻页轮播
            banner.stopTurning();
            banner.setCanLoop(false);
        } else {
            //开始翻页轮播
            banner.startTurning(5000);
            banner.setCanLoop(true);
        }
    }



    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
    }
}
