/*
 * Dagger scope annotation: a binding marked with it is created once per component that carries
 * this annotation.
 */
package com.jalmebex.mobile.ard.data.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface UserScope {
}
