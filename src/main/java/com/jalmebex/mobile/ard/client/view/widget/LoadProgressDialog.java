/*
 * Keeps one shared, non-cancelable progress dialog with a custom indicator layout. getInstanse
 * builds it on first use with the caller's context and, when that context is an Activity,
 * registers application-wide lifecycle callbacks that clear the shared reference once that
 * Activity is destroyed. dismiss closes the dialog, removes those callbacks and clears the
 * reference, so the next getInstanse call builds a fresh dialog for its own context.
 */
package com.jalmebex.mobile.ard.client.view.widget;

import android.app.Activity;
import android.app.Application;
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
     * The one shared dialog. It keeps the context it was built with until dismissed or until
     * that screen is destroyed.
     */
    private static LoadProgressDialog instanse;

    /**
     * Kept so the callbacks are removed from the same Application they were registered on; both
     * stay null for a non-Activity context.
     */
    private Application ownerApp;
    private Application.ActivityLifecycleCallbacks ownerWatch;

    private LoadProgressDialog(Context context) {
        super(context);
        // Back presses and outside touches do not close it; it goes away only through dismiss.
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
     * whatever context they pass, until the screen it was built for is destroyed.
     */
    public static LoadProgressDialog getInstanse(Context context) {
        if (instanse == null) {
            instanse = new LoadProgressDialog(context, R.style.LoadProgressDialog);
            if (context instanceof Activity) {
                final Activity owner = (Activity) context;
                // Captured so the destroy callback clears the static field only while it still
                // holds this dialog, not one built later for another screen.
                final LoadProgressDialog created = instanse;
                created.ownerApp = owner.getApplication();
                created.ownerWatch = new Application.ActivityLifecycleCallbacks() {
                    @Override
                    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                    }

                    @Override
                    public void onActivityStarted(Activity activity) {
                    }

                    @Override
                    public void onActivityResumed(Activity activity) {
                    }

                    @Override
                    public void onActivityPaused(Activity activity) {
                    }

                    @Override
                    public void onActivityStopped(Activity activity) {
                    }

                    @Override
                    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
                    }

                    @Override
                    public void onActivityDestroyed(Activity activity) {
                        // These callbacks fire for every Activity in the app, so only the owning
                        // one counts.
                        if (activity == owner) {
                            created.unwatchOwner();
                            if (instanse == created) {
                                instanse = null;
                            }
                        }
                    }
                };
                created.ownerApp.registerActivityLifecycleCallbacks(created.ownerWatch);
            }
        }
        return instanse;
    }

    private void unwatchOwner() {
        // The null check makes repeat calls harmless, since both dismiss and the destroy callback
        // run it.
        if (ownerWatch != null) {
            ownerApp.unregisterActivityLifecycleCallbacks(ownerWatch);
            ownerWatch = null;
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        unwatchOwner();
        // For a non-Activity context there are no callbacks, so this is the only place the shared
        // reference is cleared.
        instanse = null;
    }

}
