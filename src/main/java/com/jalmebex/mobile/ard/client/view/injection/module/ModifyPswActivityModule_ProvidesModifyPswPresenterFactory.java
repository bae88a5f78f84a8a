/*
 * Supplies ModifyPswPresenter instances. It reads a User, VolleyPresenter and
 * SharedPreferencesHelper from the providers given at construction and passes them to
 * ModifyPswActivityModule.providesModifyPswPresenter, which adds the stored activity. Every get
 * call queries the providers again and calls the module method again, since this class stores no
 * result. The static create method is equivalent to the constructor.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import com.jalmebex.mobile.ard.client.presenter.ModifyPswPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModifyPswActivityModule_ProvidesModifyPswPresenterFactory
    implements Factory<ModifyPswPresenter> {
  private final ModifyPswActivityModule module;

  private final Provider<User> userProvider;

  private final Provider<VolleyPresenter> volleyPresenterProvider;

  private final Provider<SharedPreferencesHelper> sPHProvider;

  public ModifyPswActivityModule_ProvidesModifyPswPresenterFactory(
      ModifyPswActivityModule module,
      Provider<User> userProvider,
      Provider<VolleyPresenter> volleyPresenterProvider,
      Provider<SharedPreferencesHelper> sPHProvider) {
    // These asserts work only with assertions enabled; otherwise a null is stored and causes a
    // NullPointerException in get.
    assert module != null;
    this.module = module;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert volleyPresenterProvider != null;
    this.volleyPresenterProvider = volleyPresenterProvider;
    assert sPHProvider != null;
    this.sPHProvider = sPHProvider;
  }

  @Override
  public ModifyPswPresenter get() {
    // checkNotNull throws with the message below instead of returning a null presenter.
    return Preconditions.checkNotNull(
        module.providesModifyPswPresenter(
            userProvider.get(), volleyPresenterProvider.get(), sPHProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ModifyPswPresenter> create(
      ModifyPswActivityModule module,
      Provider<User> userProvider,
      Provider<VolleyPresenter> volleyPresenterProvider,
      Provider<SharedPreferencesHelper> sPHProvider) {
    return new ModifyPswActivityModule_ProvidesModifyPswPresenterFactory(
        module, userProvider, volleyPresenterProvider, sPHProvider);
  }
}
