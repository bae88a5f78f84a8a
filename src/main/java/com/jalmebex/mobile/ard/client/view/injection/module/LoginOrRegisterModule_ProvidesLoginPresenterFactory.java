/*
 * Supplies LoginOrRegisterPresenter instances. It fetches a User, VolleyPresenter and
 * SharedPreferencesHelper from its providers and calls
 * LoginOrRegisterModule.providesLoginPresenter, which adds the module's activity. Each get call
 * repeats all three lookups and the module call, keeping nothing between calls. The static create
 * method takes the same arguments as the constructor.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import com.jalmebex.mobile.ard.client.presenter.LoginOrRegisterPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LoginOrRegisterModule_ProvidesLoginPresenterFactory
    implements Factory<LoginOrRegisterPresenter> {
  private final LoginOrRegisterModule module;

  private final Provider<User> userProvider;

  private final Provider<VolleyPresenter> volleyProvider;

  private final Provider<SharedPreferencesHelper> sPHProvider;

  public LoginOrRegisterModule_ProvidesLoginPresenterFactory(
      LoginOrRegisterModule module,
      Provider<User> userProvider,
      Provider<VolleyPresenter> volleyProvider,
      Provider<SharedPreferencesHelper> sPHProvider) {
    // With assertions off these checks are skipped, and a null module or provider fails only
    // inside get.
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
  public LoginOrRegisterPresenter get() {
    // checkNotNull turns a null from the module method into an exception with the message below.
    return Preconditions.checkNotNull(
        module.providesLoginPresenter(userProvider.get(), volleyProvider.get(), sPHProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<LoginOrRegisterPresenter> create(
      LoginOrRegisterModule module,
      Provider<User> userProvider,
      Provider<VolleyPresenter> volleyProvider,
      Provider<SharedPreferencesHelper> sPHProvider) {
    return new LoginOrRegisterModule_ProvidesLoginPresenterFactory(
        module, userProvider, volleyProvider, sPHProvider);
  }
}
