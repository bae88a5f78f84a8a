/*
 * Builds a MyLoanPresenter on demand. It pulls a User, a VolleyPresenter and a
 * SharedPreferencesHelper from their providers and passes them to MyLoanActivityModule's provider
 * method. The module and the three providers are fixed when the factory is built, either directly
 * or through create. Each get() asks every provider again, so whether instances are shared depends
 * on those providers and on the scoping applied by whoever wraps this factory.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import com.jalmebex.mobile.ard.client.presenter.MyLoanPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MyLoanActivityModule_ProvidesMyLoanPresenterFactory implements Factory<MyLoanPresenter> {
  private final MyLoanActivityModule module;
  private final Provider<User> userProvider;
  private final Provider<VolleyPresenter> volleyPresenterProvider;
  private final Provider<SharedPreferencesHelper> sPHProvider;

  public MyLoanActivityModule_ProvidesMyLoanPresenterFactory(
      MyLoanActivityModule module,
      Provider<User> userProvider,
      Provider<VolleyPresenter> volleyPresenterProvider,
      Provider<SharedPreferencesHelper> sPHProvider) {
    // These checks run only when the JVM has assertions enabled. Otherwise a null argument is
    // stored anyway and fails later, inside get().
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
  public MyLoanPresenter get() {
    // If the module returns null, Dagger's Preconditions throws a NullPointerException with this
    // message, so a null presenter never reaches the injection target.
    return Preconditions.checkNotNull(
        module.providesMyLoanPresenter(
            userProvider.get(), volleyPresenterProvider.get(), sPHProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Static entry point that does the same work as the constructor, returning the instance typed as
   * Factory.
   */
  public static Factory<MyLoanPresenter> create(
      MyLoanActivityModule module,
      Provider<User> userProvider,
      Provider<VolleyPresenter> volleyPresenterProvider,
      Provider<SharedPreferencesHelper> sPHProvider) {
    return new MyLoanActivityModule_ProvidesMyLoanPresenterFactory(
        module, userProvider, volleyPresenterProvider, sPHProvider);
  }
}
