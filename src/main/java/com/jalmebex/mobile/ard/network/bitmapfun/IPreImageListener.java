package com.jalmebex.mobile.ard.network.bitmapfun;

import android.graphics.Bitmap;

import com.jalmebex.mobile.ard.network.callback.RequestCallback;

/**
 * IPreImageListener 实例
 * 
 *
 */
public class IPreImageListener implements PreImageListener
{
  final BitmapFunUtil util;
  
  public IPreImageListener(BitmapFunUtil util)
  {
    this.util = util;
  }
  
  /**
   * 供同包调用的标记加载入口
   */
  static void startLoading(IPreImageListener listener, String url)
  {
    listener.markLoading(url);
  }
  
  /**
   * Requires taskStates to hold url already; preload adds it first.
   */
  private void markLoading(final String url)
  {
    util.taskStates.get(url).resetLoaded(url);
    util.taskStates.get(url).resetTotal(url);
  }
  
  final void setCallback(final RequestCallback cb)
  {}
  
  @Override
  public void onPreStart(Object paramObject)
  {
  }
  
  @Override
  public void onPreSuccess(Object paramObject, Bitmap paramBitmap)
  {
    // Success, failure and cancel all pass the key and the url it names to
    // clearIncompleteCache.
    BitmapFunUtil.clearIncompleteCache(util, paramObject, String.valueOf(paramObject));
  }
  
  @Override
  public void onPreFailed(Object paramObject, Object paramObject2)
  {
    BitmapFunUtil.clearIncompleteCache(util, paramObject, String.valueOf(paramObject));
  }
  
  @Override
  public void onProgress(Object paramObject, long loadingNow, long loadingTotal)
  {
    // Both counters are overwritten on each call; paramObject must already be a key in taskStates.
    util.taskStates.get(paramObject).setBytesLoaded(loadingNow);
    util.taskStates.get(paramObject).setBytesTotal(loadingTotal);
  }
  
  @Override
  public void onPreCancel(Object paramObject)
  {
    BitmapFunUtil.clearIncompleteCache(util, paramObject, String.valueOf(paramObject));
  }
}
