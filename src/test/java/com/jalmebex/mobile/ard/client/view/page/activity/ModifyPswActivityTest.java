/*
 * Robolectric tests for changing the password from the security center against the stub server.
 * The open helper signs in a fixed phone and walks to the change screen. The submit helper fills
 * the old and new passwords and taps the button. Each test then checks both the app's toast and
 * the user record in server state. Both tests use PHONE, so the seeded user for that phone must
 * start with the password sec12345.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

import backend.StubServer;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.widget.ClearableEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ModifyPswActivityTest {

    private static final String PHONE = "13900000008";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        Harness.newProcess();
    }

    private static ModifyPswActivity open() throws Exception {
        Harness.signIn(PHONE);
        SecurityCenterActivity center = SecurityPath.open(Harness.startMain());
        center.findViewById(R.id.btn_pass).performClick();
        return Harness.started(center, ModifyPswActivity.class);
    }

    private static void submit(ModifyPswActivity page, String oldPassword, String newPassword) throws Exception {
        ((ClearableEditText) page.findViewById(R.id.edit_code)).setText(oldPassword);
        ((ClearableEditText) page.findViewById(R.id.edit_pass)).setText(newPassword);
        Harness.tap(page.findViewById(R.id.btn_next));
    }

    @Test
    public void changedPasswordReplacesTheOldOneAtLogin() throws Exception {
        ModifyPswActivity page = open();
        submit(page, "sec12345", "new54321");
        // The page finishing is the sign that the change went through, so the toast and the stored
        // password are checked only after it.
        Harness.waitUntil(page::isFinishing);
        assertEquals("密码修改成功", Harness.lastToast());
        assertEquals("new54321", server.state().userByPhone(PHONE).password);

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("user_tel", PHONE);
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        ((EditText) login.findViewById(R.id.edit_pass)).setText("sec12345");
        Harness.tap(login.findViewById(R.id.btn_next));
        // Logging in with the old password must be counted by the server as exactly one failed
        // login, and the login page staying open confirms it was refused.
        Harness.waitUntil(() -> server.state().userByPhone(PHONE).failedLogins == 1);
        assertFalse(login.isFinishing());
    }

    @Test
    public void wrongOldOrMalformedNewPasswordIsRefused() throws Exception {
        ModifyPswActivity page = open();
        submit(page, "sec12345", "short");
        // This toast is read with no wait, so the malformed "short" password is refused before any
        // call; the second submit then reaches the server and is refused as a wrong old password.
        assertEquals("请输入正确格式的新密码", Harness.lastToast());
        submit(page, "wrong123", "new54321");
        Harness.waitUntil(() -> "原密码错误".equals(Harness.lastToast()));
        assertFalse(page.isFinishing());
        // After both refusals the stored password is still the original one.
        assertEquals("sec12345", server.state().userByPhone(PHONE).password);
    }
}
