/*
 * Dagger provider that hands out the application object from the given module: every get() calls
 * provideApplication again and throws NullPointerException with a message if it returns null, and
 * create is the static way to build one.
 */
package com.jalmebex.mobile.ard.base.module;

import com.jalmebex.mobile.ard.base.TzbApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TzbApplicationModule_ProvideApplicationFactory implements Factory<TzbApplication> {
    private final TzbApplicationModule module;

    public TzbApplicationModule_ProvideApplicationFactory(TzbApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public TzbApplication get() {
        return Preconditions.checkNotNull(module.provideApplication(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<TzbApplication> create(TzbApplicationModule module) {
        return new TzbApplicationModule_ProvideApplicationFactory(module);
    }
}
