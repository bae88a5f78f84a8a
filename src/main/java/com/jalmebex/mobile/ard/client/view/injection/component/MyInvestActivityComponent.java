/*
 * Activity-scoped Dagger subcomponent that injects MyInvestActivity with bindings from
 * MyInvestActivityModule, keeping scoped objects for one component's life.
 */
package com.jalmebex.mobile.ard.client.view.injection.component;

import com.jalmebex.mobile.ard.client.view.injection.module.MyInvestActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.client.view.page.activity.MyInvestActivity;

import dagger.Subcomponent;

/**
 * 我的收益模块
 */
@Subcomponent(modules = MyInvestActivityModule.class)
@ActivityScope
public interface MyInvestActivityComponent {
    /**
     * Returns the activity it receives once its fields are set.
     */
    MyInvestActivity inject(MyInvestActivity myInvestActivity);
}
