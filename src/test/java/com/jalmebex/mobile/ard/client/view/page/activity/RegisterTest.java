/*
 * Robolectric tests of registering a new phone. openRegister enters the phone on the profile tab's
 * login-or-register screen and lands on RegisterActivity. The tests then submit an SMS code with a
 * password and the agreement checkbox. On success the test checks server state, the session token
 * saved under tzb_info in LoginTest.prefs(), and a later login in a new process. A wrong code must
 * leave both the server and prefs untouched.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import backend.State;
import backend.StubServer;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.widget.ClearableEditText;
import com.jalmebex.mobile.ard.lib.widget.tabnavigate.TabNavigateLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {

    private static final String PHONE = "13500000099";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        Harness.newProcess();
    }

    @Test
    public void newPhoneRegistersWithTheSmsCodeThenLogsIn() throws Exception {
        RegisterActivity register = openRegister();
        ((ClearableEditText) register.findViewById(R.id.edit_code)).setText(server.state().smsCode(PHONE));
        ((EditText) register.findViewById(R.id.edit_pass)).setText("new12345");
        ((CheckBox) register.findViewById(R.id.btn_check)).setChecked(true);
        Harness.tap(register.findViewById(R.id.btn_next));
        RegistSuccessActivity success = Harness.waitForStart(register, RegistSuccessActivity.class);
        // The register screen finishes once the success screen starts.
        assertTrue(register.isFinishing());
        assertEquals(server.state().registerReward,
                ((TextView) success.findViewById(R.id.activity_regist_success_txt)).getText().toString());
        State.User user = server.state().userByPhone(PHONE);
        // The saved session must be the new user's server token.
        assertEquals(user.token, LoginTest.prefs().getString("tzb_info", null));

        // Next start without the saved session: the new account logs in with its password.
        LoginTest.prefs().edit().clear().commit();
        Harness.newProcess();
        MainActivity main = Harness.startMain();
        LoginActivity login = LoginTest.enterPhone(main, PHONE);
        ((EditText) login.findViewById(R.id.edit_pass)).setText("new12345");
        Harness.tap(login.findViewById(R.id.btn_next));
        Harness.waitUntil(() -> login.isFinishing());
        // The login stores the same token the server issued at registration.
        assertEquals(user.token, LoginTest.prefs().getString("tzb_info", null));
        // No custody account yet: the login offers to open one.
        Harness.waitForIntent(login, OpenBanklDialogActivity.class);
    }

    @Test
    public void wrongSmsCodeIsRefused() throws Exception {
        RegisterActivity register = openRegister();
        String code = server.state().smsCode(PHONE);
        ((ClearableEditText) register.findViewById(R.id.edit_code)).setText(code.equals("000000") ? "111111" : "000000");
        ((EditText) register.findViewById(R.id.edit_pass)).setText("new12345");
        ((CheckBox) register.findViewById(R.id.btn_check)).setChecked(true);
        Harness.tap(register.findViewById(R.id.btn_next));
        Harness.waitUntil(() -> "验证码错误".equals(Harness.lastToast()));
        // No user may be created for the phone and no token saved.
        assertNull(server.state().userByPhone(PHONE));
        assertNull(LoginTest.prefs().getString("tzb_info", null));
    }

    /** Profile tab, a new phone typed: the stand-in sends a code and the app opens the register screen. */
    private RegisterActivity openRegister() throws Exception {
        MainActivity main = Harness.startMain();
        ((TabNavigateLayout) main.findViewById(R.id.tabNavigateLayout)).getChildAt(MainActivity.PROFILE_INDEX).performClick();
        LoginOrRegisterActivity entry = Harness.started(main, LoginOrRegisterActivity.class);
        ((EditText) entry.findViewById(R.id.edit_tel)).setText(PHONE);
        Harness.tap(entry.findViewById(R.id.btn_next));
        RegisterActivity register = Harness.waitForStart(entry, RegisterActivity.class);
        // The entry screen finishes when it opens registration.
        assertTrue(entry.isFinishing());
        return register;
    }
}
