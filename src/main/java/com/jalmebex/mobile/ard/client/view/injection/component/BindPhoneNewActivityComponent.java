/*
 * Populates BindPhoneNewActivity with dependencies from BindPhoneNewActivityModule, keeping
 * activity-scoped objects for the life of one component instance.
 */
package com.jalmebex.mobile.ard.client.view.injection.component;

import com.jalmebex.mobile.ard.client.view.injection.module.BindPhoneNewActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.client.view.page.activity.BindPhoneNewActivity;

import dagger.Subcomponent;

/**
 * 绑定新手机号码模块组件
 */
@Subcomponent(modules = BindPhoneNewActivityModule.class)
@ActivityScope
public interface BindPhoneNewActivityComponent {

    /**
     * Returns its argument after injection; building a new component for each activity gives it
     * fresh scoped objects.
     */
    BindPhoneNewActivity inject(BindPhoneNewActivity bindPhoneNewActivity);
}
