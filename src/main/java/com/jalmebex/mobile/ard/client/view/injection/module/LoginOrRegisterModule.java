/*
 * Dagger module that stores the activity given at construction and builds a
 * LoginOrRegisterPresenter from it plus a User, VolleyPresenter and SharedPreferencesHelper from
 * the graph. ActivityScope allows a matching component to keep a single presenter.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import android.app.Activity;

import com.jalmebex.mobile.ard.client.presenter.LoginOrRegisterPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class LoginOrRegisterModule {

    /**
     * Assigned only by the constructor and passed into every presenter made by this module.
     */
    private Activity activity;

    public LoginOrRegisterModule(Activity activity){
        this.activity = activity;
    }

    @Provides @ActivityScope
    LoginOrRegisterPresenter providesLoginPresenter(User user, VolleyPresenter volley, SharedPreferencesHelper SPH){
        return new LoginOrRegisterPresenter(activity,user,volley,SPH);
    }
    
}
