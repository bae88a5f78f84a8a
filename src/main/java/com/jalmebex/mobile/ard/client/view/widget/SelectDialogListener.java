/*
 * Callback that receives the item string picked in a selection dialog.
 */
package com.jalmebex.mobile.ard.client.view.widget;

/**
 * Select dialog callback(选择对话框条目点击的回调接口)
 */
public interface SelectDialogListener {
    void selectDialogitemClick(String weekItemSelected);
}
