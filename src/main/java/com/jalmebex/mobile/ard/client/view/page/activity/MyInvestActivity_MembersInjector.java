/*
 * Sets MyInvestActivity's myInvestPresenter field from a Provider. An instance built with create
 * does this in injectMembers, and the static injectMyInvestPresenter does it for a given provider.
 * Every injection calls get on the provider, so whether the presenter is new or shared depends on
 * that provider.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import com.jalmebex.mobile.ard.client.presenter.MyInvestPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyInvestActivity_MembersInjector implements MembersInjector<MyInvestActivity> {
  private final Provider<MyInvestPresenter> myInvestPresenterProvider;

  public MyInvestActivity_MembersInjector(Provider<MyInvestPresenter> myInvestPresenterProvider) {  
    // This check only runs when Java assertions are enabled; otherwise a null provider is stored
    // and fails later at get.
    assert myInvestPresenterProvider != null;
    this.myInvestPresenterProvider = myInvestPresenterProvider;
  }

  public static MembersInjector<MyInvestActivity> create(Provider<MyInvestPresenter> myInvestPresenterProvider) {  
      return new MyInvestActivity_MembersInjector(myInvestPresenterProvider);
  }

  @Override
  public void injectMembers(MyInvestActivity instance) {  
    // A null activity is rejected with an explicit message before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.myInvestPresenter = myInvestPresenterProvider.get();
  }

  public static void injectMyInvestPresenter(MyInvestActivity instance, Provider<MyInvestPresenter> myInvestPresenterProvider) {  
    instance.myInvestPresenter = myInvestPresenterProvider.get();
  }
}
