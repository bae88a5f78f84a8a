/*
 * Robolectric tests of setting a gesture pattern through the security centre switch, for a user
 * with no pattern yet. switchOn turns the switch and returns the GestureEditActivity that it
 * starts. Tests then draw on the screen's gesture_container through SecurityPath. A three-point
 * drawing is refused. A second drawing that differs from the first is also refused. A matching
 * second drawing is saved locally under "10008" and reported to the server.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.StubServer;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.vo.GestureLocDataVo;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GestureEditActivityTest {

    private static final String PHONE = "13900000008";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        Harness.newProcess();
    }

    /** The switch of the security centre, turned on with no pattern yet, opens the screen that sets one. */
    private GestureEditActivity switchOn(SecurityCenterActivity center) {
        SecurityPath.toggle(center.findViewById(R.id.btn_sec_slipswitch));
        return Harness.started(center, GestureEditActivity.class);
    }

    @Test
    public void drawingAGestureTwiceSetsIt() throws Exception {
        Harness.signIn(PHONE);
        SecurityCenterActivity center = SecurityPath.open(Harness.startMain());
        GestureEditActivity edit = switchOn(center);
        ViewGroup grid = (ViewGroup) edit.findViewById(R.id.gesture_container);
        SecurityPath.draw(grid, "14789");
        // After the first drawing the tip asks for the pattern again, and nothing is stored yet.
        assertEquals("请再次绘制新的手势密码", ((TextView) edit.findViewById(R.id.text_tip)).getText().toString());
        SecurityPath.draw(grid, "14789");
        // Both drawings matched, so the screen shows the success toast and finishes.
        assertEquals("设置成功", Harness.lastToast());
        assertTrue(edit.isFinishing());
        assertEquals("14789", GestureLocDataVo.getGestureLocData(edit, "10008").getGestureSec());
        Harness.waitUntil(() -> server.state().userByPhone(PHONE).gesture);
        // Back on the security centre, the modify button shows now that a pattern exists.
        SecurityPath.returnTo(center, edit);
        assertEquals(View.VISIBLE, center.findViewById(R.id.btn_gesture_modify).getVisibility());
    }

    @Test
    public void aShortOrDifferentDrawingIsRefused() throws Exception {
        Harness.signIn(PHONE);
        GestureEditActivity edit = switchOn(SecurityPath.open(Harness.startMain()));
        ViewGroup grid = (ViewGroup) edit.findViewById(R.id.gesture_container);
        TextView tip = (TextView) edit.findViewById(R.id.text_tip);
        // Three points are too few; this attempt is discarded and does not become the first
        // drawing, as the mismatch that follows shows.
        SecurityPath.draw(grid, "123");
        assertEquals("最少链接4个点, 请重新输入", tip.getText().toString());
        SecurityPath.draw(grid, "14789");
        SecurityPath.draw(grid, "12369");
        assertEquals("与上一次绘制不一致，请重新绘制", tip.getText().toString());
        // Lets 1300 ms of simulated time pass; the mismatch must neither finish the screen nor
        // store a pattern.
        Harness.pass(Duration.ofMillis(1300));
        assertFalse(edit.isFinishing());
        assertEquals("", GestureLocDataVo.getGestureLocData(edit, "10008").getGestureSec());
        // The earlier "14789" is still held as the first drawing after the mismatch, so one
        // matching drawing now finishes the screen.
        SecurityPath.draw(grid, "14789");
        assertTrue(edit.isFinishing());
    }
}
