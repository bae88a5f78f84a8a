package com.jalmebex.mobile.ard.lib.api.application;

import com.jalmebex.mobile.ard.lib.base.BaseApplication;

/**
 *  具体使用的项目，需要继承该基础类
 */
public class MosBaseApplication extends BaseApplication {
}
