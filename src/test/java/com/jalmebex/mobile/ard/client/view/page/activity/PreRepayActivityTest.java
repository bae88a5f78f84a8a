/*
 * Robolectric tests of early repayment of one borrower's car loan, reached through
 * MyLoanActivityTest's helpers. The tests type a repayment ratio and check the amounts the screen
 * derives from it. They also check what a submitted prepayment does to the loan, the minimum-ratio
 * rule, and the no-connection message. openPreRepay waits for the 3000.00 balance, so each test
 * starts with the screen's data loaded.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static com.jalmebex.mobile.ard.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;


import backend.StubServer;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.widget.ClearableEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class PreRepayActivityTest {

    @Before
    public void setUp() throws Exception {
        Harness.server();
        Harness.newProcess();
    }

    /** Early repayment of the borrower's car loan (8158.09 principal left), opened from its detail. */
    private static PreRepayActivity openPreRepay() throws Exception {
        MyLoanActivity loans = MyLoanActivityTest.openMyLoan("13800000090");
        loans.findViewById(R.id.btn_2).performClick();
        LoanDetailPayActivity detail = MyLoanActivityTest.openRepaying(loans, "购车借款");
        detail.findViewById(R.id.btn_next2).performClick();
        PreRepayActivity prepay = Harness.started(detail, PreRepayActivity.class);
        Harness.waitUntil(() -> text(prepay, R.id.tv_balance_val).equals("3000.00"));
        return prepay;
    }

    @Test
    public void showsTheAmountsOfTheChosenRatio() throws Exception {
        PreRepayActivity prepay = openPreRepay();
        ((ClearableEditText) prepay.findViewById(R.id.edit_ratio)).setText("40");
        // Ratio 40: the principal is 40% of 8158.09 = 3263.24, and interest and compensation are
        // each 1% of that, 32.63. The total is 3263.24 + 32.63 + 32.63 = 3328.50, and against the
        // 3000.00 balance 328.50 must be recharged.
        Harness.waitUntil(() -> text(prepay, R.id.tv_repay_all).equals("3328.50"));
        assertEquals("提前还本金（元）：3263.24", text(prepay, R.id.tv_repay_1));
        assertEquals("提前还利息（元）：32.63", text(prepay, R.id.tv_repay_2));
        assertEquals("补偿金（元）：32.63", text(prepay, R.id.tv_repay_3));
        assertEquals("328.50", text(prepay, R.id.tv_recharge_val));
    }

    @Test
    public void submittedPrepaymentLowersWhatTheLoanOwes() throws Exception {
        PreRepayActivity prepay = openPreRepay();
        ((ClearableEditText) prepay.findViewById(R.id.edit_ratio)).setText("30");
        // Ratio 30: a principal of 2447.43 plus 24.47 twice gives 2496.37.
        Harness.waitUntil(() -> text(prepay, R.id.tv_repay_all).equals("2496.37"));
        Harness.tap(prepay.findViewById(R.id.btn_next));
        // The prepayment is completed by visiting the web page the screen opens.
        WebPages.visit(WebPages.opened(prepay));
        // 70% is left of the 8158.09 principal and of the 371.38 interest still to come
        MyLoanActivity loans = MyLoanActivityTest.openMyLoan("13800000090");
        loans.findViewById(R.id.btn_2).performClick();
        LoanDetailPayActivity detail = MyLoanActivityTest.openRepaying(loans, "购车借款");
        // 5710.67 + 259.96 = 5970.63, about 70% each of the principal and of the interest.
        assertEquals("5970.63元=本金5710.67元+利息259.96元", text(detail, R.id.tv_repay_val));
    }

    @Test
    public void ratioBelowTheLoansMinimumIsRefused() throws Exception {
        PreRepayActivity prepay = openPreRepay();
        assertTrue(text(prepay, R.id.textView11).endsWith("还款比例不低于30%"));
        ((ClearableEditText) prepay.findViewById(R.id.edit_ratio)).setText("20");
        // Below the 30% minimum the principal shows 0.00, and the button is refused with a toast.
        assertEquals("提前还本金（元）：0.00", text(prepay, R.id.tv_repay_1));
        prepay.findViewById(R.id.btn_next).performClick();
        assertEquals("您输入的还款比例不满足提前还款规则", Harness.lastToast());
        // not a number
        ((ClearableEditText) prepay.findViewById(R.id.edit_ratio)).setText(".");
        // The toast is reset so the next assertion sees a new toast, not the identical one from
        // the previous refusal.
        ShadowToast.reset();
        Harness.tap(prepay.findViewById(R.id.btn_next));
        assertEquals("您输入的还款比例不满足提前还款规则", Harness.lastToast());
    }

    @Test
    public void withTheServerDownTheUserIsToldThereIsNoConnection() throws Exception {
        PreRepayActivity prepay = openPreRepay();
        // The server is stopped after the screen has loaded, so only the request set off by the
        // new ratio meets no connection.
        StubServer.start().stop();
        ((ClearableEditText) prepay.findViewById(R.id.edit_ratio)).setText("40");
        Harness.waitUntil(() -> "网络未连接".equals(Harness.lastToast()));
    }
}
