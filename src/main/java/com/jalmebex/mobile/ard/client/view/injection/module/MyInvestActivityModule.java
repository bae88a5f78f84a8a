/*
 * Dagger module that stores the activity given to its constructor and combines it with a User,
 * VolleyPresenter and SharedPreferencesHelper from the graph to build a MyInvestPresenter.
 * ActivityScope lets a matching component keep one presenter.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import android.app.Activity;

import com.jalmebex.mobile.ard.client.presenter.MyInvestPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class MyInvestActivityModule {

    /**
     * Assigned only in the constructor and passed into every MyInvestPresenter built here.
     */
    private Activity activity;

    public MyInvestActivityModule(Activity activity){
        this.activity = activity;
    }

    @Provides @ActivityScope
    MyInvestPresenter providesMyInvestPresenter(User user, VolleyPresenter volleyPresenter, SharedPreferencesHelper SPH){
        return new MyInvestPresenter(activity,user,volleyPresenter,SPH);
    }

}
