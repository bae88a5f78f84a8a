/*
 * Declares a Dagger module that stores an Activity but contributes no provider methods.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import android.app.Activity;

import dagger.Module;

@Module
public class GuideActivityModule {
    private Activity activity;
    public GuideActivityModule(Activity activity) {
        this.activity = activity;
    }

}
