/*
 * Dagger factory for the SharedPreferencesHelper binding: each get calls the module's
 * privatesSharedPreferencesHelper, which asks SharedPreferencesHelper.getInstance for a helper. A
 * null result raises a NullPointerException with the given message instead of being injected. The
 * static create wraps a module in a new factory.
 */
package com.jalmebex.mobile.ard.base.module;

import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TzbApplicationModule_PrivatesSharedPreferencesHelperFactory
        implements Factory<SharedPreferencesHelper> {
    private final TzbApplicationModule module;

    public TzbApplicationModule_PrivatesSharedPreferencesHelperFactory(TzbApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public SharedPreferencesHelper get() {
        return Preconditions.checkNotNull(module.privatesSharedPreferencesHelper(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<SharedPreferencesHelper> create(TzbApplicationModule module) {
        return new TzbApplicationModule_PrivatesSharedPreferencesHelperFactory(module);
    }
}
