/*
 * Supplies a CapitalDetailPresenter to a Dagger graph. It is built from the Activity given to the
 * module's constructor and from the User, VolleyPresenter and SharedPreferencesHelper that the
 * graph resolves. The module must be built with its Activity before the graph calls the provider.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import android.app.Activity;

import com.jalmebex.mobile.ard.client.presenter.CapitalDetailPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class CapitalDetailActivityModule {
    /**
     * Kept for the module's lifetime and passed to each CapitalDetailPresenter that it builds.
     */
    private Activity activity;
    public CapitalDetailActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    CapitalDetailPresenter providesCapitalDetailPresenter(User user,
                                                VolleyPresenter volleyPresenter,
                                                SharedPreferencesHelper SPH) {
        return new CapitalDetailPresenter(activity,user,volleyPresenter,SPH);
    }
}
