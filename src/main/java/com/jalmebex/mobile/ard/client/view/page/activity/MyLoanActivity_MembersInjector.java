/*
 * Fills MyLoanActivity's one injectable field by calling get() on the given Provider each time
 * injection runs. The static helper does the same for a caller that holds its own provider.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import com.jalmebex.mobile.ard.client.presenter.MyLoanPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MyLoanActivity_MembersInjector implements MembersInjector<MyLoanActivity> {
  private final Provider<MyLoanPresenter> myLoanPresenterProvider;

  public MyLoanActivity_MembersInjector(Provider<MyLoanPresenter> myLoanPresenterProvider) {  
    assert myLoanPresenterProvider != null;
    this.myLoanPresenterProvider = myLoanPresenterProvider;
  }

  public static MembersInjector<MyLoanActivity> create(Provider<MyLoanPresenter> myLoanPresenterProvider) {  
      return new MyLoanActivity_MembersInjector(myLoanPresenterProvider);
  }

  @Override
  public void injectMembers(MyLoanActivity instance) {  
    // A null activity is rejected with a clear message, while the static injectMyLoanPresenter
    // below makes no such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
      instance.myLoanPresenter = myLoanPresenterProvider.get();
  }

  public static void injectMyLoanPresenter(MyLoanActivity instance, Provider<MyLoanPresenter> myLoanPresenterProvider) {  
    instance.myLoanPresenter = myLoanPresenterProvider.get();
  }
}
