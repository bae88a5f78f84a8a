package com.jalmebex.mobile.ard.vo.req;

import com.jalmebex.mobile.ard.vo.req.bean.ThirdLoginUserInfo;

import java.io.Serializable;

/**
 * @Description 第三方登陆接口
 */
public class LoginOtherReqVo  extends ThirdLoginUserInfo  implements Serializable{
	 
	/**
	 * Java serialization writes the inherited ThirdLoginUserInfo fields only if that class is
	 * itself Serializable.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * source is a String here but an int in ActPayReqVo, so the two cannot be used
	 * interchangeably.
	 */
	String source;
	String suerType;
	String headFile;
	String neckName;
	
	/**
	 * @return source
	 */
	public String getSource() {
		return source;
	}
	/**
	 * @param source the source to set
	 */
	public void setSource(String source) {
		this.source = source;
	}
	/**
	 * @return suerType
	 */
	public String getSuerType() {
		return suerType;
	}
	/**
	 * @param suerType the suerType to set
	 */
	public void setSuerType(String suerType) {
		this.suerType = suerType;
	}
	/**
	 * @return headFile
	 */
	public String getHeadFile() {
		return headFile;
	}
	/**
	 * @param headFile the headFile to set
	 */
	public void setHeadFile(String headFile) {
		this.headFile = headFile;
	}
	/**
	 * @return neckName
	 */
	public String getNeckName() {
		return neckName;
	}
	/**
	 * @param neckName the neckName to set
	 */
	public void setNeckName(String neckName) {
		this.neckName = neckName;
	}

	
}
