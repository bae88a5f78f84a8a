/*
 * Each test signs a user in, launches the app and builds the coupon wallet, whose pager holds one
 * TicketFragment per tab. tickets selects a tab and waits until that tab's list has rows. list
 * finds the tab's fragment by asking the FragmentPagerAdapter for the item at that position, which
 * hands back the fragment already added there. Rows are read through the adapter and compared with
 * the stub server's State. Tests change that state (a user's token) or the application's static
 * isOpen flag directly to reach other branches.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.State;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.page.fragment.TicketFragment;
import com.jalmebex.mobile.ard.client.view.page.activity.OpenThirdActivity;
import com.jalmebex.mobile.ard.client.view.widget.listview.PullToRefreshListView;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class MyTicketActivityTest {

    /**
     * The stub server's state, read after actions to see balance, coupon and code changes.
     */
    private State state;
    private State.User user;

    @Before
    public void setUp() throws Exception {
        state = Harness.server().state();
        Harness.newProcess();
        user = Harness.signIn("13800000001");
        Harness.launch();
    }

    /** The list of the wallet's tab (0 deduction, 1 cash coupons) once it shows rows. */
    static ListView tickets(MyTicketActivity activity, int tab) throws Exception {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.pager);
        pager.setCurrentItem(tab);
        // list is asked afresh on every poll. It is null until the tab's fragment has a view with
        // its ticket list.
        Harness.waitUntil(() -> list(activity, tab) != null && list(activity, tab).getCount() > 0);
        return list(activity, tab);
    }

    private static ListView list(MyTicketActivity activity, int tab) {
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof TicketFragment && f.getView() != null
                    && ((TicketFragment) f).getView().findViewById(R.id.list_ticket) != null
                    && f == ((android.support.v4.app.FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.pager)).getAdapter())
                    .instantiateItem((ViewPager) activity.findViewById(R.id.pager), tab)) {
                return ((PullToRefreshListView) f.getView().findViewById(R.id.list_ticket)).getRefreshableView();
            }
        }
        return null;
    }

    private State.Coupon coupon(String id) {
        // get() throws when no coupon has the id.
        return state.coupons.stream().filter(c -> c.id.equals(id)).findFirst().get();
    }

    private static String row(ListView list, int i, int id) {
        View row = list.getAdapter().getView(i, null, list);
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void walletListsTheUsersCouponsPerTab() throws Exception {
        MyTicketActivity activity = Robolectric.buildActivity(MyTicketActivity.class).setup().get();
        assertEquals("券包", ((TextView) activity.findViewById(R.id.common_top_text)).getText().toString());
        ListView deduction = tickets(activity, 0);
        // the user's coupons from the invest area (C601, C602; C603) come first
        assertEquals(4, deduction.getCount());
        assertEquals("新手抵用券", row(deduction, 2, R.id.tv_ticket_name));
        assertEquals("已使用", row(deduction, 3, R.id.tv_ticket_state));
        ListView cash = tickets(activity, 1);
        assertEquals("注册现金券", row(cash, 1, R.id.tv_ticket_name));
        assertEquals("已过期", row(cash, 2, R.id.tv_ticket_state));
    }

    @Test
    public void theWalletComesBackWhenTheSystemRecreatesIt() throws Exception {
        ActivityController<MyTicketActivity> controller = Robolectric.buildActivity(MyTicketActivity.class).setup();
        // Tab 1 is loaded before recreate. Afterwards tickets waits again, on the new activity's
        // fragments.
        tickets(controller.get(), 1);
        controller.recreate();
        assertEquals("注册现金券", row(tickets(controller.get(), 1), 1, R.id.tv_ticket_name));
    }

    @Test
    public void aCashCouponIsExchangedIntoTheBalance() throws Exception {
        MyTicketActivity activity = Robolectric.buildActivity(MyTicketActivity.class).setup().get();
        ListView cash = tickets(activity, 1);
        double before = user.balance;
        // C603 is locked until an investment of 10000
        Harness.tap(cash.getAdapter().getView(0, null, cash).findViewById(R.id.btn_ticket_action));
        Harness.waitUntil(() -> "该券尚未解锁".equals(Harness.lastToast()));
        Harness.tap(cash.getAdapter().getView(1, null, cash).findViewById(R.id.btn_ticket_action));
        Harness.waitUntil(() -> "兑换成功".equals(Harness.lastToast()));
        // Exchanging row 1 adds 18.0 to the server's balance for the user and marks coupon t3
        // used.
        assertEquals(before + 18.0, user.balance, 0.001);
        assertTrue(coupon("t3").used);
        // The list reloads after the exchange, so a second passes before waiting for row 1 to show
        // it as used.
        Harness.pass(Duration.ofSeconds(1));
        Harness.waitUntil(() -> "已使用".equals(row(list(activity, 1), 1, R.id.tv_ticket_state)));
    }

    @Test
    public void withoutCustodyAccountTheExchangeOpensTheAccountPage() throws Exception {
        MyTicketActivity activity = Robolectric.buildActivity(MyTicketActivity.class).setup().get();
        ListView cash = tickets(activity, 1);
        // isOpen is cleared only after the list has loaded. The exchange then shows its toast at
        // once, starts the account page and leaves the coupon unused.
        TzbApplication.isOpen = false;
        Harness.tap(cash.getAdapter().getView(1, null, cash).findViewById(R.id.btn_ticket_action));
        assertEquals("为了您的资金安全 请先开通托管账户", Harness.lastToast());
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(OpenThirdActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(coupon("t3").used);
    }

    @Test
    public void aRedeemCodeAddsItsCouponAndShowsItsTab() throws Exception {
        MyTicketActivity activity = Robolectric.buildActivity(MyTicketActivity.class).setup().get();
        tickets(activity, 0);
        EditText code = (EditText) activity.findViewById(R.id.et_code_input);
        View exchange = activity.findViewById(R.id.tv_exchange);

        Harness.tap(exchange);
        // An empty code is rejected without a request, so the toast is asserted at once.
        assertEquals("请输入券码", Harness.lastToast());

        code.setText("NOSUCH");
        Harness.tap(exchange);
        // An unknown code is answered by the server, so its toast is waited for.
        Harness.waitUntil(() -> "券码不存在".equals(Harness.lastToast()));

        code.setText("CASH88");
        Harness.tap(exchange);
        Harness.waitUntil(() -> "兑换成功，已放入券包".equals(Harness.lastToast()));
        // Success clears the field and switches the pager to the cash tab, whose reloaded list
        // then holds four rows with the new coupon first.
        assertEquals("", code.getText().toString());
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.pager)).getCurrentItem());
        Harness.pass(Duration.ofSeconds(1));
        Harness.waitUntil(() -> list(activity, 1) != null && list(activity, 1).getCount() == 4
                && "兑换码现金券".equals(row(list(activity, 1), 0, R.id.tv_ticket_name)));
        // The second code of the server state records the user's phone as the one who used it.
        assertEquals(user.phone, state.ticketCodes.get(1).usedBy);
    }

    @Test
    public void anExpiredSessionEndsItAndOpensTheLogin() throws Exception {
        // Changing the token on the server makes the app's stored token stale. The app then clears
        // its token and opens the login with the from_anyone flag set.
        user.token = "token-of-a-later-login";
        MyTicketActivity activity = Robolectric.buildActivity(MyTicketActivity.class).setup().get();
        Harness.waitUntil(() -> TzbApplication.token == null);
        Intent login = shadowOf(activity).getNextStartedActivity();
        assertEquals(com.jalmebex.mobile.ard.client.view.page.activity.LoginActivity.class.getName(),
                login.getComponent().getClassName());
        assertTrue(login.getBooleanExtra("from_anyone", false));
    }
}
