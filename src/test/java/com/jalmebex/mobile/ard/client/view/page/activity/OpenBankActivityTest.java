/*
 * Robolectric test of opening a custody account, started from the profile's open button. It fills
 * the two pager steps of OpenBankActivity and checks the app's local checks on the ID and bank
 * card numbers. It then checks the bank page that opens and the fields the stub server stored on
 * the user. The test reads the activity's fields directly, so those fields must stay reachable
 * from this package.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;

import backend.State;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class OpenBankActivityTest {

    @Before
    public void setUp() throws Exception {
        Harness.server();
        Harness.newProcess();
    }

    @Test
    public void opensACustodyAccountOnceTheAppsChecksPass() throws Exception {
        State.User user = Harness.signIn("13800000072");
        MainActivity main = Harness.startMain();
        Harness.openProfile(main).getView().findViewById(R.id.btn_open).performClick();
        OpenBankActivity open = Harness.started(main, OpenBankActivity.class);
        // Step two's bank picker is built from bankList, so the test waits for it to fill before
        // typing.
        Harness.waitUntil(() -> !open.bankList.isEmpty());

        open.edtName.setText("孙七");
        open.edtCard.setText("310101199001010038");
        Harness.tap(open.btnNext1);
        // This ID number differs from the accepted one only in its last digit; a toast refuses it
        // and the pager stays on step 0.
        assertEquals("身份证无效，不是合法的身份证号码", Harness.lastToast());
        assertEquals(0, open.pager.getCurrentItem());

        open.edtCard.setText("310101199001010039");
        Harness.tap(open.btnNext1);
        Harness.waitUntil(() -> open.pager.getCurrentItem() == 1);
        Harness.tap(open.llBankSelect);
        ListView banks = (ListView) ShadowDialog.getLatestDialog().findViewById(R.id.lv_list);
        // Position 2 of the picker is 建设银行, which the server stores as bank code CCB.
        banks.performItemClick(null, 2, 2);
        assertEquals("建设银行", open.tvBank.getText().toString());
        open.edtPhone.setText("13900000072");
        open.edtBankCard.setText("6212260000000000728");
        Harness.tap(open.btnNext2);
        // Again only the last digit differs from the accepted card number, and the toast stops
        // step 2.
        assertEquals("银行卡号码不正确", Harness.lastToast());
        open.edtBankCard.setText("6212260000000000729");
        Harness.tap(open.btnNext2);

        Intent bank = Harness.waitForIntent(open, CashUrlActivity.class);
        assertEquals("https://m.service.example/bank/open?user=10072", bank.getStringExtra("common_url"));
        // The server has marked the account open and saved the typed name, ID, bank and phone.
        assertTrue(user.cgOpen);
        assertEquals("孙七", user.name);
        assertEquals("310101199001010039", user.idCard);
        assertEquals("CCB", user.bankCode);
        assertEquals("6212260000000000729", user.bankCard);
        assertEquals("13900000072", user.cgPhone);
    }
}
