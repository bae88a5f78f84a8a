/*
 * Supplies a CalendarPresenter to a Dagger graph. The presenter is made from the Activity passed
 * at construction and the User, VolleyPresenter and SharedPreferencesHelper that the graph
 * resolves. The module must be created with that Activity before the provider method is used.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import android.app.Activity;

import com.jalmebex.mobile.ard.client.presenter.CalendarPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.Module;
import dagger.Provides;

@Module
public class CalendarActivityModule {
    /**
     * Shared by every CalendarPresenter that this module creates.
     */
    private Activity activity;
    public CalendarActivityModule(Activity activity) {
        this.activity = activity;
    }

    @Provides
    @ActivityScope
    CalendarPresenter providesCalendarPresenter(User user,
                                                VolleyPresenter volleyPresenter,
                                                SharedPreferencesHelper SPH) {
        return new CalendarPresenter(activity,user,volleyPresenter,SPH);
    }
}
