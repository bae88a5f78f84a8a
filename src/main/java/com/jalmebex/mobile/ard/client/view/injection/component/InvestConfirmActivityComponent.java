/*
 * Activity-scoped Dagger subcomponent that supplies InvestConfirmActivity with the dependencies
 * declared in InvestConfirmActivityModule.
 */
package com.jalmebex.mobile.ard.client.view.injection.component;

import com.jalmebex.mobile.ard.client.view.injection.module.InvestConfirmActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.client.view.page.activity.InvestConfirmActivity;

import dagger.Subcomponent;

@Subcomponent(modules = InvestConfirmActivityModule.class)
@ActivityScope
public interface InvestConfirmActivityComponent {

    /**
     * Dagger writes the body; after it returns, the activity's injected fields are set and it can
     * use them.
     */
    InvestConfirmActivity inject(InvestConfirmActivity investConfirmActivity);

}
