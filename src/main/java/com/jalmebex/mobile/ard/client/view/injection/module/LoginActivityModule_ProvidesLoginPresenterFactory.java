/*
 * Supplies LoginPresenter instances. It takes a User, VolleyPresenter and SharedPreferencesHelper
 * from the providers fixed at construction and passes them to
 * LoginActivityModule.providesLoginPresenter, which supplies the stored activity. This class
 * caches nothing, so each get call means fresh provider lookups and a fresh module call. The
 * static create method mirrors the constructor.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import com.jalmebex.mobile.ard.client.presenter.LoginPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginActivityModule_ProvidesLoginPresenterFactory
    implements Factory<LoginPresenter> {
  private final LoginActivityModule module;

  private final Provider<User> userProvider;

  private final Provider<VolleyPresenter> volleyProvider;

  private final Provider<SharedPreferencesHelper> sPHProvider;

  public LoginActivityModule_ProvidesLoginPresenterFactory(
      LoginActivityModule module,
      Provider<User> userProvider,
      Provider<VolleyPresenter> volleyProvider,
      Provider<SharedPreferencesHelper> sPHProvider) {
    // These asserts are active only with assertions enabled; otherwise a null reaches get and
    // fails there.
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
  public LoginPresenter get() {
    // Throws with the message below if the module method returns null.
    return Preconditions.checkNotNull(
        module.providesLoginPresenter(userProvider.get(), volleyProvider.get(), sPHProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginPresenter> create(
      LoginActivityModule module,
      Provider<User> userProvider,
      Provider<VolleyPresenter> volleyProvider,
      Provider<SharedPreferencesHelper> sPHProvider) {
    return new LoginActivityModule_ProvidesLoginPresenterFactory(
        module, userProvider, volleyProvider, sPHProvider);
  }
}
