/*
 * Tests the fund-flow list that the Profile tab opens. One test loads a user's full list and
 * filters it by type through the NiceSpinner title. The other invests first, using
 * InvestConfirmActivityTest's helpers, and then checks that the new debit appears under the
 * investment filter with the balance that follows it. Each row shows a name, a signed amount with
 * thousands separators, and the balance after the entry.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.State;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.widget.ClearableEditText;

import org.angmarch.views.NiceSpinner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CapitalDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        Harness.server();
        Harness.newProcess();
    }

    @Test
    public void fundFlowFiltersByType() throws Exception {
        Harness.signIn("13800000071");
        MainActivity main = Harness.startMain();
        Harness.tap(Harness.openProfile(main).getView().findViewById(R.id.ll_item_3));
        CapitalDetailActivity detail = Harness.started(main, CapitalDetailActivity.class);
        ListView list = (ListView) detail.findViewById(R.id.lv_capital);
        // The unfiltered list for this user has five entries, and loading is asynchronous, so the
        // count is awaited.
        Harness.waitUntil(() -> list.getAdapter().getCount() == 5);

        Harness.choose((NiceSpinner) detail.findViewById(R.id.tv_title), "充值");
        // Choosing a type reloads the list, which is awaited until it holds the single matching
        // entry.
        Harness.waitUntil(() -> list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("充值", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("+30,000.00元", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());
        assertEquals("余额：30,000.00元", ((TextView) row.findViewById(R.id.tv_balance)).getText().toString());
    }

    @Test
    public void anInvestmentJustMadeIsListedUnderInvestment() throws Exception {
        State.User user = Harness.signIn("13800000001");
        // Reuses the invest flow from InvestConfirmActivityTest: open the confirm page, enter
        // 10000, type the SMS code the server issued, and confirm.
        InvestConfirmActivity confirm = InvestConfirmActivityTest.openConfirm();
        ((ClearableEditText) confirm.findViewById(R.id.edit_input)).getEditText().setText("10000");
        InvestConfirmActivityTest.typeTheSmsCode(confirm, user);
        confirm.findViewById(R.id.btn_next).performClick();
        // The success page starting shows that the investment went through before fund flow is
        // opened.
        Harness.waitForStart(confirm, ApplySuccessfulActivity.class);

        MainActivity main = Harness.startMain();
        Harness.tap(Harness.openProfile(main).getView().findViewById(R.id.ll_item_3));
        CapitalDetailActivity detail = Harness.started(main, CapitalDetailActivity.class);
        ListView list = (ListView) detail.findViewById(R.id.lv_capital);
        Harness.choose((NiceSpinner) detail.findViewById(R.id.tv_title), "投资");
        // Right after the filter is chosen the adapter may still be null, so the wait checks that
        // before counting.
        Harness.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("-10,000.00元", ((TextView) row.findViewById(R.id.tv_num)).getText().toString());
        // The balance after the 10,000.00 debit is 40,000.00, so 50,000.00 was available before
        // the investment.
        assertEquals("余额：40,000.00元", ((TextView) row.findViewById(R.id.tv_balance)).getText().toString());
    }
}
