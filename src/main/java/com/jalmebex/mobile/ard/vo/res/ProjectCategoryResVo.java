/*
 * Carries a private list of ProjectCategory entries. getCategoryList returns that same reference,
 * and it is null until setCategoryList runs.
 */
package com.jalmebex.mobile.ard.vo.res;

import com.jalmebex.mobile.ard.vo.res.bean.ProjectCategory;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.util.List;

public class ProjectCategoryResVo extends DataEntity {

	/**
	 * 项目类型
	 * 
	 */
	private static final long serialVersionUID = 1L;

	private List<ProjectCategory> categoryList;

	public List<ProjectCategory> getCategoryList() {
		return categoryList;
	}

	public void setCategoryList(List<ProjectCategory> categoryList) {
		this.categoryList = categoryList;
	}

}
