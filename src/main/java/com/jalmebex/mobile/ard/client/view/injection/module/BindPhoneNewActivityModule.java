/*
 * Supplies a BindPhonePresenter to a Dagger graph, built from the Activity handed to the
 * constructor and the User, VolleyPresenter and SharedPreferencesHelper that the graph resolves.
 * The module must exist, holding its Activity, before its provider method can run.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import android.app.Activity;

import com.jalmebex.mobile.ard.client.presenter.BindPhonePresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class BindPhoneNewActivityModule {
    /**
     * Handed unchanged to every BindPhonePresenter that this module produces.
     */
    private Activity activity;
    public BindPhoneNewActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    BindPhonePresenter providesBindPhonePresenter(User user,
                                                  VolleyPresenter volleyPresenter,
                                                  SharedPreferencesHelper SPH) {
        return new BindPhonePresenter(activity,user,volleyPresenter,SPH);
    }
}
