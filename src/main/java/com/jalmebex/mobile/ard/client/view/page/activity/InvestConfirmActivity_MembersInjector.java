/*
 * Puts an InvestConfirmPresenter from a provider into the investConfirmPresenter field of an
 * InvestConfirmActivity. create wraps a provider in a new injector, and injectMembers checks the
 * instance for null and then assigns the field. The static helper assigns the field without
 * checking the instance.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import com.jalmebex.mobile.ard.client.presenter.InvestConfirmPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvestConfirmActivity_MembersInjector
    implements MembersInjector<InvestConfirmActivity> {
  private final Provider<InvestConfirmPresenter> investConfirmPresenterProvider;

  public InvestConfirmActivity_MembersInjector(
      Provider<InvestConfirmPresenter> investConfirmPresenterProvider) {
    // The assert only checks when JVM assertions are enabled; without them a null provider is
    // stored and the error shows up at the first get() call.
    assert investConfirmPresenterProvider != null;
    this.investConfirmPresenterProvider = investConfirmPresenterProvider;
  }

  public static MembersInjector<InvestConfirmActivity> create(
      Provider<InvestConfirmPresenter> investConfirmPresenterProvider) {
    return new InvestConfirmActivity_MembersInjector(investConfirmPresenterProvider);
  }

  @Override
  public void injectMembers(InvestConfirmActivity instance) {
    // A null activity is rejected with a NullPointerException before the provider is asked for
    // anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Calls get() on every injection, so each activity receives whatever instance the provider
    // hands out, new or shared.
    instance.investConfirmPresenter = investConfirmPresenterProvider.get();
  }

  public static void injectInvestConfirmPresenter(
      InvestConfirmActivity instance,
      Provider<InvestConfirmPresenter> investConfirmPresenterProvider) {
    // Skips the null check, so a null instance fails here with a plain NullPointerException on the
    // field write.
    instance.investConfirmPresenter = investConfirmPresenterProvider.get();
  }
}
