package com.jalmebex.mobile.ard.vo.req;

import java.io.Serializable;

public class UpdateHandPassReqVo  implements Serializable{
	 
	private static final long serialVersionUID = 1L;
	
	/**
	 * Defaults to 0 when unset, and the setter does no range check.
	 */
	int onOff;

	/**
	 * @return onOff
	 */
	public int getOnOff() {
		return onOff;
	}

	/**
	 * @param onOff the onOff to set
	 */
	public void setOnOff(int onOff) {
		this.onOff = onOff;
	}

}
