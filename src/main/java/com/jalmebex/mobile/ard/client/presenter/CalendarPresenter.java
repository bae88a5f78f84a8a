/*
 * Fetches the server clock and one day's receivable and repayment figures for a calendar screen,
 * and pushes each result to an ICalendarView. Callers first call setiCalendarView, then
 * getSysTime, getPayBack or getRepay. Each of these posts through the shared VolleyPresenter with
 * this object as the callback. onRequestSuccess routes a response by comparing its TAG with the
 * MD5 of each endpoint URL, so the URL strings in the send calls and in the checks must stay
 * identical.
 */
package com.jalmebex.mobile.ard.client.presenter;

import android.content.Context;
import android.os.Bundle;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.model.res.HuankResVo;
import com.jalmebex.mobile.ard.client.model.res.HuikResVo;
import com.jalmebex.mobile.ard.client.model.res.SysTimeResVo;
import com.jalmebex.mobile.ard.client.view.ilogic.ICalendarView;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.data.UserState;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.listener.RequestResultCallback;
import com.jalmebex.mobile.ard.lib.util.TimeUtil;

import java.util.HashMap;

public class CalendarPresenter implements RequestResultCallback {
  private SharedPreferencesHelper SPH;
  private Context context;
  private VolleyPresenter volleyPresenter;
  private User user;
  private TzbApplication application;
  private ICalendarView iCalendarView;

  public CalendarPresenter(Context context, User user, VolleyPresenter volleyPresenter, SharedPreferencesHelper SPH) {
    this.user = user;
    this.SPH = SPH;
    this.context = context;
    this.application = (TzbApplication) context.getApplicationContext();//mobile application instance
    this.volleyPresenter = volleyPresenter;
  }

  public void setiCalendarView(ICalendarView iCalendarView) {
    this.iCalendarView = iCalendarView;
  }

  @Override
  public void onRequestSuccess(String TAG, Object result) {
    // Response code 0 means the server time is usable; any other code falls back to the device
    // clock, so the calendar still gets a date.
    if (TAG.equals(EncryptUtil.MD5("https://app.lending.example/service/getSystemTime"))) {
      SysTimeResVo sysTimeResVo = (SysTimeResVo) result;
      int code = sysTimeResVo.getCode();
      switch (code) {
        case 0:
          iCalendarView.setCalendarData(sysTimeResVo.getSystemTime());
          break;
        default:
          iCalendarView.setCalendarData(TimeUtil.getCurrentTimeInLong());
          break;
      }
    }
    if (TAG.equals(EncryptUtil.MD5("https://app.lending.example/service/recivePayment"))) {
      HuikResVo huikResVo = (HuikResVo) result;
      int code = huikResVo.getCode();
      switch (code) {
        case 0:
          iCalendarView.setRepayData(huikResVo.getNotCloseAmount(), huikResVo.getCloseAmount(), huikResVo.getReceiveDay(), huikResVo.getCurrTime());
          break;
        default:
          // The from_tab flag is passed only on this path; the repayment failure below sends a
          // null bundle instead.
          Bundle bundle = new Bundle();
          bundle.putBoolean("from_tab", true);
          UserState.exit(code, user, context, bundle);
          // After UserState.exit the view still gets zeroed amounts with the response's current
          // time, and then the page is closed.
          iCalendarView.setRepayData(0.00d, 0.00d, null, huikResVo.getCurrTime());
          iCalendarView.closePage();
          break;
      }
    }
    if (TAG.equals(EncryptUtil.MD5("https://app.lending.example/service/repayment"))) {
      HuankResVo huankResVo = (HuankResVo) result;
      int code = huankResVo.getCode();
      switch (code) {
        case 0:
          iCalendarView.setRepayData(huankResVo.getShouldPay(), huankResVo.getHasPay(), huankResVo.getPayList(), huankResVo.getCurrTime());
          break;
        default:
          // Unlike the receivable failure, this path clears the figures but leaves the page open.
          UserState.exit(code, user, context, null);
          iCalendarView.setRepayData(0.00d, 0.00d, null, huankResVo.getCurrTime());
          break;
      }
    }
    // Runs after every success, whichever endpoint matched, and also for a TAG that matches none
    // of them.
    iCalendarView.hideLoading();
  }

  @Override
  public void onRequestFail(String TAG, Exception error) {
    // A failure of any of the three requests ends the same way: loading is hidden and a fixed
    // retry toast appears, with no change to the data already shown.
    iCalendarView.hideLoading();
    iCalendarView.showToast("网络请求失败，请稍后重试");
  }

  /**
   * Only getSysTime shows the loading indicator; this method and getRepay rely on onRequestSuccess
   * or onRequestFail to hide it. The date string is sent unchanged as requestTime.
   */
  public void getPayBack(String date) {
    HashMap<String, String> mParams = new HashMap<>();
    mParams.put("requestTime", date);
    volleyPresenter.sendPostGsonRequest("https://app.lending.example/service/recivePayment", user.getToken(), mParams, HuikResVo.class, this);
  }

  public void getRepay(String date) {
    HashMap<String, String> mParams = new HashMap<>();
    mParams.put("requestTime", date);
    volleyPresenter.sendPostGsonRequest("https://app.lending.example/service/repayment", user.getToken(), mParams, HuankResVo.class, this);
  }

  public void getSysTime() {
    iCalendarView.showLoading();
    volleyPresenter.sendPostGsonRequest("https://app.lending.example/service/getSystemTime", user.getToken(), null, SysTimeResVo.class, this);
  }
}
