/*
 * Wraps SplashActivityModule so a SplashPresenter can be requested through the Factory interface.
 * Each get() calls the module's method again, so any single shared instance comes from scoping
 * applied outside this class.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import com.jalmebex.mobile.ard.client.presenter.SplashPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class SplashActivityModule_ProvidesSplashPresentersFactory
    implements Factory<SplashPresenter> {
  private final SplashActivityModule module;

  public SplashActivityModule_ProvidesSplashPresentersFactory(SplashActivityModule module) {
    // Only checked when assertions are enabled. A null module otherwise fails at the first get().
    assert module != null;
    this.module = module;
  }

  @Override
  public SplashPresenter get() {
    // A null presenter from the module is turned into a NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.providesSplashPresenters(),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<SplashPresenter> create(SplashActivityModule module) {
    return new SplashActivityModule_ProvidesSplashPresentersFactory(module);
  }
}
