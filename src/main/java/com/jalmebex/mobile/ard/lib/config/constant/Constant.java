/*
 * Nested classes group string constants by use; the Action value is the system connectivity-change
 * broadcast action.
 */
package com.jalmebex.mobile.ard.lib.config.constant;

/**
 * <p/>
 *  常量
 */
public class Constant {


    public class Action {
        /***** 网络 *****/
        //网络状态发生变化
        public static final String ACT_NET_CONNECTIVITY_CHANGE = "android.net.conn.CONNECTIVITY_CHANGE";
    }

    public class Key {

        public class SPKey {
            public static final String SPK_OVERALL = "tzb_preferences";
        }

        public class BundleKey {

        }
    }

    public class Message {

    }
}
