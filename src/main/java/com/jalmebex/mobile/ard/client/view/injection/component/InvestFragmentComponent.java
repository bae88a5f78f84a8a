/*
 * Fragment-scoped Dagger subcomponent that provides InvestFragment with objects from
 * InvestFragmentModule and from its parent component.
 */
package com.jalmebex.mobile.ard.client.view.injection.component;

import com.jalmebex.mobile.ard.client.view.injection.module.InvestFragmentModule;
import com.jalmebex.mobile.ard.client.view.injection.scope.FragmentScope;
import com.jalmebex.mobile.ard.client.view.page.fragment.InvestFragment;

import dagger.Subcomponent;

@Subcomponent(modules = InvestFragmentModule.class)
@FragmentScope
public interface InvestFragmentComponent {

    InvestFragment inject(InvestFragment investFragment);

}
