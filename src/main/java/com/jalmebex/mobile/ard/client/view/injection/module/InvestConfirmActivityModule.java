/*
 * Dagger module that holds the activity given at construction and builds an InvestConfirmPresenter
 * from it plus a User, VolleyPresenter and SharedPreferencesHelper taken from the graph.
 * ActivityScope lets a component with that scope keep one presenter for its lifetime.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import android.app.Activity;

import com.jalmebex.mobile.ard.client.presenter.InvestConfirmPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class InvestConfirmActivityModule {

    /**
     * Set once by the constructor and shared by every presenter this module creates.
     */
    private Activity activity;

    public InvestConfirmActivityModule(Activity activity){
        this.activity = activity;
    }

    @Provides @ActivityScope
    InvestConfirmPresenter providesInvestConfirmPresenter(User user, VolleyPresenter volleyPresenter, SharedPreferencesHelper SPH){
        return new InvestConfirmPresenter(activity,user,volleyPresenter,SPH);
    }

}
