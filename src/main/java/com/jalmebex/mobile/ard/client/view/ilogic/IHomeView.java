/*
 * Home screen view fed with HomeResVo message, banner, config and VList data, ProjectListBean
 * items, platform totals, a red packet count and amount, a jump URL and version update data.
 * startCountdown and stopCountdown form a start and stop pair.
 */
package com.jalmebex.mobile.ard.client.view.ilogic;

import com.jalmebex.mobile.ard.client.model.res.HomeResVo;
import com.jalmebex.mobile.ard.client.model.res.bean.ProjectListBean;
import com.jalmebex.mobile.ard.vo.res.VersionUpdateResVo;

import java.util.List;

public interface IHomeView extends IBaseView {

    void setMessageList(List<HomeResVo.MessageListBean> messageList);

    /**
     * Banner images come as plain URL strings, separate from the IndexBannerBean list that
     * setBannerListData takes.
     */
    void setBannerImages(List<String> imageUrls);

    void setPlatformData(double projectAmount, int luckyNumber);

    void setBannerListData(List<HomeResVo.IndexBannerBean> indexBanner);

    void setPjtListData(List<ProjectListBean> newData);

    void setActionData(List<HomeResVo.ConfigListBean> configList);

    void setSafeListData(List<HomeResVo.VListBean> vList);

    void startCountdown();

    void stopCountdown();

    void setredPacket(int totalCount, double amount);

    void setAddURL(String jumpUrl);

    void setVersionData(VersionUpdateResVo data);
}
