/*
 * Supplies a CouponListPresenter to a Dagger graph. It pairs the Activity given at construction
 * with the User, VolleyPresenter and SharedPreferencesHelper that the graph resolves. The module
 * must be created with its Activity before the graph can call its provider method.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import android.app.Activity;

import com.jalmebex.mobile.ard.client.presenter.CouponListPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class CouponListActivityModule {
    /**
     * Passed into every CouponListPresenter that this module creates, for as long as the module
     * lives.
     */
    private Activity activity;
    public CouponListActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    CouponListPresenter providesCouponListPresenter(User user,
                                                              VolleyPresenter volleyPresenter,
                                                              SharedPreferencesHelper SPH) {
        return new CouponListPresenter(activity,user,volleyPresenter,SPH);
    }
}
