/*
 * Serializable request holding only a project id, set and read through one plain getter and setter
 * pair.
 */
package com.jalmebex.mobile.ard.vo.req;

import java.io.Serializable;

/**
  * 确认购买接口
  *
  */
public class ConfirmInvestReqVo  implements Serializable{
	 
	private static final long serialVersionUID = 1L;
	
	String projectId;

	public String getProjectId() {
		return projectId;
	}

	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}

	
}
