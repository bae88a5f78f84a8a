/*
 * Holds share text and links. Setters store whatever they are given, while getters swap in fixed
 * defaults when a stored value is missing or fails a check, so callers always get a non-null
 * value.
 */
package com.jalmebex.mobile.ard.vo.res;

import android.text.TextUtils;

import com.jalmebex.mobile.ard.lib.util.RegexUtil;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

public class ShareResVo extends DataEntity {
	/**
	 * 分享 Vo
	 */
	private static final long serialVersionUID = 1L;
	// 标题
	private String shareTitle;
	// 分享内容
	private String shareContent;
	//分享链接是否带用户邀请码:0:不带;1:带
	private int isNeedUserCode;
	// 分享URL
	private String shareUrl;
	// 分享imgUrl
	private String shareImgUrl;

	public int getIsNeedUserCode() {
		return isNeedUserCode;
	}

	public void setIsNeedUserCode(int isNeedUserCode) {
		this.isNeedUserCode = isNeedUserCode;
	}

	/**
	 * Falls back only on null. An empty title set here is returned unchanged, unlike
	 * getShareContent.
	 */
	public String getShareTitle() {
		return shareTitle == null ? "示例理财" : shareTitle;
	}

	/**
	 * Falls back to fixed text when the content is null or zero length, for example after
	 * setShareContent("").
	 */
	public String getShareContent() {
		if (shareContent != null && !TextUtils.isEmpty(shareContent)) {
            return shareContent;
        } else {
            return "专业、安全、透明的互联网金融理财平台";
        }
	}

	/**
	 * Returns the stored URL only when it is non-null and RegexUtil.checkUrl accepts it. Otherwise
	 * it returns a fixed default link.
	 */
	public String getShareUrl() {
		if (shareUrl != null && RegexUtil.checkUrl(shareUrl)) {
            return shareUrl;
        } else {
            return "http://www.share.example";
        }
	}

	/**
	 * Follows the same rule as getShareUrl, with a fixed default image address.
	 */
	public String getShareImgUrl() {
		if (shareImgUrl != null && RegexUtil.checkUrl(shareImgUrl)) {
            return shareImgUrl;
        } else {
            return "http://static.share.example/share_icon/share_logo.png";
        }
	}

	public void setShareTitle(String shareTitle) {
		this.shareTitle = shareTitle;
	}

	public void setShareContent(String shareContent) {
		this.shareContent = shareContent;
	}

	public void setShareUrl(String shareUrl) {
		this.shareUrl = shareUrl;
	}

	public void setShareImgUrl(String shareImgUrl) {
		this.shareImgUrl = shareImgUrl;
	}

}
