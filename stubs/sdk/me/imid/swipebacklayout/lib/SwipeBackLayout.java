/* Stand-in for SwipeBackLayout (me.imid.swipebacklayout.lib), written for this project from its callers.
 * Wraps an activity's content; dragging from an enabled edge past a third of the width slides it away and finishes. */
package me.imid.swipebacklayout.lib;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Draws no edge shadow and no dimming scrim behind the sliding content, unlike the library's
 * layout, which paints both while a drag is in progress.
 */
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;
    /**
     * EDGE_ALL covers only the left and right edges here, while the library's EDGE_ALL also
     * includes EDGE_BOTTOM, which this layout neither defines nor handles.
     */
    public static final int EDGE_ALL = EDGE_LEFT | EDGE_RIGHT;

    /**
     * The library's default finish threshold is 0.3 of the width and can be changed through
     * setScrollThresHold, while this one is fixed at a third.
     */
    private static final float FINISH_FRACTION = 1f / 3f;

    private final int touchSlop;
    private final int edgeSize;
    private final float minFlingVelocity;
    private Activity activity;
    private int edgeFlags = EDGE_LEFT;
    private int trackingEdge;
    private boolean dragging;
    private float downX;
    private float downY;
    private VelocityTracker velocityTracker;

    public SwipeBackLayout(Context context) {
        this(context, null);
    }

    public SwipeBackLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        edgeSize = (int) (20 * density + 0.5f);
        minFlingVelocity = 1000 * density;
    }

    /** Which edges start a swipe: EDGE_LEFT, EDGE_RIGHT or EDGE_ALL. */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    /** Moves the activity's content (the children of android.R.id.content) into this layout. */
    public void attachToActivity(Activity activity) {
        this.activity = activity;
        // Only the children of android.R.id.content are moved in, so a title or action bar outside
        // it stays put while they slide, unlike the library, which moves the decor view's child
        // and so slides the whole window content.
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        if (content == null || getParent() != null) {
            return;
        }
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            content.removeViewAt(0);
            addView(child, lp);
        }
        content.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                trackingEdge = 0;
                if ((edgeFlags & EDGE_LEFT) != 0 && downX <= edgeSize) {
                    trackingEdge = EDGE_LEFT;
                } else if ((edgeFlags & EDGE_RIGHT) != 0 && downX >= getWidth() - edgeSize) {
                    trackingEdge = EDGE_RIGHT;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (trackingEdge != 0 && !dragging) {
                    float dx = ev.getX() - downX;
                    float dy = ev.getY() - downY;
                    boolean inward = trackingEdge == EDGE_LEFT ? dx > touchSlop : dx < -touchSlop;
                    if (inward && Math.abs(dx) > Math.abs(dy)) {
                        dragging = true;
                        downX = ev.getX();
                    }
                }
                break;
            default:
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (trackingEdge == 0) {
            return super.onTouchEvent(ev);
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(ev);
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(ev.getX() - downX) > touchSlop) {
                    dragging = true;
                    downX = ev.getX();
                }
                if (dragging) {
                    moveContent(offsetFor(ev.getX() - downX));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                float velocity = velocityTracker.getXVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                float offset = dragging ? offsetFor(ev.getX() - downX) : 0f;
                boolean fling = trackingEdge == EDGE_LEFT ? velocity > minFlingVelocity : velocity < -minFlingVelocity;
                boolean finish = ev.getActionMasked() == MotionEvent.ACTION_UP && dragging
                        && (Math.abs(offset) > getWidth() * FINISH_FRACTION || fling);
                dragging = false;
                trackingEdge = 0;
                if (finish) {
                    slideAwayAndFinish(offset >= 0 ? 1 : -1);
                } else {
                    settleBack();
                }
                return true;
            default:
                return true;
        }
    }

    /** Finishes the activity at once (no slide), e.g. for SwipeBackActivity.scrollToFinishActivity(). */
    public void finishActivity() {
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }

    private float offsetFor(float dx) {
        return trackingEdge == EDGE_LEFT ? Math.max(0f, dx) : Math.min(0f, dx);
    }

    private void moveContent(float offset) {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationX(offset);
        }
    }

    private void settleBack() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().translationX(0f).setDuration(150).setListener(null).start();
        }
    }

    private void slideAwayAndFinish(int direction) {
        if (getChildCount() == 0) {
            finishActivity();
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).animate().translationX(direction * getWidth()).setDuration(150)
                    .setListener(i > 0 ? null : new AnimatorListenerAdapter() {
                        private boolean done;

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            if (!done) {
                                done = true;
                                finishActivity();
                            }
                        }

                        @Override
                        public void onAnimationCancel(Animator animation) {
                            onAnimationEnd(animation);
                        }
                    }).start();
        }
    }
}
