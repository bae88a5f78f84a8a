/*
 * Tests the activity zone that the home entry "HDZQ" opens. Its ongoing and upcoming tabs each
 * list activities loaded from the stub server, and tapping an upcoming one opens CashUrlActivity
 * with that activity's URL. list finds a tab's fragment and its ListView, and shown reads each
 * adapter item's abstract in order. Each tab loads its own data, so a list is awaited only after
 * its tab is selected.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.junit.Assert.assertEquals;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.ViewGroup;
import android.widget.ListView;

import backend.State;
import backend.StubServer;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.model.res.ActionResVo;
import com.jalmebex.mobile.ard.client.view.page.fragment.ActionWillFragment;
import com.jalmebex.mobile.ard.client.view.page.fragment.ActioningFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ActionActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        Harness.newProcess();
    }

    /**
     * Scans the attached fragments for the first instance of tab and returns its lv_action list;
     * if that tab's fragment is not attached it throws an AssertionError saying so.
     */
    private static ListView list(ActionActivity zone, Class<? extends Fragment> tab) {
        for (Fragment f : zone.getSupportFragmentManager().getFragments()) {
            if (tab.isInstance(f)) {
                return (ListView) f.getView().findViewById(R.id.lv_action);
            }
        }
        throw new AssertionError(tab.getSimpleName() + " not shown");
    }

    /**
     * Collects getNewsAbstract of every adapter item in adapter order, so the assertions check
     * both which activities are listed and their order.
     */
    private static List<String> shown(ListView list) {
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            titles.add(((ActionResVo.ActionVo) list.getAdapter().getItem(i)).getNewsAbstract());
        }
        return titles;
    }

    @Test
    public void theTabsListOngoingAndUpcomingActivities() throws Exception {
        ActionActivity zone = HomeEntries.open(server, "HDZQ", ActionActivity.class);
        ListView ongoing = list(zone, ActioningFragment.class);
        Harness.waitUntil(() -> ongoing.getAdapter().getCount() > 0);
        // Seeded: A1 and A2 run now (newest first), A3 starts in 2099, A4 has ended.
        assertEquals(Arrays.asList("邀请好友赢加息券", "新手注册送50元红包"), shown(ongoing));
        ((ViewGroup) ((ViewGroup) zone.findViewById(R.id.action_tab)).getChildAt(0)).getChildAt(1).performClick();
        // Tapping the second tab button must move the pager to page 1, the upcoming tab.
        assertEquals(1, ((ViewPager) zone.findViewById(R.id.viewpager)).getCurrentItem());
        ListView upcoming = list(zone, ActionWillFragment.class);
        Harness.waitUntil(() -> upcoming.getAdapter().getCount() > 0);
        // Only the activity that has not started yet is listed here; the ended one appears on
        // neither tab.
        assertEquals(Arrays.asList("周年庆投资返现"), shown(upcoming));

        // Clicks position 0 with a freshly made row view and id 0, which is enough to reach the
        // list's item click listener.
        upcoming.performItemClick(upcoming.getAdapter().getView(0, null, upcoming), 0, 0);
        CashUrlActivity page = Harness.started(zone, CashUrlActivity.class);
        // The expected URL is read from A3's seeded record, not hard-coded, so the test follows
        // whatever the seed holds.
        State.Activity a3 = server.state().activities.stream().filter(a -> a.id.equals("A3")).findFirst().get();
        assertEquals(a3.url, page.getIntent().getStringExtra("common_url"));
    }
}
