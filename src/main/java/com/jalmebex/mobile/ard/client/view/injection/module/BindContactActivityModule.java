/*
 * Supplies a BindContactPresenter to a Dagger graph. The presenter is built from the Activity
 * passed in at construction plus the User, VolleyPresenter and SharedPreferencesHelper that the
 * graph resolves. The module must be built with its Activity before the graph can call the
 * provider method.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import android.app.Activity;

import com.jalmebex.mobile.ard.client.presenter.BindContactPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class BindContactActivityModule {
    /**
     * Kept for the module's whole life and passed to every presenter that this module builds.
     */
    private Activity activity;
    public BindContactActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    BindContactPresenter providesBindContactPresenter(User user,
                                                  VolleyPresenter volleyPresenter,
                                                  SharedPreferencesHelper SPH) {
        return new BindContactPresenter(activity,user,volleyPresenter,SPH);
    }
}
