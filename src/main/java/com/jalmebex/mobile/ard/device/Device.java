/*
 * Collects device identity data into one shared instance: an id, the model, the OS release, a
 * phone or tablet type, and the WebView user-agent string. getInstance creates the instance lazily
 * with empty fields. initDevice must be called with a Context before the getters return real
 * values. getDeviceType decides between tablet and phone by asking the configuration, through
 * reflection, whether the screen layout is at least extra-large.
 */
package com.jalmebex.mobile.ard.device;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;
import android.provider.Settings.Secure;
import android.telephony.TelephonyManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.Serializable;
import java.lang.reflect.Method;

/**
 * 解析设备信息类
 *
 */
public class Device implements Serializable {
	private static final long serialVersionUID = 1L;
	private static final int PHONE_DEVICE = 0;
	private static final int TABLET_DEVICE = 1;
	private String deviceId;
	private String userAgent; // 终端Ua
	private String deviceModel;
	private String deviceOsVersion;
	/**
	 * Holds 0 for phone or 1 for tablet, as returned by getDeviceType(Context).
	 */
	private int deviceType;// 区分手机还是平板
	private static Device instance = null;

	public static Device getInstance() {
		if (instance == null) {
			instance = new Device();
		}
		return instance;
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

	public int getDeviceType() {
		return deviceType;
	}

	public String getUserAgent() {
		return userAgent;
	}

	public void initDevice(Context context) {
		TelephonyManager tm = (TelephonyManager) context.getSystemService(
				Context.TELEPHONY_SERVICE);
		deviceType = getDeviceType(context);
		// Uses the TelephonyManager subscriber id when it is non-null, otherwise the secure
		// ANDROID_ID setting.
		deviceId = tm.getSubscriberId() == null ? Secure.getString(context.getContentResolver(), Secure.ANDROID_ID) : tm.getSubscriberId();
		deviceModel = Build.MODEL;
		deviceOsVersion = Build.VERSION.RELEASE;
		// A temporary WebView is built only to read its default user-agent string, and it is
		// destroyed right after the read.
		WebView webView = new WebView(context);
		webView.layout(0, 0, 0, 0);
		WebSettings settings = webView.getSettings();
		userAgent = settings.getUserAgentString();
		webView.destroy();
	}
	
	/**
	 * 返回设备的类型
	 * 
	 * @param context
	 * @return 0:phone 1:tablet
	 */
	private int getDeviceType(Context context) {
		int deviceType = PHONE_DEVICE;
		Boolean bLarge = false;
		// Below HONEYCOMB the size check is skipped, so such devices are always reported as
		// phones.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			Configuration config = context.getResources().getConfiguration();
			try {
				// isLayoutSizeAtLeast is looked up by name with an int parameter. Any exception
				// from the lookup or the invoke is printed and leaves bLarge false, so the result
				// falls back to phone.
				Method m = Configuration.class.getMethod("isLayoutSizeAtLeast",
						java.lang.Integer.TYPE);
				// This is true only for XLARGE layouts or bigger, so a LARGE screen still counts
				// as a phone.
				bLarge = (Boolean) m.invoke(config,
						android.content.res.Configuration.SCREENLAYOUT_SIZE_XLARGE);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		if (bLarge) {
			deviceType = TABLET_DEVICE;
		} else {
			deviceType = PHONE_DEVICE;
		}
		return deviceType;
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

	public void setDeviceType(int deviceType) {
		this.deviceType = deviceType;
	}

	public void setUserAgent(String userAgent) {
		this.userAgent = userAgent;
	}
}
