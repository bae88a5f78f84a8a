/*
 * Tests the notice screen that the main page's More tab opens. Each of its two tabs must list the
 * notices of one type, newest first, and a tapped notice opens a detail page whose web view shows
 * the notice. titles works out the expected list from the server's state and shown reads the list
 * on screen, so each assertion compares seed data with the UI. openNotices goes through the real
 * navigation instead of building the activity directly.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;

import backend.State;
import backend.StubServer;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.widget.pulltorefresh.extras.PullToRefreshWebView2;
import com.jalmebex.mobile.ard.lib.widget.tabnavigate.TabNavigateLayout;
import com.jalmebex.mobile.ard.vo.res.bean.SiteArticle;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AnnouncementActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        Harness.newProcess();
    }

    /** The notices of the More tab's notice entry. */
    private AnnouncementActivity openNotices() throws Exception {
        MainActivity main = Harness.startMain();
        ((TabNavigateLayout) main.findViewById(R.id.tabNavigateLayout)).getChildAt(MainActivity.MORE_INDEX).performClick();
        // The More tab's content appears asynchronously after the click, so the notice button is
        // awaited before it is clicked.
        Harness.waitUntil(() -> main.findViewById(R.id.btn_notice) != null);
        main.findViewById(R.id.btn_notice).performClick();
        return Harness.started(main, AnnouncementActivity.class);
    }

    /** Titles of the stand-in's notices of a type, newest first. */
    private List<String> titles(int type) {
        // Keeps the notices whose type matches, sorts them by publishTime with the newest first,
        // and maps them to titles. List.sort is stable, so notices with equal times keep the
        // server's order.
        List<State.Notice> notices = new ArrayList<>();
        for (State.Notice n : server.state().notices) {
            if (n.type == type) {
                notices.add(n);
            }
        }
        // The lambda parameter needs an explicit type, because chaining reversed() stops Java
        // inferring it. For example, times 100, 300 and 200 come out as 300, 200, 100.
        notices.sort(Comparator.comparingLong((State.Notice n) -> n.publishTime).reversed());
        List<String> titles = new ArrayList<>();
        for (State.Notice n : notices) {
            titles.add(n.title);
        }
        return titles;
    }

    /**
     * Reads the title of each SiteArticle item in adapter order.
     */
    private static List<String> shown(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((SiteArticle) list.getAdapter().getItem(i)).getTitle());
        }
        return titles;
    }

    @Test
    public void eachTabListsItsType() throws Exception {
        AnnouncementActivity notices = openNotices();
        ListView platform = (ListView) notices.findViewById(R.id.platform_listview);
        Harness.waitUntil(() -> platform.getAdapter().getCount() > 0);
        // Type 1 notices belong on the platform tab and type 2 on the repayment tab.
        assertEquals(titles(1), shown(platform));
        ((ViewGroup) notices.findViewById(R.id.action_tab)).getChildAt(1).performClick();
        assertEquals(1, ((ViewPager) notices.findViewById(R.id.viewpager)).getCurrentItem());
        ListView repayment = (ListView) notices.findViewById(R.id.repayment_listview);
        Harness.waitUntil(() -> repayment.getAdapter().getCount() > 0);
        assertEquals(titles(2), shown(repayment));
    }

    @Test
    public void aNoticeOpensItsDetail() throws Exception {
        AnnouncementActivity notices = openNotices();
        ListView platform = (ListView) notices.findViewById(R.id.platform_listview);
        Harness.waitUntil(() -> platform.getAdapter().getCount() > 0);
        // The first item is kept before the click so that its sid can find the matching server
        // notice afterwards.
        SiteArticle first = (SiteArticle) platform.getAdapter().getItem(0);
        platform.performItemClick(platform.getAdapter().getView(0, null, platform), 0, 0);
        NoticeWebDetailActivity detail = Harness.started(notices, NoticeWebDetailActivity.class);
        WebView web = ((PullToRefreshWebView2) detail.findViewById(R.id.activity_commurl_refresh)).getRefreshableView();
        // The detail page fills its web view with loadDataWithBaseURL, not a URL load, so the test
        // waits for that call to be recorded.
        Harness.waitUntil(() -> shadowOf(web).getLastLoadDataWithBaseURL() != null);
        String page = shadowOf(web).getLastLoadDataWithBaseURL().data;
        State.Notice notice = null;
        // Finds the notice whose id equals the clicked item's sid; if several match, the last one
        // wins, and if none match, notice stays null and the assertion below throws.
        for (State.Notice n : server.state().notices) {
            if (n.id.equals(first.getSid())) {
                notice = n;
            }
        }
        // The rendered HTML must contain the title and end with the content. On failure the page
        // itself is the message.
        assertTrue(page, page.contains(notice.title) && page.endsWith(notice.content));
    }
}
