package com.jalmebex.mobile.ard.client.model.res;

import com.jalmebex.mobile.ard.client.model.res.bean.ProjectListBean;
import com.jalmebex.mobile.ard.vo.res.bean.IndexBanner;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.util.List;

/**
 * Home page data: banners, shortcut entries, recommended projects, platform figures, safety
 * entries, notices and the new-user red packet.
 */
public class HomeResVo extends DataEntity {

    private List<FloatBannerBean> floatBanner;
    private List<IndexBannerBean> indexBanner;
    private List<ConfigListBean> configList;
    private List<ProjectListBean> recommendList;
    private double totalTrade;
    private int totalInvestors;
    private List<VListBean> vList;
    private List<MessageListBean> messageList;
    private int couponAmount;
    private double newUserRate;

    public List<FloatBannerBean> getFloatBanner() {
        return floatBanner;
    }

    public List<IndexBannerBean> getIndexBanner() {
        return indexBanner;
    }

    public List<ConfigListBean> getConfigList() {
        return configList;
    }

    public List<ProjectListBean> getRecommendList() {
        return recommendList;
    }

    public double getTotalTrade() {
        return totalTrade;
    }

    public int getTotalInvestors() {
        return totalInvestors;
    }

    public List<VListBean> getVList() {
        return vList;
    }

    public List<MessageListBean> getMessageList() {
        return messageList;
    }

    public int getCouponAmount() {
        return couponAmount;
    }

    public double getNewUserRate() {
        return newUserRate;
    }

    /**
     * Floating advert.
     */
    public static class FloatBannerBean {
    }

    /**
     * Banner. linkType 1 is an outside link, 2 a project, 3 a notice and 4 an embedded page;
     * adId is the project or notice id.
     */
    public static class IndexBannerBean extends IndexBanner {
    }

    /**
     * Shortcut entry on the home page. isShow 1 shows its dot.
     */
    public static class ConfigListBean {

        private String bussinessCode;
        private String bussinessLink;
        private String iconName;
        private String iconUrl;
        private int isShow;

        public String getBussinessCode() {
            return bussinessCode;
        }

        public String getBussinessLink() {
            return bussinessLink;
        }

        public String getIconName() {
            return iconName;
        }

        public String getIconUrl() {
            return iconUrl;
        }

        public int getIsShow() {
            return isShow;
        }
    }

    /**
     * Safety entry; an empty linkUrL opens nothing.
     */
    public static class VListBean {

        private String iconUrl;
        private String configName;
        private String linkUrL;

        public String getIconUrl() {
            return iconUrl;
        }

        public String getConfigName() {
            return configName;
        }

        public String getLinkUrL() {
            return linkUrL;
        }
    }

    /**
     * Notice headline. publishTime is a time in milliseconds.
     */
    public static class MessageListBean {

        private String sid;
        private String title;
        private long publishTime;

        public String getSid() {
            return sid;
        }

        public String getTitle() {
            return title;
        }

        public long getPublishTime() {
            return publishTime;
        }
    }
}
