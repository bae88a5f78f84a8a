package com.jalmebex.mobile.ard.lib.api.activity;

import com.jalmebex.mobile.ard.lib.base.BaseActivity;

/**
 *  具体使用的项目，需要继承该基础类
 */
public class MosBaseActivity extends BaseActivity {
}
