package com.jalmebex.mobile.ard.data.module;

import com.jalmebex.mobile.ard.data.User;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class UserModule_PrivatesUserFactory implements Factory<User> {
    private final UserModule module;

    public UserModule_PrivatesUserFactory(UserModule module) {
        assert module != null;
        this.module = module;
    }

    @Override
    public User get() {
        return Preconditions.checkNotNull(module.privatesUser(),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static Factory<User> create(UserModule module) {
        return new UserModule_PrivatesUserFactory(module);
    }
}
