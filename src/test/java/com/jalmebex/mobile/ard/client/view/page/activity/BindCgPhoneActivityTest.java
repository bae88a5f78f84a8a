/*
 * Tests changing the phone number bound to the custody account. A signed-in user opens
 * BankActivity, waits for the masked number, and follows the change link to BindCgPhoneActivity.
 * That page refuses the current number with a toast. With a new number it starts CashUrlActivity
 * on a service URL, and the server's user record then holds the new number.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import backend.State;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BindCgPhoneActivityTest {

    @Before
    public void setUp() throws Exception {
        Harness.server();
        Harness.newProcess();
    }

    @Test
    public void changesThePhoneBoundToTheCustodyAccount() throws Exception {
        // signIn returns the server's own User record, which is why cgPhone can be read from it
        // after the change.
        State.User user = Harness.signIn("13800000071");
        Harness.startMain();
        // The security centre opens the custody page with no extras.
        BankActivity bank = Robolectric.buildActivity(BankActivity.class).setup().get();
        TextView tel = (TextView) bank.findViewById(R.id.tv_tel);
        // The masked number arrives asynchronously, so the test waits for it before clicking the
        // change link.
        Harness.waitUntil(() -> "138****0071".equals(tel.getText().toString()));
        bank.findViewById(R.id.tv_tel_change).performClick();
        BindCgPhoneActivity bind = Harness.started(bank, BindCgPhoneActivity.class);
        assertEquals("138****0071", ((TextView) bind.findViewById(R.id.tv_tel)).getText().toString());

        bind.editIdcard.setText("13800000071");
        bind.btnNext.performClick();
        // Read at once, with no wait, so the same-number check runs straight after the click.
        assertEquals("新手机号不能与原手机号相同！", Harness.lastToast());
        bind.editIdcard.setText("13900000071");
        Harness.tap(bind.btnNext);

        Intent page = Harness.waitForIntent(bind, CashUrlActivity.class);
        // The URL carries the user's id as a query parameter.
        assertEquals("https://m.service.example/bank/phone?user=10071", page.getStringExtra("common_url"));
        assertEquals("13900000071", user.cgPhone);
    }
}
