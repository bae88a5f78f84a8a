/*
 * Profile view filled from CenterResVo with the whole data object, a YxListBean list, a
 * ConfigListBean list with a size, a flag for the third-party open tip, and an unread count.
 */
package com.jalmebex.mobile.ard.client.view.ilogic;

import com.jalmebex.mobile.ard.client.model.res.CenterResVo;

import java.util.List;

public interface IProfileView extends IBaseView {

    void setPagerData(CenterResVo data);

    void setThirdPayOpenTip(boolean openTip);

    void setYyListData(List<CenterResVo.DataBean.YxListBean> yxList);

    void setPagerSubject();

    void setGridListData(List<CenterResVo.DataBean.ConfigListBean> list, int size);

    void setNotReadNum(int notReadNum);
}
