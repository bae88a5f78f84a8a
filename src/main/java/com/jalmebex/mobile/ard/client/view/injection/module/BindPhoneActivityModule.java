/*
 * Supplies a BindPhonePresenter to a Dagger graph. The presenter is built from the Activity passed
 * to the constructor together with the User, VolleyPresenter and SharedPreferencesHelper that the
 * graph resolves. The module needs its Activity before the graph can use the provider method.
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
public class BindPhoneActivityModule {
    /**
     * Given to each BindPhonePresenter that this module builds, for as long as the module lives.
     */
    private Activity activity;
    public BindPhoneActivityModule(Activity activity) {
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
