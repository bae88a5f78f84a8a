/*
 * Loads one investment's project information and payback schedule and shows them on an
 * IInvestDetailView. getInvestDetailData posts the project and investment ids. onRequestSuccess
 * recognises the reply by the MD5 of the endpoint URL, labels each payback row, and hands the list
 * to the view.
 */
package com.jalmebex.mobile.ard.client.presenter;

import android.content.Context;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.model.res.TouziDetailResVo;
import com.jalmebex.mobile.ard.client.model.res.bean.PayBackListBean;
import com.jalmebex.mobile.ard.client.view.ilogic.IInvestDetailView;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.listener.RequestResultCallback;

import java.util.HashMap;
import java.util.List;

public class InvestDetailPresenter implements RequestResultCallback {
  private SharedPreferencesHelper SPH;
  private Context context;
  private VolleyPresenter volleyPresenter;
  private User user;
  private TzbApplication application;
  private IInvestDetailView iInvestDetailView;

  public InvestDetailPresenter(Context context, User user, VolleyPresenter volleyPresenter, SharedPreferencesHelper SPH) {
    this.user = user;
    this.SPH = SPH;
    this.context = context;
    this.application = (TzbApplication) context.getApplicationContext();//mobile application instance
    this.volleyPresenter = volleyPresenter;
  }

  public void setiInvestDetailView(IInvestDetailView iInvestDetailView) {
    this.iInvestDetailView = iInvestDetailView;
  }

  @Override
  public void onRequestSuccess(String TAG, Object result) {
    if (TAG.equals(EncryptUtil.MD5("https://app.lending.example/service/projectingDetail"))) {
      TouziDetailResVo mDetailResVo = (TouziDetailResVo) result;
      // Loading is hidden before the code is checked, so both the success path and the
      // message-toast path end with it hidden; replies with other TAGs leave it unchanged.
      iInvestDetailView.hideLoading();
      if (mDetailResVo.getCode() == 0) {
        iInvestDetailView.setProjectInfo(mDetailResVo.getProjectInfo());
        List<PayBackListBean> list = mDetailResVo.getList();
        // Counts ordinary installments only, so special rows do not take up a period number.
        int index = 0;
        for (int i = 0; i < list.size(); i++) {
          PayBackListBean item = list.get(i);
          // Pay types 20, 40 and 50 get fixed text labels, and any other type gets the next
          // number. For types 10, 10, 40, 10 the labels are 1, 2, the 40 label, 3. A null pay type
          // would throw here.
          if (item.getPayType().equals("20")) {
            item.setPeriodStr("结本");
          } else if (item.getPayType().equals("40")) {
            item.setPeriodStr("提前");
          } else if (item.getPayType().equals("50")) {
            item.setPeriodStr("债转");
          } else {
            item.setPeriodStr(++index + "");
          }
        }
        // The rows were labelled in place, so the view gets the same list objects with their
        // period strings filled in.
        iInvestDetailView.setPayBack(mDetailResVo.getList());
      } else {
        iInvestDetailView.showToast(mDetailResVo.getMessage());
      }
    }
  }

  @Override
  public void onRequestFail(String TAG, Exception error) {
    iInvestDetailView.hideLoading();
    iInvestDetailView.showToast("网络请求失败，请稍后重试");
  }

  public void getInvestDetailData(String projectId, String investId) {
    HashMap<String, String> mParams = new HashMap<>();
    mParams.put("projectId", projectId);
    mParams.put("investId", investId);
    volleyPresenter.sendPostGsonRequest("https://app.lending.example/service/projectingDetail", user.getToken(), mParams, TouziDetailResVo.class, this);
  }


}
