package com.jalmebex.mobile.ard.vo.req;

import java.io.Serializable;

/**
 * @Description 项目--项目详情接口
 */
public class ProjectInfoReqVo  implements Serializable{
	 
	private static final long serialVersionUID = 1L;
	
	/**
	 * This is the only field sent for the detail request, and it stays null until setProjectId is
	 * called.
	 */
	String projectId;

	/**
	 * @return projectId
	 */
	public String getProjectId() {
		return projectId;
	}

	/**
	 * @param projectId the projectId to set
	 */
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
 
	
}
