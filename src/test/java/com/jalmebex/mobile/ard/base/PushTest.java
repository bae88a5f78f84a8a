/*
 * The tests sign a user in, start main, then deliver a notification through the push manager with
 * a title, a text and a custom-content string. They read the posted notifications from the shadow
 * notification manager and replay a tap by building MainActivity with the intent saved in the
 * notification's content intent. Custom content of type 1 carries a project id and ends on the
 * project detail. Type 2 carries a title and a text and opens the message screen. Both cases then
 * wait until the stub server marks the message with that pushId read. Other cases cover the push
 * switch, missing or non-JSON custom content, and which stores keep the message.
 */
package com.jalmebex.mobile.ard.base;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.page.activity.MainActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.MsgXgActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.PjtDetailActivity;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.tencent.android.tpush.XGPushManager;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.State;
import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class PushTest {

    /**
     * The stub server's state is read to see when a pushed message has been marked read.
     */
    private StubServer server;
    private Application app;
    /** The settings the application's push callback reads. */
    private SharedPreferencesHelper settings;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        app = RuntimeEnvironment.getApplication();
        Harness.newProcess();
        settings = SharedPreferencesHelper.getInstance(app, "", Context.MODE_PRIVATE);
    }

    @Test
    public void pushedProjectOpensItsDetailThroughMain() throws Exception {
        Harness.signIn("13800000010");
        Harness.startMain();
        // deliverNotification returns true here; in the switched-off case it returns false when
        // nothing is shown.
        assertTrue(XGPushManager.deliverNotification(app, "新标上线", "新项目已开放投资",
                "{\"type\":1,\"pushId\":\"n2\",\"projectId\":\"P1001\"}"));
        // Main may start other screens first, so started intents are taken from the queue until
        // the project detail's intent comes up.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap(onlyNotification())).setup().get();
        Intent detail;
        do {
            detail = shadowOf(main).getNextStartedActivity();
        } while (!PjtDetailActivity.class.getName().equals(detail.getComponent().getClassName()));
        assertEquals("P1001", detail.getStringExtra("projectId"));
        // The read flag is set on the server after the screen opens, so it is waited for rather
        // than asserted at once.
        Harness.waitUntil(() -> message("n2").read);
    }

    @Test
    public void pushedTextOpensMsgXgWithItsText() throws Exception {
        Harness.signIn("13800000010");
        Harness.startMain();
        assertTrue(XGPushManager.deliverNotification(app, "系统维护通知", "平台将于今晚22:00至24:00进行系统维护",
                "{\"type\":2,\"pushId\":\"n3\",\"title\":\"系统维护通知\",\"content\":\"平台将于今晚22:00至24:00进行系统维护\",\"addTime\":1765100000000}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap(onlyNotification())).setup().get();
        MsgXgActivity msg = Harness.started(main, MsgXgActivity.class);
        assertEquals("系统维护通知", ((TextView) msg.findViewById(R.id.tv_msgxg_title)).getText().toString());
        assertEquals("平台将于今晚22:00至24:00进行系统维护", ((TextView) msg.findViewById(R.id.tv_msgxg_content)).getText().toString());
        Harness.waitUntil(() -> message("n3").read);
    }

    @Test
    public void anOlderNotificationTappedAfterANewerOneOpensItsOwnScreen() throws Exception {
        Harness.signIn("13800000010");
        Harness.startMain();
        assertTrue(XGPushManager.deliverNotification(app, "新标上线", "新项目已开放投资",
                "{\"type\":1,\"pushId\":\"n2\",\"projectId\":\"P1001\"}"));
        // The first notification is taken while it is still the only one, because onlyNotification
        // fails on any other count. Tapping it after a newer one must still open its own project.
        Notification older = onlyNotification();
        assertTrue(XGPushManager.deliverNotification(app, "系统维护通知", "平台将于今晚22:00至24:00进行系统维护",
                "{\"type\":2,\"pushId\":\"n3\",\"title\":\"系统维护通知\",\"content\":\"平台将于今晚22:00至24:00进行系统维护\",\"addTime\":1765100000000}"));
        MainActivity main = Robolectric.buildActivity(MainActivity.class, tap(older)).setup().get();
        assertEquals("P1001", Harness.started(main, PjtDetailActivity.class).getIntent().getStringExtra("projectId"));
    }

    @Test
    public void withPushSwitchedOffANotificationIsNotShown() throws Exception {
        Harness.signIn("13800000010");
        // The switch is turned off before main starts, since main reads it when starting.
        settings.putBoolean("isPushOn", false);
        Harness.startMain();
        // Main unregistered the app from pushes when it started.
        assertFalse(XGPushManager.deliverNotification(app, "新标上线", "新项目已开放投资",
                "{\"type\":1,\"pushId\":\"n2\",\"projectId\":\"P1001\"}"));
        assertTrue(notifications().isEmpty());
    }

    @Test
    public void aNotificationWithoutCustomContentIsShownAsItCameAndEachReceiverKeepsIt() throws Exception {
        Harness.startMain();
        // Null custom content must still produce a notification showing the delivered title.
        assertTrue(XGPushManager.deliverNotification(app, "周年庆", "平台三周年，感谢有您", null));
        assertEquals("周年庆", onlyNotification().extras.getString(Notification.EXTRA_TITLE));
        Harness.waitUntil(() -> app.getSharedPreferences("xg_notification", Context.MODE_PRIVATE)
                .getString("notifications", "").contains("周年庆")
                && app.getSharedPreferences("push_message_store", Context.MODE_PRIVATE)
                .getString("messages", "").contains("周年庆"));
        // Each of the two stores checked above sends one list-reload broadcast, so exactly two are
        // counted.
        int reloads = 0;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            if ("com.jalmebex.mobile.ard.activity.UPDATE_LISTVIEW".equals(sent.getAction())) {
                reloads++;
            }
        }
        assertEquals(2, reloads);
    }

    @Test
    public void aNotificationWhoseCustomContentIsNotJsonIsSwipedAwayQuietly() throws Exception {
        Harness.startMain();
        // Non-JSON custom content still gives a shown notification.
        assertTrue(XGPushManager.deliverNotification(app, "周年庆", "平台三周年，感谢有您", "周年庆活动"));
        for (Notification shown : notifications()) {
            shown.deleteIntent.send(); // reported to both receivers, as the push service does
        }
        // Idling the main looper runs the receivers' handling of the swipe. The test passes if
        // nothing throws.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private List<Notification> notifications() {
        return shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    private Notification onlyNotification() {
        List<Notification> all = notifications();
        // Fails unless exactly one notification is posted.
        assertEquals(1, all.size());
        return all.get(0);
    }

    /** The intent a tap on the notification starts. */
    private static Intent tap(Notification notification) {
        // The shadow of the pending intent gives back the intent it was made with. A tap must
        // always lead into MainActivity.
        Intent intent = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    private State.Message message(String id) {
        for (State.Message m : server.state().messages) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        // An unknown id fails the test with that id as its message.
        throw new AssertionError(id);
    }
}
