/*
 * For a signed-in user, the test builds the messages activity and finds its MsgFragment among the
 * support fragments. It waits until the refreshable list holds the stub server's two messages,
 * then checks their order, newest first, and the unread mark of the first. Clicking the first row
 * starts the detail. The intent still carries the message's state from before the click, while the
 * row now hides its unread mark. After settle the detail shows the message's content.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.page.fragment.MsgFragment;
import com.jalmebex.mobile.ard.client.view.page.activity.MsgDetailActivity;
import com.jalmebex.mobile.ard.client.view.widget.listview.PullToRefreshListView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MsgActivityTest {

    @Before
    public void setUp() throws Exception {
        Harness.server();
        Harness.newProcess();
        Harness.signIn("13800000001");
        Harness.launch();
    }

    private static View row(ListView list, int i, int id) {
        // A new row view is built from the adapter each time, without a recycled view, so it shows
        // the adapter's current data even for rows not laid out.
        return list.getAdapter().getView(i, null, list).findViewById(id);
    }

    @Test
    public void siteMessagesTabListsTheUsersMessagesNewestFirstAndOpensOne() throws Exception {
        MsgActivity activity = Robolectric.buildActivity(MsgActivity.class).setup().get();
        assertEquals("消息", ((TextView) activity.findViewById(R.id.common_top_text)).getText().toString());
        MsgFragment fragment = null;
        // If more than one MsgFragment is present, the last one found is used.
        for (android.support.v4.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof MsgFragment) {
                fragment = (MsgFragment) f;
            }
        }
        ListView list = ((PullToRefreshListView) fragment.getView().findViewById(R.id.list_msg)).getRefreshableView();
        Harness.waitUntil(() -> list.getCount() == 2);
        assertEquals("活动通知", ((TextView) row(list, 0, R.id.tv_msg_title)).getText().toString());
        assertEquals("回款通知", ((TextView) row(list, 1, R.id.tv_msg_title)).getText().toString());
        assertEquals(View.VISIBLE, row(list, 0, R.id.tv_msg_unread).getVisibility());

        list.performItemClick(list.getChildAt(0), 0, 0);
        MsgDetailActivity detail = Harness.started(activity, MsgDetailActivity.class);
        assertEquals("0", detail.getIntent().getStringExtra("msg_isread"));
        // The row is rebuilt after the click, so its hidden mark comes from the adapter's updated
        // data.
        assertEquals(View.GONE, row(list, 0, R.id.tv_msg_unread).getVisibility());
        Harness.settle();
        assertEquals("新手专享活动开始了", Harness.text(detail, R.id.activity_msg_detail_content));
    }
}
