/*
 * Tests the emergency contact screen that the security centre opens for a seeded user whose
 * contact is already set. open signs in, opens the security centre, goes to the contact page and
 * checks that it shows the current contact. submit fills in both fields and taps submit. The tests
 * check the stored result on the server and the value that the security centre shows on return.
 * They also check that a blank name and the user's own phone number are refused and leave the data
 * unchanged.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.EditText;
import android.widget.TextView;

import backend.State;
import backend.StubServer;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindContactActivityTest {

    private static final String PHONE = "13900000008";

    private StubServer server;
    /**
     * Set by open and used after submission to return to the security centre and read its
     * refreshed contact value.
     */
    private SecurityCenterActivity center;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        Harness.newProcess();
    }

    /** The contact screen as the security centre opens it, showing the contact set so far. */
    private BindContactActivity open() throws Exception {
        Harness.signIn(PHONE);
        center = SecurityPath.open(Harness.startMain());
        center.findViewById(R.id.btn_contacts).performClick();
        BindContactActivity page = Harness.started(center, BindContactActivity.class);
        assertEquals("王五", ((EditText) page.findViewById(R.id.et_contact_name)).getText().toString());
        assertEquals("13700000007", ((EditText) page.findViewById(R.id.et_contact_phone)).getText().toString());
        return page;
    }

    /**
     * Sets both fields and taps submit; the caller awaits the outcome.
     */
    private static void submit(BindContactActivity page, String name, String phone) throws Exception {
        ((EditText) page.findViewById(R.id.et_contact_name)).setText(name);
        ((EditText) page.findViewById(R.id.et_contact_phone)).setText(phone);
        Harness.tap(page.findViewById(R.id.btn_contact_submit));
    }

    @Test
    public void setsTheEmergencyContact() throws Exception {
        BindContactActivity page = open();
        // The name is typed with a space inside it and stored with the space removed, as the next
        // assertions show.
        submit(page, "赵 六", "13500000005");
        Harness.waitUntil(page::isFinishing);
        State.User user = server.state().userByPhone(PHONE);
        assertEquals("赵六", user.linkMan);
        assertEquals("13500000005", user.linkPhone);
        // Returning to the security centre makes it show the new contact, which arrives
        // asynchronously and so is awaited.
        SecurityPath.returnTo(center, page);
        TextView shown = (TextView) center.findViewById(R.id.tv_contacts_val);
        Harness.waitUntil(() -> "赵六".equals(shown.getText().toString()));
    }

    @Test
    public void anEmptyNameOrTheUsersOwnPhoneIsRefused() throws Exception {
        BindContactActivity page = open();
        submit(page, " ", "13500000005");
        // A blank name is refused at once, so the toast is read with no wait.
        assertEquals("姓名不能为空", Harness.lastToast());
        submit(page, "赵六", PHONE);
        // This refusal is awaited instead of being read right away, unlike the blank-name case.
        Harness.waitUntil(() -> "手机号不可为当前登录的号码".equals(Harness.lastToast()));
        assertFalse(page.isFinishing());
        // The seeded contact is still stored, so neither refused submission changed the server.
        assertEquals("王五", server.state().userByPhone(PHONE).linkMan);
    }
}
