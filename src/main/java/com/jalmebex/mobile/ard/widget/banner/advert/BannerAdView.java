/*
 * Hosts a ViewPager of ad pages inside a RelativeLayout. On top of it sits an overlay that init
 * builds from the ViewStyle: a title and dot indicator along the bottom, in a left or right
 * column, the dots alone, or centred dots. Automatic flipping is driven by updateRunning, which
 * combines window visibility (mVisible), the start state set by startFlipping/stopFlipping
 * (mStarted) and mUserPresent. It posts a delayed FLIP_MSG to FlipHandler, which calls showNext
 * and reposts itself for as long as mRunning stays true. Pager positions are reduced modulo
 * getSize() for titles and the external listeners, and modulo mCount for the indicator. setAdList
 * supplies the ads after construction and updates the adapter, indicator and title together.
 */
package com.jalmebex.mobile.ard.widget.banner.advert;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.text.TextUtils.TruncateAt;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.bitmapfun.BitmapFunUtil;

import java.util.List;

@SuppressLint("RtlHardcoded")
public class BannerAdView extends RelativeLayout implements OnPageChangeListener, OnClickListener {
    /**
     * Delay in milliseconds between automatic flips; it seeds mFlipInterval, which updateRunning
     * uses for the first flip and FlipHandler for each later one.
     */
    private static final int DEFAULT_INTERVAL = 5000;

    /**
     * Height-to-width ratio used by onMeasure when the height is not exact; for example a width of
     * 1000 px gives a height of 400 px.
     */
    private static final float DEFAULT_PAPER_RATIO = 0.4f;

    private static final ViewStyle DEFAULT_VIEW_STYLE = ViewStyle.getDefault();

    /**
     * What-code of the flip message; FlipHandler tests the literal 1, so both values must stay
     * equal.
     */
    private final int FLIP_MSG = 1;

    // Ads backing the pager
    List<AdInfo> mAdList;

    // For ImageLoader
    BitmapFunUtil mBitmapFunUtil;

    // For View Style
    TextView mText;

    TextView mTextContent;

    /**
     * Read each time a flip is scheduled, so a new value takes effect from the next scheduled flip
     * rather than the one already pending.
     */
    int mFlipInterval = DEFAULT_INTERVAL;

    // Height to width ratio
    private float mHWRatio = DEFAULT_PAPER_RATIO;

    ViewStyle mViewStyle = DEFAULT_VIEW_STYLE;

    /**
     * Receives FLIP_MSG and is also passed to registerReceiver, so the screen-state broadcasts are
     * delivered on this handler's looper.
     */
    @SuppressLint("HandlerLeak")
    private final Handler mHandler = new FlipHandler(this);

    /**
     * When false, startFlipping turns into stopFlipping, so flipping cannot start, neither on
     * attach nor after a drag ends.
     */
    private boolean mAutoStart = true;

    /**
     * True while a flip message is scheduled; only updateRunning changes it, and FlipHandler reads
     * it to decide whether to advance and reschedule.
     */
    boolean mRunning = false;

    /**
     * Set by startFlipping and cleared by stopFlipping; it is one of the three conditions checked
     * in updateRunning.
     */
    private boolean mStarted = false;

    /**
     * Starts false, so nothing flips until onWindowVisibilityChanged reports VISIBLE;
     * onDetachedFromWindow clears it again.
     */
    private boolean mVisible = false;

    /**
     * Assigned by whichever style branch init runs; stays null in edit mode, and setAdList returns
     * early while it is null.
     */
    private AdIndicator mIndicator;

    private ViewPager mPager;

    private BillboardPagerAdapter mBillboardPagerAdapter;

    private OnAdItemClickListener mOnItemClickListener;

    private OnPageChangeListener mOnPageChangeListener;

    /**
     * Third condition of updateRunning; starts true and is package-visible, so other classes in
     * the package can change it.
     */
    boolean mUserPresent = true;

    /**
     * Page count given to the indicator; it can differ from the ad count when setAdList passes a
     * positive count. Starting at 1 keeps the modulo in onPageScrolled and onPageSelected from
     * dividing by zero before any ads are set.
     */
    private int mCount = 1;

    Boolean hasDefaultImage = false;

    /**
     * Registered in onAttachedToWindow and unregistered in onDetachedFromWindow, so the two calls
     * must stay paired.
     */
    private final BroadcastReceiver mReceiver = new ScreenStateReceiver(this);

    public BannerAdView(Context context) {
        super(context);
        init(context, null);
    }

    public BannerAdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public BannerAdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * Returns the ad count, or 1 for a null or empty list, so a modulo by it is never zero; for
     * example, pager position 7 with 3 ads maps to ad index 1.
     */
    final int getSize() {
        return mAdList == null || mAdList.size() == 0 ? 1 : mAdList.size();
    }

    private boolean hasAdapter() {
        return mPager.getAdapter() != null;
    }

    /**
     * Creates the pager first, then the overlay views on top of it. In edit mode it returns at
     * once, leaving the pager, adapter and indicator null.
     */
    private void init(Context context, AttributeSet attrs) {
        if (isInEditMode()) {
            return;
        }
        this.mBitmapFunUtil = BitmapFunUtil.getInstance();
        this.mBillboardPagerAdapter = new BillboardPagerAdapter(this);
        this.mPager = new ViewPager(context);
        this.mPager.setLayoutParams(new RelativeLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Page events come back to this view, which forwards them to the indicator and to any
        // external listener.
        this.mPager.setOnPageChangeListener(this);
        this.mPager.setAdapter(this.mBillboardPagerAdapter);
        this.addView(this.mPager);
        // Load custom attributes
        TypedArray a = context.obtainStyledAttributes(attrs,
                R.styleable.BannerAdView);
        // The attribute's integer goes through mapIntToValue, so an unknown value falls back to
        // BUTTOM rather than failing.
        if (a.hasValue(R.styleable.BannerAdView_viewStyle)) {
            int ordinal = a.getInteger(R.styleable.BannerAdView_viewStyle, 0);
            mViewStyle = ViewStyle.mapIntToValue(ordinal);
        }

        int param;

        // Bottom margin shared by the title and indicator in most styles; it is 10 when the
        // attribute is absent and is used directly as a pixel value.
        if (a.hasValue(R.styleable.BannerAdView_dotMarginBottom)) {
            param = a.getInt(R.styleable.BannerAdView_dotMarginBottom, 10);
        } else {
            param = 10;
        }
        // Recycled only after the last attribute has been read; reading the TypedArray after this
        // point is not allowed.
        a.recycle();

        // BUTTOM style: a translucent black strip aligned to the parent's bottom, with the title
        // on the left and the dots right-aligned in their own holder.
        if (mViewStyle == ViewStyle.BUTTOM) {
            LinearLayout linearLayout = new LinearLayout(context);
            RelativeLayout.LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            linearLayout.setBackgroundColor(Color.BLACK);
            // The alpha is set on the background drawable: 100 out of 255 gives roughly 39%
            // opacity, so the ad image shows through.
            linearLayout.getBackground().setAlpha(100);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);

            mText = new TextView(context);
            LinearLayout.LayoutParams paper = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            paper.leftMargin = 20;
            // Weights of 2 for the title and 1 for the indicator holder split the strip's spare
            // width in a 2:1 ratio.
            paper.weight = 2;
            mText.setLayoutParams(paper);
            mText.setTextColor(Color.WHITE);
            mText.setEllipsize(TruncateAt.END);
            LinearLayout indicatorLayout = new LinearLayout(context);
            LinearLayout.LayoutParams indicatorLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            indicatorLayoutParams.rightMargin = 20;
            indicatorLayoutParams.weight = 1;
            indicatorLayout.setLayoutParams(indicatorLayoutParams);
            indicatorLayout.setGravity(Gravity.RIGHT);

            DotAdIndicator indicator = new DotAdIndicator(context);
            indicatorLayout.addView(indicator);
            mIndicator = indicator;

            linearLayout.addView(mText);
            linearLayout.addView(indicatorLayout);
            addView(linearLayout);

        } else if (mViewStyle == ViewStyle.LEFT) {
            LinearLayout parentLinearLayout = new LinearLayout(context);
            parentLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            parentLinearLayout.setOrientation(LinearLayout.HORIZONTAL);

            LinearLayout linearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    0, LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            linearLayout.setLayoutParams(layoutParams);

            linearLayout.setBackgroundColor(Color.BLACK);
            linearLayout.getBackground().setAlpha(100);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            mText = new TextView(context);
            LinearLayout.LayoutParams paper = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            paper.leftMargin = 20;
            paper.rightMargin = 20;
            paper.topMargin = 10;
            paper.bottomMargin = param;
            // Inside the vertical column, weights of 8 for the title and 1 for the dots give the
            // title nearly all the spare height.
            paper.weight = 8;
            mText.setLayoutParams(paper);
            mText.setTextColor(Color.WHITE);
            mText.setEllipsize(TruncateAt.END);
            LinearLayout indicatorLayout = new LinearLayout(context);
            LinearLayout.LayoutParams indicatorLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            indicatorLayoutParams.leftMargin = 20;
            indicatorLayoutParams.rightMargin = 20;
            indicatorLayoutParams.topMargin = 10;
            indicatorLayoutParams.bottomMargin = param;
            indicatorLayoutParams.weight = 1;
            indicatorLayout.setLayoutParams(indicatorLayoutParams);
            indicatorLayout.setGravity(Gravity.RIGHT);

            DotAdIndicator indicator = new DotAdIndicator(context);
            indicatorLayout.addView(indicator);
            mIndicator = indicator;

            linearLayout.addView(mText);
            linearLayout.addView(indicatorLayout);
            parentLinearLayout.addView(linearLayout);
            LinearLayout authViewLinearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams authViewLayoutParams = new LinearLayout.LayoutParams(
                    0, LayoutParams.MATCH_PARENT);
            authViewLayoutParams.weight = 3;
            authViewLinearLayout.setLayoutParams(authViewLayoutParams);
            parentLinearLayout.addView(authViewLinearLayout);
            addView(parentLinearLayout);
        } else if (mViewStyle == ViewStyle.RIGHT) {
            LinearLayout parentLinearLayout = new LinearLayout(context);
            parentLinearLayout.setLayoutParams(new RelativeLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            parentLinearLayout.setOrientation(LinearLayout.HORIZONTAL);
            LinearLayout authViewLinearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams authViewLayoutParams = new LinearLayout.LayoutParams(
                    0, LayoutParams.MATCH_PARENT);
            authViewLayoutParams.weight = 3;
            authViewLinearLayout.setLayoutParams(authViewLayoutParams);
            parentLinearLayout.addView(authViewLinearLayout);

            LinearLayout linearLayout = new LinearLayout(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    0, LayoutParams.MATCH_PARENT);
            layoutParams.weight = 1;
            linearLayout.setLayoutParams(layoutParams);

            linearLayout.setBackgroundColor(Color.BLACK);
            linearLayout.getBackground().setAlpha(100);
            linearLayout.setOrientation(LinearLayout.VERTICAL);
            linearLayout.setGravity(Gravity.CENTER_HORIZONTAL);

            mText = new TextView(context);
            LinearLayout.LayoutParams paper = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            paper.leftMargin = 20;
            paper.rightMargin = 20;
            paper.topMargin = 10;
            paper.bottomMargin = param;
            paper.weight = 8;
            mText.setLayoutParams(paper);
            mText.setTextColor(Color.WHITE);
            mText.setEllipsize(TruncateAt.END);
            LinearLayout indicatorLayout = new LinearLayout(context);
            LinearLayout.LayoutParams indicatorLayoutParams = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT);
            indicatorLayoutParams.leftMargin = 20;
            indicatorLayoutParams.rightMargin = 20;
            indicatorLayoutParams.topMargin = 10;
            indicatorLayoutParams.bottomMargin = param;
            indicatorLayoutParams.weight = 1;
            indicatorLayout.setLayoutParams(indicatorLayoutParams);
            indicatorLayout.setGravity(Gravity.RIGHT);

            DotAdIndicator indicator = new DotAdIndicator(context);
            indicatorLayout.addView(indicator);
            mIndicator = indicator;

            linearLayout.addView(mText);
            linearLayout.addView(indicatorLayout);
            parentLinearLayout.addView(linearLayout);
            addView(parentLinearLayout);
        } else if (mViewStyle == ViewStyle.CONTENT) {
            DotAdIndicator indicator = new DotAdIndicator(context);
            RelativeLayout.LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutParams.bottomMargin = param; // Bottom margin
            indicator.setLayoutParams(layoutParams);
            addView(indicator);

            mIndicator = indicator;
        } else if (mViewStyle == ViewStyle.NONE) {
            LinearLayout linearLayout = new LinearLayout(context);
            RelativeLayout.LayoutParams layoutParams = new LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            linearLayout.setLayoutParams(layoutParams);
            linearLayout.setGravity(Gravity.CENTER_VERTICAL);
            LinearLayout indicatorLayout = new LinearLayout(context);

            LinearLayout.LayoutParams indicatorlayoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
            indicatorlayoutParams.setMargins(0, 10, 0, param);
            indicatorLayout.setLayoutParams(indicatorlayoutParams);
            indicatorLayout.setGravity(Gravity.CENTER);
            DotAdIndicator indicator = new DotAdIndicator(context);
            indicatorLayout.addView(indicator);
            mIndicator = indicator;
            linearLayout.addView(indicatorLayout);
            addView(linearLayout);

        }
    }

    // Starts or stops the flip timer to match visibility, start state and user presence
    final void updateRunning() {
        boolean running = mVisible && mStarted && mUserPresent;
        if (running != mRunning) {
            if (running) {
                Message msg = mHandler.obtainMessage(FLIP_MSG);
                mHandler.sendMessageDelayed(msg, mFlipInterval);
            } else {
                mHandler.removeMessages(FLIP_MSG);
            }
            mRunning = running;
        }
    }

    public int getCurrentItem() {
        return mPager.getCurrentItem();
    }

    public boolean isAutoStart() {
        return mAutoStart;
    }

    public boolean isFlipping() {
        return mStarted;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Listen for broadcasts related to user-presence
        final IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_SCREEN_OFF);
        filter.addAction(Intent.ACTION_USER_PRESENT);
        // Passing mHandler as the scheduler runs the receiver's callbacks on the same looper as
        // the flip messages.
        getContext().registerReceiver(mReceiver, filter, null, mHandler);
        // Auto-start only sets mStarted here; flipping begins once the window also reports
        // VISIBLE.
        if (mAutoStart) {
            // Automatically start when requested
            startFlipping();
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks are ignored when there are no ads. Otherwise the listener gets the ad index, the
        // current pager position modulo getSize().
        if (mAdList == null || mAdList.size() == 0) {
            return;
        }
        AdInfo data = mAdList.get(mPager.getCurrentItem() % getSize());
        if (mOnItemClickListener != null) {
            mOnItemClickListener
                    .onAdItemClick(mPager.getCurrentItem() % getSize());
        }

    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // mVisible is cleared before updateRunning, so the timer stops on detach even if no
        // further visibility change arrives.
        mVisible = false;
        getContext().unregisterReceiver(mReceiver);
        updateRunning();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // An exact height is kept as given; any other mode replaces it with an exact height of
        // width times mHWRatio, for example 720 wide at 0.4 gives 288.
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = MeasureSpec.getSize(widthMeasureSpec);
        if (heightMode == MeasureSpec.EXACTLY) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        } else {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(
                    (int) (width * mHWRatio), MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        mIndicator.onPageScrollStateChanged(state);
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrollStateChanged(state);
        }

        // A drag pauses flipping. Idle or settling calls startFlipping, which respects mAutoStart;
        // because stopping removed the pending message, the full interval counts again from the
        // end of the drag. A settling-then-idle pair is harmless, since the second call finds
        // mRunning already true.
        switch (state) {
            case ViewPager.SCROLL_STATE_DRAGGING:
                stopFlipping();
                break;
            default:
                startFlipping();
                break;
        }
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
        // The indicator receives the position modulo mCount, while the external listener receives
        // it modulo getSize(); the two differ when setAdList was given an explicit count.
        mIndicator.onPageScrolled(arg0 % mCount, arg1, arg2);

        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageScrolled(arg0 % getSize(), arg1, arg2);
        }
    }

    @Override
    public void onPageSelected(int arg0) {
        // The title is refreshed for every style except CONTENT; in NONE style mText is null, so
        // the null check skips it.
        mIndicator.onPageSelected(arg0 % mCount);
        if (mViewStyle != ViewStyle.CONTENT) {
            if (mText != null) {
                mText.setText(mAdList == null ? "" : mAdList.get(
                        arg0 % getSize()).getTitle());
            }
        }
        if (mOnPageChangeListener != null) {
            mOnPageChangeListener.onPageSelected(arg0 % getSize());
        }

    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // Any value other than VISIBLE, whether INVISIBLE or GONE, counts as hidden and stops the
        // timer.
        mVisible = visibility == View.VISIBLE;
        updateRunning();
    }

    /**
     * Does nothing when the list is null or init returned early. The list reference itself is
     * stored, not a copy. A positive count overrides the indicator's page count; otherwise
     * getSize() is used, so an empty list gives 1.
     */
    public void setAdList(List<AdInfo> imageList, int count) {
        if (imageList == null || mPager == null || mIndicator == null) {
            return;
        }
        mAdList = imageList;
        if (count > 0) {
            mCount = count;
        } else {
            mCount = getSize();
        }
        mBillboardPagerAdapter.notifyDataSetChanged();
        // The indicator is told the current page modulo the new count; for example, pager item 5
        // with a count of 3 gives page 2.
        mIndicator.notifyPageCountChanged(mPager.getCurrentItem() % mCount,
                mCount);

        if (mViewStyle != ViewStyle.CONTENT) {
            if (mText != null) {
                // The title is reset to the first ad's title, even though the pager's current item
                // is left where it is.
                mText.setText(mAdList.isEmpty() ? "" : mAdList.get(0).getTitle());
            }
        }

    }

    /**
     * Setting false does not stop a running timer by itself; it takes effect at the next
     * startFlipping call, which then stops flipping.
     */
    public void setAutoStart(boolean autoStart) {
        mAutoStart = autoStart;
    }

    public void setDefaultImage(int defaultImageRes, int defaultErrorRes) {
        // Forwards to the BitmapFunUtil instance obtained in init, then records that a default
        // image has been set.
        mBitmapFunUtil.setDefaultImage(defaultImageRes, defaultErrorRes);
        hasDefaultImage = true;
    }

    public void setFlipInterval(int flipInterval) {
        mFlipInterval = flipInterval;
    }

    /**
     * The ratio is read only by onMeasure; this setter does not request a new layout.
     */
    public void setHWRatio(float ratio) {
        mHWRatio = ratio;
    }

    public void setOnItemClickListener(OnAdItemClickListener onItemClickListener) {
        this.mOnItemClickListener = onItemClickListener;
    }

    public void setOnPageChangeListener(
            OnPageChangeListener onPageChangeListener) {
        mOnPageChangeListener = onPageChangeListener;
    }

    public void setViewStyle(ViewStyle viewStyle) {
        // init reads mViewStyle only during construction, so a later call does not rebuild the
        // overlay; it only changes the CONTENT checks in onPageSelected and setAdList.
        mViewStyle = viewStyle;
    }

    public void showNext() {
        // Called by FlipHandler on each flip; it moves forward one pager position, and does
        // nothing while the pager has no adapter.
        if (hasAdapter()) {
            mPager.setCurrentItem(mPager.getCurrentItem() + 1);
        }
    }

    public void showPrevious() {
        if (hasAdapter()) {
            if (mAdList == null || mAdList.size() == 0) {
                mPager.setCurrentItem(mPager.getCurrentItem() - 1 + 0);
            } else {
                mPager.setCurrentItem(mPager.getCurrentItem() - 1 + getSize());
            }

        }

    }

    public void startFlipping() {
        // Routes through updateRunning, so flipping actually runs only while the view is also
        // visible and the user is present.
        if (mAutoStart) {
            mStarted = true;
            updateRunning();
        } else {
            stopFlipping();
        }
    }

    public void stopFlipping() {
        mStarted = false;
        updateRunning();
    }

    /**
     * Each constant's integer matches the value the viewStyle attribute may hold; mapIntToValue
     * uses it to turn that attribute into a style.
     */
    public enum ViewStyle {
        BUTTOM(0), LEFT(1), RIGHT(2), CONTENT(3), NONE(4);

        static ViewStyle getDefault() {
            return BUTTOM;
        }

        /**
         * Searches the constants linearly for a matching integer; a value with no match returns
         * BUTTOM.
         */
        static ViewStyle mapIntToValue(int intValue) {
            for (ViewStyle value : ViewStyle.values()) {
                if (intValue == value.getIntValue()) {
                    return value;
                }
            }
            return getDefault();
        }

        private int mIntValue;

        ViewStyle(int intValue) {
            mIntValue = intValue;
        }

        int getIntValue() {
            return mIntValue;
        }
    }

}
