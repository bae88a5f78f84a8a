/*
 * Checks the forgotten-password path. From the login screen the user opens password retrieval and
 * enters the SMS code the stub server recorded for the phone, along with a new password. Logging
 * in again then refuses the old password and accepts the new one, saving the server's token to
 * preferences.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;

import backend.StubServer;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.widget.ClearableEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RetrievePasswordTest {

    private static final String PHONE = "13800000001";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        Harness.newProcess();
    }

    @Test
    public void resetPasswordRefusesTheOldOneAndAcceptsTheNew() throws Exception {
        MainActivity main = Harness.startMain();
        LoginActivity login = LoginTest.enterPhone(main, PHONE);
        Harness.tap(login.findViewById(R.id.btn_forget));
        RetrievePasswordActivity retrieve = Harness.started(login, RetrievePasswordActivity.class);
        // The screen asks for a code as it opens.
        Harness.waitUntil(() -> server.state().smsCode(PHONE) != null);
        ((ClearableEditText) retrieve.findViewById(R.id.edit_code)).setText(server.state().smsCode(PHONE));
        ((EditText) retrieve.findViewById(R.id.edit_pass)).setText("reset678");
        Harness.tap(retrieve.findViewById(R.id.btn_next));
        // The retrieval screen closes itself only once the reset is accepted, so finishing is the
        // signal to read the toast.
        Harness.waitUntil(() -> retrieve.isFinishing());
        assertEquals("找回密码成功", Harness.lastToast());

        LoginActivity again = LoginTest.enterPhone(main, PHONE);
        ((EditText) again.findViewById(R.id.edit_pass)).setText("abc12345");
        Harness.tap(again.findViewById(R.id.btn_next));
        // The old password now fails, the toast counts the attempts left, and the login screen
        // must stay open.
        Harness.waitUntil(() -> "密码错误，还可尝试4次".equals(Harness.lastToast()));
        assertFalse(again.isFinishing());
        ((EditText) again.findViewById(R.id.edit_pass)).setText("reset678");
        Harness.tap(again.findViewById(R.id.btn_next));
        Harness.waitUntil(() -> again.isFinishing());
        // A successful login stores this user's server token under tzb_info.
        assertEquals(server.state().userByPhone(PHONE).token, LoginTest.prefs().getString("tzb_info", null));
    }
}
