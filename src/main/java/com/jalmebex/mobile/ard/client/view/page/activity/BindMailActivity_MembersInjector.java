/*
 * Fills BindMailActivity's bindMailPresenter field from a Provider. create wraps the provider in a
 * new injector. injectMembers checks that the activity is not null and then sets the field. The
 * static injectBindMailPresenter sets the field directly, without that check.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import com.jalmebex.mobile.ard.client.presenter.BindMailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindMailActivity_MembersInjector implements MembersInjector<BindMailActivity> {
  private final Provider<BindMailPresenter> bindMailPresenterProvider;

  public BindMailActivity_MembersInjector(Provider<BindMailPresenter> bindMailPresenterProvider) {  
    // With assertions disabled this check does not run, and a null provider fails only when get()
    // is first called.
    assert bindMailPresenterProvider != null;
    this.bindMailPresenterProvider = bindMailPresenterProvider;
  }

  public static MembersInjector<BindMailActivity> create(Provider<BindMailPresenter> bindMailPresenterProvider) {
    return new BindMailActivity_MembersInjector(bindMailPresenterProvider);
  }

  @Override
  public void injectMembers(BindMailActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A fresh get() on each call, so sharing a presenter between activities depends on the
    // provider's scope.
    instance.bindMailPresenter = bindMailPresenterProvider.get();
  }

  /**
   * No null check here: a null instance throws NullPointerException at the field write rather than
   * with the message above.
   */
  public static void injectBindMailPresenter(BindMailActivity instance, Provider<BindMailPresenter> bindMailPresenterProvider) {
    instance.bindMailPresenter = bindMailPresenterProvider.get();
  }
}
