/*
 * Investment detail view that receives one ProjectInfoBean and the list of PayBackListBean
 * entries.
 */
package com.jalmebex.mobile.ard.client.view.ilogic;

import com.jalmebex.mobile.ard.client.model.res.bean.PayBackListBean;
import com.jalmebex.mobile.ard.client.model.res.bean.ProjectInfoBean;

import java.util.List;

public interface IInvestDetailView extends IBaseView {

    void setProjectInfo(ProjectInfoBean projectInfoBean);

    void setPayBack(List<PayBackListBean> payBackList);
}
