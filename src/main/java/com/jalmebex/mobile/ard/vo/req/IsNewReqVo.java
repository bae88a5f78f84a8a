package com.jalmebex.mobile.ard.vo.req;

import java.io.Serializable;

/**
 * The request carries only a project id, which stays null if it is never set.
 */
public class IsNewReqVo  implements Serializable{
	 
	private static final long serialVersionUID = 1L;
	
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
