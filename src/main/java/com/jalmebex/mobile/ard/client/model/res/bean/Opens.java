/*
 * Serializable holder for a single int, unionlogin, which stays 0 when never set.
 */
package com.jalmebex.mobile.ard.client.model.res.bean;

import java.io.Serializable;

public class Opens implements Serializable{

	private static final long serialVersionUID = 1L;
	private int unionlogin;
	public void setUnionlogin(int unionlogin) {
		this.unionlogin = unionlogin;
	}
	public int getUnionlogin() {
		return unionlogin;
	}
}
