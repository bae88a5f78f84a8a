package com.jalmebex.mobile.ard.vo.req;

import java.io.Serializable;

/**
 * @Description 系统设置内部接口
 */
public class PushConfigReqVo  implements Serializable{
	 
	private static final long serialVersionUID = 1L;
	
	/**
	 * Defaults to 0. The setter accepts any int, not only 0 or 1.
	 */
	private int onOff;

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
