/*
 * Builds a SecurityPresenter on demand. It takes a User, a VolleyPresenter and a
 * SharedPreferencesHelper from their providers and passes them to SecurityCenterActivityModule's
 * provider method. The module and providers are set once, via the constructor or create. Every
 * get() calls each provider again, so whether objects are reused depends on those providers and
 * any scoping wrapped around this factory.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import com.jalmebex.mobile.ard.client.presenter.SecurityPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SecurityCenterActivityModule_ProvidesSecurityPresenterFactory
    implements Factory<SecurityPresenter> {
  private final SecurityCenterActivityModule module;
  private final Provider<User> userProvider;
  private final Provider<VolleyPresenter> volleyProvider;
  private final Provider<SharedPreferencesHelper> sPHProvider;

  public SecurityCenterActivityModule_ProvidesSecurityPresenterFactory(
      SecurityCenterActivityModule module,
      Provider<User> userProvider,
      Provider<VolleyPresenter> volleyProvider,
      Provider<SharedPreferencesHelper> sPHProvider) {
    // Enforced only when the JVM runs with assertions on. Otherwise a null argument is accepted
    // here and fails on the first get().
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
  public SecurityPresenter get() {
    // If the module yields null, this throws a NullPointerException with the given message instead
    // of returning it.
    return Preconditions.checkNotNull(
        module.providesSecurityPresenter(
            userProvider.get(), volleyProvider.get(), sPHProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static alternative to the constructor, handing back the instance typed as Factory.
   */
  public static Factory<SecurityPresenter> create(
      SecurityCenterActivityModule module,
      Provider<User> userProvider,
      Provider<VolleyPresenter> volleyProvider,
      Provider<SharedPreferencesHelper> sPHProvider) {
    return new SecurityCenterActivityModule_ProvidesSecurityPresenterFactory(
        module, userProvider, volleyProvider, sPHProvider);
  }
}
