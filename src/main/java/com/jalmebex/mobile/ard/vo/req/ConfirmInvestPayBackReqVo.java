/*
 * Serializable request with a project id and a raise amount.
 */
package com.jalmebex.mobile.ard.vo.req;

import java.io.Serializable;

/**
  * 确认 结构化项目投资明细 接口
  *
  */
public class ConfirmInvestPayBackReqVo  implements Serializable{
	 
	private static final long serialVersionUID = 1L;
	
	String projectId;
	/**
	 * Boxed Double, so it stays null until set; unboxing it to double without a null check throws
	 * NullPointerException.
	 */
	Double raiseAmount;
	 
	public String getProjectId() {
		return projectId;
	}
	public void setProjectId(String projectId) {
		this.projectId = projectId;
	}
	public Double getRaiseAmount() {
		return raiseAmount;
	}
	public void setRaiseAmount(Double raiseAmount) {
		this.raiseAmount = raiseAmount;
	}

	
}
