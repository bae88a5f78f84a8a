/*
 * Fragment-scoped Dagger subcomponent that provides ProfileFragment with dependencies declared in
 * ProfileFragmentModule.
 */
package com.jalmebex.mobile.ard.client.view.injection.component;

import com.jalmebex.mobile.ard.client.view.injection.module.ProfileFragmentModule;
import com.jalmebex.mobile.ard.client.view.injection.scope.FragmentScope;
import com.jalmebex.mobile.ard.client.view.page.fragment.ProfileFragment;

import dagger.Subcomponent;

@Subcomponent(modules = ProfileFragmentModule.class)
@FragmentScope
public interface ProfileFragmentComponent {

    ProfileFragment inject(ProfileFragment fragment);

}
