/*
 * Dagger subcomponent, tied to the activity scope, that wires BindPhoneActivity from the bindings
 * of BindPhoneActivityModule.
 */
package com.jalmebex.mobile.ard.client.view.injection.component;

import com.jalmebex.mobile.ard.client.view.injection.module.BindPhoneActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.client.view.page.activity.BindPhoneActivity;

import dagger.Subcomponent;

@Subcomponent(modules = BindPhoneActivityModule.class)
@ActivityScope
public interface BindPhoneActivityComponent {

    /**
     * Injected fields stay unset until this runs, so the activity must call it before reading any
     * of them.
     */
    BindPhoneActivity inject(BindPhoneActivity bindPhoneActivity);
}
