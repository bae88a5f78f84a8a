/*
 * Holds the network settings timeout and retries in @Property-marked fields, with the
 * AssetsProperties base given the name net.
 */
package com.jalmebex.mobile.ard.lib.config;

import android.content.Context;

import com.jalmebex.mobile.ard.lib.config.properties.AssetsProperties;
import com.jalmebex.mobile.ard.lib.config.properties.Property;

public class NetConfig extends AssetsProperties {

    private static NetConfig instance;

    @Property("timeout")
    public int timeout;

    @Property("retries")
    public int retries;

    public static NetConfig getInstance(Context context) {
        // Built once on the first call; the context passed on later calls is unused.
        if (instance == null) instance = new NetConfig(context);
        return instance;
    }


    private NetConfig(Context context) {
        super(context, "net");
    }
}
