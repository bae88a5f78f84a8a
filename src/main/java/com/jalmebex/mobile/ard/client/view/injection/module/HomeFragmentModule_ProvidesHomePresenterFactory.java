/*
 * Builds a HomePresenter on demand. It takes a Context, User, VolleyPresenter and
 * SharedPreferencesHelper from the providers fixed at construction and passes them to
 * HomeFragmentModule.providesHomePresenter. Nothing is cached here: every get call asks all four
 * providers again and calls the module method again. Any reuse of the presenter comes only from
 * scoping applied outside this class. The static create method builds the same factory from the
 * same five arguments.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import android.content.Context;

import com.jalmebex.mobile.ard.client.presenter.HomePresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class HomeFragmentModule_ProvidesHomePresenterFactory
    implements Factory<HomePresenter> {
  private final HomeFragmentModule module;

  private final Provider<Context> contextProvider;

  private final Provider<User> userProvider;

  private final Provider<VolleyPresenter> volleyProvider;

  private final Provider<SharedPreferencesHelper> sPHProvider;

  public HomeFragmentModule_ProvidesHomePresenterFactory(
      HomeFragmentModule module,
      Provider<Context> contextProvider,
      Provider<User> userProvider,
      Provider<VolleyPresenter> volleyProvider,
      Provider<SharedPreferencesHelper> sPHProvider) {
    // These asserts run only when assertions are enabled. Without them a null module or provider
    // is stored and fails with a NullPointerException on the first get call.
    assert module != null;
    this.module = module;
    assert contextProvider != null;
    this.contextProvider = contextProvider;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert volleyProvider != null;
    this.volleyProvider = volleyProvider;
    assert sPHProvider != null;
    this.sPHProvider = sPHProvider;
  }

  @Override
  public HomePresenter get() {
    // checkNotNull throws with the message below if the module method returns null, so callers
    // never receive a null presenter.
    return Preconditions.checkNotNull(
        module.providesHomePresenter(
            contextProvider.get(), userProvider.get(), volleyProvider.get(), sPHProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<HomePresenter> create(
      HomeFragmentModule module,
      Provider<Context> contextProvider,
      Provider<User> userProvider,
      Provider<VolleyPresenter> volleyProvider,
      Provider<SharedPreferencesHelper> sPHProvider) {
    return new HomeFragmentModule_ProvidesHomePresenterFactory(
        module, contextProvider, userProvider, volleyProvider, sPHProvider);
  }
}
