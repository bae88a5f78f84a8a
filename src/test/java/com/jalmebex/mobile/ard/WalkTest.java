/*
 * The test starts the app at its splash screen and goes through the guide pages, the main tabs,
 * sign-in, the profile's screens and a project's detail with its calculator dialog. It moves on
 * only by dispatching down and up touches at the centre of a control's visible part. Each time a
 * screen is reached, checkControls walks its decor view, and check tests every visible clickable
 * view or text field. A control must be shown, have a non-zero size, lie wholly on screen unless
 * an ancestor scrolls, and be what the hit test in reached finds at its centre. touch runs the
 * same check on its target before tapping, so a hidden or covered control fails with the screen's
 * name and the view's name rather than being missed.
 */
package com.jalmebex.mobile.ard;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Rect;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.HorizontalScrollView;
import android.widget.ListView;
import android.widget.ScrollView;

import com.jalmebex.mobile.ard.client.view.page.activity.GuideActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.InvestDetailActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.LoginActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.LoginOrRegisterActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.MainActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.MyInvestActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.PjtDetailActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.RechargeActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.SecurityCenterActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.SplashActivity;
import com.jalmebex.mobile.ard.client.view.page.fragment.InvestFragment;
import com.jalmebex.mobile.ard.client.view.page.fragment.MoreFragment;
import com.jalmebex.mobile.ard.client.view.page.fragment.ProfileFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

/**
 * The ways in from the first screen, walked by touch on a phone of 360 x 740 dp: on each screen and
 * dialog reached, every control (a clickable view or a text field) has a size, lies on the screen (or in
 * something that scrolls) and is what a touch at its centre reaches.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp-xhdpi")
public class WalkTest {

    @Before
    public void setUp() throws Exception {
        Harness.server();
        Harness.newProcess();
    }

    @Test
    public void everyControlOnTheWayInHasASizeLiesOnTheScreenAndIsReachedByATouch() throws Exception {
        // setup() takes the splash screen through create, start and resume. Once the guide has
        // started from it, the splash is destroyed, leaving the guide as the screen under test.
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        GuideActivity guide = Harness.started(splash.get(), GuideActivity.class);
        splash.pause().stop().destroy();
        ViewPager pager = (ViewPager) guide.findViewById(R.id.viewPager);
        // Each guide page is made current without a smooth scroll and given half a second, so the
        // controls of every page are checked, not only those of the first page.
        for (int page = 0; page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            Harness.pass(Duration.ofMillis(500));
            checkControls(guide);
        }
        // After the loop the last page is current, and the start button is looked up within the
        // pager's page views.
        touch(guide, pager.findViewById(R.id.btn_start));
        MainActivity main = Harness.started(guide, MainActivity.class);
        // Main's project list gets its rows after it has started, so the wait keeps checkControls
        // from walking a list that has no rows yet.
        Harness.waitUntil(() -> hasRows((ListView) main.findViewById(R.id.list_pjt)));
        checkControls(main);

        ViewGroup tabs = (ViewGroup) main.findViewById(R.id.tabNavigateLayout);
        // The tab children are picked by MainActivity's index constants. Each tab's fragment must
        // be shown before its controls are checked.
        touch(main, tabs.getChildAt(MainActivity.INVEST_INDEX));
        Harness.waitUntil(() -> Harness.shown(main, InvestFragment.class));
        checkControls(main);
        touch(main, tabs.getChildAt(MainActivity.MORE_INDEX));
        Harness.waitUntil(() -> Harness.shown(main, MoreFragment.class));
        checkControls(main);

        // Sign-in: the Profile tab of a signed-out user asks for the phone, then the password.
        touch(main, tabs.getChildAt(MainActivity.PROFILE_INDEX));
        // Signed out, the Profile tab starts the entry screen instead of showing the profile.
        LoginOrRegisterActivity entry = Harness.started(main, LoginOrRegisterActivity.class);
        checkControls(entry);
        ((EditText) entry.findViewById(R.id.edit_tel)).setText("13800000001");
        touch(entry, entry.findViewById(R.id.btn_next));
        LoginActivity login = Harness.waitForStart(entry, LoginActivity.class);
        checkControls(login);
        ((EditText) login.findViewById(R.id.edit_pass)).setText("abc12345");
        touch(login, login.findViewById(R.id.btn_next));
        // Signing in finishes the login screen. Main then has to show the profile fragment with
        // rows in its list before the profile is checked.
        Harness.waitUntil(login::isFinishing);
        Harness.waitUntil(() -> Harness.shown(main, ProfileFragment.class)
                && hasRows((ListView) main.findViewById(R.id.lv_list)));
        checkControls(main);
        // Each screen started from the profile is checked on its own window, while main's views
        // stay in place, so main is touched again for the next profile control.
        touch(main, main.findViewById(R.id.tv_recharge));
        checkControls(Harness.started(main, RechargeActivity.class));
        touch(main, main.findViewById(R.id.btn_left));
        checkControls(Harness.started(main, SecurityCenterActivity.class));
        touch(main, main.findViewById(R.id.ll_item_2));
        MyInvestActivity investments = Harness.started(main, MyInvestActivity.class);
        // The invested list is taken from the first child view of the screen's pager.
        ListView invested = (ListView) ((ViewGroup) investments.findViewById(R.id.pager)).getChildAt(0).findViewById(R.id.lv);
        Harness.waitUntil(() -> hasRows(invested));
        checkControls(investments);
        // Touching a row is accepted by check because the hit test reaches the list that holds the
        // row.
        touch(investments, invested.getChildAt(0));
        InvestDetailActivity investment = Harness.started(investments, InvestDetailActivity.class);
        // settle lets the detail's requests finish before its controls are checked.
        Harness.settle();
        checkControls(investment);

        // A project of the Home tab's list, and its calculator dialog.
        touch(main, tabs.getChildAt(MainActivity.HOME_INDEX));
        ListView projects = (ListView) main.findViewById(R.id.list_pjt);
        Harness.waitUntil(() -> hasRows(projects));
        // The extra half second after the rows appear comes before the first row is touched.
        Harness.pass(Duration.ofMillis(500));
        touch(main, projects.getChildAt(0));
        PjtDetailActivity detail = Harness.started(main, PjtDetailActivity.class);
        Harness.settle();
        checkControls(detail);
        touch(detail, detail.findViewById(R.id.btn_share));
        // The share button opens the calculator as a dialog, so it is checked through the latest
        // dialog's own decor view, under the name "calculator".
        Dialog calculator = ShadowDialog.getLatestDialog();
        checkControls("calculator", calculator.getWindow().getDecorView());
    }

    /** A user's tap at the centre of the view, after checking it as a control. */
    private static void touch(Activity screen, View view) throws InterruptedException {
        // The target is checked before the tap, so a tap that would land on another view fails
        // with a message instead of going nowhere.
        check(screen.getClass().getSimpleName(), screen.getWindow().getDecorView(), view);
        Harness.pauseBeforeTap();
        Rect seen = new Rect();
        // The touch goes to the centre of the visible, clipped part. For a row 100 px tall with
        // only its top 40 px on screen, it lands 20 px below the row's top.
        view.getGlobalVisibleRect(seen);
        long now = SystemClock.uptimeMillis();
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // Both events share one time as down time and event time, with meta state 0. The
            // coordinates are the global ones from getGlobalVisibleRect, given to the activity's
            // dispatch.
            MotionEvent event = MotionEvent.obtain(now, now, action, seen.exactCenterX(), seen.exactCenterY(), 0);
            screen.dispatchTouchEvent(event);
            event.recycle();
        }
        // Half a second passes after the up event, so that click handlers and the screens they
        // start run before the caller goes on.
        Harness.pass(Duration.ofMillis(500));
    }

    private static boolean hasRows(ListView list) {
        // A list with no adapter yet counts as having no rows.
        return list.getAdapter() != null && list.getAdapter().getCount() > 0;
    }

    private static void checkControls(Activity screen) {
        // Half a second passes before the walk, so layout and any posted work of the screen can
        // run first.
        Harness.pass(Duration.ofMillis(500));
        checkControls(screen.getClass().getSimpleName(), screen.getWindow().getDecorView());
    }

    private static void checkControls(String screen, View root) {
        walk(screen, root, root);
    }

    private static void walk(String screen, View root, View view) {
        // A view that is not VISIBLE is skipped together with its whole subtree, so controls
        // inside a hidden or gone parent are never checked.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // A clickable view is checked, and its children are still walked, so a clickable row and
        // the clickable button inside it are each checked.
        if (view.isClickable() || view instanceof EditText) {
            check(screen, root, view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                walk(screen, root, ((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** A control has a size, lies on the screen unless it scrolls, and a touch at its centre reaches it. */
    private static void check(String screen, View root, View control) {
        String name = screen + ": " + name(control);
        assertTrue(name + " is not shown", control.isShown());
        // Being shown is not enough: a view laid out at zero width or height fails here.
        assertTrue(name + " is 0 px", control.getWidth() > 0 && control.getHeight() > 0);
        Rect seen = new Rect();
        // getGlobalVisibleRect returns false when no part of the control is visible; seen then
        // holds no usable area.
        boolean visible = control.getGlobalVisibleRect(seen);
        // Outside scroll views, lists and pagers, the visible rect must equal the full size. A 200
        // px wide button with 150 px on screen fails as off the screen; inside a scroller it
        // passes.
        if (!scrolls(control)) {
            assertTrue(name + " is off the screen",
                    visible && seen.width() == control.getWidth() && seen.height() == control.getHeight());
        }
        // The hit test runs only for controls with a visible part and uses the integer centre of
        // that part.
        if (visible) {
            // The search starts at the root, so views of the whole window take part and not only
            // the control's siblings.
            View reached = reached(root, seen.centerX(), seen.centerY());
            // A list's row is reached through its list, which hands the touch on as the row's click.
            assertTrue(name + " is covered by " + name(reached), reached == control || isIn(reached, control)
                    || reached instanceof AbsListView && isIn(control, reached));
        }
    }

    /** The view a touch at this point goes to: the topmost clickable view there, as touches are dispatched. */
    private static View reached(View view, int x, int y) {
        Rect seen = new Rect();
        // A view that is hidden, wholly off screen or not under the point returns null, and its
        // children are never visited.
        if (view.getVisibility() != View.VISIBLE || !view.getGlobalVisibleRect(seen) || !seen.contains(x, y)) {
            return null;
        }
        if (view instanceof ViewGroup) {
            // Children are tried from last to first because later children are drawn on top and
            // get the touch first.
            for (int i = ((ViewGroup) view).getChildCount() - 1; i >= 0; i--) {
                View reached = reached(((ViewGroup) view).getChildAt(i), x, y);
                if (reached != null) {
                    return reached;
                }
            }
        }
        // A view is returned only when no child under the point takes the touch and the view
        // itself is clickable or long-clickable. Otherwise null lets the parent try earlier
        // siblings or itself.
        return view.isClickable() || view.isLongClickable() ? view : null;
    }

    private static boolean scrolls(View view) {
        // The walk climbs while the parent is a View, so it stops at the window's root. A control
        // anywhere under a ScrollView, HorizontalScrollView, list or ViewPager counts as
        // scrolling.
        for (ViewParent p = view.getParent(); p instanceof View; p = p.getParent()) {
            if (p instanceof ScrollView || p instanceof HorizontalScrollView || p instanceof AbsListView || p instanceof ViewPager) {
                return true;
            }
        }
        return false;
    }

    private static boolean isIn(View view, View ancestor) {
        // Only strict ancestors count: a view is not in itself, and a null view is in nothing.
        for (ViewParent p = view == null ? null : view.getParent(); p instanceof View; p = p.getParent()) {
            if (p == ancestor) {
                return true;
            }
        }
        return false;
    }

    private static String name(View view) {
        if (view == null) {
            return "nothing";
        }
        try {
            // A view without a resource id makes the lookup throw. It is then named by its class
            // and by the name of its parent, recursively.
            return view.getClass().getSimpleName() + " " + view.getResources().getResourceEntryName(view.getId());
        } catch (android.content.res.Resources.NotFoundException e) {
            return view.getClass().getSimpleName() + " (no id) in " + name((View) view.getParent());
        }
    }
}
