/*
 * Fills the pjtDetailPresenter field of a PjtDetailActivity from a Provider held since
 * construction. injectMembers rejects a null activity, while the static injectPjtDetailPresenter
 * takes the provider as an argument and sets the same field without that check.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import com.jalmebex.mobile.ard.client.presenter.PjtDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PjtDetailActivity_MembersInjector
    implements MembersInjector<PjtDetailActivity> {
  private final Provider<PjtDetailPresenter> pjtDetailPresenterProvider;

  public PjtDetailActivity_MembersInjector(
      Provider<PjtDetailPresenter> pjtDetailPresenterProvider) {
    // The assert runs only when assertions are enabled, so otherwise a null provider fails later
    // as a NullPointerException inside injectMembers.
    assert pjtDetailPresenterProvider != null;
    this.pjtDetailPresenterProvider = pjtDetailPresenterProvider;
  }

  public static MembersInjector<PjtDetailActivity> create(
      Provider<PjtDetailPresenter> pjtDetailPresenterProvider) {
    return new PjtDetailActivity_MembersInjector(pjtDetailPresenterProvider);
  }

  @Override
  public void injectMembers(PjtDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.pjtDetailPresenter = pjtDetailPresenterProvider.get();
  }

  public static void injectPjtDetailPresenter(
      PjtDetailActivity instance,
      Provider<PjtDetailPresenter> pjtDetailPresenterProvider) {
    instance.pjtDetailPresenter = pjtDetailPresenterProvider.get();
  }
}
