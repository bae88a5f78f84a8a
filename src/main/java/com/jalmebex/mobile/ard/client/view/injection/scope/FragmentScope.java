package com.jalmebex.mobile.ard.client.view.injection.scope;

import javax.inject.Scope;

/**
 * ================================================
 * Fragment级别的注解 每个使用此注解的Fragment都有独立的作用域
 *
 * ================================================
 */
@Scope
public @interface FragmentScope {
}
