package com.jalmebex.mobile.ard;

import android.widget.Scroller;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

/**
 * Scroll animations end at once, as with animations turned off on a phone. Robolectric's clock stands
 * still while the looper runs, so a view that re-posts itself until its Scroller finishes (the
 * pull-to-refresh header) would otherwise never stop.
 */
@Implements(Scroller.class)
public class InstantScroller {

    @RealObject
    private Scroller realScroller;

    @Implementation
    protected boolean computeScrollOffset() {
        if (realScroller.isFinished()) {
            return false;
        }
        realScroller.abortAnimation();
        return true;
    }
}
