/*
 * Dagger factory for the VolleyPresenter binding. Because the module method constructs a new
 * VolleyPresenter on every call, each get on this factory returns a fresh instance. A null result
 * raises a NullPointerException rather than being injected. The static create wraps a module in a
 * new factory.
 */
package com.jalmebex.mobile.ard.base.module;

import com.jalmebex.mobile.ard.client.presenter.VolleyPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class TzbApplicationModule_ProvidesVolleyPresenterFactory
        implements Factory<VolleyPresenter> {
    private final TzbApplicationModule module;

    public TzbApplicationModule_ProvidesVolleyPresenterFactory(TzbApplicationModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public VolleyPresenter get() {
        return Preconditions.checkNotNull(module.providesVolleyPresenter(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<VolleyPresenter> create(TzbApplicationModule module) {
        return new TzbApplicationModule_ProvidesVolleyPresenterFactory(module);
    }
}
