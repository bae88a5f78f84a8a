/*
 * Checks the Invest tab: its project order, paging on scroll, a pull-to-refresh reset, and the
 * quick-invest button for a user without a custody account. projectList() taps the tab at
 * MainActivity.INVEST_INDEX and waits for the first page, and row() finds a project's row among
 * the views laid out. Both are public static helpers, and row() relies on the project being
 * scrolled into view. Counts subtract getFooterViewsCount() because the adapter counts footer
 * views as well as projects.
 */
package com.jalmebex.mobile.ard.client.view.page.fragment;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import backend.State;
import backend.StubServer;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.model.res.bean.ProjectListBean;
import com.jalmebex.mobile.ard.client.view.page.activity.MainActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.OpenBankActivity;
import com.jalmebex.mobile.ard.lib.widget.tabnavigate.TabNavigateLayout;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InvestFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        Harness.newProcess();
    }

    /** The Invest tab's project list, once its first page has arrived. */
    public static ListView projectList(MainActivity main) throws Exception {
        ((TabNavigateLayout) main.findViewById(R.id.tabNavigateLayout)).getChildAt(MainActivity.INVEST_INDEX).performClick();
        Harness.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("InvestFragment") != null);
        ListView list = (ListView) main.getSupportFragmentManager().findFragmentByTag("InvestFragment").getView().findViewById(R.id.list_pjt);
        Harness.waitUntil(() -> list.getAdapter().getCount() > 1);
        return list;
    }

    /** The list row of the stand-in's project. */
    public static View row(ListView list, String projectId) {
        // Only laid-out children are searched: child i shows adapter position
        // getFirstVisiblePosition() + i, so a project scrolled out of view throws AssertionError
        // even though the adapter holds it.
        for (int i = 0; i < list.getChildCount(); i++) {
            Object project = list.getItemAtPosition(list.getFirstVisiblePosition() + i);
            if (project instanceof ProjectListBean && projectId.equals(((ProjectListBean) project).getProjectId())) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(projectId + " is not shown");
    }

    @Test
    public void listShowsTheProjectsAndPagesOn() throws Exception {
        MainActivity main = Harness.startMain();
        ListView list = projectList(main);
        // open projects first, then upcoming ones, then the rest; the newest first within each
        List<State.Project> projects = new ArrayList<>(server.state().projects);
        // Expected order: type 30 first, then type 40, then all others; within each group a larger
        // startTime comes first because it is negated.
        projects.sort(Comparator.comparingInt((State.Project p) -> p.type == 30 ? 0 : p.type == 40 ? 1 : 2)
                .thenComparingLong(p -> -p.startTime));
        // The first page holds ten projects.
        assertEquals(10, list.getAdapter().getCount() - list.getFooterViewsCount());
        for (int i = 0; i < 10; i++) {
            assertEquals(projects.get(i).id, ((ProjectListBean) list.getAdapter().getItem(i)).getProjectId());
        }
        assertEquals("稳盈宝601期", ((TextView) row(list, "P601").findViewById(R.id.tv_pjt_name)).getText().toString());
        assertEquals("剩余15万", ((TextView) row(list, "P601").findViewById(R.id.tv_pjt_scale)).getText().toString());
        list.smoothScrollToPosition(list.getAdapter().getCount() - 1);
        // Scrolling to the end loads the next page, up to 20 in all, or fewer when the server has
        // fewer projects.
        Harness.waitUntil(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == Math.min(20, projects.size()));
        TextView name = (TextView) list.getAdapter().getView(10, null, list).findViewById(R.id.tv_pjt_name);
        assertEquals(projects.get(10).name, name.getText().toString());

        // pulled down, the list starts again from the first page with the stand-in's new figures
        server.state().project("P601").invested = 60000;
        ((PtrFrameLayout) main.getSupportFragmentManager().findFragmentByTag("InvestFragment").getView().findViewById(R.id.pull)).autoRefresh();
        // Falling back to ten rows shows the list was reset to the first page rather than appended
        // to.
        Harness.waitUntil(() -> list.getAdapter().getCount() - list.getFooterViewsCount() == 10);
        // setSelection(0) and a second's pause lay out the top rows again, so row() can find P601
        // among the visible children.
        list.setSelection(0);
        Harness.pass(Duration.ofSeconds(1));
        // The figure changed because invested was raised to 60000 before the refresh, so the new
        // value must have come from a fresh request.
        assertEquals("剩余14万", ((TextView) row(list, "P601").findViewById(R.id.tv_pjt_scale)).getText().toString());
    }

    @Test
    public void quickInvestWithoutCustodyAccountOpensOne() throws Exception {
        // This user has no custody account, so quick invest shows a dialog instead of investing.
        Harness.signIn("13900000061");
        MainActivity main = Harness.startMain();
        ListView list = projectList(main);
        row(list, "P601").findViewById(R.id.tv_pjt_getinfo).performClick();
        // The dialog is built asynchronously; the test waits until it is showing and its title
        // view exists.
        Harness.waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_title) != null);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("开通银行存管账户", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
        dialog.findViewById(R.id.btn_next).performClick();
        // Next in the dialog starts OpenBankActivity.
        Harness.waitForIntent(main, OpenBankActivity.class);
    }
}
