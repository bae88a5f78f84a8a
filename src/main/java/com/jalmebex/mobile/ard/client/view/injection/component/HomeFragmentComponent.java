/*
 * Fragment-scoped Dagger subcomponent that wires HomeFragment from HomeFragmentModule, so
 * @FragmentScope objects are shared within one component.
 */
package com.jalmebex.mobile.ard.client.view.injection.component;

import com.jalmebex.mobile.ard.client.view.injection.module.HomeFragmentModule;
import com.jalmebex.mobile.ard.client.view.injection.scope.FragmentScope;
import com.jalmebex.mobile.ard.client.view.page.fragment.HomeFragment;

import dagger.Subcomponent;

@Subcomponent(modules = HomeFragmentModule.class)
@FragmentScope
public interface HomeFragmentComponent {

    HomeFragment inject(HomeFragment fragment);

}
