/*
 * Project detail view fed from PjtDetailResVo, covering the title bar time, countdown, rate and
 * progress figures, extra interest rules, rewards, settlement type and term. It can show an
 * empower dialog or start another activity with a Bundle.
 */
package com.jalmebex.mobile.ard.client.view.ilogic;

import android.os.Bundle;

import com.jalmebex.mobile.ard.client.model.res.PjtDetailResVo;
import com.jalmebex.mobile.ard.client.model.res.bean.ExtraInterestListBean;

import java.util.List;

public interface IPjtDetailView extends IBaseView {

    void setProData(PjtDetailResVo data);

    void setTitleBar(String publishTime);

    /**
     * Takes a status flag, an activity status string, a start time, and a click URL with its
     * request code.
     */
    void setCountdown(boolean status, String actStatus, long start, String click_URL,int request_code);

    /**
     * Takes a start time and the remaining time, both as longs.
     */
    void setNewData(long start, long surplusTime);

    void setScaleDate(String scale);

    void setRateData(double interest,boolean isShow, double raiseProgress);

    void setSurplusDate(boolean status, String msg);

    void setBtnShow(boolean order);

    void setRateRules(boolean isShow, List<ExtraInterestListBean> extraInterestList);

    void goToInvest(boolean order);

    void setIsFirst(boolean order);

    void setSettlementType(String type, int money);

    void setTermDate(String term);

    void setFirstReward(boolean isShow, String intereste);

    void setSafeDate(boolean order, boolean isShow, boolean order1, String intere);

    void setLastReward(List<PjtDetailResVo.ActiveListBean> lastList);

    void setRecordDate(boolean isShow);

    void startCountdown();

    void stopCountdown();

    void showEmpowerDialog();

    void startNewActivity(Bundle bundle);

}
