package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.bean.SiteMessage;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.util.List;

/**
 * One page of pushed site messages. data is null or empty when there are none.
 */
public class SiteMessageResVo extends DataEntity {

    private static final long serialVersionUID = 1L;

    private List<DataBean> data;

    /**
     * One page of the site messages (/siteMessage).
     */
    private List<SiteMessage> siteMessageList;

    public List<DataBean> getData() {
        return data;
    }

    public List<SiteMessage> getSiteMessageList() {
        return siteMessageList;
    }

    /**
     * One message. stype selects what a tap opens and sendTime is a time in milliseconds.
     */
    public static class DataBean {

        private String messageId;
        private int stype;
        private String sprojectId;
        private String title;
        private long sendTime;
        private String content;
        private String url;

        public String getMessageId() {
            return messageId;
        }

        public int getStype() {
            return stype;
        }

        public String getSprojectId() {
            return sprojectId;
        }

        public String getTitle() {
            return title;
        }

        public long getSendTime() {
            return sendTime;
        }

        public String getContent() {
            return content;
        }

        public String getUrl() {
            return url;
        }
    }
}
