/*
 * Puts an InvestDetailPresenter from a provider into the investDetailPresenter field of an
 * InvestDetailActivity. create wraps a provider in a new injector, and injectMembers rejects a
 * null activity before assigning the field. The static helper assigns the field without that
 * check.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import com.jalmebex.mobile.ard.client.presenter.InvestDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvestDetailActivity_MembersInjector
    implements MembersInjector<InvestDetailActivity> {
  private final Provider<InvestDetailPresenter> investDetailPresenterProvider;

  public InvestDetailActivity_MembersInjector(
      Provider<InvestDetailPresenter> investDetailPresenterProvider) {
    // The assert only checks when assertions are enabled; otherwise a null provider is kept and
    // fails at the first get() call.
    assert investDetailPresenterProvider != null;
    this.investDetailPresenterProvider = investDetailPresenterProvider;
  }

  public static MembersInjector<InvestDetailActivity> create(
      Provider<InvestDetailPresenter> investDetailPresenterProvider) {
    return new InvestDetailActivity_MembersInjector(investDetailPresenterProvider);
  }

  @Override
  public void injectMembers(InvestDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Asks the provider again on each call, so each activity gets whatever instance the provider
    // hands out.
    instance.investDetailPresenter = investDetailPresenterProvider.get();
  }

  public static void injectInvestDetailPresenter(
      InvestDetailActivity instance,
      Provider<InvestDetailPresenter> investDetailPresenterProvider) {
    // A null instance fails here with a plain NullPointerException on the field write.
    instance.investDetailPresenter = investDetailPresenterProvider.get();
  }
}
