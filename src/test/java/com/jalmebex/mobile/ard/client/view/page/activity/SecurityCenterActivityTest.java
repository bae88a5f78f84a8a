/*
 * Exercises two actions of the security centre, reached through SecurityPath from the Profile tab
 * of a signed-in user. Logging out must drop the token both in memory and in preferences and
 * return Main to its home tab, after which Profile leads to sign-in again. Switching the gesture
 * lock off must hide its modify button, reach the server, and blank the locally stored pattern.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import backend.State;
import backend.StubServer;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.view.page.fragment.HomeFragment;
import com.jalmebex.mobile.ard.lib.widget.tabnavigate.TabNavigateLayout;
import com.jalmebex.mobile.ard.vo.GestureLocDataVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SecurityCenterActivityTest {

    private static final String PHONE = "13900000008";

    @Before
    public void setUp() throws Exception {
        Harness.server();
        Harness.newProcess();
    }

    @Test
    public void logOutClearsTheToken() throws Exception {
        Harness.signIn(PHONE);
        MainActivity main = Harness.startMain();
        SecurityCenterActivity center = SecurityPath.open(main);
        center.findViewById(R.id.btn_out).performClick();
        assertTrue(center.isFinishing());
        assertNull(TzbApplication.token);
        // The persisted tzb_info entry is read with an empty default, so a removed entry and an
        // emptied one both pass.
        assertEquals("", RuntimeEnvironment.getApplication().getSharedPreferences("tzb_preferences", Context.MODE_PRIVATE)
                .getString("tzb_info", ""));
        Harness.waitUntil(() -> Harness.shown(main, HomeFragment.class));
        ((TabNavigateLayout) main.findViewById(R.id.tabNavigateLayout)).getChildAt(MainActivity.PROFILE_INDEX).performClick();
        // Signed out, the Profile tab starts the sign-in entry instead of showing the profile.
        Harness.started(main, LoginOrRegisterActivity.class);
    }

    @Test
    public void switchingTheGestureOffForgetsThePattern() throws Exception {
        Harness.signIn(PHONE);
        // An enabled pattern is saved locally before Main starts, so the centre opens with the
        // gesture shown as on.
        GestureLocDataVo.updateGestureLocDataVo(RuntimeEnvironment.getApplication(), "10008", "14789", true);
        MainActivity main = Harness.startMain();
        SecurityCenterActivity center = SecurityPath.open(main);
        assertEquals(View.VISIBLE, center.findViewById(R.id.btn_gesture_modify).getVisibility());
        State.User user = StubServer.start().state().userByPhone(PHONE);
        // The switch is toggled only once the server's user also has the gesture on, so the later
        // wait for false shows a real change.
        Harness.waitUntil(() -> user.gesture);
        SecurityPath.toggle(center.findViewById(R.id.btn_sec_slipswitch));
        assertEquals(View.GONE, center.findViewById(R.id.btn_gesture_modify).getVisibility());
        Harness.waitUntil(() -> !user.gesture); // the server is told too
        GestureLocDataVo stored = GestureLocDataVo.getGestureLocData(center, "10008");
        assertEquals("", stored.getGestureSec());
        assertFalse(stored.getGestureAble());
    }
}
