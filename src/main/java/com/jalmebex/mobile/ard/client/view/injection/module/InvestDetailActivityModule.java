/*
 * Dagger module that stores the activity passed to its constructor and uses it, with a User,
 * VolleyPresenter and SharedPreferencesHelper from the graph, to build an InvestDetailPresenter.
 * ActivityScope lets a matching scoped component reuse one presenter.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import android.app.Activity;

import com.jalmebex.mobile.ard.client.presenter.InvestDetailPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class InvestDetailActivityModule {

    /**
     * Assigned only in the constructor and passed into each presenter built here.
     */
    private Activity activity;

    public InvestDetailActivityModule(Activity activity){
        this.activity = activity;
    }

    @Provides @ActivityScope
    InvestDetailPresenter providesMyInvestPresenter(User user, VolleyPresenter volleyPresenter, SharedPreferencesHelper SPH){
        return new InvestDetailPresenter(activity,user,volleyPresenter,SPH);
    }

}
