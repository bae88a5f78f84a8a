/*
 * Registers a callback with BroadcastReceiverUtil for the connectivity action, sends that
 * broadcast twice with no active network, and records what reaches the callback. Before
 * unregistering, exactly one disconnect is heard; after unRegister, nothing more arrives. The
 * plain Application config keeps the app's own startup out of the test.
 */
package com.jalmebex.mobile.ard.lib.base.broadcast;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.jalmebex.mobile.ard.lib.util.NetworkUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class BroadcastReceiverUtilTest {

    @Test
    public void aLostNetworkReachesTheScreenUntilItUnregisters() {
        Application app = RuntimeEnvironment.getApplication();
        List<String> heard = new ArrayList<>();
        BroadcastReceiverCallback screen = new BroadcastReceiverCallback() {
            public void onBroadcastReceiver(Context context, String tag, Intent intent) {
                heard.add(tag);
            }

            public void onNetworkConnect(NetworkUtil.netType type) {
                heard.add("connect");
            }

            public void onNetworkDisConnect() {
                heard.add("disconnect");
            }
        };
        String action = ConnectivityManager.CONNECTIVITY_ACTION;
        BroadcastReceiverUtil.getInstance().register(app, action, screen, Collections.singletonList(action));
        // With no active network the receiver reports a disconnect rather than a connect.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        // As the system sends it.
        app.sendBroadcast(new Intent(action));
        // sendBroadcast only queues delivery on the main looper; idle() runs it.
        shadowOf(Looper.getMainLooper()).idle();
        // Only onNetworkDisConnect fires: onBroadcastReceiver gets no call for this action.
        assertEquals(Collections.singletonList("disconnect"), heard);

        BroadcastReceiverUtil.getInstance().unRegister(app, action);
        app.sendBroadcast(new Intent(action));
        shadowOf(Looper.getMainLooper()).idle();
        // After unRegister the second broadcast reaches no callback.
        assertEquals(1, heard.size());
    }
}
