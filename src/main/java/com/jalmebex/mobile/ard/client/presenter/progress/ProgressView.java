/*
 * Builds, in code, a dialog with no title that shows a spinner with a message beside it. When the
 * user cancels with the back key, a fixed platform cancel listener passes the event on to the
 * class's own OnCancelListener, with this dialog as the argument.
 */
package com.jalmebex.mobile.ard.client.presenter.progress;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载进度对话框
 * 显示一个转圈进度和提示文字；按返回键取消时回调 OnCancelListener。
 */
public class ProgressView extends Dialog {

    private OnCancelListener mOnCancelListener;

    public ProgressView(Context context, String message) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // This is 16 dp in pixels: at density 2.0 it gives 32 px, used around the row and again
        // between the spinner and the text.
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.HORIZONTAL);
        content.setGravity(Gravity.CENTER_VERTICAL);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(context));
        TextView messageView = new TextView(context);
        messageView.setPadding(padding, 0, 0, 0);
        messageView.setText(message);
        content.addView(messageView);
        setContentView(content);

        // 返回键可以取消，点击外部不取消
        setCancelable(true);
        setCanceledOnTouchOutside(false);
        // The setOnCancelListener below takes the nested interface, so it overloads this platform
        // listener rather than replacing it. mOnCancelListener is read when the cancel happens, so
        // a listener set after construction still takes effect.
        super.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (mOnCancelListener != null) {
                    mOnCancelListener.onCancel(ProgressView.this);
                }
            }
        });
    }

    public void setOnCancelListener(OnCancelListener listener) {
        mOnCancelListener = listener;
    }

    /**
     * 取消监听
     */
    public interface OnCancelListener {
        void onCancel(ProgressView dialog);
    }
}
