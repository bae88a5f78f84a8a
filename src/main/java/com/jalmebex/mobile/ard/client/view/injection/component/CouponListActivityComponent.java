/*
 * Activity-scoped Dagger subcomponent that injects CouponListActivity using bindings from
 * CouponListActivityModule plus those inherited from its parent.
 */
package com.jalmebex.mobile.ard.client.view.injection.component;

import com.jalmebex.mobile.ard.client.view.injection.module.CouponListActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.client.view.page.activity.CouponListActivity;

import dagger.Subcomponent;

/**
 * 优惠券模块
 */
@Subcomponent(modules = CouponListActivityModule.class)
@ActivityScope
public interface CouponListActivityComponent {
    CouponListActivity inject(CouponListActivity couponListActivity);
}
