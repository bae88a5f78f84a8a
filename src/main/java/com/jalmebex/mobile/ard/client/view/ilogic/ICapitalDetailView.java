/*
 * View for a list of AccountResVo fund entries, with a footer that can be added, set to an error
 * state or removed.
 */
package com.jalmebex.mobile.ard.client.view.ilogic;

import com.jalmebex.mobile.ard.client.model.res.AccountResVo;

import java.util.List;

public interface ICapitalDetailView extends IBaseView {

    void addFooter();

    void errFooter();

    void remFooter();

    void setListData(List<AccountResVo.FundListBean> list);
}
