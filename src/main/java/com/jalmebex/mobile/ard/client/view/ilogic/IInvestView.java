/*
 * Project list view with ProjectListBean data, a footer that can be added, set to an error state
 * or removed, and a countdown start and stop pair.
 */
package com.jalmebex.mobile.ard.client.view.ilogic;

import com.jalmebex.mobile.ard.client.model.res.bean.ProjectListBean;

import java.util.List;

public interface IInvestView extends IBaseView {

    void addFooter();
    void errFooter();
    void remFooter();
    void startCountdown();
    void stopCountdown();
    void setPjtListData(List<ProjectListBean> newData);

}
