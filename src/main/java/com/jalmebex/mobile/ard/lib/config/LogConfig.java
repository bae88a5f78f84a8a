/*
 * Holds logging settings in public fields marked with the @Property keys enable and tag, with the
 * AssetsProperties base given the name log.
 */
package com.jalmebex.mobile.ard.lib.config;

import android.content.Context;

import com.jalmebex.mobile.ard.lib.config.properties.AssetsProperties;
import com.jalmebex.mobile.ard.lib.config.properties.Property;

/**
 * <p/>
 * 日志配置参数
 */
public class LogConfig extends AssetsProperties {

    private static LogConfig instance;

    @Property("enable")
    public Boolean enable;

    @Property("tag")
    public String tag;

    /**
     * 获取实例
     *
     * @param context
     * @return
     */
    public static LogConfig getInstance(Context context) {
        // Built once on the first call; the context passed on later calls is unused.
        if (instance == null) instance = new LogConfig(context);
        return instance;
    }

    /**
     * 日志配置参数
     *
     * @param context
     */
    private LogConfig(Context context) {
        super(context, "log");
    }
}
