/*
 * Covers app start-up and the main tabs. A first start runs Splash, then the guide pages, then
 * Main, while a later start goes straight from Splash to Main. Each tab shows its screen, with
 * Profile sending a signed-out user to sign-in. Two more cases check that the version answer from
 * start-up is kept in preferences and that a failed request shows the network toast.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v4.view.ViewPager;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.page.fragment.HomeFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() throws Exception {
        Harness.server();
        Harness.newProcess();
    }

    @Test
    public void firstStartGoesToGuideThenMain() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        GuideActivity guide = Harness.started(splash, GuideActivity.class);
        // Splash closes as it hands over, so Back cannot return to it.
        assertTrue(splash.isFinishing());
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        // Moves the guide to item 2 and lets the pager settle for half a second before the start
        // button inside it is clicked.
        pager.setCurrentItem(2);
        Harness.pass(Duration.ofMillis(500));
        pager.findViewById(R.id.btn_start).performClick();
        MainActivity main = Harness.started(guide, MainActivity.class);
        // Main counts as ready once its home fragment is added under the fragment class's simple
        // name as tag.
        Harness.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(HomeFragment.class.getSimpleName()) != null);
    }

    @Test
    public void secondStartGoesToMain() throws Exception {
        // Fresco reports no remote image under Robolectric (no native decoders); without one the local image starts the countdown.
        backend.StubServer.start().state().startImg = "";
        // Setting isFirstIn to false is what makes Splash skip the guide.
        RuntimeEnvironment.getApplication().getSharedPreferences("tzb_preferences", Context.MODE_PRIVATE).edit().putBoolean("isFirstIn", false).commit();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        MainActivity main = Harness.waitForStart(splash, MainActivity.class);
    }

    @Test
    public void tabsShowTheirScreens() throws Exception {
        MainActivity main = Harness.startMain();
        com.jalmebex.mobile.ard.lib.widget.tabnavigate.TabNavigateLayout tabs =
                (com.jalmebex.mobile.ard.lib.widget.tabnavigate.TabNavigateLayout) main.findViewById(R.id.tabNavigateLayout);
        tabs.getChildAt(MainActivity.INVEST_INDEX).performClick();
        Harness.waitUntil(() -> Harness.shown(main, com.jalmebex.mobile.ard.client.view.page.fragment.InvestFragment.class));
        tabs.getChildAt(MainActivity.MORE_INDEX).performClick();
        Harness.waitUntil(() -> Harness.shown(main, com.jalmebex.mobile.ard.client.view.page.fragment.MoreFragment.class));
        tabs.getChildAt(MainActivity.PROFILE_INDEX).performClick();
        // No one is signed in here, so Profile starts the sign-in entry rather than showing a
        // fragment.
        Harness.started(main, LoginOrRegisterActivity.class);
        tabs.getChildAt(MainActivity.HOME_INDEX).performClick();
        Harness.waitUntil(() -> Harness.shown(main, HomeFragment.class));
    }

    @Test
    public void versionCheckKeepsWhatTheServerAnswered() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        android.content.SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("tzb_preferences", Context.MODE_PRIVATE);
        // The version answer is written asynchronously, and waiting on its key keeps the
        // assertions from racing that write.
        Harness.waitUntil(() -> sp.contains("VersionUpdateResVo"));
        assertEquals(1, sp.getInt("unionlogin", -1));
        assertTrue(sp.getString("VersionUpdateResVo", "").contains("\"version\":\"2.3.0\""));
    }

    @Test
    public void failedRequestShowsTheNetworkToast() throws Exception {
        // With the server stopped the start-up request fails; the finally block starts it again so
        // later tests find it running.
        backend.StubServer.start().stop();
        try {
            Robolectric.buildActivity(SplashActivity.class).setup();
            Harness.waitUntil(() -> "网络未连接".equals(Harness.lastToast()));
        } finally {
            backend.StubServer.start();
        }
    }
}
