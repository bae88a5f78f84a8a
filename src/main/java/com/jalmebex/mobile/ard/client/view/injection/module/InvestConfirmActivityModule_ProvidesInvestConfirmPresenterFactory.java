/*
 * Supplies InvestConfirmPresenter instances. It fetches a User, VolleyPresenter and
 * SharedPreferencesHelper from its providers and hands them to
 * InvestConfirmActivityModule.providesInvestConfirmPresenter, which adds the module's stored
 * activity. No Context provider is needed because the module already holds the activity. Each get
 * call queries all three providers and invokes the module method anew. The static create method
 * takes the same arguments as the constructor.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import com.jalmebex.mobile.ard.client.presenter.InvestConfirmPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InvestConfirmActivityModule_ProvidesInvestConfirmPresenterFactory
    implements Factory<InvestConfirmPresenter> {
  private final InvestConfirmActivityModule module;

  private final Provider<User> userProvider;

  private final Provider<VolleyPresenter> volleyPresenterProvider;

  private final Provider<SharedPreferencesHelper> sPHProvider;

  public InvestConfirmActivityModule_ProvidesInvestConfirmPresenterFactory(
      InvestConfirmActivityModule module,
      Provider<User> userProvider,
      Provider<VolleyPresenter> volleyPresenterProvider,
      Provider<SharedPreferencesHelper> sPHProvider) {
    // The asserts only take effect with assertions enabled; otherwise nulls pass through and
    // surface as a NullPointerException inside get.
    assert module != null;
    this.module = module;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert volleyPresenterProvider != null;
    this.volleyPresenterProvider = volleyPresenterProvider;
    assert sPHProvider != null;
    this.sPHProvider = sPHProvider;
  }

  @Override
  public InvestConfirmPresenter get() {
    // A null result from the module method is turned into an exception carrying the message below
    // instead of being returned.
    return Preconditions.checkNotNull(
        module.providesInvestConfirmPresenter(
            userProvider.get(), volleyPresenterProvider.get(), sPHProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InvestConfirmPresenter> create(
      InvestConfirmActivityModule module,
      Provider<User> userProvider,
      Provider<VolleyPresenter> volleyPresenterProvider,
      Provider<SharedPreferencesHelper> sPHProvider) {
    return new InvestConfirmActivityModule_ProvidesInvestConfirmPresenterFactory(
        module, userProvider, volleyPresenterProvider, sPHProvider);
  }
}
