/*
 * Activity-scoped Dagger subcomponent that supplies CapitalDetailActivity with dependencies
 * declared in CapitalDetailActivityModule.
 */
package com.jalmebex.mobile.ard.client.view.injection.component;

import com.jalmebex.mobile.ard.client.view.injection.module.CapitalDetailActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.client.view.page.activity.CapitalDetailActivity;

import dagger.Subcomponent;

/**
 * 资金明细模块组件
 */
@Subcomponent(modules = CapitalDetailActivityModule.class)
@ActivityScope
public interface CapitalDetailActivityComponent {
    CapitalDetailActivity inject(CapitalDetailActivity capitalDetailActivity);
}
