/*
 * Dagger members injector that sets CapitalDetailActivity's capitalDetailPresenter from a
 * Provider. The constructor or create keeps the provider. injectMembers throws on a null activity
 * and assigns a presenter from the provider on each call, while the static
 * injectCapitalDetailPresenter makes the same assignment without that check.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import com.jalmebex.mobile.ard.client.presenter.CapitalDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CapitalDetailActivity_MembersInjector implements MembersInjector<CapitalDetailActivity> {
  private final Provider<CapitalDetailPresenter> capitalDetailPresenterProvider;

  public CapitalDetailActivity_MembersInjector(Provider<CapitalDetailPresenter> capitalDetailPresenterProvider) {
    // The null check runs only when JVM assertions are enabled. Otherwise a null provider fails
    // later in injectMembers.
    assert capitalDetailPresenterProvider != null;
    this.capitalDetailPresenterProvider = capitalDetailPresenterProvider;
  }

  public static MembersInjector<CapitalDetailActivity> create(Provider<CapitalDetailPresenter> capitalDetailPresenterProvider) {
      return new CapitalDetailActivity_MembersInjector(capitalDetailPresenterProvider);
  }

  @Override
  public void injectMembers(CapitalDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether repeated injections share one presenter depends on the provider's scope.
    instance.capitalDetailPresenter = capitalDetailPresenterProvider.get();
  }

  public static void injectCapitalDetailPresenter(CapitalDetailActivity instance, Provider<CapitalDetailPresenter> capitalDetailPresenterProvider) {
    instance.capitalDetailPresenter = capitalDetailPresenterProvider.get();
  }
}
