/*
 * Supplies InvestDetailPresenter instances. It reads a User, VolleyPresenter and
 * SharedPreferencesHelper from the providers given at construction and calls
 * InvestDetailActivityModule.providesMyInvestPresenter with them; the module adds its own
 * activity. Each get call repeats both the provider lookups and the module call, and this class
 * keeps no result. The static create method is equivalent to the constructor.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import com.jalmebex.mobile.ard.client.presenter.InvestDetailPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InvestDetailActivityModule_ProvidesMyInvestPresenterFactory
    implements Factory<InvestDetailPresenter> {
  private final InvestDetailActivityModule module;

  private final Provider<User> userProvider;

  private final Provider<VolleyPresenter> volleyPresenterProvider;

  private final Provider<SharedPreferencesHelper> sPHProvider;

  public InvestDetailActivityModule_ProvidesMyInvestPresenterFactory(
      InvestDetailActivityModule module,
      Provider<User> userProvider,
      Provider<VolleyPresenter> volleyPresenterProvider,
      Provider<SharedPreferencesHelper> sPHProvider) {
    // With assertions disabled these checks do nothing, so a null provider is only detected when
    // get dereferences it.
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
  public InvestDetailPresenter get() {
    // checkNotNull rejects a null presenter from the module method by throwing with the message
    // below.
    return Preconditions.checkNotNull(
        module.providesMyInvestPresenter(
            userProvider.get(), volleyPresenterProvider.get(), sPHProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InvestDetailPresenter> create(
      InvestDetailActivityModule module,
      Provider<User> userProvider,
      Provider<VolleyPresenter> volleyPresenterProvider,
      Provider<SharedPreferencesHelper> sPHProvider) {
    return new InvestDetailActivityModule_ProvidesMyInvestPresenterFactory(
        module, userProvider, volleyPresenterProvider, sPHProvider);
  }
}
