/*
 * Declares the activity-scoped Dagger subcomponent that supplies BindContactActivity with objects
 * built from BindContactActivityModule.
 */
package com.jalmebex.mobile.ard.client.view.injection.component;

import com.jalmebex.mobile.ard.client.view.injection.module.BindContactActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.client.view.page.activity.BindContactActivity;

import dagger.Subcomponent;

@Subcomponent(modules = BindContactActivityModule.class)
@ActivityScope
public interface BindContactActivityComponent {

    BindContactActivity inject(BindContactActivity bindContactActivity);
}
