/*
 * Supplies the profile presenter for a fragment-scoped component. The Activity given to the
 * constructor is combined with the User, VolleyPresenter and SharedPreferencesHelper resolved by
 * the dependency graph.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import android.app.Activity;
import android.content.Context;

import com.jalmebex.mobile.ard.client.presenter.ProfilePresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.client.view.injection.scope.FragmentScope;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class ProfileFragmentModule {
    private Activity activity;

    public ProfileFragmentModule(Activity activity)
    {
        this.activity = activity;
    }

    @Provides
    @FragmentScope
    ProfilePresenter providesProfilePresenter(Context context, User user, VolleyPresenter volleyPresenter, SharedPreferencesHelper SPH)
    {
        return new ProfilePresenter(activity,user,volleyPresenter, SPH);
    }
}
