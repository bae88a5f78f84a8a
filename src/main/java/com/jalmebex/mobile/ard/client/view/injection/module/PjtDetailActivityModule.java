/*
 * Supplies the presenter for the Pjt detail screen. It pairs the Activity stored at construction
 * with the User, VolleyPresenter and SharedPreferencesHelper that the dependency graph resolves.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import android.app.Activity;

import com.jalmebex.mobile.ard.client.presenter.PjtDetailPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class PjtDetailActivityModule {
    private Activity activity;

    public PjtDetailActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    PjtDetailPresenter providesPjtDetailPresenter(User user, VolleyPresenter volley, SharedPreferencesHelper SPH)
    {
        return new PjtDetailPresenter(activity,user,volley, SPH);
    }

}
