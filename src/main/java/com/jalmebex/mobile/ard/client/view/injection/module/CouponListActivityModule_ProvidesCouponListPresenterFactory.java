/*
 * Presents CouponListActivityModule.providesCouponListPresenter to Dagger as a Factory. The
 * constructor stores the module and one provider for each dependency. get draws the user, volley
 * presenter and preferences helper, has the module build the presenter and rejects null. The
 * static create method builds this factory from the same four values.
 */
package com.jalmebex.mobile.ard.client.view.injection.module;

import com.jalmebex.mobile.ard.client.presenter.CouponListPresenter;
import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CouponListActivityModule_ProvidesCouponListPresenterFactory implements Factory<CouponListPresenter> {
  private final CouponListActivityModule module;
  private final Provider<User> userProvider;
  private final Provider<VolleyPresenter> volleyPresenterProvider;
  private final Provider<SharedPreferencesHelper> sPHProvider;

  public CouponListActivityModule_ProvidesCouponListPresenterFactory(CouponListActivityModule module,
      Provider<User> userProvider,
      Provider<VolleyPresenter> volleyPresenterProvider,
      Provider<SharedPreferencesHelper> sPHProvider) {  
    // Evaluated only when assertions are enabled; otherwise a null here fails only in get, as a
    // NullPointerException.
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
   * Arguments are resolved left to right. Each call constructs a new CouponListPresenter, since
   * the factory caches nothing, and a null result throws NullPointerException.
   */
  @Override public CouponListPresenter get() {  
    return Preconditions.checkNotNull(
        module.providesCouponListPresenter(userProvider.get(), volleyPresenterProvider.get(), sPHProvider.get()), 
        "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<CouponListPresenter> create(CouponListActivityModule module, Provider<User> userProvider, Provider<VolleyPresenter> volleyPresenterProvider, Provider<SharedPreferencesHelper> sPHProvider) {  
    return new CouponListActivityModule_ProvidesCouponListPresenterFactory(module, userProvider, volleyPresenterProvider, sPHProvider);
  }
}
