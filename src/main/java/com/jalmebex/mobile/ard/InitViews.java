/*
 * Contract for screen setup: layout id, view initialization, listener binding, data loading.
 */
package com.jalmebex.mobile.ard;

import android.content.Context;
import android.view.View;

public interface InitViews {
    void initViews(Context context,View parentView);
    void bindListener();
    void initData();
    int getLayoutId();

}
