/*
 * Tests the two-step phone change started from the security centre. Step 1 (BindPhoneActivity)
 * checks the current phone and the ID number. Step 2 (BindPhoneNewActivity) sends an SMS code to
 * the new phone and checks it, using the code that the server recorded. A successful change moves
 * the same account to the new number. A wrong ID number or a wrong code shows a toast and changes
 * nothing.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;
import android.widget.TextView;

import backend.StubServer;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.widget.ClearableEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindPhoneActivityTest {

    private static final String PHONE = "13900000008";
    /**
     * The final character is an X; the success test types it in lower case, so step 1 accepts
     * either case.
     */
    private static final String ID_CARD = "11010119850101123X";
    private static final String NEW_PHONE = "13600000006";

    private StubServer server;
    /**
     * Set by open and used at the end to unwind back to the security centre.
     */
    private SecurityCenterActivity center;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        Harness.newProcess();
    }

    /** Step 1 as the security centre opens it; the user has a custody account, so the ID number is asked too. */
    private BindPhoneActivity open() throws Exception {
        Harness.signIn(PHONE);
        center = SecurityPath.open(Harness.startMain());
        center.findViewById(R.id.btn_tel).performClick();
        BindPhoneActivity page = Harness.started(center, BindPhoneActivity.class);
        assertEquals(View.VISIBLE, page.findViewById(R.id.edit_idcard).getVisibility());
        return page;
    }

    /**
     * Sets the text of a ClearableEditText with the given id on any activity.
     */
    private static void type(android.app.Activity page, int id, String text) {
        ((ClearableEditText) page.findViewById(id)).setText(text);
    }

    @Test
    public void changesThePhoneWithTheSmsCode() throws Exception {
        BindPhoneActivity page = open();
        type(page, R.id.edit_tel, PHONE);
        type(page, R.id.edit_idcard, ID_CARD.toLowerCase());
        page.findViewById(R.id.btn_next).performClick();
        BindPhoneNewActivity next = Harness.waitForStart(page, BindPhoneNewActivity.class);

        type(next, R.id.edit_tel, NEW_PHONE);
        next.findViewById(R.id.btn_code).performClick();
        // The code is sent asynchronously, so the test waits until the server has recorded one for
        // the new phone, then types that exact code.
        Harness.waitUntil(() -> server.state().smsCode(NEW_PHONE) != null);
        type(next, R.id.edit_code, server.state().smsCode(NEW_PHONE));
        Harness.tap(next.findViewById(R.id.btn_next));
        Harness.waitUntil(next::isFinishing);
        // The old phone no longer finds any user, and the new phone finds the same bid, so the
        // account moved rather than a new one being made.
        assertNull(server.state().userByPhone(PHONE));
        assertEquals("10008", server.state().userByPhone(NEW_PHONE).bid);

        // Unwinds in reverse order of opening: first from the new-phone page back to step 1, then
        // from step 1 back to the security centre.
        SecurityPath.returnTo(page, next);
        SecurityPath.returnTo(center, page);
        TextView shown = (TextView) center.findViewById(R.id.tv_tel_val);
        Harness.waitUntil(() -> "136****0006".equals(shown.getText().toString()));
    }

    @Test
    public void aWrongIdNumberOrSmsCodeIsRefused() throws Exception {
        BindPhoneActivity page = open();
        type(page, R.id.edit_tel, PHONE);
        // Differs from ID_CARD only in the last character, so only the ID check can refuse it.
        type(page, R.id.edit_idcard, "110101198501011234");
        page.findViewById(R.id.btn_next).performClick();
        Harness.waitUntil(() -> "身份证号不正确".equals(Harness.lastToast()));
        assertFalse(page.isFinishing());

        type(page, R.id.edit_idcard, ID_CARD);
        Harness.tap(page.findViewById(R.id.btn_next));
        BindPhoneNewActivity next = Harness.waitForStart(page, BindPhoneNewActivity.class);
        type(next, R.id.edit_tel, NEW_PHONE);
        next.findViewById(R.id.btn_code).performClick();
        Harness.waitUntil(() -> server.state().smsCode(NEW_PHONE) != null);
        // Picks a code that cannot match the one issued. If the issued code is 000000 the test
        // types 111111, and otherwise it types 000000.
        String wrong = server.state().smsCode(NEW_PHONE).equals("000000") ? "111111" : "000000";
        type(next, R.id.edit_code, wrong);
        Harness.tap(next.findViewById(R.id.btn_next));
        Harness.waitUntil(() -> "验证码不正确".equals(Harness.lastToast()));
        assertFalse(next.isFinishing());
        // The user is still found under the old phone, so the refused code left the account as it
        // was.
        assertEquals(PHONE, server.state().userByPhone(PHONE).phone);
    }
}
