/*
 * Activity-scoped Dagger subcomponent that hands CalendarActivity the objects provided by
 * CalendarActivityModule and by its parent component.
 */
package com.jalmebex.mobile.ard.client.view.injection.component;

import com.jalmebex.mobile.ard.client.view.injection.module.CalendarActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.client.view.page.activity.CalendarActivity;

import dagger.Subcomponent;

/**
 * Calendar 模块组件
 */
@Subcomponent(modules = CalendarActivityModule.class)
@ActivityScope
public interface CalendarActivityComponent {
    /**
     * Performs members injection on the given activity and returns that same instance.
     */
    CalendarActivity inject(CalendarActivity calendarActivity);
}
