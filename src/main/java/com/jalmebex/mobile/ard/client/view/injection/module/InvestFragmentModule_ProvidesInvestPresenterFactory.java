/*
 * Supplies InvestPresenter instances. It pulls a Context, User, VolleyPresenter and
 * SharedPreferencesHelper from its four providers and passes them to
 * InvestFragmentModule.providesInvestPresenter. The Context comes from a provider because the
 * module holds no activity of its own. Every get call asks each provider again and calls the
 * module method again, so any sharing depends on scoping outside this class. The static create
 * method builds the same factory from the same arguments.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import android.content.Context;

import com.jalmebex.mobile.ard.client.presenter.InvestPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class InvestFragmentModule_ProvidesInvestPresenterFactory
    implements Factory<InvestPresenter> {
  private final InvestFragmentModule module;

  private final Provider<Context> contextProvider;

  private final Provider<User> userProvider;

  private final Provider<VolleyPresenter> volleyProvider;

  private final Provider<SharedPreferencesHelper> sPHProvider;

  public InvestFragmentModule_ProvidesInvestPresenterFactory(
      InvestFragmentModule module,
      Provider<Context> contextProvider,
      Provider<User> userProvider,
      Provider<VolleyPresenter> volleyProvider,
      Provider<SharedPreferencesHelper> sPHProvider) {
    // Asserts are skipped unless assertions are enabled; in that case a null argument is kept and
    // only fails once get calls it.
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
  public InvestPresenter get() {
    // Providers are read in the module method's parameter order, and checkNotNull throws if that
    // method returns null.
    return Preconditions.checkNotNull(
        module.providesInvestPresenter(
            contextProvider.get(), userProvider.get(), volleyProvider.get(), sPHProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<InvestPresenter> create(
      InvestFragmentModule module,
      Provider<Context> contextProvider,
      Provider<User> userProvider,
      Provider<VolleyPresenter> volleyProvider,
      Provider<SharedPreferencesHelper> sPHProvider) {
    return new InvestFragmentModule_ProvidesInvestPresenterFactory(
        module, contextProvider, userProvider, volleyProvider, sPHProvider);
  }
}
