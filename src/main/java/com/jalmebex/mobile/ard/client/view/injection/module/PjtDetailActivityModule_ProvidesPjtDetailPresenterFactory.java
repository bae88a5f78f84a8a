/*
 * Builds a PjtDetailPresenter on demand. It draws a User, a VolleyPresenter and a
 * SharedPreferencesHelper from their providers and passes them to PjtDetailActivityModule's
 * provider method. The module and providers are set once, through the constructor or create. Each
 * get() queries every provider again, so any sharing of instances comes from those providers or
 * from scoping applied around this factory.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import com.jalmebex.mobile.ard.client.presenter.PjtDetailPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PjtDetailActivityModule_ProvidesPjtDetailPresenterFactory implements Factory<PjtDetailPresenter> {
  private final PjtDetailActivityModule module;
  private final Provider<User> userProvider;
  private final Provider<VolleyPresenter> volleyProvider;
  private final Provider<SharedPreferencesHelper> sPHProvider;

  public PjtDetailActivityModule_ProvidesPjtDetailPresenterFactory(
      PjtDetailActivityModule module,
      Provider<User> userProvider,
      Provider<VolleyPresenter> volleyProvider,
      Provider<SharedPreferencesHelper> sPHProvider) {
    // These null checks only run when assertions are enabled. Without them, a null module or
    // provider is stored and fails at the first get().
    assert module != null;
    this.module = module;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert volleyProvider != null;
    this.volleyProvider = volleyProvider;
    assert sPHProvider != null;
    this.sPHProvider = sPHProvider;
  }

  @Override
  public PjtDetailPresenter get() {
    // A null return from the module causes a NullPointerException with this message, instead of
    // handing null to the caller.
    return Preconditions.checkNotNull(
        module.providesPjtDetailPresenter(
            userProvider.get(), volleyProvider.get(), sPHProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static equivalent of the constructor, returning the instance typed as Factory.
   */
  public static Factory<PjtDetailPresenter> create(
      PjtDetailActivityModule module,
      Provider<User> userProvider,
      Provider<VolleyPresenter> volleyProvider,
      Provider<SharedPreferencesHelper> sPHProvider) {
    return new PjtDetailActivityModule_ProvidesPjtDetailPresenterFactory(
        module, userProvider, volleyProvider, sPHProvider);
  }
}
