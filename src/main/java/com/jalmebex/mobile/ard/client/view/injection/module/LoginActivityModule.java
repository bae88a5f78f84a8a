/*
 * Dagger module that keeps the activity passed to its constructor and combines it with a User,
 * VolleyPresenter and SharedPreferencesHelper from the graph to build a LoginPresenter.
 * ActivityScope lets a scoped component reuse one instance.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import android.app.Activity;

import com.jalmebex.mobile.ard.client.presenter.LoginPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginActivityModule {

    /**
     * Set once in the constructor and passed into each LoginPresenter created here.
     */
    private Activity activity;

    public LoginActivityModule(Activity activity){
        this.activity = activity;
    }

    @Provides @ActivityScope
    LoginPresenter providesLoginPresenter(User user, VolleyPresenter volley, SharedPreferencesHelper SPH){
        return new LoginPresenter(activity,user,volley,SPH);
    }

}
