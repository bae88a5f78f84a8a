/*
 * A status panel that inflates its own layout and switches between three states: a progress bar
 * for loading, an image with a refresh hint for an error, or the whole view gone. mCurrStatus
 * records the last state chosen. A tap on the panel while it is in the error state, with a
 * RefreshListener registered, moves it back to loading and then asks the listener to reload.
 */
package com.jalmebex.mobile.ard.client.widget;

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
import com.jalmebex.mobile.ard.util.CommonUtil;

/**
 * 功能使用说明：
 *
 *
 *  public static final int STATUS_LOADING 显示加载中
 *  public static final int STATUS_ERR  显示错误信息
 *  public static final int STATUS_GONE  视图隐藏
 *
 * showLoading / showErr 的参数：
 *  msg：显示的文本，为空时保留原有文本
 *  res :显示的图片，为空时保留原有图片
 *
 */
public class LoadingView extends LinearLayout {
	public static final int STATUS_LOADING = 1;
	public static final int STATUS_ERR = 2;
	public static final int STATUS_GONE = 3;

	private LinearLayout mContainer;
	private ProgressBar  mProgressBar;
	private ImageView    mImage;
    private TextView     mText;
    private TextView     mRefreshView;
    private Context      mContext = null;

    /**
     * Starts at 0, which matches none of the STATUS_ constants, so getStatus returns 0 until
     * setGone, showErr or showLoading has run.
     */
    int mCurrStatus;

    /**
     * Set through setRefreshListener. While it is null, taps never leave the error state.
     */
    RefreshListener lister;
    
    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initControls();
    }

    public LoadingView(Context context) {
        super(context);
        mContext = context;
        initControls();
    }
    
    private void initControls()
    {
    	
        

        // With attachToRoot true, inflate returns this view itself, so the click listener below
        // covers the whole panel.
        mContainer = (LinearLayout)LayoutInflater.from(mContext).inflate(R.layout.loadingview_layout, this,true);
        if(mContainer != null)
            {
            mText = (TextView)mContainer.findViewById(R.id.loading_text);
            mProgressBar = (ProgressBar)mContainer.findViewById(R.id.loading_progress);
           
            mImage = (ImageView)mContainer.findViewById(R.id.iv_image);
           
            mRefreshView = (TextView)mContainer.findViewById(R.id.refresh_view);
            
            mContainer.setOnClickListener(new OnClickListener(){

				@Override
				public void onClick(View v) {
					
					if( ClickUtil.isFastClick() ){
						return;
					}
					
					// The state becomes LOADING before onRefresh runs, so further taps during the
					// reload fail the STATUS_ERR check and cannot start a second refresh.
					if( lister != null && STATUS_ERR == mCurrStatus )
					{
						showLoading("\u6570\u636e\u52a0\u8f7d\u4e2d...", null);
						lister.onRefresh();
						
					}
					
				}
            	
            });
        }
    	
    }
    
    public int getStatus()
    {
    	return mCurrStatus;
    }

    public void setGone()
    {
    	this.mCurrStatus = STATUS_GONE;
    	this.setVisibility(View.GONE);
    }
    
    
    public void setRefreshListener( RefreshListener lis )
    {
    	this.lister = lis;
    }
    
    
    
    /**
     * Leaves this view's own visibility unchanged, so after setGone an error stays hidden until
     * showLoading makes the view visible again.
     */
    public void showErr( String msg,Drawable res)
    {
    	mCurrStatus = STATUS_ERR;
    	mProgressBar.setVisibility(View.GONE);
        mImage.setVisibility(View.VISIBLE);
        if(res!=null){
        	
        	mImage.setImageDrawable(res);
        
        }
        
        if( !CommonUtil.isEmpty(msg))
        {
        	mText.setText(msg);
        }
        mRefreshView.setVisibility(View.VISIBLE);
    }
    
    public void showLoading( String msg,Drawable res)
    {
    	mCurrStatus = STATUS_LOADING;
    	mProgressBar.setVisibility(View.VISIBLE);
        mImage.setVisibility(View.GONE);
        mRefreshView.setVisibility(View.GONE);

        // The drawable goes onto the hidden image, so a later showErr with a null drawable shows
        // it.
        if(res!=null){ mImage.setImageDrawable(res);}
        
        if( !CommonUtil.isEmpty(msg))
        {
        	mText.setText(msg);
        }
        this.setVisibility(View.VISIBLE);
    }
    

}
