/*
 * Robolectric tests of a borrower's loan screens, reached from the profile list's 我的借款 row. The
 * screen has three tabs in a view pager: financing, repaying and paid. openMyLoan and openRepaying
 * are shared helpers that PreRepayActivityTest builds on, and they find pages with
 * MyInvestActivityTest.page. Loan names and figures come from the server's seeded loans for two
 * borrower phones. One borrower's screen hides lay_open; the other's shows it, because that
 * borrower has not signed the withholding agreement.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.StubServer;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.model.res.bean.LoanListBean;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyLoanActivityTest {

    @Before
    public void setUp() throws Exception {
        Harness.server();
        Harness.newProcess();
    }

    /** The borrower's "my loans": the Profile tab's 我的借款 row, which the stand-in gives borrowers only. */
    static MyLoanActivity openMyLoan(String phone) throws Exception {
        Harness.signIn(phone);
        MainActivity main = Harness.startMain();
        ListView entries = (ListView) Harness.openProfile(main).getView().findViewById(R.id.lv_list);
        Harness.pauseBeforeTap();
        // Rows are matched by their shown name, and the helper fails with an AssertionError when
        // the signed-in phone's profile list has no such row.
        for (int i = 0; i < entries.getAdapter().getCount(); i++) {
            if ("我的借款".equals(name(entries, i))) {
                // The click handler gets a null view, so the position alone picks the row.
                entries.performItemClick(null, i, i);
                return Harness.started(main, MyLoanActivity.class);
            }
        }
        throw new AssertionError("no 我的借款 row");
    }

    /** The loan name the list's row shows. */
    static String name(ListView lv, int i) {
        return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_name)).getText().toString();
    }

    /** Opens the loan of the repaying tab with the given name and waits until its detail has loaded. */
    static LoanDetailPayActivity openRepaying(MyLoanActivity screen, String name) throws Exception {
        ListView lv = MyInvestActivityTest.page(screen, 1);
        // Checking tabType 2 on the first item makes sure the adapter holds repaying-tab rows, not
        // rows loaded for another tab.
        Harness.waitUntil(() -> lv.getAdapter().getCount() > 0 && ((LoanListBean) lv.getAdapter().getItem(0)).getTabType() == 2);
        Harness.pauseBeforeTap();
        for (int i = 0; i < lv.getAdapter().getCount(); i++) {
            if (name.equals(name(lv, i))) {
                lv.performItemClick(lv.getAdapter().getView(i, null, lv), i, i);
                LoanDetailPayActivity detail = Harness.started(screen, LoanDetailPayActivity.class);
                // The detail counts as loaded once its list has an adapter.
                Harness.waitUntil(() -> ((ListView) detail.findViewById(R.id.lv)).getAdapter() != null);
                return detail;
            }
        }
        throw new AssertionError("no loan " + name);
    }

    @Test
    public void eachTabListsItsLoans() throws Exception {
        MyLoanActivity screen = openMyLoan("13800000090");
        ListView financing = MyInvestActivityTest.page(screen, 0);
        Harness.waitUntil(() -> financing.getAdapter().getCount() > 0);
        assertEquals(1, financing.getAdapter().getCount());
        assertEquals("经营周转借款", name(financing, 0));
        // lay_open stays hidden for this borrower; in the unsigned borrower's test it becomes
        // visible.
        assertEquals(View.GONE, screen.findViewById(R.id.lay_open).getVisibility());

        screen.findViewById(R.id.btn_2).performClick();
        ListView repaying = MyInvestActivityTest.page(screen, 1);
        Harness.waitUntil(() -> repaying.getAdapter().getCount() == 2);
        assertEquals("装修借款", name(repaying, 0));
        assertEquals("购车借款", name(repaying, 1));

        screen.findViewById(R.id.btn_3).performClick();
        ListView paid = MyInvestActivityTest.page(screen, 2);
        Harness.waitUntil(() -> paid.getAdapter().getCount() == 1);
        assertEquals("应急借款", name(paid, 0));
    }

    @Test
    public void aRowTappedBackOnTheFirstTabOpensItsOwnLoan() throws Exception {
        MyLoanActivity screen = openMyLoan("13800000090");
        ListView financing = MyInvestActivityTest.page(screen, 0);
        Harness.waitUntil(() -> financing.getAdapter().getCount() > 0);
        Harness.tap(screen.findViewById(R.id.btn_2));
        ListView repaying = MyInvestActivityTest.page(screen, 1);
        Harness.waitUntil(() -> repaying.getAdapter().getCount() == 2);
        // back to the first tab and a tap on its row before the tab's list is answered again
        Harness.tap(screen.findViewById(R.id.btn_1));
        // 600 ms of real time pass so the tab switch settles; the click then uses the financing
        // list that is already on screen.
        Thread.sleep(600);
        financing.performItemClick(null, 0, 0);
        // The started intent is read directly instead of waiting for the activity, and its id
        // extra must match the server's loan named 经营周转借款, not a loan from the repaying tab.
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoanDetailActivity.class.getName(), detail.getComponent().getClassName());
        String id = detail.getStringExtra("id");
        assertTrue(id, StubServer.start().state().loans.stream().anyMatch(l -> l.id.equals(id) && l.name.equals("经营周转借款")));
    }

    @Test
    public void unsignedBorrowerSignsWithholdingAgreementBeforeRepaying() throws Exception {
        MyLoanActivity screen = openMyLoan("13800000091");
        Harness.waitUntil(() -> screen.findViewById(R.id.lay_open).getVisibility() == View.VISIBLE);
        screen.findViewById(R.id.btn_2).performClick();
        LoanDetailPayActivity detail = openRepaying(screen, "周转借款");

        detail.findViewById(R.id.btn_next).performClick();
        // Repayment is refused with a toast until the withholding agreement is signed, and the
        // detail opens the signing page instead.
        assertEquals("请先签订账户代扣协议，再进行还款", Harness.lastToast());
        Intent sign = WebPages.opened(detail);
        assertEquals("https://app.lender.example/service/goToSign", sign.getStringExtra("common_url"));
        WebPages.visit(sign);
        // Visiting the signing page records the phone in the server's withholding set.
        assertTrue(StubServer.start().state().withholding.contains("13800000091"));

        // The detail is opened again so it loads with the agreement signed, and this time the
        // button starts RepayActivity.
        LoanDetailPayActivity again = openRepaying(screen, "周转借款");
        again.findViewById(R.id.btn_next).performClick();
        Harness.started(again, RepayActivity.class);
    }
}
