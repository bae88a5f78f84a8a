/*
 * Collects identifying facts about the device into one lazily created shared instance. initDevice
 * reads the subscriber ID or ANDROID_ID, the model, the OS release, a WebView user agent and a
 * phone-or-tablet flag, and the getters then return them. Callers such as CommonParam read these
 * getters, so initDevice must run before they do, or they get null and 0. The setters let callers
 * overwrite any value afterwards.
 */
package com.jalmebex.mobile.ard.lib.device;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Toast;

import java.io.Serializable;
import java.lang.reflect.Method;

public class Device implements Serializable{



	private  static final long serialVersionUID = 1L;

	static final String[] PERMISSION = 	{ Manifest.permission.READ_CONTACTS, Manifest.permission.READ_EXTERNAL_STORAGE,Manifest.permission.WRITE_CALL_LOG, Manifest.permission.READ_PHONE_STATE };

	private static Device instance = null;

	private static final int PHONE_DEVICE=0;

	private static final int TABLET_DEVICE=1;

	private String deviceId; // 设备ID: mTm.getSubscriberId( ) 或 ANDROID_ID

	private String deviceModel; // 设备型号: android.os.Build.MODEL

	private String deviceOsVersion; // Android系统版本号: android.os.Build.VERSION.RELEASE

	private String userAgent; // WebView 的 User-Agent

	private int deviceType ; // 0 : 手机，1 ： 平板电脑

	private int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;


	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public void setDeviceId(String deviceId) {
		this.deviceId = deviceId;
	}

	public void setDeviceModel(String deviceModel) {
		this.deviceModel = deviceModel;
	}

	public void setDeviceOsVersion(String deviceOsVersion) {
		this.deviceOsVersion = deviceOsVersion;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}

	/**
	 * Creates the instance on the first call, without synchronization; every later call returns
	 * that same object.
	 */
	public static Device getInstance( ) {
		if (instance == null) {
			instance = new Device();
		}
		return instance;
	}

	public int getDeviceType() {
		return deviceType;
	}

	public String getDeviceId() {
		return deviceId;
	}

	public String getDeviceModel() {
		return deviceModel;
	}

	public String getDeviceOsVersion() {
		return deviceOsVersion;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public void initDevice(Context mContext) {

		// On API 23 and above without READ_PHONE_STATE, only a toast is shown and no field is
		// filled, so the getters keep returning null and 0.
		if (Build.VERSION.SDK_INT >= 23 && (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.READ_PHONE_STATE)
				!= PackageManager.PERMISSION_GRANTED)) {
			// 部分权限被禁止
			Toast.makeText(mContext, "部分权限被禁止", Toast.LENGTH_SHORT).show();
		} else {
			TelephonyManager mTm = (TelephonyManager) mContext.getSystemService(Context.TELEPHONY_SERVICE);

			deviceType = getDeviceType(mContext);

			// ANDROID_ID is used only when the subscriber ID is null.
			deviceId = (mTm.getSubscriberId() == null) ? Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID)
					: mTm.getSubscriberId();

			deviceModel = android.os.Build.MODEL;

			deviceOsVersion = android.os.Build.VERSION.RELEASE;

			// A throwaway WebView is built only to read its default user agent and is destroyed
			// right after; like any WebView, it must be created on the UI thread.
			WebView webview = new WebView(mContext);
			webview.layout(0, 0, 0, 0);
			WebSettings settings = webview.getSettings();
			userAgent = settings.getUserAgentString();
			webview.destroy();
		}
			
	}

	/**
	 * Returns TABLET_DEVICE (1) when the configuration reports at least an XLARGE screen layout,
	 * else PHONE_DEVICE (0); below Honeycomb it always returns 0.
	 */
	private int getDeviceType(Context mContext)
	{
		Boolean result=false;



		if(Build.VERSION_CODES.HONEYCOMB<=Build.VERSION.SDK_INT){
			Configuration objCon = mContext.getResources().getConfiguration();   //得到当前资源配置信息。
			try{
				// The method is looked up by reflection, so any failure is caught and yields a
				// phone, including a null result that throws when unboxed in the comparison below.
				Method objMethod = objCon.getClass().getMethod("isLayoutSizeAtLeast", int.class);
				Boolean bIsTabletDevice = (Boolean) objMethod.invoke(objCon, Configuration.SCREENLAYOUT_SIZE_XLARGE);   // Configuration.SCREENLAYOUT_SIZE_XLARGE的值为：0x00000004。

				if(true == bIsTabletDevice){
					result=true;
				}
			} catch(Exception x){
				x.printStackTrace();
			}
		}

		return result? TABLET_DEVICE:PHONE_DEVICE;
	}


}
