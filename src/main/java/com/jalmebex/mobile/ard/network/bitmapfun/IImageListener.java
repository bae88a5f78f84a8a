package com.jalmebex.mobile.ard.network.bitmapfun;

import android.graphics.Bitmap;
import android.widget.ImageView;

import com.jalmebex.mobile.ard.network.callback.RequestCallback;

/**
 * ImageListener实例
 * 
 *
 */
public class IImageListener implements ImageListener
{
  
  BitmapFunUtil util = null;
  
  /**
   * Requires taskStates to hold url already; display adds it first.
   */
  final void markLoading(String url)
  {
    util.taskStates.get(url).resetLoaded(url);
    util.taskStates.get(url).resetTotal(url);
  }
  
  final void setCallback(final RequestCallback cb)
  {
  }
  
  /**
   * Every ending callback passes the key and the url it names to clearIncompleteCache, which
   * decides from the recorded progress whether to delete the cached file.
   */
  @Override
  public void onLoadCancel(ImageView paramImageView, Object paramObject)
  {
    BitmapFunUtil.clearIncompleteCache(util, paramObject, String.valueOf(paramObject));
  }
  
  @Override
  public void onLoadComplete(ImageView paramImageView, Object paramObject,
      Bitmap paramBitmap)
  {
    BitmapFunUtil.clearIncompleteCache(util, paramObject, String.valueOf(paramObject));
  }
  
  @Override
  public void onLoadStart(ImageView paramImageView, Object paramObject)
  {
  }
  
  @Override
  public void onLoadSuccess(ImageView paramImageView, Object paramObject,
      Bitmap paramBitmap)
  {
    BitmapFunUtil.clearIncompleteCache(util, paramObject, String.valueOf(paramObject));
  }
  
  @Override
  public void onLoadFailed(Object paramObject, Object paramObject2)
  {
    BitmapFunUtil.clearIncompleteCache(util, paramObject, String.valueOf(paramObject));
  }
  
  @Override
  public void onProgress(Object paramObject, long loadingNow, long loadingTotal)
  {
    // Both counters are overwritten on each call; paramObject must be a key already present in
    // taskStates.
    util.taskStates.get(paramObject).setBytesLoaded(loadingNow);
    util.taskStates.get(paramObject).setBytesTotal(loadingTotal);
  }
}
