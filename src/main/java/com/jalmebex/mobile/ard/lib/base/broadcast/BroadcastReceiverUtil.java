package com.jalmebex.mobile.ard.lib.base.broadcast;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.util.ArrayMap;

import com.jalmebex.mobile.ard.lib.config.constant.Constant;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * <p/>
 * 广播监听工具类
 */
public class BroadcastReceiverUtil {

    /**
     * Keyed by tag, so only one receiver per tag is tracked.
     */
    private Map<String, BaseBroadcastReceiver> receivers;

    /**
     * The receivers that are also registered with the system, for connectivity changes.
     */
    private Set<BaseBroadcastReceiver> systemReceivers = new HashSet<>();

    private static BroadcastReceiverUtil singleMvu;

    public BroadcastReceiverUtil() {
        receivers = new ArrayMap<>();
    }

    public static BroadcastReceiverUtil getInstance() {
        if (singleMvu == null) singleMvu = new BroadcastReceiverUtil();
        return singleMvu;
    }

    /**
     * 注册状态监听
     *
     * @param context
     * @param tag
     */
    public void register(Context context, String tag, BroadcastReceiverCallback callback, List<String> actions) {

        BaseBroadcastReceiver mBaseBroadcastReceiver = new BaseBroadcastReceiver(tag, callback);

        // An empty action list gives a filter that matches no intent.
        IntentFilter filter = new IntentFilter();
        for (int i = 0; i < actions.size(); i++)
            filter.addAction(actions.get(i));

        unRegister(context, tag);
        LocalBroadcastManager.getInstance(context)
                .registerReceiver(mBaseBroadcastReceiver, filter);
        // The system sends connectivity changes only to receivers registered with it, never
        // through the local manager.
        if (filter.hasAction(Constant.Action.ACT_NET_CONNECTIVITY_CHANGE)) {
            context.getApplicationContext().registerReceiver(mBaseBroadcastReceiver, filter);
            systemReceivers.add(mBaseBroadcastReceiver);
        }

        // Registering an existing tag again unregisters and replaces the earlier receiver, so
        // only the latest one stays registered.
        receivers.put(tag, mBaseBroadcastReceiver);
    }

    /**
     * 取消注册监听
     *
     * @param tag
     */
    public void unRegister(Context context, String tag) {
        // Unknown tags are ignored. Failures are printed, not rethrown.
        try {
            BaseBroadcastReceiver receiver = receivers.get(tag);
            if (receiver != null) {
                // Unregister comes before removal, so if unregistering throws, the map keeps the
                // receiver.
                LocalBroadcastManager.getInstance(context).unregisterReceiver(receiver);
                if (systemReceivers.remove(receiver)) {
                    context.getApplicationContext().unregisterReceiver(receiver);
                }
                receivers.remove(tag);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 发送广播
     *
     * @param context
     * @param actions
     */
    public void sendBroadcast(Context context, List<String> actions) {
        for (int i = 0; i < actions.size(); i++) {
            Intent intent = new Intent();
            intent.setAction(actions.get(i));
            LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
        }
    }
}
