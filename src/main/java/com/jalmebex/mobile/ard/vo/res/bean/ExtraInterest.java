/*
 * Serializable holder for an extra-interest offer and the minimum and maximum amounts it applies
 * to, with plain accessors.
 */
package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

public class ExtraInterest implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	/**
	 * All three are boxed Doubles that stay null until set. The getters return null unchanged, so
	 * unboxing them needs a check.
	 */
	Double extraInterest;       // 加息
	Double minRaise;            // 最小额度 
	Double maxRaise;            // 最大额度
	
	public Double getMinRaise() {
		return minRaise ;
	}
	public void setMinRaise(Double minRaise) {
		this.minRaise = minRaise;
	}
	public Double getMaxRaise() {
		return maxRaise;
	}
	public void setMaxRaise(Double maxRaise) {
		this.maxRaise = maxRaise;
	}
	public Double getExtraInterest() {
		return extraInterest;
	}
	public void setExtraInterest(Double extraInterest) {
		this.extraInterest = extraInterest;
	}

}
