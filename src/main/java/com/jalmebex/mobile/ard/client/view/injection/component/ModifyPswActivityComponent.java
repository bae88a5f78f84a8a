/*
 * Activity-scoped Dagger subcomponent through which ModifyPswActivity receives the dependencies
 * declared in ModifyPswActivityModule.
 */
package com.jalmebex.mobile.ard.client.view.injection.component;

import com.jalmebex.mobile.ard.client.view.injection.module.ModifyPswActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.client.view.page.activity.ModifyPswActivity;

import dagger.Subcomponent;

@Subcomponent(modules = ModifyPswActivityModule.class)
@ActivityScope
public interface ModifyPswActivityComponent {

   ModifyPswActivity inject(ModifyPswActivity modifyPswActivity);
}
