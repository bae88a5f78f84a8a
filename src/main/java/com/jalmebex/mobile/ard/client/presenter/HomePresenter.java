/*
 * Drives a home screen by requesting home-page content, the service phone and tips, a one-time
 * login ticket and version data, and passing each result to an IHomeView. Every response comes
 * back through onRequestSuccess, which picks its branch by comparing TAG with the MD5 of the
 * endpoint URL and hides loading afterwards. A home-page success also builds a per-project time
 * list stored on the application object. simulationTimeIncrement then advances that list by one
 * second per call to drive countdowns.
 */
package com.jalmebex.mobile.ard.client.presenter;

import android.content.Context;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.model.res.HomeResVo;
import com.jalmebex.mobile.ard.client.model.res.IsNewResVo;
import com.jalmebex.mobile.ard.client.model.res.bean.ProjectListBean;
import com.jalmebex.mobile.ard.client.view.ilogic.IHomeView;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.data.UserState;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.listener.RequestResultCallback;
import com.jalmebex.mobile.ard.vo.res.OnceTicketResVo;
import com.jalmebex.mobile.ard.vo.res.VersionUpdateResVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomePresenter implements RequestResultCallback {
  private SharedPreferencesHelper SPH;
  private Context context;
  private VolleyPresenter volleyPresenter;
  private User user;
  private TzbApplication application;
  private IHomeView iHomeView;
  private List<HomeResVo.FloatBannerBean> mListFloatBanner;
  private List<HomeResVo.IndexBannerBean> mListIndexBanner;
  private List<ProjectListBean> mListRecommend;
  private List<Map<String, String>> timeList = new ArrayList<>();

  public HomePresenter(Context context, User user, VolleyPresenter volleyPresenter, SharedPreferencesHelper SPH) {
    this.user = user;
    this.SPH = SPH;
    this.context = context;
    this.application = (TzbApplication) context.getApplicationContext();//mobile application instance
    this.volleyPresenter = volleyPresenter;
  }

  public void setiHomeView(IHomeView iHomeView) {
    this.iHomeView = iHomeView;
  }

  @Override
  public void onRequestSuccess(String TAG, Object result) {
    if (TAG.equals(EncryptUtil.MD5("https://app.lending.example/service/homePage"))) {
      HomeResVo mHomeResVo = (HomeResVo) result;
      int code = mHomeResVo.getCode();
      switch (code) {
        case 0:
          // The whole response is cached in preferences under HomeResVo before the view is
          // updated.
          SPH.putObject("HomeResVo", mHomeResVo);
          mListFloatBanner = mHomeResVo.getFloatBanner();
          mListIndexBanner = mHomeResVo.getIndexBanner();
          //绑定轮播图
          List<String> bannerImages = new ArrayList<>();
          // Only the image of each index banner goes to the carousel; the full banner objects are
          // passed separately to setBannerListData below.
          for (HomeResVo.IndexBannerBean banner : mListIndexBanner) {
            bannerImages.add(banner.getImg());
          }
          iHomeView.setBannerImages(bannerImages);
          iHomeView.setActionData(mHomeResVo.getConfigList());
          mListRecommend = mHomeResVo.getRecommendList();

          // Cleared first so that a refresh does not append to the previous projects' entries.
          timeList.clear();
          for (ProjectListBean project : mListRecommend) {
            // Each entry has two keys: "name" holds the project id, and the project id maps to
            // that project's system time as a string, e.g. {name=P1, P1=1000}.
            Map<String, String> map = new HashMap<>();
            map.put("name", project.getProjectId());
            map.put(project.getProjectId(), String.valueOf(project.getSystime()));
            timeList.add(map);
          }
          application.setTimeList(timeList);
          // The time list is stored on the application before the countdown starts, because
          // simulationTimeIncrement reads it back from there.
          iHomeView.startCountdown();
          iHomeView.setPjtListData(mListRecommend);
          iHomeView.setPlatformData(mHomeResVo.getTotalTrade(), mHomeResVo.getTotalInvestors());
          iHomeView.setSafeListData(mHomeResVo.getVList());
          iHomeView.setBannerListData(mHomeResVo.getIndexBanner());
          iHomeView.setMessageList(mHomeResVo.getMessageList());
          iHomeView.setredPacket(mHomeResVo.getCouponAmount(),mHomeResVo.getNewUserRate());
          break;
        default:
          // Any non-zero home-page code goes to UserState.exit before the server's message is
          // shown.
          UserState.exit(code, user, context, null);
          iHomeView.showToast(mHomeResVo.getMessage());
          break;
      }
    }
    // The service-phone and once-ticket responses share OnceTicketResVo, and only the TAG tells
    // them apart. On success, three values are saved to preferences for later reads.
    if (TAG.equals(EncryptUtil.MD5("https://app.lending.example/service/getServicePhone"))) {
      OnceTicketResVo mOnceticket = (OnceTicketResVo) result;
      if (mOnceticket.getCode() == 0) {
        SPH.putString("service_phone", mOnceticket.getTelePhone());
        SPH.putString("login_tips", mOnceticket.getLoginTips());
        SPH.putString("tip_img", mOnceticket.getTipImg());
      } else {
        iHomeView.showToast(mOnceticket.getMessage());
      }
    }

    //接口方法：获取临时访问自动登录地址
    if (TAG.equals(EncryptUtil.MD5("https://app.lending.example/service/getOnceTicket"))) {
      OnceTicketResVo mOnceticket = (OnceTicketResVo) result;
      if (mOnceticket.getCode() == 0) {
        iHomeView.setAddURL(mOnceticket.getOnceTicket());
      } else {
        iHomeView.showToast(mOnceticket.getMessage());
      }
    }

    if (TAG.equals(EncryptUtil.MD5("https://app.lending.example/service/versionUpdate"))) {
      VersionUpdateResVo mVersionUpdateResVo = (VersionUpdateResVo) result;
      if (mVersionUpdateResVo.getCode()==0) {
        iHomeView.setVersionData(mVersionUpdateResVo);
      }else{
        iHomeView.showToast(mVersionUpdateResVo.getMessage());
      }

    }
    // Runs after every success callback, whichever endpoint matched.
    iHomeView.hideLoading();
  }

  @Override
  public void onRequestFail(String TAG, Exception error) {
    iHomeView.showToast("网络异常，请稍后重试");
    iHomeView.hideLoading();
  }

  public void onClickBanner(int index) {
    ///TODO 处理点击轮播图
  }

  public void getHomeData() {
    // This method, getServicePhone and getOnceTicket send the static TzbApplication.token, while
    // checkIsFirstInvest and getVersion send the token of the User given to the constructor.
    volleyPresenter.sendPostGsonRequest("https://app.lending.example/service/homePage", TzbApplication.token, null, HomeResVo.class, this);
  }

  public void getServicePhone() {
    volleyPresenter.sendPostGsonRequest("https://app.lending.example/service/getServicePhone", TzbApplication.token, null, OnceTicketResVo.class, this);
  }

  public void getOnceTicket() {
    volleyPresenter.sendPostGsonRequest("https://app.lending.example/service/getOnceTicket", TzbApplication.token, null, OnceTicketResVo.class, this);
  }

  public void checkIsFirstInvest(String projectId) {
    HashMap<String, String> mParams = new HashMap<>();
    mParams.put("projectId", projectId);
    volleyPresenter.sendPostGsonRequest("https://app.lending.example/service/isNew", user.getToken(), mParams, IsNewResVo.class, this);
  }

  public void getVersion() {
    volleyPresenter.sendPostGsonRequest("https://app.lending.example/service/versionUpdate", user.getToken(), null, VersionUpdateResVo.class, this);
  }

  /**
   * Called once per tick, it adds 1000 to every stored time and writes the list back, so {name=P1,
   * P1=1000} becomes {name=P1, P1=2000}. Each map needs a "name" entry whose value is a key
   * holding a parseable long, or parseLong throws.
   */
  public void simulationTimeIncrement() {
    timeList = application.getTimeList();
    for (Map<String, String> map : timeList) {
      String key = map.get("name");
      String val = map.get(key);
      Long time = Long.parseLong(val) + 1000;
      map.put(key, String.valueOf(time));
    }
    application.setTimeList(timeList);
  }
}
