/*
 * Dagger factory for the Context binding: each get calls TzbApplicationModule.privatesContext
 * again and, if it returns null, throws a NullPointerException with the given message. The static
 * create wraps a module in a new factory.
 */
package com.jalmebex.mobile.ard.base.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TzbApplicationModule_PrivatesContextFactory implements Factory<Context> {
    private final TzbApplicationModule module;

    public TzbApplicationModule_PrivatesContextFactory(TzbApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public Context get() {
        return Preconditions.checkNotNull(module.privatesContext(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<Context> create(TzbApplicationModule module) {
        return new TzbApplicationModule_PrivatesContextFactory(module);
    }
}
