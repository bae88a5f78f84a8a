/*
 * Sets the SPH field of a GuideActivity from a SharedPreferencesHelper provider. injectMembers
 * first checks that the activity is not null, while injectSPH skips that check and takes its
 * provider as an argument on each call.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuideActivity_MembersInjector implements MembersInjector<GuideActivity> {
  private final Provider<SharedPreferencesHelper> SPHProvider;

  public GuideActivity_MembersInjector(Provider<SharedPreferencesHelper> SPHProvider) {
    // The assert only runs when assertions are enabled, so a null provider can get past it and
    // fail later, at get().
    assert SPHProvider != null;
    this.SPHProvider = SPHProvider;
  }

  public static MembersInjector<GuideActivity> create(Provider<SharedPreferencesHelper> SPHProvider) {
    return new GuideActivity_MembersInjector(SPHProvider);
  }

  @Override
  public void injectMembers(GuideActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.SPH = SPHProvider.get();
  }

  public static void injectSPH(GuideActivity instance, Provider<SharedPreferencesHelper> SPHProvider) {
    instance.SPH = SPHProvider.get();
  }
}
