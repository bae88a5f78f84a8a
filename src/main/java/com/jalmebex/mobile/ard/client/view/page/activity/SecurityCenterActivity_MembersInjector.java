/*
 * Dagger members injector for SecurityCenterActivity. It keeps a SecurityPresenter provider and,
 * in injectMembers, sets the activity's securityPresenter field to the value of provider.get().
 * create builds the injector, and injectSecurityPresenter makes the same assignment using a
 * provider passed in by the caller.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import com.jalmebex.mobile.ard.client.presenter.SecurityPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SecurityCenterActivity_MembersInjector implements MembersInjector<SecurityCenterActivity> {
  private final Provider<SecurityPresenter> securityPresenterProvider;

  public SecurityCenterActivity_MembersInjector(Provider<SecurityPresenter> securityPresenterProvider) {
    // This check runs only when Java assertions are enabled. Without it, a null provider fails on
    // the first injection.
    assert securityPresenterProvider != null;
    this.securityPresenterProvider = securityPresenterProvider;
  }

  public static MembersInjector<SecurityCenterActivity> create(Provider<SecurityPresenter> securityPresenterProvider) {
      return new SecurityCenterActivity_MembersInjector(securityPresenterProvider);
  }

  @Override
  public void injectMembers(SecurityCenterActivity instance) {
    // A null activity fails immediately with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.securityPresenter = securityPresenterProvider.get();
  }

  /**
   * Unlike injectMembers, this does not check the activity for null first.
   */
  public static void injectSecurityPresenter(SecurityCenterActivity instance, Provider<SecurityPresenter> securityPresenterProvider) {
    instance.securityPresenter = securityPresenterProvider.get();
  }
}
