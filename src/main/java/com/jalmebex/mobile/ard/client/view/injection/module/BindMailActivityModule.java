/*
 * Supplies a BindMailPresenter to a Dagger graph through a method named providesCalendarPresenter.
 * It combines the Activity given at construction with the User, VolleyPresenter and
 * SharedPreferencesHelper resolved by the graph. The module has to be built with its Activity
 * first.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import android.app.Activity;

import com.jalmebex.mobile.ard.client.presenter.BindMailPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class BindMailActivityModule {
    /**
     * Passed unchanged into every BindMailPresenter that this module creates.
     */
    private Activity activity;
    public BindMailActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    BindMailPresenter providesCalendarPresenter(User user,
                                                  VolleyPresenter volleyPresenter,
                                                  SharedPreferencesHelper SPH) {
        return new BindMailPresenter(activity,user,volleyPresenter,SPH);
    }
}
