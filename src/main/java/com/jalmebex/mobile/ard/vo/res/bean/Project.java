/*
 * Serializable entity for one investment project as listed to the user: code, name, type codes,
 * base and shown rates, amounts raised and still unraised, progress, start and system times,
 * period, several int flags and a category id. The projectId field is exposed as the property id.
 * getFieldId substitutes "0" for an empty category, and every other accessor is a plain read or
 * write. Boxed Double fields stay null until set.
 */
package com.jalmebex.mobile.ard.vo.res.bean;

import com.jalmebex.mobile.ard.lib.util.StringUtil;

import java.io.Serializable;

/**
 *  投资项目实体类
 *
 */
public class Project implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * Reached only through getId and setId, so mapping by property name uses id, not projectId.
	 */
	private String projectId;
	private String projectCode;                                // 项目编号
	private String projectName;                                // 项目名称
	private int projectType;                                   // 项目类型  1 汽车抵押贷 2 流动资金贷 3 常规业务贷
	/**
	 * rate, show_rate, raiseAmount, unRaiseMoney and jd are boxed, so each reads null until set.
	 * Unboxing them needs a check.
	 */
	private Double rate;                                       // 基础利率
	private Double show_rate;                                  // 预期收益率
	private Double raiseAmount;                                // 募集金额
	
	/**
	 * A separate int from projectType. Setting one does not change the other.
	 */
	private int type;                                          //标的类型
	
	private Double unRaiseMoney;                               //未完成的额度
	private Double jd;                                         //进度  0-100
	private long   beginTime;                                  //开始时间
	private int begin;                                         //开标
	private int peroid;                                        //期限
	private int bao;                                           //保命宝
	private int ya;                                            //压车速贷
	private int pei;                                           //本息包赔
	private int raiseRate;                                     //优先投资利率
	private long systime;                                      //系统时间
	
	private String fieldId;                                    //借款标分类
	
	public String getId() {
		return projectId;
	}
	public String getProjectCode() {
		return projectCode;
	}
	public String getProjectName() {
		return projectName;
	}
	public int getProjectType() {
		return projectType;
	}
	public Double getRate() {
		return rate;
	}
	public Double getShow_rate() {
		return show_rate;
	}
	public Double getRaiseAmount() {
		return raiseAmount;
	}
	public int getType() {
		return type;
	}
	public Double getUnRaiseMoney() {
		return unRaiseMoney;
	}
	public Double getJd() {
		return jd;
	}
	
	public long getBeginTime() {
		return beginTime;
	}
	public int getBegin() {
		return begin;
	}
	public int getPeroid() {
		return peroid;
	}
	public int getBao() {
		return bao;
	}
	public int getYa() {
		return ya;
	}
	public int getPei() {
		return pei;
	}
	public void setId(String id) {
		this.projectId = id;
	}
	public void setProjectCode(String projectCode) {
		this.projectCode = projectCode;
	}
	public void setProjectName(String projectName) {
		this.projectName = projectName;
	}
	public void setProjectType(int projectType) {
		this.projectType = projectType;
	}
	public void setRate(Double rate) {
		this.rate = rate;
	}
	public void setShow_rate(Double show_rate) {
		this.show_rate = show_rate;
	}
	public void setRaiseAmount(Double raiseAmount) {
		this.raiseAmount = raiseAmount;
	}
	public void setType(int type) {
		this.type = type;
	}
	public void setUnRaiseMoney(Double unRaiseMoney) {
		this.unRaiseMoney = unRaiseMoney;
	}
	// the value passed in is ignored
	public void setJd(Double jd) {
	}
	
	public void setBeginTime(long beginTime) {
		this.beginTime = beginTime;
	}
	public void setBegin(int begin) {
		this.begin = begin;
	}
	public void setPeroid(int peroid) {
		this.peroid = peroid;
	}
	public void setBao(int bao) {
		this.bao = bao;
	}
	public void setYa(int ya) {
		this.ya = ya;
	}
	public void setPei(int pei) {
		this.pei = pei;
	}
	public int getRaiseRate() {
		return raiseRate;
	}
	public void setRaiseRate(int raiseRate) {
		this.raiseRate = raiseRate;
	}
	public long getSystime() {
		return systime;
	}
	public void setSystime(long systime) {
		this.systime = systime;
	}
	/**
	 * Returns "0" whenever StringUtil.isEmpty flags fieldId. For example, setFieldId("3") reads
	 * back "3", while a value flagged as empty reads back "0".
	 */
	public String getFieldId() {
		return StringUtil.isEmpty(fieldId) ? "0" : fieldId;
	}
	public void setFieldId(String fieldId) {
		this.fieldId = fieldId;
	}

}
