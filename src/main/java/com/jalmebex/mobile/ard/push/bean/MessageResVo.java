/*
 * Holds one push message: its type, project id, title, content, time and a topic link. All setters
 * store values as given, so any check happens only when a value is read.
 */
package com.jalmebex.mobile.ard.push.bean;

import com.jalmebex.mobile.ard.lib.util.RegexUtil;

public class MessageResVo {
    int type;//通知类型
    String susePrjCodeUrl;//专题链接
    String projectId;//项目ID
    String title;//标题
    String content;//内容
    long addTime;//消息时间

    public int getType() {
        return type;
    }

    public String getProjectId() {
        return projectId;
    }

    public String getSusePrjCodeUrl() {
        // Returns the stored link only when RegexUtil.checkUrl accepts it. For example, a value
        // like "abc" that fails the check yields the fixed home URL instead, so callers always
        // receive that URL rather than the rejected text.
        return RegexUtil.checkUrl(susePrjCodeUrl) ? susePrjCodeUrl : "http://www.app-home.example";
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setProjectId(String projectId) {
        this.projectId = projectId;
    }

    public void setSusePrjCodeUrl(String susePrjCodeUrl) {
        this.susePrjCodeUrl = susePrjCodeUrl;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }
}
