/*
 * Robolectric tests of the investment confirm screen for project P601; setUp signs in 13800000001.
 * openConfirm and typeTheSmsCode are static so other tests can reach the same state. The first
 * waits until the screen has loaded and set isFirst. The second asks for a code and types the one
 * the server recorded for the custody phone. Without a coupon, a confirmed bid ends on
 * ApplySuccessfulActivity. With a coupon, it opens CashUrlActivity with the form in common_map,
 * and only visiting that page makes the investment. The last test covers amounts the screen
 * refuses and a code the server rejects.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static com.jalmebex.mobile.ard.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.State;
import backend.StubServer;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.widget.ClearableEditText;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class InvestConfirmActivityTest {

    private StubServer server;
    /**
     * The signed-in user from the server state; tests read its balance after investing.
     */
    private State.User user;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        Harness.newProcess();
        user = Harness.signIn("13800000001");
    }

    /** The confirm screen of the stand-in's project P601, reached through its detail page. */
    static InvestConfirmActivity openConfirm() throws Exception {
        PjtDetailActivity detail = PjtDetailActivityTest.openProject();
        detail.findViewById(R.id.btn_next).performClick();
        InvestConfirmActivity confirm = Harness.waitForStart(detail, InvestConfirmActivity.class);
        // loaded, and told that the user may bid (isNew): a tap before that only asks again
        Harness.waitUntil(() -> text(confirm, R.id.tv_all_val).length() > 0 && confirm.isFirst);
        return confirm;
    }

    /** Asks for the investment's SMS code and types the one the stand-in sent to the custody phone. */
    static void typeTheSmsCode(InvestConfirmActivity confirm, State.User user) throws Exception {
        // The method is static and has no server field, so it reaches the server state through
        // StubServer.start().
        State state = StubServer.start().state();
        confirm.findViewById(R.id.btn_get_code).performClick();
        // The code is sent asynchronously; waiting for the server's record of it avoids typing
        // null.
        Harness.waitUntil(() -> state.smsCode(user.cgPhone) != null);
        ((EditText) confirm.findViewById(R.id.edit_code)).setText(state.smsCode(user.cgPhone));
    }

    @Test
    public void investWithoutACoupon() throws Exception {
        InvestConfirmActivity confirm = openConfirm();
        // 150,000.00 and 50,000.00 are the project total and the user's balance as the server
        // holds them.
        assertEquals("150,000.00元", text(confirm, R.id.tv_all_val));
        assertEquals("50,000.00元", text(confirm, R.id.tv_balance_val));
        ((ClearableEditText) confirm.findViewById(R.id.edit_input)).getEditText().setText("10000");
        confirm.findViewById(R.id.btn_plan).performClick();
        // one payment at maturity: 10000 x 9% x 90 / 365
        Harness.waitUntil(() -> text(confirm, R.id.tv_all_profit).equals("221.92"));
        // 10000 × 0.09 × 90 / 365 = 221.917…, shown as 221.92; adding the principal gives
        // 10221.92.
        assertEquals("10221.92", text(confirm, R.id.tv_all_total));

        typeTheSmsCode(confirm, user);
        confirm.findViewById(R.id.btn_next).performClick();
        ApplySuccessfulActivity done = Harness.waitForStart(confirm, ApplySuccessfulActivity.class);
        assertEquals("10000 元", text(done, R.id.tv_project_amount));
        State state = server.state();
        // P601 started at 50000 invested, as the coupon test checks before its page visit, so
        // 10000 more gives 60000.
        assertEquals(60000, state.project("P601").invested, 0.001);
        // the whole amount paid: no coupon
        assertEquals(40000, user.balance, 0.001);
        // The new investment is the last one appended to the server's list.
        State.Investment made = state.investments.get(state.investments.size() - 1);
        assertEquals("P601", made.projectId);
        assertEquals(user.phone, made.phone);
        assertEquals(10000, made.amount, 0.001);
    }

    @Test
    public void investWithACouponGoesThroughTheInvestPage() throws Exception {
        InvestConfirmActivity confirm = openConfirm();
        ((ClearableEditText) confirm.findViewById(R.id.edit_input)).getEditText().setText("10000");
        Harness.tap(confirm.findViewById(R.id.lay_coupon));
        // Only the intent is captured, because Robolectric does not run a started activity. The
        // coupon list is built from it by hand, and its result is fed back with receiveResult.
        Intent pick = Harness.waitForIntent(confirm, CouponListActivity.class);
        CouponListActivity coupons = Robolectric.buildActivity(CouponListActivity.class, pick).setup().get();
        ListView list = (ListView) coupons.findViewById(R.id.lv_coupon);
        // Picks the first coupon, which the asserts below identify as C601 with code DK601.
        list.performItemClick(list.getChildAt(0), 0, 0);
        shadowOf(confirm).receiveResult(pick, shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        // 10000 less the 50 yuan deduction coupon
        Harness.waitUntil(() -> text(confirm, R.id.btn_next).equals("实际支付9950.0元"));

        typeTheSmsCode(confirm, user);
        confirm.findViewById(R.id.btn_next).performClick();
        // With a coupon the bid is not made directly: the screen opens CashUrlActivity with
        // FROM_INVEST and the form to post.
        Intent page = Harness.waitForIntent(confirm, CashUrlActivity.class);
        assertEquals("https://app.lender.example/service/investProject", page.getStringExtra("common_url"));
        assertEquals(CashUrlActivity.FROM_INVEST, page.getIntExtra("cash_url_from", 0));
        @SuppressWarnings("unchecked")
        Map<String, String> post = (Map<String, String>) page.getSerializableExtra("common_map");
        assertEquals("P601", post.get("projectId"));
        assertEquals("10000", post.get("amount"));
        assertEquals("C601", post.get("couponId"));
        assertEquals("DK601", post.get("couponCode"));
        assertEquals(server.state().smsCode(user.cgPhone), post.get("investMsg"));
        State state = server.state();
        // Nothing is invested yet: P601 stays at 50000 until the page is submitted.
        assertEquals(50000, state.project("P601").invested, 0.001);

        // the page, submitted as the WebView does, makes the investment
        WebPages.visit(page);
        assertEquals(60000, state.project("P601").invested, 0.001);
        // 50000 less the 9950 actually paid gives 40050, while the investment still records the
        // full 10000 and the coupon is marked used.
        assertEquals(40050, user.balance, 0.001);
        State.Investment made = state.investments.get(state.investments.size() - 1);
        assertEquals("P601", made.projectId);
        assertEquals(user.phone, made.phone);
        assertEquals(10000, made.amount, 0.001);
        assertTrue(state.coupons.stream().anyMatch(c -> c.id.equals("C601") && c.used));
    }

    @Test
    public void leavingTheCouponListWithoutAChoiceStillInvests() throws Exception {
        InvestConfirmActivity confirm = openConfirm();
        ((ClearableEditText) confirm.findViewById(R.id.edit_input)).getEditText().setText("10000");
        Harness.tap(confirm.findViewById(R.id.lay_coupon));
        Intent pick = Harness.waitForIntent(confirm, CouponListActivity.class);
        // A cancelled result with no intent must leave the screen able to invest without a coupon.
        shadowOf(confirm).receiveResult(pick, Activity.RESULT_CANCELED, null);

        typeTheSmsCode(confirm, user);
        confirm.findViewById(R.id.btn_next).performClick();
        Harness.waitForStart(confirm, ApplySuccessfulActivity.class);
        // With no coupon, the full 10000 is paid: 50000 − 10000 = 40000.
        assertEquals(40000, user.balance, 0.001);
    }

    @Test
    public void amountsTheScreenOrTheServerRefuse() throws Exception {
        InvestConfirmActivity confirm = openConfirm();
        EditText amount = ((ClearableEditText) confirm.findViewById(R.id.edit_input)).getEditText();
        EditText code = (EditText) confirm.findViewById(R.id.edit_code);
        code.setText("123456");
        amount.setText("50");
        confirm.findViewById(R.id.btn_next).performClick();
        // 50 is below the minimum, and the screen refuses it with a toast.
        assertEquals("您输入投资金额不正确，100元起投", Harness.lastToast());

        Harness.pass(Duration.ofSeconds(1));
        amount.setText("60000");
        confirm.findViewById(R.id.btn_next).performClick();
        // 60000 exceeds the 50,000.00 balance, so a recharge dialog shows both figures and no bid
        // is made.
        Dialog recharge = ShadowDialog.getLatestDialog();
        assertEquals("投资支付：60000", ((TextView) recharge.findViewById(R.id.invest_money)).getText().toString());
        assertEquals("可用余额：50,000.00", ((TextView) recharge.findViewById(R.id.balance_money)).getText().toString());
        recharge.dismiss();

        // a code the stand-in never sent
        amount.setText("1000");
        Harness.pass(Duration.ofSeconds(1));
        confirm.findViewById(R.id.btn_next).performClick();
        Harness.waitUntil(() -> "短信验证码错误".equals(Harness.lastToast()));
        // The rejected code leaves the balance and the project total unchanged at 50000.
        assertEquals(50000, user.balance, 0.001);
        assertEquals(50000, server.state().project("P601").invested, 0.001);
    }
}
