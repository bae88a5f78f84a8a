/*
 * Investment confirmation view that receives coupon, cash coupon, extra interest, payback, term
 * and timing data, and answers two boolean checks. It can also open an auth screen with a Bundle
 * or start another activity.
 */
package com.jalmebex.mobile.ard.client.view.ilogic;

import android.os.Bundle;

import com.jalmebex.mobile.ard.client.model.res.ConfirmInvestResVo;
import com.jalmebex.mobile.ard.client.model.res.bean.PayBackListBean;

import java.util.List;

public interface IInvestConfirmView extends IBaseView {

    void setCashDate(boolean order, boolean visible);
    void setRewardDate(String allAmount );
    void setRataData(List<ConfirmInvestResVo.ExtraInterestListBean> rateList);
    void setcheckCoupon(boolean order);
    void setCouponDate(boolean order);
    void setTermDate(String term);
    void setStartCalculateInterestDate(long date);
    void setExpectedReturn(double interest );
    void setPayBackData(List<PayBackListBean> list);
    void setProjectType(int num, boolean isOrderDay);
    void setInvestDescribe(double value);
    void setSurplusData(String money, String percentage);
    /**
     * Takes start and end times as longs, a click URL with its request code, and the remaining
     * time in surplusTime.
     */
    void setStartAndEndTime(long start, long end, String click_URL, int request_code, long surplusTime);
    void setCouponList(List<ConfirmInvestResVo.ResultListBean> list, double matchingAmount);
    void setIsEnabale(boolean order);
    void setCountdown(boolean visible, String title, long surplusTime);
    void setCashList(List<ConfirmInvestResVo.CashCouponListBean> list);
    void setEditHint(String hint);
    /**
     * Takes three doubles: a minimum amount, the remaining amount and a cash value.
     */
    void setMinRaiseAmout(double amount, double remaining, double cash);
    /**
     * One of the two calls that return a value: a boolean result for the given amount, which the
     * caller can branch on.
     */
    boolean checkEditInput(double amount );
    void setIsFirst(boolean order);
    /**
     * Returns the checkbox state as a boolean, so the caller reads the view instead of pushing
     * data to it.
     */
    boolean checkCheckBox();
    void setCashVal(double useAmount);
    void setMoenyData(String money );
    void startCountdown();
    void stopCountdown();
    void openAuthActivity(Bundle bundle);
    void startNewActivity();


}
