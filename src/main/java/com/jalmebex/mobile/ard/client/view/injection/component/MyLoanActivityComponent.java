/*
 * Activity-scoped Dagger subcomponent that supplies MyLoanActivity with objects provided by
 * MyLoanActivityModule.
 */
package com.jalmebex.mobile.ard.client.view.injection.component;

import com.jalmebex.mobile.ard.client.view.injection.module.MyLoanActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.scope.ActivityScope;
import com.jalmebex.mobile.ard.client.view.page.activity.MyLoanActivity;

import dagger.Subcomponent;

@Subcomponent(modules = MyLoanActivityModule.class)
@ActivityScope
public interface MyLoanActivityComponent {
    MyLoanActivity inject(MyLoanActivity myLoanActivity);
}
