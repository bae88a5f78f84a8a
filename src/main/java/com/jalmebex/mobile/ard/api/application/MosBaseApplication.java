/*
 * Empty subclass of BaseApplication that adds no state or behaviour.
 */
package com.jalmebex.mobile.ard.api.application;

import com.jalmebex.mobile.ard.base.BaseApplication;

public class MosBaseApplication extends BaseApplication {
}
