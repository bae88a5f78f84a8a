/*
 * Fills BindContactActivity's bindContactPresenter field from a Provider. create wraps the
 * provider in a new injector. injectMembers rejects a null activity and then sets the field. The
 * static injectBindContactPresenter sets the field directly, without that null check.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import com.jalmebex.mobile.ard.client.presenter.BindContactPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindContactActivity_MembersInjector implements MembersInjector<BindContactActivity> {
  private final Provider<BindContactPresenter> bindContactPresenterProvider;

  public BindContactActivity_MembersInjector(Provider<BindContactPresenter> bindContactPresenterProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails later at get().
    assert bindContactPresenterProvider != null;
    this.bindContactPresenterProvider = bindContactPresenterProvider;
  }

  public static MembersInjector<BindContactActivity> create(Provider<BindContactPresenter> bindContactPresenterProvider) {
    return new BindContactActivity_MembersInjector(bindContactPresenterProvider);
  }

  @Override
  public void injectMembers(BindContactActivity instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so whether activities share one presenter depends on the
    // provider's scope.
    instance.bindContactPresenter = bindContactPresenterProvider.get();
  }

  public static void injectBindContactPresenter(BindContactActivity instance, Provider<BindContactPresenter> bindContactPresenterProvider) {
    instance.bindContactPresenter = bindContactPresenterProvider.get();
  }
}
