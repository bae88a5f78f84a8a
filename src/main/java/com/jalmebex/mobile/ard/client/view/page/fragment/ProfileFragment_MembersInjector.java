/*
 * Sets ProfileFragment's profilePresenter and SPH fields from two providers. create and the
 * constructor keep the providers, and the constructor asserts they are non-null, which is checked
 * only when assertions are enabled. injectMembers throws a NullPointerException for a null
 * fragment, then calls get() on each provider. The two static helpers set one field each, without
 * the null check. The fields are written directly from this package, so they cannot be private.
 */
package com.jalmebex.mobile.ard.client.view.page.fragment;

import com.jalmebex.mobile.ard.client.presenter.ProfilePresenter;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ProfileFragment_MembersInjector implements MembersInjector<ProfileFragment> {
	private final Provider<ProfilePresenter> profilePresenterProvider;
	private final Provider<SharedPreferencesHelper> sPHProvider;

	public ProfileFragment_MembersInjector(
			Provider<ProfilePresenter> profilePresenterProvider,
			Provider<SharedPreferencesHelper> sPHProvider) {
		assert profilePresenterProvider != null;
		this.profilePresenterProvider = profilePresenterProvider;
		assert sPHProvider != null;
		this.sPHProvider = sPHProvider;
	}

	public static MembersInjector<ProfileFragment> create(
			Provider<ProfilePresenter> profilePresenterProvider,
			Provider<SharedPreferencesHelper> sPHProvider) {
		return new ProfileFragment_MembersInjector(
				profilePresenterProvider, sPHProvider);
	}

	@Override
	public void injectMembers(ProfileFragment instance) {
		if (instance == null) {
			throw new NullPointerException("Cannot inject members into a null reference");
		}
		// get() is called on every injection; whether a fresh instance comes back depends on the
		// provider.
		instance.profilePresenter = profilePresenterProvider.get();
		instance.SPH = sPHProvider.get();
	}

	public static void injectProfilePresenter(ProfileFragment instance,
			Provider<ProfilePresenter> profilePresenterProvider) {
		instance.profilePresenter = profilePresenterProvider.get();
	}

	public static void injectSPH(ProfileFragment instance,
			Provider<SharedPreferencesHelper> sPHProvider) {
		instance.SPH = sPHProvider.get();
	}
}
