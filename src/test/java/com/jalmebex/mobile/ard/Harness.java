package com.jalmebex.mobile.ard;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import backend.StubServer;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/**
 * Test support: the backend stand-in, a fresh "process" per test, and waiting for the app's
 * network answers on the main looper.
 */
public final class Harness {

    /** Static singletons of the app that a new process starts without. */
    private static final String[][] PROCESS_STATE = {
            {"com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper", "instance"},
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
            if (Modifier.isStatic(field.getModifiers())) {
                field.set(null, null);
            }
        }
        // A phone has a native library folder; Fresco's SoLoader needs its path.
        RuntimeEnvironment.getApplication().getApplicationInfo().nativeLibraryDir =
                RuntimeEnvironment.getApplication().getCacheDir().getPath();
        setStatic("com.jalmebex.mobile.ard.base.TzbApplication", "isOpen", false);
        setStatic("com.jalmebex.mobile.ard.base.TzbApplication", "isBackground", true);
        setStatic("com.jalmebex.mobile.ard.client.view.page.activity.MainActivity", "mCurrIndex", 0);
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

    /** Lets the given time pass on the main looper, as a user who waits. */
    public static void pass(Duration duration) {
        ShadowLooper.idleMainLooper(duration.toMillis(), java.util.concurrent.TimeUnit.MILLISECONDS);
    }

    /** The activity the given one started last, created and resumed. */
    public static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null || !type.getName().equals(intent.getComponent().getClassName())) {
            throw new AssertionError("expected " + type.getSimpleName() + " to start, got " + intent);
        }
        return Robolectric.buildActivity(type, intent).setup().get();
    }
}
