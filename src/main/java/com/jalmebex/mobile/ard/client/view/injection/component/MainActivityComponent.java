/*
 * Activity-scoped Dagger subcomponent that hands MainActivity the objects built by
 * MainActivityModule and its parent component.
 */
package com.jalmebex.mobile.ard.client.view.injection.component;

import com.jalmebex.mobile.ard.client.view.injection.module.MainActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.client.view.page.activity.MainActivity;

import dagger.Subcomponent;

/**
 * 主页模块组件
 */
@Subcomponent(modules = MainActivityModule.class)
@ActivityScope
public interface MainActivityComponent {
    /**
     * Must run before the activity touches its injected fields; it returns the argument.
     */
    MainActivity inject(MainActivity mainActivity);
}
