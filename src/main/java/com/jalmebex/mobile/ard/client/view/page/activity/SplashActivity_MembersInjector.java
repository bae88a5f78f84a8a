/*
 * Fills SplashActivity's SPH and splashPresenter fields from providers, either both at once
 * through injectMembers or one at a time through the static methods. Each call asks its provider
 * for a value at that moment.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import com.jalmebex.mobile.ard.client.presenter.SplashPresenter;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivity_MembersInjector implements MembersInjector<SplashActivity> {
  private final Provider<SharedPreferencesHelper> sPHProvider;
  private final Provider<SplashPresenter> splashPresenterProvider;

  public SplashActivity_MembersInjector(
      Provider<SharedPreferencesHelper> sPHProvider,
      Provider<SplashPresenter> splashPresenterProvider) {
    // These checks only run when Java assertions are enabled.
    assert sPHProvider != null;
    this.sPHProvider = sPHProvider;
    assert splashPresenterProvider != null;
    this.splashPresenterProvider = splashPresenterProvider;
  }

  public static MembersInjector<SplashActivity> create(
      Provider<SharedPreferencesHelper> sPHProvider,
      Provider<SplashPresenter> splashPresenterProvider) {
    return new SplashActivity_MembersInjector(sPHProvider, splashPresenterProvider);
  }

  @Override
  public void injectMembers(SplashActivity instance) {
    // A null activity fails at once with a message instead of failing on the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.SPH = sPHProvider.get();
    instance.splashPresenter = splashPresenterProvider.get();
  }

  /**
   * Sets only SPH and leaves splashPresenter as it is.
   */
  public static void injectSPH(
      SplashActivity instance, Provider<SharedPreferencesHelper> SPHProvider) {
    instance.SPH = SPHProvider.get();
  }

  public static void injectSplashPresenter(
      SplashActivity instance, Provider<SplashPresenter> splashPresenterProvider) {
    instance.splashPresenter = splashPresenterProvider.get();
  }
}
