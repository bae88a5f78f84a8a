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
  public void onPreStart(Object key)
  {
  }
  
  @Override
  public void onPreSuccess(Object key, Bitmap bitmap)
  {
    // Success, failure and cancel all pass the key and the url it names to
    // clearIncompleteCache.
    BitmapFunUtil.clearIncompleteCache(util, key, String.valueOf(key));
  }
  
  @Override
  public void onPreFailed(Object key, Object reason)
  {
    BitmapFunUtil.clearIncompleteCache(util, key, String.valueOf(key));
  }
  
  @Override
  public void onProgress(Object key, long loadingNow, long loadingTotal)
  {
    // Both counters are overwritten on each call; key must already be a key in taskStates.
    util.taskStates.get(key).setBytesLoaded(loadingNow);
    util.taskStates.get(key).setBytesTotal(loadingTotal);
  }
  
  @Override
  public void onPreCancel(Object key)
  {
    BitmapFunUtil.clearIncompleteCache(util, key, String.valueOf(key));
  }
}
