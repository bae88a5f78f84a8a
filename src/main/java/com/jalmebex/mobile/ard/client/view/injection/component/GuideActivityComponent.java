/*
 * Unscoped Dagger subcomponent that injects GuideActivity through GuideActivityModule; lacking a
 * scope annotation, it cannot declare scoped bindings of its own.
 */
package com.jalmebex.mobile.ard.client.view.injection.component;

import com.jalmebex.mobile.ard.client.view.injection.module.GuideActivityModule;
import com.jalmebex.mobile.ard.client.view.page.activity.GuideActivity;

import dagger.Subcomponent;

@Subcomponent(modules = {GuideActivityModule.class})
public interface GuideActivityComponent {
    // Returns the activity it was given after filling its fields.
    GuideActivity inject(GuideActivity guideActivity);
}
