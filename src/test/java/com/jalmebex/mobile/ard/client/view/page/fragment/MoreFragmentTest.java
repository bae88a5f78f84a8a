/*
 * Checks two parts of the More tab: the hotline button, which asks for the phone permission before
 * placing a call, and the red dot on the mail icon for unread messages. Each test opens the tab by
 * clicking the child at MainActivity.MORE_INDEX and waits until MoreFragment is shown. The hotline
 * test also waits for the service phone to be stored in the tzb_preferences file before tapping,
 * and checks the number dialled against the server state.
 */
package com.jalmebex.mobile.ard.client.view.page.fragment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.view.ViewGroup;

import backend.StubServer;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.page.activity.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class MoreFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        Harness.newProcess();
    }

    @Test
    public void theHotlineIsCalledOnceThePhonePermissionIsAllowed() throws Exception {
        MainActivity main = Harness.startMain();
        // The tap only dials once the number is known, so the test waits for the service_phone key
        // in tzb_preferences.
        Harness.waitUntil(() -> RuntimeEnvironment.getApplication()
                .getSharedPreferences("tzb_preferences", Context.MODE_PRIVATE).contains("service_phone"));
        ((ViewGroup) main.findViewById(R.id.tabNavigateLayout)).getChildAt(MainActivity.MORE_INDEX).performClick();
        Harness.waitUntil(() -> Harness.shown(main, MoreFragment.class));
        Harness.tap(main.findViewById(R.id.btn_tel));

        // The tap asks for CALL_PHONE instead of calling at once.
        ShadowActivity.PermissionsRequest request = shadowOf(main).getLastRequestedPermission();
        assertArrayEquals(new String[] {Manifest.permission.CALL_PHONE}, request.requestedPermissions);
        // Robolectric does not answer the request itself: the permission is granted on the
        // application and the result is handed to the activity by hand.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE);
        main.onRequestPermissionsResult(request.requestCode, request.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});

        Intent call = shadowOf(main).getNextStartedActivity();
        // Other activities may have been started first, so the queue is drained until an
        // ACTION_CALL intent turns up.
        while (call != null && !Intent.ACTION_CALL.equals(call.getAction())) {
            call = shadowOf(main).getNextStartedActivity();
        }
        assertNotNull("no call was placed", call);
        assertEquals("tel:" + server.state().servicePhone, call.getDataString());
    }

    @Test
    public void theMailIconShowsADotWhileMessagesAreUnread() throws Exception {
        Harness.signIn("13800000010");
        MainActivity main = Harness.startMain();
        ((ViewGroup) main.findViewById(R.id.tabNavigateLayout)).getChildAt(MainActivity.MORE_INDEX).performClick();
        Harness.waitUntil(() -> Harness.shown(main, MoreFragment.class));
        View more = main.getSupportFragmentManager().findFragmentByTag(MoreFragment.class.getSimpleName()).getView();
        // The dot appears only after the unread count arrives, so the test waits instead of
        // checking at once.
        Harness.waitUntil(() -> more.findViewById(R.id.red_point).getVisibility() == View.VISIBLE);
    }
}
