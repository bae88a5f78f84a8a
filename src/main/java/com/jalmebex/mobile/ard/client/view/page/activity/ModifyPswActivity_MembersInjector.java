/*
 * Dagger members injector that fills ModifyPswActivity's modifyPswPresenter field from a Provider.
 * injectMembers rejects a null activity and then takes one value from the provider.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import com.jalmebex.mobile.ard.client.presenter.ModifyPswPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ModifyPswActivity_MembersInjector implements MembersInjector<ModifyPswActivity> {
  private final Provider<ModifyPswPresenter> modifyPswPresenterProvider;

  public ModifyPswActivity_MembersInjector(Provider<ModifyPswPresenter> modifyPswPresenterProvider) {
    assert modifyPswPresenterProvider != null;
    this.modifyPswPresenterProvider = modifyPswPresenterProvider;
  }

  @Override
  public void injectMembers(ModifyPswActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every injection, so whether activities share a presenter depends on
    // how that provider is scoped.
    instance.modifyPswPresenter = modifyPswPresenterProvider.get();
  }

  public static MembersInjector<ModifyPswActivity> create(Provider<ModifyPswPresenter> modifyPswPresenterProvider) {
    return new ModifyPswActivity_MembersInjector(modifyPswPresenterProvider);
  }

  /**
   * Static form of the same field assignment, with the provider passed in for each call.
   */
  public static void injectModifyPswPresenter(ModifyPswActivity instance, Provider<ModifyPswPresenter> modifyPswPresenterProvider) {
    instance.modifyPswPresenter = modifyPswPresenterProvider.get();
  }
}
