/*
 * Holds the shared request parameters, filled once in the constructor from the device and package
 * helpers and handed out through a lazily created static instance. Every field has a setter, so
 * callers can change the shared values after construction and all later readers of the instance
 * see the change.
 */
package com.jalmebex.mobile.ard.network.volley;

import com.jalmebex.mobile.ard.base.BaseApplication;
import com.jalmebex.mobile.ard.device.Device;

import java.io.Serializable;

/**
 * 通用的请求参数  
 */
public class CommonParam implements Serializable {

	
	/**
	 * Created on the first getInstance call; the public constructor can still build separate
	 * copies that do not share this one.
	 */
	private static CommonParam instance;
	private String uid;
	private String channel;
	private String platform;
	/**
	 * 手机固件版本
	 */
	private String phoneVersion;
	/**
	 * 手机品牌+型号
	 */
	private String deviceName;
	/**
	 * APP版本
	 */
	private String appVersion;
	/**
	 * DeviceId
	 */
	private String UUID;
	

	/**
	 * The channel starts as "official" and is replaced on the last line by the package channel
	 * code, read through the application context, so BaseApplication must already exist. The uid
	 * starts empty and the platform is always set to "2".
	 */
	public CommonParam(){
		uid="";
		channel="official";
		Device instance=Device.getInstance();
		setDeviceName(instance.getDeviceModel());
		setPhoneVersion(instance.getDeviceOsVersion());
		setUUID(instance.getDeviceId());
		setAppVersion(com.jalmebex.mobile.ard.device.Package.getInstance().getLocalVersionName());
		setPlatform("2");
		setChannel(com.jalmebex.mobile.ard.device.Package.getInstance().getChannelCode(BaseApplication.getInstance().getApplicationContext()));
	}
	
	/**
	 * Lazy creation without locking; the first caller pays for all the device and package lookups
	 * in the constructor.
	 */
	public static CommonParam getInstance(){
		if(instance==null)
			instance=new CommonParam();
		return instance;
	}


	public String getAppVersion() {
		return appVersion;
	}
	public String getChannel() {
		return channel;
	}
	public String getDeviceName() {
		return deviceName;
	}
	public String getPhoneVersion() {
		return phoneVersion;
	}
	public String getPlatform() {
		return platform;
	}
	public String getUUID() {
		return UUID;
	}
	public String getUid() {
		return uid;
	}

	public void setAppVersion(String appVersion) {
		this.appVersion = appVersion;
	}
	
	public void setChannel(String channel) {
		this.channel = channel;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	public void setPhoneVersion(String phoneVersion) {
		this.phoneVersion = phoneVersion;
	}

	public void setPlatform(String platform) {
		this.platform = platform;
	}

	public void setUUID(String uUID) {
		UUID = uUID;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

	

}
