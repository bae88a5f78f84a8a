/*
 * Dagger members injector that fills CouponListActivity's couponListPresenter field from a
 * Provider fixed at construction. Each injectMembers call asks that provider for a presenter, so
 * whether instances are shared depends on the provider's scope. The static helper does the same
 * with a provider supplied per call.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import com.jalmebex.mobile.ard.client.presenter.CouponListPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CouponListActivity_MembersInjector implements MembersInjector<CouponListActivity> {

    private final Provider<CouponListPresenter> couponListPresenterProvider;

    public CouponListActivity_MembersInjector(Provider<CouponListPresenter> couponListPresenterProvider) {
        assert couponListPresenterProvider != null;
        this.couponListPresenterProvider = couponListPresenterProvider;
    }

    public static MembersInjector<CouponListActivity> create(Provider<CouponListPresenter> couponListPresenterProvider) {
        return new CouponListActivity_MembersInjector(couponListPresenterProvider);
    }


    @Override
    public void injectMembers(CouponListActivity instance) {
        // A null activity is rejected before any field is written.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }

        instance.couponListPresenter = couponListPresenterProvider.get();
    }

    /**
     * Unlike injectMembers, this performs no null check on the instance.
     */
    public static void injectCouponListPresenter(CouponListActivity instance, Provider<CouponListPresenter> couponListPresenterProvider) {
        instance.couponListPresenter = couponListPresenterProvider.get();
    }

}
