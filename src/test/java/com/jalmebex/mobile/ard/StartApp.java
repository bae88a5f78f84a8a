/*
 * Walks the app as a user would from a cold start and saves a PNG of each screen reached. It
 * starts the stub server, clears static state and builds the launcher. If no stored isFirstIn flag
 * says otherwise, it pages through the guide and taps its start button. Otherwise it waits for the
 * launcher to open the main screen. It then taps several main tabs and shoots each one.
 */
package com.jalmebex.mobile.ard;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.view.page.activity.GuideActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.MainActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.SplashActivity;
import com.jalmebex.mobile.ard.lib.widget.tabnavigate.TabNavigateLayout;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README): starts the backend stand-in, lets Robolectric create the application and
 * the launcher, waits as a user does, follows the app through the guide (first run) to the main tabs, and
 * saves a screenshot of each screen reached to target/screens/. Not part of the test run; it runs the
 * manifest's application, not the tests' TestTzbApplication.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", application = TzbApplication.class)
public class StartApp {

    @Test
    public void start() throws Exception {
        Harness.server();
        Harness.newProcess();
        // The launcher is built directly rather than through Harness.launch, because the instance
        // is needed to read which screen it starts.
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One second of looper time lets the launcher draw before its screenshot.
        Harness.pass(Duration.ofSeconds(1));
        shot(splash, "1-splash");
        MainActivity main;
        // A missing isFirstIn reads as true, so prefs without the flag take the guide path. A
        // session written by Harness.signIn stores false and goes straight to the main screen.
        if (RuntimeEnvironment.getApplication().getSharedPreferences("tzb_preferences", 0).getBoolean("isFirstIn", true)) {
            GuideActivity guide = Harness.started(splash, GuideActivity.class);
            ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
            for (int page = 0; page < pager.getAdapter().getCount(); page++) {
                pager.setCurrentItem(page);
                // Half a second per page lets the page change settle before the shot.
                Harness.pass(Duration.ofMillis(500));
                shot(guide, "2-guide-" + (page + 1));
            }
            // The button is searched among the pager's attached pages, so it is looked up after
            // the last page has been selected.
            pager.findViewById(R.id.btn_start).performClick();
            main = Harness.started(guide, MainActivity.class);
        } else {
            // Passes looper time one second at a time, for up to 15 s of wall clock, until the
            // launcher starts MainActivity.
            main = Harness.waitForStart(splash, MainActivity.class);
        }
        TabNavigateLayout tabs = (TabNavigateLayout) main.findViewById(R.id.tabNavigateLayout);
        String[] names = {"home", "invest", "profile", "more"};
        // The profile tab is skipped. names is indexed by the tab index, so its order must match
        // those index constants.
        for (int tab : new int[] {MainActivity.HOME_INDEX, MainActivity.INVEST_INDEX, MainActivity.MORE_INDEX}) {
            tabs.getChildAt(tab).performClick();
            // The condition is already true, so this runs the main looper once until idle and then
            // returns.
            Harness.waitUntil(() -> true);
            // Two seconds of looper time let the tab's answers arrive and render before the shot.
            Harness.pass(Duration.ofSeconds(2));
            shot(main, "3-main-" + names[tab]);
        }
    }

    private static void shot(Activity activity, String name) throws Exception {
        View root = activity.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size. A view never laid out has zero width,
        // and createBitmap rejects zero sizes.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File dir = new File("target/screens");
        dir.mkdirs();
        // Each run overwrites the PNGs of the same names.
        try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
