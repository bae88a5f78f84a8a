/*
 * Holds the common parameters sent with every GsonRequest, in one lazily created instance. Its
 * constructor copies the device model and ID from Device, the app version and channel from
 * Package, and fixed platform and source codes. GsonRequest serializes this object with Gson, so
 * the field names become the JSON keys. Device must be initialized before the first getInstance
 * call, or the device fields stay null.
 */
package com.jalmebex.mobile.ard.lib.network.volley;

import android.os.Build;

import com.jalmebex.mobile.ard.lib.base.BaseApplication;
import com.jalmebex.mobile.ard.lib.device.Device;
import com.jalmebex.mobile.ard.lib.device.Package;

import java.io.Serializable;

public class CommonParam implements Serializable {

    /**
     * 用户唯一标识
     */
    private String UUID;
    private String appVersion;

    private String deviceName;//modul	String	MB501_L	用户的手机型号
    private String phoneVersion;//phoneversion	String	5.0.1	用户的手机系统版本
    private String platform;
    private String uid = "";
    /**
     * These are defaults only; the constructor replaces channel with the package's channel code
     * and sets source to the same "30".
     */
    private String channel = "official";
    private String source = "30";

    public static CommonParam getInstance() {
        if (instance == null) {
            instance = new CommonParam();
        }
        return instance;
    }

    /**
     * Values are captured once, so later changes to Device are not seen unless the matching setter
     * is called.
     */
    public CommonParam() {
        Device mDevice = Device.getInstance();
        setDeviceName(mDevice.getDeviceModel());
        setPhoneVersion(Build.VERSION.RELEASE);
        setUUID(mDevice.getDeviceId());
        Package mPackage = Package.getInstance();
        setAppVersion(mPackage.getLocalVersionName());
        setPlatform("2");
        setSource("30");
        setChannel(Package.getInstance().getChannelCode(BaseApplication.getInstance().getApplicationContext()));

    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }


    /**
     * Static, so Gson leaves it out when serializing.
     */
    private static CommonParam instance = null;

    public String getAppVersion() {
        return appVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public String getUUID() {
        return UUID;
    }

    public void setUUID(String uUID) {
        UUID = uUID;
    }

    public String getPlatform() {
        return platform;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }


    public String getPhoneVersion() {
        return phoneVersion;
    }

    public void setPhoneVersion(String phoneVersion) {
        this.phoneVersion = phoneVersion;
    }


    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }


    public String getUid() {
        return uid;
    }

    /**
     * uid starts empty and is sent as the uid parameter of each GsonRequest, so setting it here
     * affects all later requests.
     */
    public void setUid(String uid) {
        this.uid = uid;
    }


    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {

        this.channel = channel;
    }
}
