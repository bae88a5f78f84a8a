/*
 * Supplies a SplashPresenter built with no dependencies, so this module takes no constructor
 * arguments. @ActivityScope lets the owning component reuse one instance.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import com.jalmebex.mobile.ard.client.presenter.SplashPresenter;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;

import dagger.Module;
import dagger.Provides;

@Module
public class SplashActivityModule {

    @Provides
    @ActivityScope
    SplashPresenter providesSplashPresenters()
    {
        return new SplashPresenter();
    }

}
