package com.jalmebex.mobile.ard.network.volley;

import com.android.volley.VolleyError;
import com.android.volley.toolbox.t;
import com.android.volley.toolbox.u_2;
import com.jalmebex.mobile.ard.network.callback.RequestCallback;

/**
 * 加载网络图片接口
 */
public class VolleyUtil$IImageListener implements u_2
{
  private String tag;
  private RequestCallback callback;

  private void setCallback(RequestCallback callback)
  {
    this.callback = callback;
  }

  @Override
  public void a(VolleyError error)
  {
    this.callback.onError(this.tag, error);
  }

  /**
   * Success is reported with an empty string as the result; nothing from container reaches the
   * callback.
   */
  @Override
  public void a(t container, boolean isImmediate)
  {
    this.callback.onSuccess(this.tag, "");
  }
}
