package com.jalmebex.mobile.ard.lib.device;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import java.io.Serializable;

/**
 * 应用包信息：版本号和渠道号。
 */
public class Package implements Serializable {

    private static final long serialVersionUID = 1L;

    /** 渠道号在 AndroidManifest.xml 的 meta-data 中的键 */
    private static final String CHANNEL_KEY = "UMENG_CHANNEL";

    private static Package instance = null;

    private String localVersionName; // 本地版本名称

    public static Package getInstance() {
        if (instance == null) {
            instance = new Package();
        }
        return instance;
    }

    public void initPackage(Context context) {
        try {
            localVersionName = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
    }

    public String getLocalVersionName() {
        return localVersionName;
    }

    public String getChannelCode(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            return info.metaData == null ? null : info.metaData.getString(CHANNEL_KEY);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            return null;
        }
    }
}
