/*
 * A placeholder that switches between a progress spinner, an error image with a tap-to-retry hint,
 * and hidden, recording the state in mCurrStatus. It inflates its layout into itself, and a tap
 * anywhere while in the error state swaps back to loading and asks the registered listener to
 * reload. A null drawable, or text that CommonUtils.isNull rejects, leaves the previous image or
 * message in place.
 */
package com.jalmebex.mobile.ard.client.view.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;

public class LoadingView extends LinearLayout {

    public static final int STATUS_LOADING = 1;
    public static final int STATUS_ERR = 2;
    public static final int STATUS_GONE = 3;

    private LinearLayout mContainer;
    private ProgressBar mProgressBar;
    private ImageView mImage;
    private TextView mText;
    private TextView mRefreshView;
    /**
     * Starts at 0, which matches no status constant, so taps do nothing until showErr is called.
     */
    private int mCurrStatus;

    private Context mContext = null;

    public LoadingView(Context context) {
        super(context);
        mContext = context;
        initControls();
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initControls();
    }

    private void initControls() {
        // With attachToRoot true, inflate returns this view itself, so the click listener set
        // below covers the whole widget.
        mContainer = (LinearLayout) LayoutInflater.from(mContext).inflate(
                R.layout.view_loading_layout, this, true);

        if (mContainer != null) {
            mText = (TextView) mContainer.findViewById(R.id.view_loading_text);
            mProgressBar = (ProgressBar) mContainer.findViewById(R.id.view_loading_bar);
            mImage = (ImageView) mContainer.findViewById(R.id.view_loading_img);
            mRefreshView = (TextView) mContainer.findViewById(R.id.view_loading_refresh);
            mContainer.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickUtil.isFastDoubleClick()) {
                        if (lister != null && STATUS_ERR == mCurrStatus) {
                            // Switching to loading before calling doRefresh moves the status off
                            // STATUS_ERR, so further taps are ignored until showErr runs again.
                            showLoading("数据加载中...", null);
                            lister.doRefresh();
                        }
                    }
                }
            });
        }
    }

    /**
     * Unlike showLoading, this leaves the widget's own visibility alone, so after setGone the
     * error layout stays hidden until the widget is made visible.
     */
    public void showErr(String text, Drawable drawable) {
        mCurrStatus = STATUS_ERR;
        mProgressBar.setVisibility(GONE);
        mImage.setVisibility(VISIBLE);
        if (drawable != null) {
            mImage.setImageDrawable(drawable);
        }
        if (!CommonUtils.isNull(text)) {
            mText.setText(text);
        }
        mRefreshView.setVisibility(VISIBLE);
    }

    public void showLoading(String text, Drawable drawable) {
        mCurrStatus = STATUS_LOADING;
        mProgressBar.setVisibility(VISIBLE);
        mImage.setVisibility(GONE);
        mRefreshView.setVisibility(GONE);
        if (drawable != null) {
            mImage.setImageDrawable(drawable);
        }
        if (!CommonUtils.isNull(text)) {
            mText.setText(text);
        }
        setVisibility(VISIBLE);
    }

    public void setGone() {
        mCurrStatus = STATUS_GONE;
        setVisibility(GONE);
    }

    public int getStatus(){
        return mCurrStatus;
    }

    private LoadingRefreshLister lister;

    public interface LoadingRefreshLister {
        void doRefresh();
    }

    public void setRefreshListener(LoadingRefreshLister lister) {
        this.lister = lister;
    }

}
