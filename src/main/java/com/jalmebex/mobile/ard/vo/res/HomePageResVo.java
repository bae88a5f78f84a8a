package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.bean.IndexBanner;
import com.jalmebex.mobile.ard.vo.res.bean.Project;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.util.List;

public class HomePageResVo  extends DataEntity {
	 
	private static final long serialVersionUID = 1L;

	/**
	 * Both banner lists share the IndexBanner type. The setters store the caller's list itself, so
	 * later changes to it show through the getters.
	 */
	List<IndexBanner> indexBanner;//首页轮播图
	List<IndexBanner> floatBanner;//浮动广告
	/**
	 * Boxed Doubles stay null when unset, and unboxing a null to double throws
	 * NullPointerException.
	 */
	Double totalTrade;//交易总额
	Double totalRecived;//已回款总额
	/**
	 * Null until set. getRecommendList does not substitute an empty list.
	 */
	List<Project> recommendList;//推荐项目列表

	/**
	 * @return indexBanner
	 */
	public List<IndexBanner> getIndexBanner() {
		return indexBanner;
	}
	/**
	 * @param indexBanner the indexBanner to set
	 */
	public void setIndexBanner(List<IndexBanner> indexBanner) {
		this.indexBanner = indexBanner;
	}
	/**
	 * @return floatBanner
	 */
	public List<IndexBanner> getFloatBanner() {
		return floatBanner;
	}
	/**
	 * @param floatBanner the floatBanner to set
	 */
	public void setFloatBanner(List<IndexBanner> floatBanner) {
		this.floatBanner = floatBanner;
	}
	/**
	 * @return totalTrade
	 */
	public Double getTotalTrade() {
		return totalTrade;
	}
	/**
	 * @param totalTrade the totalTrade to set
	 */
	public void setTotalTrade(Double totalTrade) {
		this.totalTrade = totalTrade;
	}
	/**
	 * @return totalRecived
	 */
	public Double getTotalRecived() {
		return totalRecived;
	}
	/**
	 * @param totalRecived the totalRecived to set
	 */
	public void setTotalRecived(Double totalRecived) {
		this.totalRecived = totalRecived;
	}
	/**
	 * @return recommendList
	 */
	public List<Project> getRecommendList() {
		return recommendList;
	}
	/**
	 * @param recommendList the recommendList to set
	 */
	public void setRecommendList(List<Project> recommendList) {
		this.recommendList = recommendList;
	}


}
