/*
 * Builds a ProfilePresenter on demand. It fetches a Context, a User, a VolleyPresenter and a
 * SharedPreferencesHelper from their providers and passes all four, in that order, to
 * ProfileFragmentModule's provider method. The module and providers are fixed at construction,
 * directly or through create. Every get() asks each provider again, including the Context
 * provider, so a failure in any one of them surfaces here even before the module runs.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import android.content.Context;

import com.jalmebex.mobile.ard.client.presenter.ProfilePresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ProfileFragmentModule_ProvidesProfilePresenterFactory implements Factory<ProfilePresenter> {
  private final ProfileFragmentModule module;
  private final Provider<Context> contextProvider;
  private final Provider<User> userProvider;
  private final Provider<VolleyPresenter> volleyPresenterProvider;
  private final Provider<SharedPreferencesHelper> sPHProvider;

  public ProfileFragmentModule_ProvidesProfilePresenterFactory(
      ProfileFragmentModule module,
      Provider<Context> contextProvider,
      Provider<User> userProvider,
      Provider<VolleyPresenter> volleyPresenterProvider,
      Provider<SharedPreferencesHelper> sPHProvider) {
    // These checks only take effect with assertions enabled. Otherwise a null provider is kept and
    // throws when get() dereferences it.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert volleyPresenterProvider != null;
    this.volleyPresenterProvider = volleyPresenterProvider;
    assert sPHProvider != null;
    this.sPHProvider = sPHProvider;
  }

  @Override
  public ProfilePresenter get() {
    // Arguments are resolved left to right, Context first. A null result from the module is
    // rejected with a NullPointerException carrying the message below.
    return Preconditions.checkNotNull(
        module.providesProfilePresenter(
            contextProvider.get(),
            userProvider.get(),
            volleyPresenterProvider.get(),
            sPHProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static counterpart of the constructor with the same five arguments, returned as a Factory.
   */
  public static Factory<ProfilePresenter> create(
      ProfileFragmentModule module,
      Provider<Context> contextProvider,
      Provider<User> userProvider,
      Provider<VolleyPresenter> volleyPresenterProvider,
      Provider<SharedPreferencesHelper> sPHProvider) {
    return new ProfileFragmentModule_ProvidesProfilePresenterFactory(
        module, contextProvider, userProvider, volleyPresenterProvider, sPHProvider);
  }
}
