package com.jalmebex.mobile.ard.client.view.widget;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.Bind;

import com.jalmebex.mobile.ard.R;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * 功    能: 提示对话框
 */
public class LoadProgressDialog extends ProgressDialog {

    @Bind(R.id.progress)
    AVLoadingIndicatorView progress;
    @Bind(R.id.tv_loading)
    TextView tvLoading;

    /**
     * The one shared dialog. It keeps the context it was built with until dismissed.
     */
    private static LoadProgressDialog instanse;

    private LoadProgressDialog(Context context) {
        super(context);
        // Back presses and outside touches do not cancel it.
        setCancelable(false);
    }

    private LoadProgressDialog(Context context, int theme) {
        super(context, theme);
        setCancelable(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.view_dialog_progress);
    }


    /**
     * The context is used only when no instance exists. Later calls return the existing dialog
     * whatever context they pass.
     */
    public static LoadProgressDialog getInstanse(Context context) {
        if (instanse == null) {
            instanse = new LoadProgressDialog(context, R.style.LoadProgressDialog);
        }
        return instanse;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Cleared so that the next getInstanse builds a fresh dialog.
        instanse = null;
    }

}
