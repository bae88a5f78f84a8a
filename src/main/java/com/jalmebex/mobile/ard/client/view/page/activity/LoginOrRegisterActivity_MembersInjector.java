/*
 * Dagger-style member injector that fills the presenter field of a login-or-register activity from
 * a presenter provider. The instance method rejects a null target, while the static helper sets
 * the field with no null check, and both call get() on the provider again for each injection.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import com.jalmebex.mobile.ard.client.presenter.LoginOrRegisterPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginOrRegisterActivity_MembersInjector implements MembersInjector<LoginOrRegisterActivity> {
  private final Provider<LoginOrRegisterPresenter> loginOrRegisterPresenterProvider;

  /**
   * The provider is checked only by assert, which runs only when assertions are enabled, so a null
   * provider may otherwise be stored and fail later at get().
   */
  public LoginOrRegisterActivity_MembersInjector(
      Provider<LoginOrRegisterPresenter> loginOrRegisterPresenterProvider) {
    assert loginOrRegisterPresenterProvider != null;
    this.loginOrRegisterPresenterProvider = loginOrRegisterPresenterProvider;
  }

  /**
   * Factory used by the generated component, equivalent to calling the constructor directly.
   */
  public static MembersInjector<LoginOrRegisterActivity> create(
      Provider<LoginOrRegisterPresenter> loginOrRegisterPresenterProvider) {
    return new LoginOrRegisterActivity_MembersInjector(loginOrRegisterPresenterProvider);
  }

  @Override
  public void injectMembers(LoginOrRegisterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.loginOrRegisterPresenter = loginOrRegisterPresenterProvider.get();
  }

  public static void injectLoginOrRegisterPresenter(
      LoginOrRegisterActivity instance,
      Provider<LoginOrRegisterPresenter> loginOrRegisterPresenterProvider) {
    instance.loginOrRegisterPresenter = loginOrRegisterPresenterProvider.get();
  }
}
