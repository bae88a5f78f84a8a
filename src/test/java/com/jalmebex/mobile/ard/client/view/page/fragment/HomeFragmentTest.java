/*
 * Checks the home tab of MainActivity: the project list, the banner pager, the home entries and
 * the ticker, each filled from the backend's State. home() waits until the fragment tagged
 * HomeFragment has a view, and bannerPages() reaches the ViewPager inside the banner widget; the
 * tests use both to find views and to wait for data. Several tests edit the server's banners or
 * entries before the activity starts, or stop the server, to steer the screen into one branch.
 * Signed-in and visitor runs differ: only a signed-in user sees the project list.
 */
package com.jalmebex.mobile.ard.client.view.page.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import backend.State;
import backend.StubServer;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.model.res.bean.ProjectListBean;
import com.jalmebex.mobile.ard.client.view.page.activity.CashUrlActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.LoginOrRegisterActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.MainActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.PjtDetailActivity;
import com.jalmebex.mobile.ard.lib.widget.banner.ptr.CusConvenientBanner;
import com.jalmebex.mobile.ard.lib.widget.banner.ptr.CusPtrClassicFrameLayout;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        Harness.newProcess();
    }

    /** The home tab as the user sees it once it is shown. */
    static View home(MainActivity main) throws InterruptedException {
        // Both conditions are needed: the fragment is found before its view is created, and
        // getView() stays null until then.
        Harness.waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("HomeFragment") != null
                && main.getSupportFragmentManager().findFragmentByTag("HomeFragment").getView() != null);
        return main.getSupportFragmentManager().findFragmentByTag("HomeFragment").getView();
    }

    private static ViewPager bannerPages(View home) {
        // The banner widget's first child is its ViewPager; its adapter stays null until banners
        // arrive, which the tests use as the signal that the page has loaded.
        return (ViewPager) ((CusConvenientBanner) home.findViewById(R.id.banner)).getChildAt(0);
    }

    @Test
    public void showsTheProjectsAndBannersAndOpensAProject() throws Exception {
        Harness.signIn("13800000001");
        MainActivity main = Harness.startMain();
        View home = home(main);
        ListView list = (ListView) home.findViewById(R.id.list_pjt);
        // The list is filled asynchronously; three projects are expected for this user.
        Harness.waitUntil(() -> list.getAdapter().getCount() == 3);
        assertEquals(View.VISIBLE, list.getVisibility());
        // One banner page for each banner in the server state.
        assertEquals(server.state().banners.size(), bannerPages(home).getAdapter().getCount());
        for (int i = 0; i < 3; i++) {
            ProjectListBean shown = (ProjectListBean) list.getAdapter().getItem(i);
            View row = list.getAdapter().getView(i, null, list);
            // Each row's name is compared with the server's project of the same id, so the check
            // holds whatever order the list uses.
            assertEquals(server.state().project(shown.getProjectId()).name,
                    ((TextView) row.findViewById(R.id.tv_pjt_name)).getText().toString());
        }
        ProjectListBean first = (ProjectListBean) list.getAdapter().getItem(0);
        list.performItemClick(list.getAdapter().getView(0, null, list), 0, 0);
        PjtDetailActivity detail = Harness.started(main, PjtDetailActivity.class);
        assertEquals(first.getProjectId(), detail.getIntent().getStringExtra("projectId"));
        // The first banner links to a project.
        State.Banner banner = server.state().banners.get(0);
        // linkType 2 makes a banner open PjtDetailActivity with its adId passed as projectId.
        assertEquals(2, banner.linkType);
        bannerPages(home).getChildAt(0).performClick();
        detail = Harness.started(main, PjtDetailActivity.class);
        assertEquals(banner.adId, detail.getIntent().getStringExtra("projectId"));
    }

    @Test
    public void aProjectsRatesShowAsItHasThem() throws Exception {
        Harness.signIn("13800000001");
        ListView list = (ListView) home(Harness.startMain()).findViewById(R.id.list_pjt);
        Harness.waitUntil(() -> list.getAdapter().getCount() == 3);
        int i = 0;
        // The row is looked up by id, so the test does not depend on the list's order.
        while (!"H1001".equals(((ProjectListBean) list.getAdapter().getItem(i)).getProjectId())) {
            i++;
        }
        View row = list.getAdapter().getView(i, null, list);
        // rate 9.5%, of which 8.5% is shown as the base
        assertEquals("8.5%", ((TextView) row.findViewById(R.id.tv_pjt_interest)).getText().toString());
        // The added part is shown on its own: 9.5% minus the 8.5% base leaves +1%.
        assertEquals("+1%", ((TextView) row.findViewById(R.id.tv_pjt_interestadd)).getText().toString());
    }

    @Test
    public void aBannerWithAnInAppLinkOpensThatPage() throws Exception {
        State.Banner banner = server.state().banners.get(0);
        banner.linkType = 5; // no branch of its own
        banner.link = "http://goToNl?https://app.lending.example/service/platformIntro.jsp";
        MainActivity main = Harness.startMain();
        View home = home(main);
        // No sign-in here: banners load for a visitor as well.
        Harness.waitUntil(() -> bannerPages(home).getAdapter() != null);
        bannerPages(home).getChildAt(0).performClick();
        // The part of the link after the '?' is opened in CashUrlActivity through the common_url
        // extra.
        Intent page = Harness.waitForIntent(main, CashUrlActivity.class);
        assertEquals("https://app.lending.example/service/platformIntro.jsp", page.getStringExtra("common_url"));
    }

    @Test
    public void aBannerOrAnEntryWithoutALinkOpensNothing() throws Exception {
        server.state().banners.get(0).linkType = 5; // no branch of its own, and no link
        server.state().homeEntries.get(3).link = null; // 积分商城
        Harness.signIn("13800000001");
        MainActivity main = Harness.startMain();
        View home = home(main);
        Harness.waitUntil(() -> bannerPages(home).getAdapter() != null);
        bannerPages(home).getChildAt(0).performClick();
        // lay_item_4 is the fourth entry, index 3 of homeEntries; with its link null the tap ends
        // in a toast.
        Harness.tap(home.findViewById(R.id.lay_item_4));
        assertEquals("网络不稳定，等稍后再试", Harness.lastToast());
        // Drains every activity started from main and checks that none is ScoreMarketActivity, so
        // neither tap opened that screen.
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            String screen = String.valueOf(i.getComponent());
            assertFalse(screen, screen.contains("ScoreMarketActivity"));
        }
    }

    @Test
    public void aVisitorIsAskedToLogInInsteadOfSeeingProjects() throws Exception {
        MainActivity main = Harness.startMain();
        View home = home(main);
        Harness.waitUntil(() -> bannerPages(home).getAdapter() != null);
        // For a visitor the project list is GONE and ll_nologin is shown in its place.
        assertEquals(View.GONE, home.findViewById(R.id.list_pjt).getVisibility());
        assertEquals(View.VISIBLE, home.findViewById(R.id.ll_nologin).getVisibility());
        home.findViewById(R.id.btn_goLogin).performClick();
        Harness.started(main, LoginOrRegisterActivity.class);
    }

    @Test
    public void aFailedHomePageIsRetriedByPullingDown() throws Exception {
        // With the server down the first load fails: a toast appears and the banner adapter is
        // never set.
        server.stop();
        MainActivity main = Harness.startMain();
        View home = home(main);
        Harness.waitUntil(() -> "网络异常，请稍后重试".equals(Harness.lastToast()));
        assertEquals(null, bannerPages(home).getAdapter());
        // StubServer.start() brings the server back, but the page stays empty until a pull-down,
        // which autoRefresh() simulates.
        StubServer.start();
        ((CusPtrClassicFrameLayout) home.findViewById(R.id.pull)).autoRefresh();
        Harness.waitUntil(() -> bannerPages(home).getAdapter() != null);
        assertEquals(server.state().banners.size(), bannerPages(home).getAdapter().getCount());
    }

    @Test
    public void aRefreshShowsTheTickerLinesOnce() throws Exception {
        View home = home(Harness.startMain());
        ViewFlipper ticker = (ViewFlipper) home.findViewById(R.id.flipper);
        // The ticker gets one child per line, three here.
        Harness.waitUntil(() -> ticker.getChildCount() == 3);
        ((CusPtrClassicFrameLayout) home.findViewById(R.id.pull)).autoRefresh();
        // A second passes and settle() runs what is pending, so the refresh has finished; a count
        // of three afterwards means the lines were replaced, not added a second time.
        Harness.pass(Duration.ofSeconds(1));
        Harness.settle();
        assertEquals(3, ticker.getChildCount());
    }
}
