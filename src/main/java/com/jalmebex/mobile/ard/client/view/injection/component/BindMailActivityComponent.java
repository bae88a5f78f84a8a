/*
 * Activity-scoped Dagger subcomponent through which BindMailActivity receives the dependencies
 * declared in BindMailActivityModule.
 */
package com.jalmebex.mobile.ard.client.view.injection.component;

import com.jalmebex.mobile.ard.client.view.injection.module.BindMailActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.client.view.page.activity.BindMailActivity;

import dagger.Subcomponent;

@Subcomponent(modules = BindMailActivityModule.class)
@ActivityScope
public interface BindMailActivityComponent {

    BindMailActivity inject(BindMailActivity bindMailActivity);

}
