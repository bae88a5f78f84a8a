/*
 * Carries the server's answer to an app version check: the version string, whether it is the
 * newest, whether the update is forced, a description, a download address and an Opens switch set.
 * Every field is reached through plain getters and setters, and the class extends DataEntity. Only
 * getOpens adds logic.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.bean.Opens;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

public class VersionUpdateResVo extends DataEntity {
	
	private static final long serialVersionUID = 1L;
	
	String version;          //APP 版本
    /**
     * isNewest and isForceUpdate are boxed, so each stays null until set. Their getters return it
     * unchanged, so unboxing them needs a null check.
     */
    Boolean isNewest;        //该版本是否是最新版本
    Boolean isForceUpdate;   //该版本是否是强制更新
    String content;          // 需要更新的版本号的描述
    String downloadUrl;
    Opens opens;
    
	public String getVersion() {
		return version;
	}
	public Boolean getIsNewest() {
		return isNewest;
	}
	public Boolean getIsForceUpdate() {
		return isForceUpdate;
	}
	
	public void setVersion(String version) {
		this.version = version;
	}
	public void setIsNewest(Boolean isNewest) {
		this.isNewest = isNewest;
	}
	
	public void setIsForceUpdate(Boolean isForceUpdate) {
		this.isForceUpdate = isForceUpdate;
	}
	public String getContent() {
		return content;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	/**
	 * Never returns null. When no Opens was set, it returns a new Opens with unionlogin 0 on each
	 * call, so edits made to that instance are not stored here.
	 */
	public Opens getOpens() {
		return opens == null ? new Opens() : opens;
	}
	public void setOpens(Opens opens) {
		this.opens = opens;
	}
    
}
