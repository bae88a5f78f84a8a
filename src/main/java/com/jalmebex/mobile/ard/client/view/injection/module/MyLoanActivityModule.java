/*
 * Supplies the presenter for the loan screen. The Activity given to the constructor is kept and
 * combined with the User, VolleyPresenter and SharedPreferencesHelper that the dependency graph
 * provides.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import android.app.Activity;

import com.jalmebex.mobile.ard.client.presenter.MyLoanPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class MyLoanActivityModule {
    private Activity activity;

    public MyLoanActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    MyLoanPresenter providesMyLoanPresenter(User user, VolleyPresenter volleyPresenter, SharedPreferencesHelper SPH)
    {
        return new MyLoanPresenter(activity,user,volleyPresenter,SPH);
    }

}
