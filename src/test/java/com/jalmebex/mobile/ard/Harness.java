package com.jalmebex.mobile.ard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import backend.State;
import backend.StubServer;

import com.jalmebex.mobile.ard.client.view.page.activity.MainActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.SplashActivity;
import com.jalmebex.mobile.ard.client.view.page.fragment.ProfileFragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.angmarch.views.NiceSpinner;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * Test support: the backend stand-in, a fresh "process" per test, a saved session, and waiting for
 * the app's network answers on the main looper.
 */
public final class Harness {

    /** Static state of the app that a new process starts without. */
    private static final String[][] PROCESS_STATE = {
            {"com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper", "instance"},
            {"android.support.v4.content.LocalBroadcastManager", "mInstance"},
            {"com.jalmebex.mobile.ard.lib.network.volley.VolleyUtil", "singleMvu"},
            {"com.jalmebex.mobile.ard.lib.network.volley.VolleyUtil", "mRequestQueue"},
            {"com.jalmebex.mobile.ard.lib.network.volley.VolleyUtil", "mRequestList"},
            {"com.jalmebex.mobile.ard.lib.network.volley.CommonParam", "instance"},
            {"com.jalmebex.mobile.ard.client.view.widget.LoadProgressDialog", "instanse"},
            {"com.jalmebex.mobile.ard.lib.util.ToastUtil", "mToast"},
            {"com.jalmebex.mobile.ard.base.TzbApplication", "token"},
            {"com.jalmebex.mobile.ard.base.TzbApplication", "userCode"},
            {"com.jalmebex.mobile.ard.base.TzbApplication", "user"},
            {"com.jalmebex.mobile.ard.base.TzbApplication", "uid"},
            {"com.jalmebex.mobile.ard.push.common.NotificationService", "instance"},
            {"com.jalmebex.mobile.ard.third.push.storage.PushMessageStore", "instance"},
    };

    private Harness() {
    }

    /** Starts the backend stand-in (once per run) with its seed state. */
    public static StubServer server() throws Exception {
        StubServer server = StubServer.start();
        server.reset();
        return server;
    }

    /** Clears the app's static state, as a process restart would. */
    public static void newProcess() throws Exception {
        for (String[] f : PROCESS_STATE) {
            Field field = Class.forName(f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            Object value = field.get(null);
            if (value instanceof com.android.volley.RequestQueue) {
                ((com.android.volley.RequestQueue) value).stop();
            }
            field.set(null, null);
        }
        setStatic("com.jalmebex.mobile.ard.base.TzbApplication", "isOpen", false);
        setStatic("com.jalmebex.mobile.ard.base.TzbApplication", "isBackground", true);
        setStatic("com.jalmebex.mobile.ard.client.view.page.activity.MainActivity", "mCurrIndex", 0);
        // Tap guards: ButterKnife's until the main looper has run, the app's for 500 ms (ClickUtil).
        setStatic("butterknife.internal.DebouncingOnClickListener", "enabled", true);
        setStatic("com.jalmebex.mobile.ard.util.ClickUtil", "lastClickTime", 0L);
        // A phone has a native library folder; Fresco's SoLoader needs its path.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getCacheDir().getPath();
        // Robolectric made this test's application while the last test's state was still there;
        // it starts again on the cleared state, as the application of a new process does.
        RuntimeEnvironment.getApplication().onCreate();
    }

    /**
     * A session saved by an earlier login of the stand-in's user with this phone, as LoginPresenter
     * stores it; the app restores it at start (TzbApplication, MainActivity.onStart).
     */
    public static State.User signIn(String phone) throws Exception {
        State.User user = StubServer.start().state().userByPhone(phone);
        RuntimeEnvironment.getApplication().getSharedPreferences("tzb_preferences", Context.MODE_PRIVATE).edit()
                .putString("tzb_info", user.token).putBoolean("is_open", user.cgOpen)
                .putString("bid", user.bid).putString("suser_code", user.userCode)
                .putString("user_tel", user.phone).putBoolean("isFirstIn", false).commit();
        setStatic("com.jalmebex.mobile.ard.base.TzbApplication", "token", user.token);
        setStatic("com.jalmebex.mobile.ard.base.TzbApplication", "uid", user.bid);
        setStatic("com.jalmebex.mobile.ard.base.TzbApplication", "userCode", user.userCode);
        setStatic("com.jalmebex.mobile.ard.base.TzbApplication", "isOpen", user.cgOpen);
        return user;
    }

    /** The app as a user finds it: the launcher ran (it makes the user component), then MainActivity. */
    public static MainActivity startMain() {
        launch();
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * The launcher as a user passes it: it makes the user component and is gone once the next
     * screen shows. A phone destroys it, which stops its timers; its 2 s timeout would otherwise
     * shut Fresco's drawee views down under the screens that follow.
     */
    public static void launch() {
        Robolectric.buildActivity(SplashActivity.class).setup().pause().stop().destroy();
    }

    private static void setStatic(String cls, String name, Object value) throws Exception {
        Field field = Class.forName(cls).getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    /** Runs the main looper (and the app's network threads) until the condition holds. */
    public static void waitUntil(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            Thread.sleep(20);
        }
        throw new AssertionError("timed out waiting");
    }

    /**
     * Waits until the app's requests have all been answered, so that none is answered on the main
     * looper of the test after (where it would show its message before that test's application exists).
     */
    public static void settle() throws Exception {
        Field field = Class.forName("com.jalmebex.mobile.ard.lib.network.volley.VolleyUtil").getDeclaredField("mRequestQueue");
        field.setAccessible(true);
        Field current = com.android.volley.RequestQueue.class.getDeclaredField("mCurrentRequests");
        current.setAccessible(true);
        Object queue = field.get(null);
        waitUntil(() -> {
            try {
                return queue == null || ((java.util.Set<?>) current.get(queue)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
    }

    /** Lets the given time pass on the main looper, as a user who waits. */
    public static void pass(Duration duration) {
        ShadowLooper.idleMainLooper(duration.toMillis(), TimeUnit.MILLISECONDS);
    }

    /**
     * A user's pause before the next tap: the app drops a tap within 500 ms (wall clock) of the last
     * one (ClickUtil), and ButterKnife's bound buttons until the frames between have run.
     */
    public static void pauseBeforeTap() throws InterruptedException {
        Thread.sleep(600);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps a view as a user does after the last tap (see pauseBeforeTap). */
    public static boolean tap(View view) throws InterruptedException {
        pauseBeforeTap();
        return view.performClick();
    }

    /**
     * The activity of the given type that the given one started (other starts, such as the
     * permission request, are passed over), created and resumed.
     */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                return Robolectric.buildActivity(type, intent).setup().get();
            }
        }
        throw new AssertionError("expected " + type.getSimpleName() + " to start");
    }

    /** Like started(), but waits as a user does until the start happens. */
    public static <T extends Activity> T waitForStart(Activity from, Class<T> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            pass(Duration.ofSeconds(1));
            Intent intent;
            while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    return Robolectric.buildActivity(type, intent).setup().get();
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("expected " + type.getSimpleName() + " to start (last toast: " + lastToast() + ")");
    }

    /**
     * The intent of the given type that the given activity started, waiting as a user does; the
     * screen itself is not created (for pages of other areas, such as the bank's page in CashUrlActivity).
     */
    public static Intent waitForIntent(Activity from, Class<?> type) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            pass(Duration.ofSeconds(1));
            Intent intent;
            while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
                if (intent.getComponent() != null && type.getName().equals(intent.getComponent().getClassName())) {
                    return intent;
                }
            }
            Thread.sleep(20);
        }
        throw new AssertionError("expected " + type.getSimpleName() + " to start");
    }

    /** The Profile tab of the started app (signed in), once it shows the stand-in's figures. */
    public static ProfileFragment openProfile(MainActivity main) throws InterruptedException {
        ((ViewGroup) main.findViewById(R.id.tabNavigateLayout)).getChildAt(MainActivity.PROFILE_INDEX).performClick();
        waitUntil(() -> {
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getSimpleName());
            return f != null && f.getView() != null && ((ListView) f.getView().findViewById(R.id.lv_list)).getAdapter() != null;
        });
        pass(Duration.ofSeconds(1));
        return (ProfileFragment) main.getSupportFragmentManager().findFragmentByTag(ProfileFragment.class.getSimpleName());
    }

    /** Whether the main screen shows its tab of this fragment type. */
    public static boolean shown(MainActivity main, Class<?> type) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(type.getSimpleName());
        return f != null && f.isVisible();
    }

    /** The text of a screen's text view. */
    public static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Chooses the item with this text from a NiceSpinner's drop-down list, as a user taps it. */
    public static void choose(NiceSpinner spinner, String item) {
        pass(Duration.ofSeconds(1));
        spinner.performClick();
        ListView list = shadowOf(RuntimeEnvironment.getApplication()).getLatestListPopupWindow().getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                return;
            }
        }
        throw new AssertionError("no item " + item);
    }

    /** The text of the last toast shown. */
    public static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
