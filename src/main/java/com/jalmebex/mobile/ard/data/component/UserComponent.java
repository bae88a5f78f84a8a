/*
 * Dagger subcomponent for the user scope. It exposes the User supplied by UserModule and builds
 * child components for the login, home, investment, profile, calendar and account-binding screens.
 * A parent component creates it with a UserModule. Each screen then gets its own component by
 * calling the plus overload that takes that screen's module, so every child inherits this scope's
 * bindings, including the scoped User. A new instance built with a different UserModule hands
 * later screens a different User.
 */
package com.jalmebex.mobile.ard.data.component;

import com.jalmebex.mobile.ard.client.view.injection.component.BindContactActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.BindMailActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.BindPhoneActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.BindPhoneNewActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.CalendarActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.CapitalDetailActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.CouponListActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.HomeFragmentComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.InvestConfirmActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.InvestDetailActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.InvestFragmentComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.LoginActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.LoginOrRegisterActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.MainActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.ModifyPswActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.MyInvestActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.MyLoanActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.PjtDetailActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.ProfileFragmentComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.SecurityCenterActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.module.BindContactActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.BindMailActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.BindPhoneActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.BindPhoneNewActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.CalendarActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.CapitalDetailActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.CouponListActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.HomeFragmentModule;
import com.jalmebex.mobile.ard.client.view.injection.module.InvestConfirmActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.InvestDetailActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.InvestFragmentModule;
import com.jalmebex.mobile.ard.client.view.injection.module.LoginActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.LoginOrRegisterModule;
import com.jalmebex.mobile.ard.client.view.injection.module.MainActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.ModifyPswActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.MyInvestActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.MyLoanActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.PjtDetailActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.ProfileFragmentModule;
import com.jalmebex.mobile.ard.client.view.injection.module.SecurityCenterActivityModule;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.data.module.UserModule;
import com.jalmebex.mobile.ard.data.scope.UserScope;

import dagger.Subcomponent;

@UserScope
@Subcomponent(modules = UserModule.class)
public interface UserComponent {

    User user();

    /**
     * The plus methods are overloads told apart only by parameter type, and Dagger generates each
     * child implementation. Adding a screen therefore means adding a module class and an overload
     * here, and no two overloads may take the same module class.
     */
    LoginOrRegisterActivityComponent plus(LoginOrRegisterModule loginOrRegisterModule);

    /**
     * Children built through these overloads can inject User without declaring a provider for it
     * in their own module.
     */
    MainActivityComponent plus(MainActivityModule mainActivityModule);

    LoginActivityComponent plus(LoginActivityModule loginActivityModule);

    ModifyPswActivityComponent plus(ModifyPswActivityModule modifyPswActivityModule);

    /**
     * Fragment components are created through the same plus pattern as the activity components
     * around them.
     */
    HomeFragmentComponent plus(HomeFragmentModule homeFragmentModule);

    CouponListActivityComponent plus(CouponListActivityModule couponListActivityModule);

    CapitalDetailActivityComponent plus(CapitalDetailActivityModule capitalDetailActivityModule);

    SecurityCenterActivityComponent plus(SecurityCenterActivityModule securityCenterActivityModule);

    BindContactActivityComponent plus(BindContactActivityModule bindContactActivityModule);

    BindPhoneActivityComponent plus(BindPhoneActivityModule bindPhoneActivityModule);

    BindMailActivityComponent plus(BindMailActivityModule bindMailActivityModule);

    /**
     * This overload and the BindPhone one above take distinct module classes, which is what lets
     * Dagger tell the two apart.
     */
    BindPhoneNewActivityComponent plus(BindPhoneNewActivityModule bindPhoneNewActivityModule);

    CalendarActivityComponent plus(CalendarActivityModule calendarActivityModule);

    PjtDetailActivityComponent plus(PjtDetailActivityModule pjtDetailActivityModule);

    InvestDetailActivityComponent plus(InvestDetailActivityModule investDetailActivityModule);

    InvestFragmentComponent plus(InvestFragmentModule investFragmentModule);

    InvestConfirmActivityComponent plus(InvestConfirmActivityModule investConfirmActivityModule);

    MyInvestActivityComponent plus(MyInvestActivityModule myInvestActivityModule);

    ProfileFragmentComponent plus(ProfileFragmentModule profileFragmentModule);

    /**
     * Each call returns a new child component and nothing here caches it, so the caller must keep
     * the instance for as long as the screen needs its bindings.
     */
    MyLoanActivityComponent plus(MyLoanActivityModule myLoanActivityModule);

}
