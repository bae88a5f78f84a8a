/*
 * Activity-scoped Dagger subcomponent that supplies SecurityCenterActivity with objects built by
 * SecurityCenterActivityModule and its parent.
 */
package com.jalmebex.mobile.ard.client.view.injection.component;

import com.jalmebex.mobile.ard.client.view.injection.module.SecurityCenterActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.client.view.page.activity.SecurityCenterActivity;

import dagger.Subcomponent;

@Subcomponent(modules = SecurityCenterActivityModule.class)
@ActivityScope
public interface SecurityCenterActivityComponent {

    /**
     * The generated implementation fills the activity's injected fields, then returns the instance
     * passed in.
     */
    SecurityCenterActivity inject(SecurityCenterActivity securityCenterActivity);
}
