package com.jalmebex.mobile.ard.client.view.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalmebex.mobile.ard.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Page indicator(页面位置指示器)
 */
public class StateIndicator extends LinearLayout {
    private int mMargin;
    private int mWidth;
    private int mHeight;
    private int mCount = 0;
    private Context mContext;
    private int mNormalDrawableId;
    private int mSelectedDrawableId;
    private int mCurrentCount = 0;
    private List<ImageView> views = new ArrayList<ImageView>();

    /**
     * Construction(构造)
     *
     * @param context Context(上下文对象)
     */
    public StateIndicator(Context context) {
        // No attributes are read and no dots are built here. mCount stays 0, so setCurrentPosition
        // returns without touching any view.
        super(context);
    }

    /**
     * initialization(初始化)
     *
     * @param context Context(上下文对象)
     * @param attrs   Property list(dataing for kind corresponding to layout(属性列表通过xmlns 对应名称空间得到对应的布局))
     */
    public StateIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        initAttrs(context, attrs);
        initViews();
    }

    /**
     * @param context        Context(上下文对象)
     * @param attrs          Property list(dataing for kind corresponding to layout(属性列表通过xmlns 对应名称空间得到对应的布局))
     * @param defStyleAttr   defStyleAttr
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public StateIndicator(Context context, AttributeSet attrs,
                          int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttrs(context, attrs);
        initViews();
    }

    /**
     * @param context        Context(上下文对象)
     * @param attrs          Property list(dataing for kind corresponding to layout(属性列表通过xmlns 对应名称空间得到对应的布局))
     * @param defStyleAttr   defStyleAttr
     * @param defStyleRes    defStyleRes
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public StateIndicator(Context context, AttributeSet attrs,
                          int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initAttrs(context, attrs);
        initViews();
    }

    /**
     * Set the number of pagers to change(设置count 换页)
     *
     * @param count int count
     */
    public void setCount(int count) {
        // This does not add or remove dots. The count must not exceed the number built in
        // initViews, because setCurrentPosition indexes the views up to count - 1.
        this.mCount = count;
        mCurrentCount = 0;
    }

    /**
     * Set the current position(设置当前的位置)
     *
     * @param position int position Page
     */
    public void setCurrentPosition(int position) {
        // The position is clamped to [0, mCount - 1], with no wrap-around. With 3 pages, 5 becomes
        // 2 and -1 becomes 0, so nextPosition on the last page stays there.
        mCurrentCount = position;
        if (mCurrentCount < 0)
            mCurrentCount = 0;
        if (mCurrentCount > mCount - 1)
            mCurrentCount = mCount - 1;
        // no indicator to select when there are no pages
        if (mCurrentCount < 0)
            return;
        // Reset every dot, then mark the one selected dot.
        for (int i = 0; i < mCount; i++) {
            views.get(i).setBackgroundResource(mNormalDrawableId);
        }
        views.get(mCurrentCount).setBackgroundResource(mSelectedDrawableId);
    }

    /**
     * Next page(下一页)
     */
    public void nextPosition() {
        setCurrentPosition(mCurrentCount + 1);
    }

    /**
     * The last page(上一页)
     */
    public void previousPosition() {
        setCurrentPosition(mCurrentCount - 1);
    }

    /**
     * Get layout are dealing with the attribute(获取属性处理布局)
     *
     * @param context Context(上下文对象)
     * @param attrs   Property list(dataing for kind corresponding to layout(属性列表通过xmlns 对应名称空间得到对应的布局))
     */
    private void initAttrs(Context context, AttributeSet attrs) {

        this.mContext = context;
        //读取自定义属性
        TypedArray mTypedArray = mContext.obtainStyledAttributes(attrs,
                R.styleable.StateIndicator);
        //自定义属性的位子
        mMargin = (int) mTypedArray.getDimension(2, 0);
        mWidth = (int) mTypedArray.getDimension(0, 0);
        mHeight = (int) mTypedArray.getDimension(1, 0);
        mCount = mTypedArray.getInteger(3, 0);
        mNormalDrawableId = mTypedArray.getResourceId(4, 0);
        mSelectedDrawableId = mTypedArray.getResourceId(5, 0);
        // Recycled only after every value above has been read.
        mTypedArray.recycle();

    }

    /**
     * Initialize the view
     */
    private void initViews() {
        // Only the list is cleared. The views already added stay in the layout.
        views.clear();
        for (int i = 0; i < mCount; i++) {
            ImageView imageView = new ImageView(mContext);
            views.add(imageView);
            // A width or height of 0 falls back to wrap_content.
            LinearLayout.LayoutParams mImageParms = new LinearLayout.LayoutParams(
                    mWidth == 0 ? LinearLayout.LayoutParams.WRAP_CONTENT
                            : mWidth,
                    mHeight == 0 ? LinearLayout.LayoutParams.WRAP_CONTENT
                            : mHeight);
            // The margin goes only between dots, so 3 dots get 2 gaps.
            if (i != mCount - 1)
                mImageParms.rightMargin = this.mMargin;
            imageView.setLayoutParams(mImageParms);
            imageView.setBackgroundResource(this.mNormalDrawableId);
            this.addView(imageView);
        }
        // Starts with the first dot selected.
        this.setCurrentPosition(0);
    }

}
