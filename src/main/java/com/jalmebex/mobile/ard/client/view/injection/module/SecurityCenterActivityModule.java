/*
 * Supplies the presenter for the security center screen. It combines the Activity stored at
 * construction with the User, VolleyPresenter and SharedPreferencesHelper that the dependency
 * graph provides.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import android.app.Activity;

import com.jalmebex.mobile.ard.client.presenter.SecurityPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class SecurityCenterActivityModule {
    private Activity activity;

    public SecurityCenterActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    SecurityPresenter providesSecurityPresenter(User user, VolleyPresenter volley, SharedPreferencesHelper SPH)
    {
        return new SecurityPresenter(activity,user,volley, SPH);
    }

}
