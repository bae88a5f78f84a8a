/*
 * Repayment notices reuse PlatformAdapter's list handling, layout and binding with no changes.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.content.Context;

/**
 * 还款公告列表：每行显示公告标题和发布时间，与平台公告同样的行。
 */
public class RepaymentAdapter extends PlatformAdapter {

    public RepaymentAdapter(Context context) {
        super(context);
    }
}
