/*
 * Serializable request type with no fields, so it carries no data.
 */
package com.jalmebex.mobile.ard.vo.req;

import java.io.Serializable;

public class VersionUpdateReqVo  implements Serializable{
	 
	private static final long serialVersionUID = 1L;

}
