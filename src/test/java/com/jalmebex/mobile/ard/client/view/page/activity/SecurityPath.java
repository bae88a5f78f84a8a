package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.lib.widget.tabnavigate.TabNavigateLayout;

import java.time.Duration;

/**
 * The way to the security screens as a user goes (Main, the Profile tab, its security button),
 * and what a user does there: clicking, drawing a gesture, coming back from a child screen.
 */
final class SecurityPath {

    private SecurityPath() {
    }

    /** The security centre of the signed-in user, opened from the Profile tab, with its data shown. */
    static SecurityCenterActivity open(MainActivity main) throws Exception {
        TabNavigateLayout tabs = (TabNavigateLayout) main.findViewById(R.id.tabNavigateLayout);
        tabs.getChildAt(MainActivity.PROFILE_INDEX).performClick();
        Harness.pass(Duration.ofSeconds(1));
        Harness.tap(main.findViewById(R.id.btn_left));
        SecurityCenterActivity center = Harness.started(main, SecurityCenterActivity.class);
        Harness.waitUntil(() -> ((TextView) center.findViewById(R.id.tv_tel_val)).length() > 0);
        return center;
    }

    /** Hands the result the child screen finished with back to the screen that started it. */
    static void returnTo(Activity parent, Activity child) {
        shadowOf(parent).receiveResult(child.getIntent(), shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** A tap on a slip switch (down and up in one place). */
    static void toggle(View slipSwitch) {
        long down = SystemClock.uptimeMillis();
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            MotionEvent event = MotionEvent.obtain(down, down + 50, action, 1, 1, 0);
            slipSwitch.dispatchTouchEvent(event);
            event.recycle();
        }
    }

    /**
     * Draws a pattern (points 1-9, left to right, top to bottom) on the gesture grid that a screen
     * put into the given container: the grid is its first child, the line layer on top its second.
     */
    static void draw(ViewGroup container, String path) {
        ViewGroup grid = (ViewGroup) container.getChildAt(0);
        View lines = container.getChildAt(1);
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i <= path.length(); i++) {
            View point = grid.getChildAt(path.charAt(Math.min(i, path.length() - 1)) - '1');
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == path.length() ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            MotionEvent event = MotionEvent.obtain(down, down + i * 50, action,
                    point.getLeft() + point.getWidth() / 2f, point.getTop() + point.getHeight() / 2f, 0);
            lines.dispatchTouchEvent(event);
            event.recycle();
        }
    }
}
