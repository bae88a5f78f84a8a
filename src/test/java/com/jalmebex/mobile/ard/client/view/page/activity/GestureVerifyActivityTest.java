/*
 * Robolectric tests of the gesture check that guards the Profile tab and the security centre's
 * change-pattern button; setUp stores "14789" under "10008". The lock screen takes drawings on its
 * content_layout. A wrong drawing shows an error, and back does not close the screen. The right
 * drawing finishes it. From the security centre, the right old pattern leads to
 * GestureEditActivity, where the new pattern is drawn twice.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;
import android.widget.TextView;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.lib.widget.tabnavigate.TabNavigateLayout;
import com.jalmebex.mobile.ard.vo.GestureLocDataVo;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GestureVerifyActivityTest {

    private static final String PHONE = "13900000008";

    @Before
    public void setUp() throws Exception {
        Harness.server();
        Harness.newProcess();
        Harness.signIn(PHONE);
        // The user set the pattern on this phone earlier.
        GestureLocDataVo.updateGestureLocDataVo(RuntimeEnvironment.getApplication(), "10008", "14789", true);
    }

    @Test
    public void lockScreenAcceptsTheRightPatternOnly() throws Exception {
        MainActivity main = Harness.startMain();
        ((TabNavigateLayout) main.findViewById(R.id.tabNavigateLayout)).getChildAt(MainActivity.PROFILE_INDEX).performClick();
        GestureVerifyActivity lock = Harness.started(main, GestureVerifyActivity.class);
        ViewGroup grid = (ViewGroup) lock.findViewById(R.id.content_layout);

        SecurityPath.draw(grid, "12369");
        assertEquals("密码错误，请重新绘制", ((TextView) lock.findViewById(R.id.hintText)).getText().toString());
        // Back does not leave the lock screen while the pattern is unconfirmed.
        lock.onBackPressed();
        assertFalse(lock.isFinishing());

        // Simulated time passes after the error before the right pattern is drawn.
        Harness.pass(Duration.ofMillis(1300));
        SecurityPath.draw(grid, "14789");
        assertTrue(lock.isFinishing());
        // Passing the lock leaves the app's isBackground flag false.
        assertFalse(TzbApplication.isBackground);
    }

    @Test
    public void changingThePatternAsksForTheOldOneFirst() throws Exception {
        SecurityCenterActivity center = SecurityPath.open(Harness.startMain());
        center.findViewById(R.id.btn_gesture_modify).performClick();
        GestureVerifyActivity verify = Harness.started(center, GestureVerifyActivity.class);
        SecurityPath.draw((ViewGroup) verify.findViewById(R.id.content_layout), "14789");
        GestureEditActivity edit = Harness.started(verify, GestureEditActivity.class);
        ViewGroup grid = (ViewGroup) edit.findViewById(R.id.gesture_container);
        SecurityPath.draw(grid, "3578");
        SecurityPath.draw(grid, "3578");
        // The edit screen reports a change rather than a first setting, and "3578" replaces the
        // stored pattern.
        assertEquals("修改成功", Harness.lastToast());
        assertEquals("3578", GestureLocDataVo.getGestureLocData(edit, "10008").getGestureSec());
    }
}
