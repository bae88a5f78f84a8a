/*
 * Activity-scoped Dagger subcomponent that wires LoginOrRegisterActivity from
 * LoginOrRegisterModule, whose name drops the word Activity used by its siblings.
 */
package com.jalmebex.mobile.ard.client.view.injection.component;

import com.jalmebex.mobile.ard.client.view.injection.module.LoginOrRegisterModule;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.client.view.page.activity.LoginOrRegisterActivity;

import dagger.Subcomponent;

@Subcomponent(modules = LoginOrRegisterModule.class)
@ActivityScope
public interface  LoginOrRegisterActivityComponent {
    LoginOrRegisterActivity inject(LoginOrRegisterActivity activity);
}
