/*
 * Robolectric tests of the message list for one signed-in phone, run against the stub server,
 * whose state holds messages of more than one user. The tests reach the list either through
 * MainActivity's profile tab and mail button or by building MsgListActivity directly. Rows are
 * read through the adapter, and read flags are checked in server state with message(id). The
 * unread badge is read from MainActivity's red_point view through unread.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.lib.widget.tabnavigate.TabNavigateLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import backend.State;
import backend.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MsgListTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        Harness.newProcess();
    }

    @Test
    public void listShowsTheUsersMessagesAndReadingOneLowersTheUnreadCount() throws Exception {
        Harness.signIn("13800000010");
        Harness.launch();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        ((TabNavigateLayout) main.findViewById(R.id.tabNavigateLayout)).getChildAt(MainActivity.PROFILE_INDEX).performClick();
        // The badge starts at 3, the number of unread messages the server holds for this phone.
        Harness.waitUntil(() -> "3".equals(unread(main)));

        main.findViewById(R.id.btn_mail).performClick();
        MsgListActivity list = Harness.started(main, MsgListActivity.class);
        // Main is paused and stopped while the list covers it, so the later restart, start and
        // resume take it through the full return path before the badge is checked again.
        controller.pause().stop();
        ListView lv = (ListView) list.findViewById(R.id.lv);
        Harness.waitUntil(() -> lv.getAdapter().getCount() == 3);
        // Newest first.
        assertEquals("新标上线", title(lv, 0));
        assertEquals("系统维护通知", title(lv, 1));
        assertEquals("充值成功", title(lv, 2));

        // Position 1 is the second-newest row, the maintenance notice, whose server record is n3,
        // so opening it must set n3.read.
        lv.performItemClick(lv.getAdapter().getView(1, null, lv), 1, 1);
        MessageActivity message = Harness.started(list, MessageActivity.class);
        assertEquals("平台将于今晚22:00至24:00进行系统维护", ((TextView) message.findViewById(R.id.tv_content)).getText().toString());
        Harness.waitUntil(() -> message("n3").read);

        message.finish();
        list.finish();
        controller.restart().start().resume();
        // One message read takes the badge from 3 to 2.
        Harness.waitUntil(() -> "2".equals(unread(main)));
    }

    @Test
    public void allReadMarksEveryMessageOfTheUserRead() throws Exception {
        Harness.signIn("13800000010");
        Harness.launch();
        MsgListActivity list = Robolectric.buildActivity(MsgListActivity.class).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv);
        Harness.waitUntil(() -> lv.getAdapter().getCount() == 3);
        list.findViewById(R.id.btn_right).performClick();
        // After the top-right button, all three of this phone's messages, n1 to n3, must be read.
        Harness.waitUntil(() -> message("n1").read && message("n2").read && message("n3").read);
        // Another user's messages stay unread.
        assertFalse(message("m1").read);
    }

    @Test
    public void aPageRefusedWithAnErrorIsAskedForAgainByTheNextLoadMore() throws Exception {
        // Twenty more messages for the same phone make 23 in all, so the first page fills with 20
        // and a second page holds the last 3.
        State.User user = Harness.signIn("13800000010");
        for (int i = 0; i < 20; i++) {
            State.Message m = new State.Message();
            m.id = "x" + i;
            m.phone = user.phone;
            m.title = "旧消息" + i;
            m.content = "";
            m.addTime = i;
            server.state().messages.add(m);
        }
        Harness.launch();
        MsgListActivity list = Robolectric.buildActivity(MsgListActivity.class).setup().get();
        ListView lv = (ListView) list.findViewById(R.id.lv);
        Harness.waitUntil(() -> lv.getAdapter().getCount() == 20);
        // The scroll listener is read from AbsListView's private field so the test can call the
        // paging callbacks directly instead of scrolling.
        AbsListView.OnScrollListener pager = ReflectionHelpers.getField(lv, "mOnScrollListener");

        String token = user.token;
        // Swapping the token makes the server refuse the next page request; the real token is put
        // back afterwards.
        user.token = "ended";
        // First visible 0 with 20 visible of 20 in total tells the listener the last row is on
        // screen, and the idle state then asks for the next page.
        pager.onScroll(lv, 0, 20, 20);
        pager.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        Harness.waitUntil(() -> "usertoken失效".equals(Harness.lastToast()));
        user.token = token;
        // A second idle after the error must ask for the same page again; if the failed request
        // had moved the page on, the count would stay at 20.
        pager.onScrollStateChanged(lv, AbsListView.OnScrollListener.SCROLL_STATE_IDLE);
        // The 21st to 23rd messages, not an empty third page.
        Harness.waitUntil(() -> lv.getAdapter().getCount() == 23);
    }

    /**
     * Finds a message in server state by id; an unknown id fails the test with that id as the
     * message rather than returning null.
     */
    private State.Message message(String id) {
        for (State.Message m : server.state().messages) {
            if (m.id.equals(id)) {
                return m;
            }
        }
        throw new AssertionError(id);
    }

    private static String unread(MainActivity main) {
        TextView count = (TextView) main.findViewById(R.id.red_point);
        // Null when MainActivity has no red_point view; the callers' "3".equals(...) checks treat
        // null as not yet matching.
        return count == null ? null : count.getText().toString();
    }

    private static String title(ListView lv, int position) {
        // Builds a fresh row view for the position and reads its title from it.
        return ((TextView) lv.getAdapter().getView(position, null, lv).findViewById(R.id.tv_title)).getText().toString();
    }
}
