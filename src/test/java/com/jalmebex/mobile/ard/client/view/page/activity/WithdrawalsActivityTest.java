/*
 * Walks the withdrawal flow under Robolectric against the backend's shared State: sign in, open
 * the profile tab, recharge, withdraw, then read the records list and a detail page. setUp takes
 * the state before Harness.newProcess(), so each test compares what the screens show with the same
 * State the server answers from, through user.balance and state.withdrawals. The second test
 * checks that an amount above the balance is refused on the device and that no withdrawal record
 * is added.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static com.jalmebex.mobile.ard.Harness.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import backend.State;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;

import java.time.Duration;

import org.angmarch.views.NiceSpinner;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WithdrawalsActivityTest {

    private State state;

    @Before
    public void setUp() throws Exception {
        state = Harness.server().state();
        Harness.newProcess();
    }

    @Test
    public void rechargeThenWithdrawMoveTheBalanceAndShowInTheRecords() throws Exception {
        State.User user = Harness.signIn("13800000071");
        MainActivity main = Harness.startMain();
        View profile = Harness.openProfile(main).getView();

        profile.findViewById(R.id.tv_recharge).performClick();
        RechargeActivity recharge = Harness.started(main, RechargeActivity.class);
        // The balance label is filled asynchronously, so the test waits for the user's 20,000
        // before typing; the recharge screen shows the balance without decimals.
        Harness.waitUntil(() -> "20,000".equals(text(recharge, R.id.tv_balance_val)));
        ((EditText) recharge.findViewById(R.id.edit_code)).setText("1000");
        Harness.tap(recharge.findViewById(R.id.btn_next));
        // Next hands over to a bank page: CashUrlActivity receives the bank URL in the common_url
        // extra, and by then the balance has risen by the 1,000 typed, to 21,000.
        Intent bank = Harness.waitForIntent(recharge, CashUrlActivity.class);
        assertEquals("https://m.service.example/bank/recharge?user=10071", bank.getStringExtra("common_url"));
        assertEquals(21000, user.balance, 0);

        Harness.tap(profile.findViewById(R.id.tv_withdrawals));
        WithdrawalsActivity withdraw = Harness.started(main, WithdrawalsActivity.class);
        // The withdrawal screen shows the same balance, this time with two decimals.
        Harness.waitUntil(() -> "21,000.00".equals(text(withdraw, R.id.tv_balance_val)));
        // The part above 1,000.00 pays 0.5%.
        withdraw.editWithdrawals.setText("3000");
        // Fee worked through: of 3,000 the part above 1,000 is 2,000, and 0.5% of 2,000 is 10.00.
        assertEquals("10.00", text(withdraw, R.id.tv_service_val));
        Harness.tap(withdraw.btnNext);
        bank = Harness.waitForIntent(withdraw, CashUrlActivity.class);
        assertEquals("https://m.service.example/bank/withdraw?user=10071", bank.getStringExtra("common_url"));
        // The balance drops by the 3,000 withdrawn, not by 3,010, so the fee is not taken from the
        // balance here.
        assertEquals(18000, user.balance, 0);

        Harness.tap(withdraw.btnRecord);
        WithdrawalsRecordActivity records = Harness.started(withdraw, WithdrawalsRecordActivity.class);
        ListView list = (ListView) records.findViewById(R.id.lv_capital);
        // The records list loads asynchronously and holds two entries for this user before any
        // filter is chosen.
        Harness.waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Choosing the status 提现成功 in the title spinner narrows the list to one entry, the
        // withdrawal just made.
        Harness.choose((NiceSpinner) records.findViewById(R.id.tv_title), "提现成功");
        Harness.waitUntil(() -> list.getAdapter().getCount() == 1);
        list.performItemClick(null, 0, 0);
        WithdrawalsDetailsActivity detail = Harness.started(records, WithdrawalsDetailsActivity.class);
        Harness.waitUntil(() -> "提现成功".equals(text(detail, R.id.tv_status)));
        // The detail page repeats amount and fee with the 元 suffix and shows the bank card masked
        // down to its first and last four digits.
        assertEquals("3,000.00元", text(detail, R.id.tv_val));
        assertEquals("10.00元", text(detail, R.id.tv_service_val));
        assertEquals("6217 **** **** 0078", text(detail, R.id.tv_identity));
    }

    @Test
    public void aWithdrawalOverTheBalanceIsRefused() throws Exception {
        State.User user = Harness.signIn("13800000071");
        MainActivity main = Harness.startMain();
        Harness.openProfile(main).getView().findViewById(R.id.tv_withdrawals).performClick();
        WithdrawalsActivity withdraw = Harness.started(main, WithdrawalsActivity.class);
        Harness.waitUntil(() -> "20,000.00".equals(text(withdraw, R.id.tv_balance_val)));
        // Counted before the tap, so an unchanged count a second later shows that no withdrawal
        // was recorded.
        int records = state.withdrawals.size();
        withdraw.editWithdrawals.setText("20000.01");
        Harness.tap(withdraw.btnNext);
        // The toast is there right after the tap, so the amount is checked on the device:
        // 20,000.01 is one cent over the 20,000.00 balance.
        assertEquals("提现金额不能大于可提现金额", Harness.lastToast());
        Harness.pass(Duration.ofSeconds(1));
        assertEquals(records, state.withdrawals.size());
        assertEquals(20000, user.balance, 0);
    }
}
