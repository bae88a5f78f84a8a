/*
 * Activity-scoped Dagger subcomponent that supplies LoginActivity with dependencies from
 * LoginActivityModule.
 */
package com.jalmebex.mobile.ard.client.view.injection.component;

import com.jalmebex.mobile.ard.client.view.injection.module.LoginActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.client.view.page.activity.LoginActivity;

import dagger.Subcomponent;

@Subcomponent(modules = LoginActivityModule.class)
@ActivityScope
public interface LoginActivityComponent {
    /**
     * Generated by Dagger; sets the activity's injected fields and returns the activity unchanged
     * otherwise.
     */
    LoginActivity inject(LoginActivity loginActivity);
}
