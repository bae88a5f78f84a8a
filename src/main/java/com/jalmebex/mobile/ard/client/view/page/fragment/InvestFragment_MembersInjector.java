/*
 * Dagger members injector that sets InvestFragment's investPresenter field from the provider given
 * at construction. injectMembers rejects a null fragment with a NullPointerException, then calls
 * get() on the provider every time it runs. The static injectInvestPresenter does the same field
 * write with a provider the caller supplies.
 */
package com.jalmebex.mobile.ard.client.view.page.fragment;

import com.jalmebex.mobile.ard.client.presenter.InvestPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class InvestFragment_MembersInjector implements MembersInjector<InvestFragment> {
  private final Provider<InvestPresenter> investPresenterProvider;

  public InvestFragment_MembersInjector(Provider<InvestPresenter> investPresenterProvider) {  
    // Only checked when assertions are enabled; otherwise a null provider fails later in
    // injectMembers.
    assert investPresenterProvider != null;
    this.investPresenterProvider = investPresenterProvider;
  }

  public static MembersInjector<InvestFragment> create(Provider<InvestPresenter> investPresenterProvider) {  
      return new InvestFragment_MembersInjector(investPresenterProvider);
  }

  @Override
  public void injectMembers(InvestFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.investPresenter = investPresenterProvider.get();
  }

  public static void injectInvestPresenter(InvestFragment instance, Provider<InvestPresenter> investPresenterProvider) {
    instance.investPresenter = investPresenterProvider.get();
  }
}
