/*
 * Robolectric tests for the referral pages, run against the stub server's State while signed in as
 * a seeded user. setUp gets the server's state, starts a fresh app process, signs in and launches.
 * Each test then builds its activity itself, so a test can edit the seeded data first. row and
 * fragment are lookup helpers that the tests share. The tests cover the tabbed page (an invite
 * records list and a rules web page), the v2 records page, and that page's empty state.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.app.Fragment;
import android.view.View;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import backend.State;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.page.fragment.RecommendFragment;
import com.jalmebex.mobile.ard.client.page.fragment.RuleFragment;
import com.jalmebex.mobile.ard.client.view.widget.listview.PullToRefreshListView;
import com.jalmebex.mobile.ard.client.view.widget.webview.PullToRefreshWebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {

    /**
     * Live server State, kept so a test can change the seeded data, such as clearing the invites,
     * before an activity asks for it.
     */
    private State state;

    @Before
    public void setUp() throws Exception {
        state = Harness.server().state();
        Harness.newProcess();
        Harness.signIn("13800000001");
        Harness.launch();
    }

    /**
     * Asks the adapter for a newly made view of position i (no convertView), so the row can be
     * read even if the list has not laid out its children, then returns the text of the TextView
     * with the given id.
     */
    private static String row(ListView list, int i, int id) {
        return ((TextView) list.getAdapter().getView(i, null, list).findViewById(id)).getText().toString();
    }

    /**
     * Returns the first attached fragment that is an instance of type; if none is attached it
     * throws an AssertionError naming the type, so a missing tab fails with a readable message.
     */
    private static <T extends Fragment> T fragment(RecommendActivity activity, Class<T> type) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError(type.getSimpleName());
    }

    @Test
    public void recordsTabListsTheInvitedUsersAndRulesTabLoadsTheRulePage() throws Exception {
        RecommendActivity activity = Robolectric.buildActivity(RecommendActivity.class).setup().get();
        assertEquals("好友推荐", ((TextView) activity.findViewById(R.id.common_top_text)).getText().toString());
        ListView list = ((PullToRefreshListView) fragment(activity, RecommendFragment.class).getView()
                .findViewById(R.id.list_ticket)).getRefreshableView();
        // The list fills asynchronously from the server, so the test polls until both seeded
        // invites are there before reading rows.
        Harness.waitUntil(() -> list.getCount() == 2);
        // The invitee's number is shown masked, with the middle four digits replaced by asterisks.
        assertEquals("139****0012", row(list, 0, R.id.tv_rec_mobile));
        assertEquals("20.00元", row(list, 0, R.id.tv_rec_reward));

        WebView web = ((PullToRefreshWebView) fragment(activity, RuleFragment.class).getView()
                .findViewById(R.id.web_view_content)).getRefreshableView();
        // Asserted without any wait, so the rule fragment must already have asked its web view to
        // load this URL by the time setup() returns.
        assertEquals("https://app.example/service/awardRule.jsp", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void inviteRecordsPageListsTheInvitedUsers() throws Exception {
        RecommendActivity_v2 activity = Robolectric.buildActivity(RecommendActivity_v2.class).setup().get();
        assertEquals("邀请记录", ((TextView) activity.findViewById(R.id.tv_header_title)).getText().toString());
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.rcl_content)).getRefreshableView();
        Harness.waitUntil(() -> list.getCount() == 2);
        assertEquals("139****0011", row(list, 1, R.id.tv_rec_mobile));
        assertEquals("10.00元", row(list, 1, R.id.tv_rec_reward));
    }

    @Test
    public void withoutInvitesTheRecordsPageOffersToInvite() throws Exception {
        // Clearing the shared invite list before the activity is built makes the server answer
        // with no records.
        state.invites.clear();
        RecommendActivity_v2 activity = Robolectric.buildActivity(RecommendActivity_v2.class).setup().get();
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.rcl_content)).getRefreshableView();
        // Waits for the empty view to be attached rather than for the count, because the count is
        // 0 from the start and a count check would pass before any answer arrived.
        Harness.waitUntil(() -> list.getEmptyView() != null);
        assertEquals(0, list.getCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.lay_empty).getVisibility());
        assertEquals("去推荐  赢奖励", ((TextView) activity.findViewById(R.id.btn_to_bonus)).getText().toString());
    }
}
