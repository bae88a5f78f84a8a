/*
 * Drives the borrower's repay flow against the stub server. A loan is opened from the repaying tab
 * of My Loans, and its repay screen is checked. The repayment is then completed through the web
 * page the screen hands off to. The server balance and the loan's schedule are read back to
 * confirm the effect. A second case checks that a balance too small for the amount due switches
 * the screen into recharge mode.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static com.jalmebex.mobile.ard.Harness.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import backend.State;
import backend.StubServer;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.model.res.entity.MyLoanDetailResvo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RepayActivityTest {

    @Before
    public void setUp() throws Exception {
        // Both harness calls run before every test, and the figures below assume the same seeded
        // balance of 3000.00 each time.
        Harness.server();
        Harness.newProcess();
    }

    /** The repay screen of a loan in the borrower's repaying tab, with its amounts loaded. */
    private static RepayActivity openRepay(MyLoanActivity loans, String name) throws Exception {
        // a user taps the repaying tab once the first tab's loans show (both tabs fill one list)
        ListView first = MyInvestActivityTest.page(loans, 0);
        Harness.waitUntil(() -> first.getAdapter().getCount() > 0);
        loans.findViewById(R.id.btn_2).performClick();
        LoanDetailPayActivity detail = MyLoanActivityTest.openRepaying(loans, name);
        detail.findViewById(R.id.btn_next).performClick();
        RepayActivity repay = Harness.started(detail, RepayActivity.class);
        // The period label is filled only once the amounts arrive, so waiting on its 第 prefix
        // means every value read after it is loaded.
        Harness.waitUntil(() -> text(repay, R.id.tv_period_val).startsWith("第"));
        return repay;
    }

    @Test
    public void repaysTheCurrentPeriod() throws Exception {
        MyLoanActivity loans = MyLoanActivityTest.openMyLoan("13800000090");
        RepayActivity repay = openRepay(loans, "购车借款");
        // four of twelve equal instalments paid; the fifth is 984.61 principal + 81.58 interest
        assertEquals("第5期", text(repay, R.id.tv_period_val));
        assertEquals("1066.19", text(repay, R.id.tv_repay_val));
        assertEquals("3000.00", text(repay, R.id.tv_balance_val));
        assertEquals(View.GONE, repay.findViewById(R.id.lay_recharge).getVisibility());

        Harness.tap(repay.findViewById(R.id.btn_next));
        Intent page = WebPages.opened(repay);
        assertEquals("https://app.lender.example/service/repay", page.getStringExtra("common_url"));
        WebPages.visit(page);
        State state = StubServer.start().state();
        // 3000.00 − 1066.19 = 1933.81, so exactly the fifth instalment left the account.
        assertEquals(1933.81, state.userByPhone("13800000090").balance, 0.001);

        LoanDetailPayActivity detail = MyLoanActivityTest.openRepaying(loans, "购车借款");
        ListView schedule = (ListView) detail.findViewById(R.id.lv);
        // The schedule is zero-based: item 4 is the fifth period, now paid, and item 5, the sixth,
        // stays unpaid.
        assertEquals(1, ((MyLoanDetailResvo.ListBean) schedule.getAdapter().getItem(4)).getHasPay());
        assertEquals(0, ((MyLoanDetailResvo.ListBean) schedule.getAdapter().getItem(5)).getHasPay());
    }

    @Test
    public void shortBalanceIsSentToRecharge() throws Exception {
        MyLoanActivity loans = MyLoanActivityTest.openMyLoan("13800000090");
        // principal and interest all at the end: 100000 + 100000 x 9.6% x 6 / 12
        RepayActivity repay = openRepay(loans, "装修借款");
        assertEquals("104800.00", text(repay, R.id.tv_repay_val));
        assertEquals(View.VISIBLE, repay.findViewById(R.id.lay_recharge).getVisibility());
        // The shortfall shown is the amount due minus the balance, 104800.00 − 3000.00 =
        // 101800.00, and it also relabels the button.
        assertEquals("101800.00", text(repay, R.id.tv_recharge_val));
        assertEquals("充值并还款", text(repay, R.id.btn_next));
    }
}
