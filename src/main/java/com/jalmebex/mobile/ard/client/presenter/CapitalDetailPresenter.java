/*
 * Loads a paged fund-flow list, filtered by a category label, and feeds it to an
 * ICapitalDetailView, keeping every loaded page in projectList. getListData records the requested
 * page number. onRequestSuccess and onRequestFail then read that number to decide whether to reset
 * the list and how to show the load-more footer. A non-zero response code tears down the local
 * login state and opens the login screen.
 */
package com.jalmebex.mobile.ard.client.presenter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.model.logic.capital.DetailType;
import com.jalmebex.mobile.ard.client.model.res.AccountResVo;
import com.jalmebex.mobile.ard.client.view.ilogic.ICapitalDetailView;
import com.jalmebex.mobile.ard.client.view.page.activity.LoginOrRegisterActivity;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.listener.RequestResultCallback;
import com.jalmebex.mobile.ard.lib.network.volley.CommonParam;
import com.jalmebex.mobile.ard.util.CommonUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

public class CapitalDetailPresenter implements RequestResultCallback {
  private SharedPreferencesHelper SPH;
  private Context context;
  private VolleyPresenter volleyPresenter;
  private User user;
  private TzbApplication application;
  private ICapitalDetailView iCapitalDetailView;
  /**
   * Accumulates rows across pages; only a page-1 success clears it.
   */
  private List<AccountResVo.FundListBean> projectList = new ArrayList<>();
  /**
   * Set by each getListData call and read by both callbacks, so overlapping requests for different
   * pages share this one value.
   */
  private int reqPageNum = 1;
  /**
   * Must equal the pageSize sent in getListData, because a short page is detected by comparing the
   * returned row count against it.
   */
  private int pageSize = 10;

  public CapitalDetailPresenter(Context context, User user, VolleyPresenter volleyPresenter, SharedPreferencesHelper SPH) {
    this.user = user;
    this.SPH = SPH;
    this.context = context;
    this.application = (TzbApplication) context.getApplicationContext();//mobile application instance
    this.volleyPresenter = volleyPresenter;
  }

  public void setiCapitalDetailView(ICapitalDetailView iCapitalDetailView) {
    this.iCapitalDetailView = iCapitalDetailView;
  }

  /**
   * Role 3 gets seven category labels and every other role gets ten; the first label in both lists
   * is the "all" entry.
   */
  public List<String> getDataSet() {
    List<String> detailSet = new LinkedList<>();
    switch (user.getRole()) {
      case 3:
        detailSet = new LinkedList<>(Arrays.asList("全部",
            "充值",
            "提现",
            "投资",
            "回款",
            "奖励",
            "其他"));
        break;
      default:
        detailSet = new LinkedList<>(Arrays.asList("全部",
            "充值",
            "提现",
            "投资",
            "放款",
            "回款",
            "还款",
            "投融资转账",
            "奖励",
            "其他"));
        break;
    }
    return detailSet;
  }

  @Override
  public void onRequestSuccess(String TAG, Object result) {
    if (TAG.equals(EncryptUtil.MD5("https://app.lending.example/service/fundRunningWater"))) {
      AccountResVo mAccountResVo = (AccountResVo) result;
      int code = mAccountResVo.getCode();
      switch (code) {
        case 0:
          // Page 1 replaces the list and later pages append to it; for example, pages 1 and 2 of
          // ten rows each leave twenty.
          if (reqPageNum == 1) {
            projectList.clear();
          }
          for (AccountResVo.FundListBean poject : mAccountResVo.getFundList()) {
            projectList.add(poject);
          }
          iCapitalDetailView.setListData(projectList);
          // A page shorter than pageSize is treated as the last one: 7 rows removes the footer,
          // while 10 rows adds it for a further load.
          int size = mAccountResVo.getFundList().size();
          if (size < pageSize) {
            iCapitalDetailView.remFooter();
          } else {
            iCapitalDetailView.addFooter();
          }
          iCapitalDetailView.hideLoading();
          break;
        default:
          // Any non-zero code is handled as a logout. Saved login data and the uid are cleared, a
          // logout broadcast is sent, and cookies and the static application session fields are
          // reset. The login activity is then started before this page closes.
          iCapitalDetailView.showToast(mAccountResVo.getMessage());
          SPH.remove("tzb_info");
          SPH.remove("is_open");
          SPH.remove("tzb_user_info");
          CommonParam.getInstance().setUid("");
          Intent action = new Intent();
          action.setAction("com.tzb.mobile.logout.success");
          LocalBroadcastManager.getInstance(context).sendBroadcast(action);
          CommonUtils.removeCookie(context);
          TzbApplication.isOpen = false;
          TzbApplication.token = null;
          TzbApplication.user = null;
          Intent intent = new Intent(context, LoginOrRegisterActivity.class);
          context.startActivity(intent);
          iCapitalDetailView.closePage();
          break;
      }
    }
    iCapitalDetailView.hideLoading();
  }

  @Override
  public void onRequestFail(String TAG, Exception error) {
    iCapitalDetailView.showToast("网络请求失败，请稍后重试");
    iCapitalDetailView.hideLoading();
    // On page 1 the footer depends on whether earlier data is still held; on later pages the
    // footer shows an error state. A page number below 1 changes no footer.
    if (reqPageNum == 1) {
      if (projectList.size() == 0) {
        iCapitalDetailView.remFooter();
      } else {
        iCapitalDetailView.addFooter();
      }
    } else if (reqPageNum > 1) {
      iCapitalDetailView.errFooter();
    }
  }

  public void getListData(String item, int reqPageNum) {
    this.reqPageNum = reqPageNum;
    iCapitalDetailView.showLoading();
    HashMap<String, String> mParams = new HashMap<>();
    mParams.put("pageSize", "10");
    mParams.put("pageNum", reqPageNum + "");
    // The label chosen from getDataSet is converted to the server's numeric fund type by
    // DetailType.getIndex.
    mParams.put("fundType", String.valueOf(DetailType.getIndex(item)));
    volleyPresenter.sendPostGsonRequest("https://app.lending.example/service/fundRunningWater", user.getToken(), mParams, AccountResVo.class, this);
  }
}
