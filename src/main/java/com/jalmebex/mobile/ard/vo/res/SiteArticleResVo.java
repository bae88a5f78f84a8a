/*
 * Holds a public list of SiteArticle under the name siteArticalList, and the accessor names keep
 * that spelling. The list is returned by reference, or null if never set.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.bean.SiteArticle;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.io.Serializable;
import java.util.List;

public class SiteArticleResVo extends DataEntity implements Serializable {
	/**
	 * 城市、广告 Vo
	 * 
	 */
	private static final long serialVersionUID = 1L;

	public List<SiteArticle> siteArticalList;

	public List<SiteArticle> getSiteArticalList() {
		return siteArticalList;
	}

	public void setSiteArticalList(List<SiteArticle> siteArticalList) {
		this.siteArticalList = siteArticalList;
	}

}
