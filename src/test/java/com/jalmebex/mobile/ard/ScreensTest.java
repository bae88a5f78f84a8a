/*
 * A parameterized Robolectric test that opens each activity declared in the app manifest. Every
 * run resets the stub server, clears the app's static state and saves a signed-in session. It then
 * starts the main screen, builds the target activity with the extras its callers pass, and waits
 * until all requests are answered. It passes if the activity's window is shown and the activity is
 * not finishing.
 */
package com.jalmebex.mobile.ard;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.jalmebex.mobile.ard.vo.res.RegisterResVo;
import com.jalmebex.mobile.ard.vo.res.ShareResVo;
import com.jalmebex.mobile.ard.vo.res.VersionUpdateResVo;
import com.jalmebex.mobile.ard.vo.res.bean.IndexBanner;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.ParameterizedRobolectricTestRunner;
import org.robolectric.ParameterizedRobolectricTestRunner.Parameters;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * Every screen of the manifest shows and stays for a signed-in user, opened after the main screen
 * has started, with the extras its callers pass, once its answers have come.
 */
@RunWith(ParameterizedRobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Fully qualified class name, also used as the test's display name through the Parameters
     * pattern.
     */
    private final String screen;

    public ScreensTest(String screen) {
        this.screen = screen;
    }

    /**
     * The screen list comes from the manifest source at a relative path, so the test must run with
     * the module directory as the working directory.
     */
    @Parameters(name = "{0}")
    public static Collection<Object[]> screens() throws Exception {
        String manifest = new String(Files.readAllBytes(Paths.get("src/main/AndroidManifest.xml")), "UTF-8");
        // Only entries whose android:name follows "<activity" directly and starts with a dot
        // match. For example, name=".a.B" gives "a.B". Names written in full, or placed after
        // another attribute, are not collected.
        Matcher m = Pattern.compile("<activity\\s+android:name=\"\\.([.\\w]+)\"").matcher(manifest);
        List<Object[]> screens = new ArrayList<>();
        while (m.find()) {
            // WeChat's callback handler is no screen: translucent, it finishes at once.
            if (!m.group(1).endsWith("WXEntryActivity")) {
                // The captured relative name is joined to the app's package to form the class to
                // load.
                screens.add(new Object[] {"com.jalmebex.mobile.ard." + m.group(1)});
            }
        }
        return screens;
    }

    @Before
    public void setUp() throws Exception {
        // Order matters. newProcess sets the session statics to null, so signIn must run after it,
        // or its token and ids would be cleared again.
        Harness.server();
        Harness.newProcess();
        Harness.signIn("13800000001");
    }

    @Test
    public void opens() throws Exception {
        // The main screen starts first, through the launcher, so the user component exists before
        // the screen under test asks for it.
        Harness.startMain();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(screen));
        // Extras are chosen by simple class name, e.g. "x.y.LoginActivity" gives "LoginActivity",
        // so two screens with the same simple name would get the same extras.
        intent.putExtras(extrasFor(screen.substring(screen.lastIndexOf('.') + 1)));
        ActivityController<? extends Activity> controller =
                Robolectric.buildActivity(Class.forName(screen).asSubclass(Activity.class), intent).setup();
        // All requests are answered before the checks, so a late answer cannot show its message
        // during the next test.
        Harness.settle();
        assertTrue(controller.get().getWindow().getDecorView().isShown());
        // A screen that finishes in onCreate or on an answer, for example for missing extras,
        // fails here even if its window was shown.
        assertFalse(controller.get().isFinishing());
        // The screen is torn down so its timers and receivers stop before the next parameter runs.
        controller.pause().stop().destroy();
    }

    /** The extras the screen's callers pass. */
    private static Bundle extrasFor(String screen) {
        // Screens not listed below get an empty bundle.
        Bundle b = new Bundle();
        switch (screen) {
            case "LoginActivity": // LoginOrRegisterActivity: a phone that has an account
                b.putString("user_tel", "13800000001");
                b.putString("user_phone", "138****0001");
                break;
            case "MyAddressActivity": // ProfileFragment: a configured page
                b.putString("common_url", "https://app.example/service/addressChoose");
                break;
            case "ScoreMarketActivity": // HomeFragment: the points mall entry
                b.putString("url", "https://app.lending.example/service/jfHome.jsp");
                break;
            case "RegistSuccessActivity": // RegisterActivity: the registration's answer
                RegisterResVo registered = new RegisterResVo();
                registered.setRewardContent("注册成功，送您50元红包");
                b.putSerializable("regist_bean", registered);
                break;
            case "UpdatePopActivity": // HomeFragment: the answer of versionUpdate
                VersionUpdateResVo update = new VersionUpdateResVo();
                update.setIsForceUpdate(false);
                b.putSerializable("VersionUpdateResVo", update);
                break;
            case "AdvertPopActivity": // old HomeFragment: the home page's float banners
                b.putSerializable("ListFloatBanner", new ArrayList<IndexBanner>());
                break;
            case "SharePopActivity": // RecommendActivity_v2: the answer of /share
                ShareResVo share = new ShareResVo();
                share.setShareUrl("https://m.share.example/invite");
                b.putSerializable("share_content", share);
                b.putInt("share_from", 3);
                break;
            default:
                break;
        }
        return b;
    }
}
