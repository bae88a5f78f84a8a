/*
 * Robolectric tests of a lender's investment screens. setUp signs in a lender phone, and
 * openMyInvest goes through the profile tab to MyInvestActivity. The tests check the repaying and
 * settled tabs and the detail each row opens. MyLoanActivityTest shares page to find a tab's list
 * inside the same kind of view pager. The expected figures come from the investments seeded on the
 * stub server for this phone.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.view.ViewPager;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.model.res.bean.PayBackListBean;
import com.jalmebex.mobile.ard.client.view.page.fragment.ProfileFragment;
import com.jalmebex.mobile.ard.lib.widget.tabnavigate.TabNavigateLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyInvestActivityTest {

    @Before
    public void setUp() throws Exception {
        Harness.server();
        Harness.newProcess();
        Harness.signIn("13800000001");
    }

    /** The lender's profile tab opens "my investments". */
    private static MyInvestActivity openMyInvest() throws Exception {
        MainActivity main = Harness.startMain();
        ((TabNavigateLayout) main.findViewById(R.id.tabNavigateLayout)).getChildAt(MainActivity.PROFILE_INDEX).performClick();
        // The profile fragment appears only after the tab click is handled, so the test waits for
        // it by its class's simple name before using its view.
        Harness.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getSimpleName()) != null);
        ProfileFragment profile = (ProfileFragment) main.getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getSimpleName());
        profile.getView().findViewById(R.id.ll_item_2).performClick();
        return Harness.started(main, MyInvestActivity.class);
    }

    /** The list on the given page of the screen's pager (pages lie side by side, a pager's width apart). */
    static ListView page(android.app.Activity screen, int page) {
        // 100 ms pass first so the pager's children have their laid-out left positions.
        Harness.pass(Duration.ofMillis(100));
        ViewPager pager = (ViewPager) screen.findViewById(R.id.pager);
        // A child's index need not match its page, so each child is matched by its left edge: in a
        // 1080-pixel-wide pager, page 1 is the child whose left is 1080.
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == page * pager.getWidth()) {
                return (ListView) pager.getChildAt(i).findViewById(R.id.lv);
            }
        }
        // Thrown when no child sits at that offset, for example a page the pager has not created.
        throw new AssertionError("no page " + page);
    }

    /** The project name the list's row shows. */
    private static String name(ListView lv, int i) {
        return ((TextView) lv.getAdapter().getView(i, null, lv).findViewById(R.id.tv_name)).getText().toString();
    }

    @Test
    public void repayingTabListsInvestmentsAndDetailShowsPlan() throws Exception {
        MyInvestActivity screen = openMyInvest();
        ListView lv = page(screen, 0);
        Harness.waitUntil(() -> lv.getAdapter().getCount() > 0);
        // The test waits for a non-empty list and then asserts exactly 2, so a partial count
        // cannot pass.
        assertEquals(2, lv.getAdapter().getCount());
        assertEquals("月月享903期", name(lv, 0));
        assertEquals("稳盈宝901期", name(lv, 1));

        Harness.pauseBeforeTap();
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        InvestDetailActivity detail = Harness.started(screen, InvestDetailActivity.class);
        ListView plan = (ListView) detail.findViewById(R.id.lv);
        Harness.waitUntil(() -> plan.getAdapter().getCount() > 0);
        assertEquals("10000.00", ((TextView) detail.findViewById(R.id.tv_invest_val)).getText().toString());
        assertEquals("9.6%", ((TextView) detail.findViewById(R.id.tv_yield_val)).getText().toString());
        // 10000 x 9.6% / 12 = 80.00 a month, and six months give the 480.00 profit.
        assertEquals("480.00", ((TextView) detail.findViewById(R.id.tv_profit_val)).getText().toString());
        // six monthly interest payments of 10000 x 9.6% / 12, then the principal
        assertEquals(7, plan.getAdapter().getCount());
        PayBackListBean first = (PayBackListBean) plan.getAdapter().getItem(0);
        PayBackListBean last = (PayBackListBean) plan.getAdapter().getItem(6);
        // The first row is period 1 with 80.00 interest; the last, item 6, is the principal row,
        // labelled 结本 instead of a period number.
        assertEquals("1", first.getPeriodStr());
        assertEquals(80.0, first.getInterest(), 0.001);
        assertEquals("结本", last.getPeriodStr());
        assertEquals(10000.0, last.getInvest(), 0.001);
    }

    @Test
    public void settledTabListsSettledInvestments() throws Exception {
        MyInvestActivity screen = openMyInvest();
        Harness.waitUntil(() -> page(screen, 0).getAdapter().getCount() > 0);
        screen.findViewById(R.id.btn_2).performClick();
        ListView lv = page(screen, 1);
        // The wait also checks the first row's name, so the list must hold the settled tab's data
        // rather than rows left from the first tab.
        Harness.waitUntil(() -> lv.getAdapter().getCount() > 0 && "季季盈902期".equals(name(lv, 0)));
        assertEquals(1, lv.getAdapter().getCount());

        Harness.pauseBeforeTap();
        lv.performItemClick(lv.getAdapter().getView(0, null, lv), 0, 0);
        InvestDetailOffActivity detail = Harness.started(screen, InvestDetailOffActivity.class);
        ListView plan = (ListView) detail.findViewById(R.id.lv);
        Harness.waitUntil(() -> plan.getAdapter().getCount() > 0);
        // three months of 5000 x 8% / 12 received, and the principal
        assertEquals("99.99", ((TextView) detail.findViewById(R.id.tv_profit_val)).getText().toString());
        assertEquals(4, plan.getAdapter().getCount());
        // Every one of the four rows, principal included, must carry status 3.
        for (int i = 0; i < 4; i++) {
            assertEquals(3, ((PayBackListBean) plan.getAdapter().getItem(i)).getIstatus());
        }
    }
}
