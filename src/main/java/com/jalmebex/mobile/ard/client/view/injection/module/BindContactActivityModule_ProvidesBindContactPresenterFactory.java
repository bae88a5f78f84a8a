/*
 * Adapts BindContactActivityModule's provider method to Dagger's Factory interface, so the graph
 * can ask for a BindContactPresenter on demand. The constructor stores the module and three
 * dependency providers. get pulls one value from each provider, hands them to the module and
 * rejects a null result. The static create method is the way to build this adapter.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import com.jalmebex.mobile.ard.client.presenter.BindContactPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BindContactActivityModule_ProvidesBindContactPresenterFactory implements Factory<BindContactPresenter> {
  private final BindContactActivityModule module;
  private final Provider<User> userProvider;
  private final Provider<VolleyPresenter> volleyPresenterProvider;
  private final Provider<SharedPreferencesHelper> sPHProvider;

  public BindContactActivityModule_ProvidesBindContactPresenterFactory(BindContactActivityModule module,
      Provider<User> userProvider,
      Provider<VolleyPresenter> volleyPresenterProvider,
      Provider<SharedPreferencesHelper> sPHProvider) {  
    // These checks run only when Java assertions are enabled; otherwise a null argument shows up
    // later as a NullPointerException inside get.
    assert module != null;
    this.module = module;
    assert userProvider != null;
    this.userProvider = userProvider;
    assert volleyPresenterProvider != null;
    this.volleyPresenterProvider = volleyPresenterProvider;
    assert sPHProvider != null;
    this.sPHProvider = sPHProvider;
  }

  /**
   * Java evaluates the provider calls left to right, user first, then volley presenter, then
   * preferences. Each call to get builds a new presenter, because this class caches nothing.
   */
  @Override public BindContactPresenter get() {  
    return Preconditions.checkNotNull(
        module.providesBindContactPresenter(userProvider.get(), volleyPresenterProvider.get(), sPHProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<BindContactPresenter> create(BindContactActivityModule module, Provider<User> userProvider, Provider<VolleyPresenter> volleyPresenterProvider, Provider<SharedPreferencesHelper> sPHProvider) {  
    return new BindContactActivityModule_ProvidesBindContactPresenterFactory(module, userProvider, volleyPresenterProvider, sPHProvider);
  }
}
