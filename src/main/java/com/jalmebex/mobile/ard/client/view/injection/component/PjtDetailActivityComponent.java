/*
 * Activity-scoped Dagger subcomponent that wires PjtDetailActivity from the bindings of
 * PjtDetailActivityModule.
 */
package com.jalmebex.mobile.ard.client.view.injection.component;

import com.jalmebex.mobile.ard.client.view.injection.module.PjtDetailActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.client.view.page.activity.PjtDetailActivity;

import dagger.Subcomponent;

@Subcomponent(modules = PjtDetailActivityModule.class)
@ActivityScope
public interface PjtDetailActivityComponent {
    /**
     * Call before using injected fields; the method returns the same activity.
     */
    PjtDetailActivity inject(PjtDetailActivity pjtDetailActivity);
}
