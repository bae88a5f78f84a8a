package com.jalmebex.mobile.ard;

import com.jalmebex.mobile.ard.base.TzbApplication;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

/**
 * The app's application as the tests run it (robolectric.properties names it): when a test ends,
 * it waits until the app's requests of that test are answered, so that no answer reaches the next
 * test's setup (before that test's application exists) or its stand-in state.
 */
public class TestTzbApplication extends TzbApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            Harness.settle();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
