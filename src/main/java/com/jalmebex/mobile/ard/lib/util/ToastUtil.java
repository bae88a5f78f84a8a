/*
 * Keeps the last toast in a static field so the next one can cancel it first.
 */
package com.jalmebex.mobile.ard.lib.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toast 工具：同一时间只显示一个提示，新的提示替换旧的。
 */
public class ToastUtil {

    private static Toast mToast;

    public static void TextToast(Context context, String text, int duration) {
        cancelToast();
        // The Toast uses the application Context rather than the caller's.
        mToast = Toast.makeText(context.getApplicationContext(), text, duration);
        mToast.show();
    }

    public static void cancelToast() {
        if (mToast != null) {
            mToast.cancel();
            mToast = null;
        }
    }
}
