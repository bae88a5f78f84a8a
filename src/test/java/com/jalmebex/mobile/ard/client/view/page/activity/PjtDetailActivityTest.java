/*
 * Robolectric tests of the detail screen for project P601. openProject reaches it through the
 * Invest tab's list with InvestFragmentTest's helpers and waits for the title. The tests check the
 * shown figures, the return calculator dialog, the investment records and the
 * payment-authorisation dialog. The expected texts follow the project and records seeded on the
 * stub server, so changing that data means changing these strings.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static com.jalmebex.mobile.ard.Harness.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import backend.State;
import backend.StubServer;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.page.fragment.InvestFragmentTest;
import com.jalmebex.mobile.ard.client.view.widget.listview.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class PjtDetailActivityTest {

    @Before
    public void setUp() throws Exception {
        Harness.server();
        Harness.newProcess();
    }

    /** The stand-in's project P601, opened from the Invest tab's list. */
    static PjtDetailActivity openProject() throws Exception {
        MainActivity main = Harness.startMain();
        ListView list = InvestFragmentTest.projectList(main);
        View row = InvestFragmentTest.row(list, "P601");
        // The row is found by its project id and its position is taken from the list, so the test
        // does not depend on where the project sits in the list.
        list.performItemClick(row, list.getPositionForView(row), 0);
        PjtDetailActivity detail = Harness.started(main, PjtDetailActivity.class);
        // A non-empty title means the project's data has arrived.
        Harness.waitUntil(() -> ((TextView) detail.findViewById(R.id.tv_title)).length() > 0);
        Harness.pauseBeforeTap();
        return detail;
    }

    @Test
    public void detailShowsTheProjectAndTheCalculatorsReturn() throws Exception {
        PjtDetailActivity detail = openProject();
        assertEquals("稳盈宝601期", text(detail, R.id.tv_title));
        assertEquals("9%", text(detail, R.id.tv_rate));
        assertEquals("20万", text(detail, R.id.tv_scale));
        assertEquals("90天", text(detail, R.id.tv_term));
        assertEquals("150,000", text(detail, R.id.tv_surplus));
        assertEquals("结息方式：到期还本付息", text(detail, R.id.tv_mode));
        assertEquals("立即投资", text(detail, R.id.btn_next));

        detail.findViewById(R.id.btn_share).performClick();
        Dialog calculator = ShadowDialog.getLatestDialog();
        ((EditText) calculator.findViewById(R.id.ed_input)).setText("10000");
        // 10000 x 9% x 90 / 365
        assertEquals("221.92元", ((TextView) calculator.findViewById(R.id.tv_income)).getText().toString());
        calculator.dismiss();

        Harness.tap(detail.findViewById(R.id.btn_record));
        InvestRecordActivity records = Harness.started(detail, InvestRecordActivity.class);
        ListView list = ((PullToRefreshListView) records.findViewById(R.id.lv_investrecord)).getRefreshableView();
        // The adapter count includes header and footer views, so the records have loaded once the
        // count exceeds them.
        Harness.waitUntil(() -> list.getAdapter().getCount() > list.getHeaderViewsCount() + list.getFooterViewsCount());
        // newest first, phone masked
        View newest = list.getAdapter().getView(list.getHeaderViewsCount(), null, list);
        // The newest record sits right after the header views.
        assertEquals("137****0012", ((TextView) newest.findViewById(R.id.tv_investrecord_user)).getText().toString());
        assertEquals("20000.00", ((TextView) newest.findViewById(R.id.tv_investrecord_sum)).getText().toString());
        assertEquals("恭喜137****0011摘得头彩，奖励10元抵扣券", text(records, R.id.tv_investrecord_reword_first));
    }

    @Test
    public void theRateShowsAsTheProjectHasIt() throws Exception {
        StubServer.start().state().project("P601").rate = 29; // 0.29 on the wire
        // The stored value is 29 and the detail must show it as 29%.
        assertEquals("29%", text(openProject(), R.id.tv_rate));
    }

    @Test
    public void investingNeedsThePaymentAuthorisationFirst() throws Exception {
        State.User user = Harness.signIn("13900000062");
        PjtDetailActivity detail = openProject();
        detail.findViewById(R.id.btn_next).performClick();
        // The wait also needs tv_dialog_title, so a dialog without that view does not satisfy it.
        Harness.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title) != null);
        Dialog empower = ShadowDialog.getLatestDialog();
        assertEquals("存管免密交易授权", ((TextView) empower.findViewById(R.id.tv_dialog_title)).getText().toString());
        empower.findViewById(R.id.btn_next).performClick();
        // the bank's authorisation page
        Intent bank = Harness.waitForIntent(detail, CashUrlActivity.class);
        assertEquals("https://m.service.example/bank/auth?user=10062", bank.getStringExtra("common_url"));
        // Confirming the dialog opens the bank's authorisation page, and the server marks the user
        // authorised.
        assertTrue(user.cgAuth);
    }
}
