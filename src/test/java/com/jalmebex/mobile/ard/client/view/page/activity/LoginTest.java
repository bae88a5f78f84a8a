/*
 * Robolectric tests of logging in with phone and password, starting from the Profile tab.
 * enterPhone walks through the phone entry screen to LoginActivity. prefs opens the
 * "tzb_preferences" store, where a successful login keeps the token under "tzb_info". A correct
 * password stores the server's token there and in TzbApplication.token, and then shows
 * ProfileFragment. A wrong password stores nothing and leaves the server's token unchanged. The
 * other tests cover switching account, an empty phone refused before any request, and a token the
 * server no longer knows.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;

import backend.State;
import backend.StubServer;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.view.page.fragment.ProfileFragment;
import com.jalmebex.mobile.ard.lib.widget.tabnavigate.TabNavigateLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        Harness.newProcess();
    }

    @Test
    public void registeredPhoneAndPasswordLogIn() throws Exception {
        MainActivity main = Harness.startMain();
        LoginActivity login = enterPhone(main, "13800000001");
        ((EditText) login.findViewById(R.id.edit_pass)).setText("abc12345");
        Harness.tap(login.findViewById(R.id.btn_next));
        // The login is answered asynchronously, so the test waits for the screen to finish before
        // reading the stored token.
        Harness.waitUntil(() -> login.isFinishing());
        State.User user = server.state().userByPhone("13800000001");
        assertEquals(user.token, prefs().getString("tzb_info", null));
        assertEquals(user.token, TzbApplication.token);
        Harness.waitUntil(() -> Harness.shown(main, ProfileFragment.class));
    }

    @Test
    public void wrongPasswordShowsTheMessageAndStoresNothing() throws Exception {
        MainActivity main = Harness.startMain();
        LoginActivity login = enterPhone(main, "13800000001");
        ((EditText) login.findViewById(R.id.edit_pass)).setText("abc99999");
        Harness.tap(login.findViewById(R.id.btn_next));
        // The server's error, with four attempts left, is shown as the toast.
        Harness.waitUntil(() -> "密码错误，还可尝试4次".equals(Harness.lastToast()));
        assertFalse(login.isFinishing());
        assertNull(prefs().getString("tzb_info", null));
        assertTrue(android.text.TextUtils.isEmpty(TzbApplication.token));
        // The server still holds its seeded token for this user; a failed attempt does not change
        // it.
        assertEquals("token-13800000001", server.state().userByPhone("13800000001").token);
    }

    @Test
    public void switchAccountGoesBackToThePhoneEntry() throws Exception {
        MainActivity main = Harness.startMain();
        LoginActivity login = enterPhone(main, "13800000001");
        Harness.tap(login.findViewById(R.id.btn_txt));
        // The switch tap restarts LoginActivity, which finishes at once and passes on to the phone
        // entry screen.
        LoginActivity other = Harness.started(login, LoginActivity.class);
        assertTrue(other.isFinishing());
        Harness.started(other, LoginOrRegisterActivity.class);
    }

    @Test
    public void emptyPhoneIsRefusedByTheScreen() throws Exception {
        MainActivity main = Harness.startMain();
        ((TabNavigateLayout) main.findViewById(R.id.tabNavigateLayout)).getChildAt(MainActivity.PROFILE_INDEX).performClick();
        LoginOrRegisterActivity entry = Harness.started(main, LoginOrRegisterActivity.class);
        // The phone field is left empty.
        Harness.tap(entry.findViewById(R.id.btn_next));
        assertEquals("请输入正确格式的手机号", Harness.lastToast());
        // Ten rounds of 100 ms real sleep and 300 ms simulated time give any request time to be
        // answered, so the absence checked below means something.
        for (int i = 0; i < 10; i++) { // time for an answer, had a request gone out
            Thread.sleep(100);
            Harness.pass(Duration.ofMillis(300));
        }
        // Neither the password nor the register screen opens.
        for (Intent i; (i = shadowOf(entry).getNextStartedActivity()) != null; ) {
            String screen = String.valueOf(i.getComponent());
            assertFalse(screen, screen.contains("LoginActivity") || screen.contains("RegisterActivity"));
        }
    }

    @Test
    public void expiredTokenSendsTheUserBackToLogin() throws Exception {
        // The Profile tab's first call (myCenterUserData) is what meets the expired token.
        State.User user = Harness.signIn("13800000001");
        user.token = null; // the stand-in no longer knows the saved token
        MainActivity main = Harness.startMain();
        ((TabNavigateLayout) main.findViewById(R.id.tabNavigateLayout)).getChildAt(MainActivity.PROFILE_INDEX).performClick();
        // The failed call sends the user to the phone entry screen and clears the app token.
        Harness.waitForStart(main, LoginOrRegisterActivity.class);
        assertTrue(android.text.TextUtils.isEmpty(TzbApplication.token));
        Harness.waitUntil(() -> !Harness.shown(main, ProfileFragment.class));
    }

    /** From the Profile tab: the phone entry screen, the phone typed, then the password screen. */
    static LoginActivity enterPhone(MainActivity main, String phone) throws Exception {
        TabNavigateLayout tabs = (TabNavigateLayout) main.findViewById(R.id.tabNavigateLayout);
        tabs.getChildAt(MainActivity.PROFILE_INDEX).performClick();
        LoginOrRegisterActivity entry = Harness.started(main, LoginOrRegisterActivity.class);
        ((EditText) entry.findViewById(R.id.edit_tel)).setText(phone);
        Harness.tap(entry.findViewById(R.id.btn_next));
        // The password screen opens only after the phone entry's answer, hence waitForStart.
        return Harness.waitForStart(entry, LoginActivity.class);
    }

    static SharedPreferences prefs() {
        // Reads the same preferences file the app writes the token into on login.
        return RuntimeEnvironment.getApplication().getSharedPreferences("tzb_preferences", Context.MODE_PRIVATE);
    }
}
