/*
 * Hooks a screen supplies for its layout, setup and data loading.
 */
package com.jalmebex.mobile.ard.base;

/**
 * 初始化View的方法
 */
public interface IInitView {

    int getLayoutId();

    void initData();

    void setupComponent();
}
