/*
 * Supplies MyInvestPresenter instances. It takes a User, VolleyPresenter and
 * SharedPreferencesHelper from the providers fixed at construction and hands them to
 * MyInvestActivityModule.providesMyInvestPresenter, which adds the module's activity. No result is
 * cached, so each get call repeats the three lookups and the module call. The static create method
 * builds the same factory as the constructor.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import com.jalmebex.mobile.ard.client.presenter.MyInvestPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyInvestActivityModule_ProvidesMyInvestPresenterFactory
    implements Factory<MyInvestPresenter> {
  private final MyInvestActivityModule module;

  private final Provider<User> userProvider;

  private final Provider<VolleyPresenter> volleyPresenterProvider;

  private final Provider<SharedPreferencesHelper> sPHProvider;

  public MyInvestActivityModule_ProvidesMyInvestPresenterFactory(
      MyInvestActivityModule module,
      Provider<User> userProvider,
      Provider<VolleyPresenter> volleyPresenterProvider,
      Provider<SharedPreferencesHelper> sPHProvider) {
    // With assertions disabled these checks do nothing, so a null argument surfaces only when get
    // uses it.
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
  public MyInvestPresenter get() {
    // A null return from the module method makes checkNotNull throw with the message below.
    return Preconditions.checkNotNull(
        module.providesMyInvestPresenter(
            userProvider.get(), volleyPresenterProvider.get(), sPHProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<MyInvestPresenter> create(
      MyInvestActivityModule module,
      Provider<User> userProvider,
      Provider<VolleyPresenter> volleyPresenterProvider,
      Provider<SharedPreferencesHelper> sPHProvider) {
    return new MyInvestActivityModule_ProvidesMyInvestPresenterFactory(
        module, userProvider, volleyPresenterProvider, sPHProvider);
  }
}
