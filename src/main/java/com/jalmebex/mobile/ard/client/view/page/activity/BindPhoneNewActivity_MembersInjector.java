/*
 * Fills BindPhoneNewActivity's presenter field from a Provider. The constructor, or create, keeps
 * the provider, and each injectMembers call asks it for a presenter and stores it on the given
 * activity.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import com.jalmebex.mobile.ard.client.presenter.BindPhonePresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BindPhoneNewActivity_MembersInjector implements MembersInjector<BindPhoneNewActivity> {
  private final Provider<BindPhonePresenter> bindPhonePresenterProvider;

  public BindPhoneNewActivity_MembersInjector(Provider<BindPhonePresenter> bindPhonePresenterProvider) {  
    // The assert runs only when assertions are enabled; otherwise a null provider is accepted and
    // fails later at get.
    assert bindPhonePresenterProvider != null;
    this.bindPhonePresenterProvider = bindPhonePresenterProvider;
  }

  public static MembersInjector<BindPhoneNewActivity> create(Provider<BindPhonePresenter> bindPhonePresenterProvider) {  
      return new BindPhoneNewActivity_MembersInjector(bindPhonePresenterProvider);
  }

  @Override
  public void injectMembers(BindPhoneNewActivity instance) {  
    // A null activity fails at once with an explicit message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.bindPhonePresenter = bindPhonePresenterProvider.get();
  }

  /**
   * Same assignment with a caller-supplied provider and no null check.
   */
  public static void injectBindPhonePresenter(BindPhoneNewActivity instance, Provider<BindPhonePresenter> bindPhonePresenterProvider) {  
    instance.bindPhonePresenter = bindPhonePresenterProvider.get();
  }
}
