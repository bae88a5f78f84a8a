/* Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib.app), written for this project from its callers.
 * An AppCompatActivity whose content is wrapped in a SwipeBackLayout, so an edge swipe closes it. */
package me.imid.swipebacklayout.lib.app;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import me.imid.swipebacklayout.lib.SwipeBackLayout;

public class SwipeBackActivity extends AppCompatActivity {
    private SwipeBackLayout swipeBackLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        swipeBackLayout = new SwipeBackLayout(this);
    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        swipeBackLayout.attachToActivity(this);
    }

    public SwipeBackLayout getSwipeBackLayout() {
        return swipeBackLayout;
    }

    /** Closes the activity, as a completed swipe does. */
    public void scrollToFinishActivity() {
        swipeBackLayout.finishActivity();
    }
}
