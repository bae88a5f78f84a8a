/*
 * Activity-scoped Dagger subcomponent that injects SplashActivity using bindings from
 * SplashActivityModule.
 */
package com.jalmebex.mobile.ard.client.view.injection.component;

import com.jalmebex.mobile.ard.client.view.injection.module.SplashActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.client.view.page.activity.SplashActivity;

import dagger.Subcomponent;

@Subcomponent(modules = SplashActivityModule.class)
@ActivityScope
public interface SplashActivityComponent {
    SplashActivity inject(SplashActivity splashActivity);
}
