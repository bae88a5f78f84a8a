/*
 * Serializable bean for one project category used in filtering: its description, id, filter name,
 * investment total and project count, with plain accessors.
 */
package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

public class ProjectCategory implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	String fieldContent;               //类型描述
	/**
	 * Held as a String even though the values are small numbers, so comparisons must be done on
	 * the text.
	 */
	String fieldId;                    //Id （借款类型 0-5）
 	String fieldName;                  //筛选名称
 	/**
 	 * investAmount and projectAmount are ints, so they hold whole numbers only and read 0 until
 	 * set.
 	 */
 	int investAmount;                  //项目投资额
 	int projectAmount;                 //项目数量
	public String getFieldId() {
		return fieldId;
	}
	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}
	public int getProjectAmount() {
		return projectAmount;
	}
	public void setProjectAmount(int projectAmount) {
		this.projectAmount = projectAmount;
	}
	public String getFieldContent() {
		return fieldContent;
	}
	public void setFieldContent(String fieldContent) {
		this.fieldContent = fieldContent;
	}
	public int getInvestAmount() {
		return investAmount;
	}
	public void setInvestAmount(int investAmount) {
		this.investAmount = investAmount;
	}
	public String getFieldName() {
		return fieldName;
	}
	public void setFieldName(String fieldName) {
		this.fieldName = fieldName;
	}

}
