/*
 * Dagger module without state. Every input to the InvestPresenter, including the Context, is taken
 * from the graph. FragmentScope lets a fragment-scoped component hold one presenter per scope
 * instance.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import android.content.Context;

import com.jalmebex.mobile.ard.client.presenter.InvestPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.client.view.injection.scope.FragmentScope;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class InvestFragmentModule {

    @Provides @FragmentScope
    InvestPresenter providesInvestPresenter(Context context, User user,
                                            VolleyPresenter volley,SharedPreferencesHelper SPH) {
        // Arguments are forwarded in the presenter constructor's order: context, user, volley,
        // preferences.
        return new InvestPresenter(context,user, volley,SPH);
    }

}
