/*
 * Holds a version check reply on top of DataEntity: a version string, newest and forced-update
 * flags, content text, a download URL and an Opens object.
 */
package com.jalmebex.mobile.ard.client.model.res;

import com.jalmebex.mobile.ard.client.model.res.bean.Opens;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

public class VersionUpdateResVo extends DataEntity{

	private static final long serialVersionUID = 1L;
	String version;
	/**
	 * Boxed Boolean, null until set; unboxing a null getter result into a boolean throws
	 * NullPointerException.
	 */
	Boolean isNewest;
	Boolean isForceUpdate;
	String content;
	String downloadUrl;
	Opens opens;
	
	public void setVersion(String version) {
		this.version = version;
	}
	public void setIsNewest(Boolean isNewest) {
		this.isNewest = isNewest;
	}
	public void setIsForceUpdate(Boolean isForceUpdate) {
		this.isForceUpdate = isForceUpdate;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setDownloadUrl(String downloadUrl) {
		this.downloadUrl = downloadUrl;
	}
	public void setOpens(Opens opens) {
		this.opens = opens;
	}
	public String getVersion() {
		return version;
	}
	public Boolean getIsNewest() {
		return isNewest;
	}
	public Boolean getIsForceUpdate() {
		return isForceUpdate;
	}
	public String getContent() {
		return content;
	}
	public String getDownloadUrl() {
		return downloadUrl;
	}
	public Opens getOpens() {
		// A null opens yields a fresh Opens on each call that is never stored, so its unionlogin
		// reads 0 and any change to it is lost.
		return opens == null ? new Opens() : opens;
	}
}
