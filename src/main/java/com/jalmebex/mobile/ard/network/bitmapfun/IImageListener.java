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
  public void onLoadCancel(ImageView imageView, Object key)
  {
    BitmapFunUtil.clearIncompleteCache(util, key, String.valueOf(key));
  }
  
  @Override
  public void onLoadComplete(ImageView imageView, Object key,
      Bitmap bitmap)
  {
    BitmapFunUtil.clearIncompleteCache(util, key, String.valueOf(key));
  }
  
  @Override
  public void onLoadStart(ImageView imageView, Object key)
  {
  }
  
  @Override
  public void onLoadSuccess(ImageView imageView, Object key,
      Bitmap bitmap)
  {
    BitmapFunUtil.clearIncompleteCache(util, key, String.valueOf(key));
  }
  
  @Override
  public void onLoadFailed(Object key, Object reason)
  {
    BitmapFunUtil.clearIncompleteCache(util, key, String.valueOf(key));
  }
  
  @Override
  public void onProgress(Object key, long loadingNow, long loadingTotal)
  {
    // Both counters are overwritten on each call; key must already be present in
    // taskStates.
    util.taskStates.get(key).setBytesLoaded(loadingNow);
    util.taskStates.get(key).setBytesTotal(loadingTotal);
  }
}
