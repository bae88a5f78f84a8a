/*
 * Tests binding an email from the security centre. A malformed address gets a toast and the page
 * stays open. A well-formed one closes the page, shows a success toast, is stored on the server
 * for the user, and appears in the security centre on return.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.TextView;

import backend.StubServer;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.widget.ClearableEditText;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindMailActivityTest {

    private static final String PHONE = "13900000008";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        Harness.newProcess();
    }

    @Test
    public void bindsAWellFormedEmail() throws Exception {
        Harness.signIn(PHONE);
        SecurityCenterActivity center = SecurityPath.open(Harness.startMain());
        center.findViewById(R.id.btn_mail).performClick();
        BindMailActivity page = Harness.started(center, BindMailActivity.class);
        ClearableEditText mail = (ClearableEditText) page.findViewById(R.id.edit_mail);

        mail.setText("lisi@mail");
        page.findViewById(R.id.button).performClick();
        assertEquals("邮箱格式不正确", Harness.lastToast());
        // One second of simulated time passes, and the page must still be open, so a refused
        // address does not close it later either.
        Harness.pass(Duration.ofSeconds(1));
        assertFalse(page.isFinishing());

        mail.setText("li.si@work.example");
        page.findViewById(R.id.button).performClick();
        // The page closes only after the server accepts the address, so finishing is awaited
        // before the toast and the stored value are checked.
        Harness.waitUntil(page::isFinishing);
        assertEquals("邮箱修改成功", Harness.lastToast());
        assertEquals("li.si@work.example", server.state().userByPhone(PHONE).email);
        SecurityPath.returnTo(center, page);
        TextView shown = (TextView) center.findViewById(R.id.tv_mail_val);
        Harness.waitUntil(() -> "li.si@work.example".equals(shown.getText().toString()));
    }
}
