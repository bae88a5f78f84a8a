/*
 * Supplies a HomePresenter to a Dagger graph at fragment scope. Every constructor argument,
 * including the Context, is resolved from the graph rather than held in the module, so the module
 * needs no constructor arguments.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import android.content.Context;

import com.jalmebex.mobile.ard.client.presenter.HomePresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.client.view.injection.scope.FragmentScope;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class HomeFragmentModule {
    /**
     * The parameters are passed straight through in the order context, user, volley, SPH, which is
     * the order the HomePresenter constructor takes.
     */
    @Provides
    @FragmentScope
    HomePresenter providesHomePresenter(Context context,
                                                              User user,
                                                              VolleyPresenter volley,
                                                              SharedPreferencesHelper SPH) {
        return new HomePresenter(context,user,volley,SPH);
    }
}
