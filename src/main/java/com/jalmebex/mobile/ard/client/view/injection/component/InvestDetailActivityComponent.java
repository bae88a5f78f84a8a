/*
 * One activity-scoped subcomponent backed by InvestDetailActivityModule serves two activities, so
 * both draw on the same bindings.
 */
package com.jalmebex.mobile.ard.client.view.injection.component;

import com.jalmebex.mobile.ard.client.view.injection.module.InvestDetailActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.client.view.page.activity.InvestDetailActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.InvestDetailOffActivity;

import dagger.Subcomponent;

@Subcomponent(modules = InvestDetailActivityModule.class)
@ActivityScope
public interface InvestDetailActivityComponent {

    /**
     * Dagger picks between these overloads by the argument's static type.
     */
    InvestDetailActivity inject(InvestDetailActivity investDetailActivity);

    /**
     * A separate overload for InvestDetailOffActivity reuses the module; any binding it needs must
     * exist there or in the parent.
     */
    InvestDetailOffActivity inject(InvestDetailOffActivity investDetailActivity);

}
