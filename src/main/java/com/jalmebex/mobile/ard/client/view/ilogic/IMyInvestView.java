/*
 * Investment list view with footer add, error and remove calls, a max rate, InvestListBean data
 * passed with an int amout, and a countdown pair.
 */
package com.jalmebex.mobile.ard.client.view.ilogic;

import com.jalmebex.mobile.ard.client.model.res.bean.InvestListBean;

import java.util.List;

public interface IMyInvestView extends IBaseView {

    void addFooter();

    void errFooter();

    void remFooter();

    void setMaxRate(double maxRate);

    void setInvestListData(int amout,List<InvestListBean> investList);

    void startCountdown();
    void stopCountdown();
}
