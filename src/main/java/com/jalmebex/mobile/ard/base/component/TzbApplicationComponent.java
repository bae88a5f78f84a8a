/*
 * Declares the app-wide singleton Dagger component built from TzbApplicationModule, exposing the
 * application Context, the SharedPreferencesHelper and the TzbApplication instance to code that
 * depends on it. Its plus methods create child components for user data, the guide screen and the
 * splash screen, each from its own module, with access to the bindings held here.
 */
package com.jalmebex.mobile.ard.base.component;

import android.content.Context;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.base.module.TzbApplicationModule;
import com.jalmebex.mobile.ard.client.view.injection.component.GuideActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.component.SplashActivityComponent;
import com.jalmebex.mobile.ard.client.view.injection.module.GuideActivityModule;
import com.jalmebex.mobile.ard.client.view.injection.module.SplashActivityModule;
import com.jalmebex.mobile.ard.data.component.UserComponent;
import com.jalmebex.mobile.ard.data.module.UserModule;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.Component;

import javax.inject.Singleton;

@Singleton
@Component(modules = {TzbApplicationModule.class})
public interface TzbApplicationComponent {
    //提供的对象
    Context context();

    SharedPreferencesHelper sharedPreferencesHelper();

    TzbApplication tzbApplication();

    // Each plus overload is told apart only by its module parameter type, so the module instance
    // passed in picks which child component is built.
    UserComponent plus(UserModule userModule);

    GuideActivityComponent plus(GuideActivityModule guideActivityModule);

    SplashActivityComponent plus(SplashActivityModule splashActivityModule);

}
