/*
 * Robolectric tests of recovering from a forgotten gesture pattern by logging in again with phone
 * and password. setUp signs in PHONE and stores the pattern "14789" under the key "10008", so a
 * gesture check appears where the tests expect it. Both reLogIn overloads end on the forget screen
 * after the log-in tap. The first reaches the lock through the Profile tab; the second takes a
 * GestureVerifyActivity already opened elsewhere, such as from the security centre. Success leads
 * to GestureEditActivity, where the new pattern is drawn twice. A wrong password leaves the old
 * pattern stored.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import backend.State;
import backend.StubServer;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.view.widget.ClearableEditText;
import com.jalmebex.mobile.ard.lib.widget.tabnavigate.TabNavigateLayout;
import com.jalmebex.mobile.ard.vo.GestureLocDataVo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ForgetGestureActivityTest {

    private static final String PHONE = "13900000008";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        Harness.newProcess();
        Harness.signIn(PHONE);
        GestureLocDataVo.updateGestureLocDataVo(RuntimeEnvironment.getApplication(), "10008", "14789", true);
    }

    /** "Forgot the pattern" on the lock screen the Profile tab shows, with the password typed in. */
    private ForgetGestureActivity reLogIn(String password) throws Exception {
        MainActivity main = Harness.startMain();
        ((TabNavigateLayout) main.findViewById(R.id.tabNavigateLayout)).getChildAt(MainActivity.PROFILE_INDEX).performClick();
        // The Profile tab is expected to open the gesture check first, because setUp stored a
        // pattern.
        return reLogIn(Harness.started(main, GestureVerifyActivity.class), password);
    }

    /** "Forgot the pattern" on this gesture check, with the password typed in. */
    private ForgetGestureActivity reLogIn(GestureVerifyActivity lock, String password) throws Exception {
        Harness.tap(lock.findViewById(R.id.forget_button));
        ForgetGestureActivity forget = Harness.started(lock, ForgetGestureActivity.class);
        ((TextView) forget.findViewById(R.id.phone_text)).setText(PHONE);
        ((TextView) forget.findViewById(R.id.password_text)).setText(password);
        // The tap's request is answered asynchronously, so callers wait with waitForStart or
        // waitUntil before checking its outcome.
        Harness.tap(forget.findViewById(R.id.login_button));
        return forget;
    }

    @Test
    public void forgettingThePatternReLogsInAndSetsANewOne() throws Exception {
        ForgetGestureActivity forget = reLogIn("sec12345");
        GestureEditActivity edit = Harness.waitForStart(forget, GestureEditActivity.class);
        State.User user = server.state().userByPhone(PHONE);
        // The re-login puts the token the server holds for this user into the app-wide
        // TzbApplication.token.
        assertEquals(user.token, TzbApplication.token);
        ViewGroup grid = (ViewGroup) edit.findViewById(R.id.gesture_container);
        // The first drawing sets the new pattern and the second confirms it; only after both does
        // the edit screen finish and store "2589" under "10008".
        SecurityPath.draw(grid, "2589");
        SecurityPath.draw(grid, "2589");
        assertTrue(edit.isFinishing());
        assertEquals("2589", GestureLocDataVo.getGestureLocData(edit, "10008").getGestureSec());
        // The server's gesture flag is set by a later request, hence waitUntil instead of a plain
        // assert.
        Harness.waitUntil(() -> user.gesture);
    }

    @Test
    public void theSecurityCentreChangesOnAfterThePatternWasForgottenThere() throws Exception {
        SecurityCenterActivity center = SecurityPath.open(Harness.startMain());
        center.findViewById(R.id.btn_gesture_modify).performClick();
        ForgetGestureActivity forget = reLogIn(Harness.started(center, GestureVerifyActivity.class), "sec12345");
        ViewGroup grid = (ViewGroup) Harness.waitForStart(forget, GestureEditActivity.class).findViewById(R.id.gesture_container);
        SecurityPath.draw(grid, "2589");
        SecurityPath.draw(grid, "2589");
        // After the forgotten-pattern path, the same security centre instance must still handle
        // taps: binding a mail here shows it is still usable.
        center.findViewById(R.id.btn_mail).performClick();
        BindMailActivity mail = Harness.started(center, BindMailActivity.class);
        ((ClearableEditText) mail.findViewById(R.id.edit_mail)).setText("li.si@work.example");
        mail.findViewById(R.id.button).performClick();
        // Harness.settle lets the bind request reach the server before its state is read.
        Harness.settle();
        assertEquals("li.si@work.example", server.state().userByPhone(PHONE).email);
    }

    @Test
    public void aWrongPasswordIsRefused() throws Exception {
        ForgetGestureActivity forget = reLogIn("wrong123");
        // Both the server's failed-login count and the error toast arrive asynchronously, so each
        // is waited for.
        Harness.waitUntil(() -> server.state().userByPhone(PHONE).failedLogins == 1);
        Harness.waitUntil(() -> Harness.lastToast().startsWith("密码错误"));
        assertFalse(forget.isFinishing());
        // The stored pattern is still "14789": a failed re-login must not replace it.
        assertEquals("14789", GestureLocDataVo.getGestureLocData(forget, "10008").getGestureSec());
    }
}
