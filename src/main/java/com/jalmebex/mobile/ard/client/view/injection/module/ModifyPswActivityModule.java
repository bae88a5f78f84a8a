/*
 * Dagger module that keeps the activity given at construction and builds a ModifyPswPresenter from
 * it together with a User, VolleyPresenter and SharedPreferencesHelper from the graph.
 * ActivityScope lets a scoped component reuse one presenter.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import android.app.Activity;

import com.jalmebex.mobile.ard.client.presenter.ModifyPswPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class ModifyPswActivityModule {

    /**
     * Set once by the constructor and handed to each presenter this module builds.
     */
    private Activity activity;

    public ModifyPswActivityModule(Activity activity){
        this.activity = activity;
    }

    @Provides @ActivityScope
    ModifyPswPresenter providesModifyPswPresenter(User user, VolleyPresenter volleyPresenter, SharedPreferencesHelper SPH){
        return new ModifyPswPresenter(activity,user,volleyPresenter,SPH);
    }

}
