package com.jalmebex.mobile.ard.client.view.injection.scope;

import javax.inject.Scope;

/**
 * ================================================
 * Activity级别的注解 每个使用此注解的Activity都有独立的作用域
 *
 * ================================================
 */
@Scope
public @interface ActivityScope {
}
