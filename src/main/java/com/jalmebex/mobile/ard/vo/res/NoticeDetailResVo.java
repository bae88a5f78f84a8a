package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

/**
 * Notice or message detail. addTime is a time in milliseconds and articleContent is HTML.
 */
public class NoticeDetailResVo extends DataEntity {

    private static final long serialVersionUID = 1L;

    private String title;
    private long addTime;
    private String articleContent;

    public String getTitle() {
        return title;
    }

    public long getAddTime() {
        return addTime;
    }

    public String getArticleContent() {
        return articleContent;
    }
}
