/*
 * Dagger module that supplies app-scoped objects built from the TzbApplication given to its
 * constructor: the application itself, its application Context, a private-mode
 * SharedPreferencesHelper and a VolleyPresenter. The Singleton scope on each method means the
 * component keeps one instance of each for its lifetime.
 */
package com.jalmebex.mobile.ard.base.module;

import android.content.Context;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.Provides;

import javax.inject.Singleton;

@dagger.Module
public class TzbApplicationModule {
    private TzbApplication application;

    public TzbApplicationModule(TzbApplication application) {
        this.application = application;
    }

    @Provides
    @Singleton
    TzbApplication provideApplication() {
        return application;
    }

    @Provides
    @Singleton
    Context privatesContext() {
        return application.getApplicationContext();
    }

    @Provides
    @Singleton
    SharedPreferencesHelper privatesSharedPreferencesHelper() {
        // The helper is built from the application context, not an Activity, so it is not tied to
        // any single screen.
        return SharedPreferencesHelper.getInstance(application.getApplicationContext(), "", Context.MODE_PRIVATE);
    }

    @Provides
    @Singleton
    VolleyPresenter providesVolleyPresenter() {
        return new VolleyPresenter();
    }

}
