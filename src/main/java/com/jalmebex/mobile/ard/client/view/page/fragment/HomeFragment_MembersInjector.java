/*
 * Dagger members injector that fills HomeFragment's homePresenter and SPH fields from the two
 * providers passed to it. injectMembers sets both fields and calls get() on each provider every
 * time it runs. The static inject methods each set a single field from a provider the caller
 * supplies.
 */
package com.jalmebex.mobile.ard.client.view.page.fragment;

import com.jalmebex.mobile.ard.client.presenter.HomePresenter;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeFragment_MembersInjector implements MembersInjector<HomeFragment> {
  private final Provider<HomePresenter> homePresenterProvider;

  private final Provider<SharedPreferencesHelper> sPHProvider;

  public HomeFragment_MembersInjector(Provider<HomePresenter> homePresenterProvider, Provider<SharedPreferencesHelper> sPHProvider) {  
    // These asserts only run when assertions are enabled; otherwise a null provider shows up later
    // as a NullPointerException inside injectMembers.
    assert homePresenterProvider != null;
    this.homePresenterProvider = homePresenterProvider;
    assert sPHProvider != null;
    this.sPHProvider = sPHProvider;
  }

  public static MembersInjector<HomeFragment> create(Provider<HomePresenter> homePresenterProvider, Provider<SharedPreferencesHelper> sPHProvider) {  
      return new HomeFragment_MembersInjector(homePresenterProvider, sPHProvider);
  }

  @Override
  public void injectMembers(HomeFragment instance) {
    // A null target fails at once with a clear message instead of at the first field write.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.homePresenter = homePresenterProvider.get();
    instance.SPH = sPHProvider.get();
  }

  public static void injectHomePresenter(HomeFragment instance, Provider<HomePresenter> homePresenterProvider) {
    instance.homePresenter = homePresenterProvider.get();
  }

  public static void injectSPH(HomeFragment instance, Provider<SharedPreferencesHelper> sPHProvider) {
    instance.SPH = sPHProvider.get();
  }
}
