/*
 * Keeps the activity passed to its constructor but declares no provides methods.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import android.app.Activity;

import dagger.Module;

@Module
public class MainActivityModule {

    private Activity activity = new Activity();

    public MainActivityModule(Activity activity){
        this.activity = activity;
    }

}
