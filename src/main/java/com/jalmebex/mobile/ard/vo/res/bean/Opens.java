/*
 * Serializable holder for a single int switch, unionlogin, with a plain getter and setter. It
 * reads 0 until set.
 */
package com.jalmebex.mobile.ard.vo.res.bean;

import java.io.Serializable;

/**
 * 
 *  开关
 *
 */
public class Opens implements Serializable{
	
	private static final long serialVersionUID = 1L;
	
	private int unionlogin;           // 联合登录

	public int getUnionlogin() {
		return unionlogin;
	}

	public void setUnionlogin(int unionlogin) {
		this.unionlogin = unionlogin;
	}

}
