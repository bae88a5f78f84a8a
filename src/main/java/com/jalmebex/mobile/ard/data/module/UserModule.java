/*
 * Dagger module that supplies the User given to its constructor, scoped so one component shares
 * one object.
 */
package com.jalmebex.mobile.ard.data.module;

import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.data.scope.UserScope;

import dagger.Module;
import dagger.Provides;

@Module
public class UserModule {

    private User user;
    public UserModule(User user) {
        this.user = user;
    }

    @Provides
    @UserScope
    User privatesUser() {
        return user;
    }
}
