/*
 * Supplies InvestDetailOffActivity's presenter field from a Dagger Provider. Each injection
 * assigns the value returned by a fresh call to get().
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import com.jalmebex.mobile.ard.client.presenter.InvestDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvestDetailOffActivity_MembersInjector implements MembersInjector<InvestDetailOffActivity> {
  private final Provider<InvestDetailPresenter> investDetailPresenterProvider;

  public InvestDetailOffActivity_MembersInjector(Provider<InvestDetailPresenter> investDetailPresenterProvider) {  
    // This check only runs when Java assertions are enabled.
    assert investDetailPresenterProvider != null;
    this.investDetailPresenterProvider = investDetailPresenterProvider;
  }

  public static MembersInjector<InvestDetailOffActivity> create(Provider<InvestDetailPresenter> investDetailPresenterProvider) {  
      return new InvestDetailOffActivity_MembersInjector(investDetailPresenterProvider);
  }

  @Override
  public void injectMembers(InvestDetailOffActivity instance) {
    // A null activity is rejected before the provider is asked for anything.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.investDetailPresenter = investDetailPresenterProvider.get();
  }

  /**
   * This sets the one field directly and does not check the instance for null first.
   */
  public static void injectInvestDetailPresenter(InvestDetailOffActivity instance, Provider<InvestDetailPresenter> investDetailPresenterProvider) {
    instance.investDetailPresenter = investDetailPresenterProvider.get();
  }
}
