package com.jalmebex.mobile.ard.lib.db.sp;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.jalmebex.mobile.ard.lib.config.constant.Constant;

/**
 * 本地配置文件读写。Objects are stored as their Gson JSON.
 */
public class SharedPreferencesHelper {

    private static SharedPreferencesHelper instance;

    private static String instanceName;

    private final SharedPreferences mPreferences;

    private final Gson mGson = new Gson();

    public SharedPreferencesHelper(Context context, String name, int mode) {
        mPreferences = context.getSharedPreferences(name, mode);
    }

    /**
     * 应用的配置文件。An empty name means the app's own file, Constant.Key.SPKey.SPK_OVERALL.
     */
    public static SharedPreferencesHelper getInstance(Context context, String name, int mode) {
        String spName = name == null || name.isEmpty() ? Constant.Key.SPKey.SPK_OVERALL : name;
        if (instance == null || !spName.equals(instanceName)) {
            instance = new SharedPreferencesHelper(context.getApplicationContext(), spName, mode);
            instanceName = spName;
        }
        return instance;
    }

    /**
     * @return the stored string, or "" when there is none
     */
    public String getString(String key) {
        return mPreferences.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return mPreferences.getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return mPreferences.getBoolean(key, defValue);
    }

    public long getLong(String key) {
        return mPreferences.getLong(key, 0L);
    }

    public int getInt(String key) {
        return mPreferences.getInt(key, 0);
    }

    /**
     * @return the stored object, or null when there is none
     */
    public <T> T getObject(String key, Class<T> clazz) {
        String json = mPreferences.getString(key, null);
        return json == null ? null : mGson.fromJson(json, clazz);
    }

    public void putString(String key, String value) {
        mPreferences.edit().putString(key, value).apply();
    }

    public void putBoolean(String key, boolean value) {
        mPreferences.edit().putBoolean(key, value).apply();
    }

    public void putInt(String key, int value) {
        mPreferences.edit().putInt(key, value).apply();
    }

    public void putLong(String key, long value) {
        mPreferences.edit().putLong(key, value).apply();
    }

    public void putObject(String key, Object value) {
        mPreferences.edit().putString(key, mGson.toJson(value)).apply();
    }

    public void remove(String key) {
        mPreferences.edit().remove(key).apply();
    }
}
