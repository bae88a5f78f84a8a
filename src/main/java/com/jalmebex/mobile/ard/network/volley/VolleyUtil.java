/*
 * Wraps one Volley RequestQueue built from the application context, sending Gson-parsed or plain
 * string requests and recording each request's tag so it can later be cancelled singly or all
 * together. Both send methods validate their arguments, derive a tag from the URL when none is
 * given, turn off caching, queue the request and append its tag to requestList. The success and
 * error listeners get the same tag and callback, and cancellation matches queued requests through
 * a tag filter. The queue and lists are static and set only by the private constructor, so
 * getInstance must run before any other call.
 */
package com.jalmebex.mobile.ard.network.volley;

import android.content.Context;

import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.jalmebex.mobile.ard.base.BaseApplication;
import com.jalmebex.mobile.ard.common.codec.UrlCodec;
import com.jalmebex.mobile.ard.network.callback.RequestCallback;
import com.jalmebex.mobile.ard.util.LogUtil;

import java.util.ArrayList;
import java.util.List;

public class VolleyUtil {

	private static RequestQueue requestQueue = null;
	private static Context context = null;
	/**
	 * Tags in the order they were sent; a tag is appended on every send, so the same tag can
	 * appear more than once.
	 */
	private static List<String> requestList = null;
	/**
	 * Checked and pruned by cancelRequest together with requestList.
	 */
	private static List<String> imageRequestList = null;
	private static VolleyUtil instance = null;
	public LogUtil logUtil;

	/**
	 * 单例模式创建RequestQueue
	 */

	private VolleyUtil(Context application) {
		context = application;
		logUtil=LogUtil.getInstance(context);
		requestQueue = Volley.newRequestQueue(application);
		requestList = new ArrayList<String>();
		imageRequestList = new ArrayList<String>();

	}

	/**
	 * 单例模式创建VolleyUtil对象
	 *
	 * @return VolleyUtil instance
	 */
	public static VolleyUtil getInstance() {
		// Lazy, unsynchronized creation; the queue and both lists are built here from the context
		// BaseApplication supplies.
		if (instance == null)
			instance = new VolleyUtil(
					BaseApplication.getInstance().getApplicationContext());
		return instance;
	}

	

	/**
	 * 发送GsonRequest请求
	 * 
	 * @param method
	 *            GsonRequest请求方法 0为GET, 1为POST
	 * @param url
	 *            请求接口
	 * @param tag
	 *            请求标记
	 * @param clazz
	 *            需要解析成的类对象
	 * @param callback
	 *            回调函数
	 */
	public <T> void sendGsonRequest(int method, String url, String tag, String requestUrl,
			Object object, Class<T> clazz, final RequestCallback callback) {
		// 检查requestQueue
		if (requestQueue == null) {
			// All three checks run before anything is queued, so a failed check leaves requestList
			// unchanged; an unknown method also throws before queuing.
			throw new IllegalArgumentException(
					"Cannot sendGsonRequest with a null RequestQueue ,"
							+ " VolleyUtil.getInstance first");
		}
		// 检查clazz
		if (clazz == null) {
			throw new IllegalArgumentException(
					"Cannot sendGsonRequest with a null resClass ");
		}
		// 检查callback
		if (callback == null) {
			throw new IllegalArgumentException(
					"Cannot sendGsonRequest with a null callback ");
		}

		// 判断tag是否为空
		if (tag == null) {
			// tag为空，则由请求url生成tag
			tag = UrlCodec.encode(url);
		}
		// 生成请求
		// 判断请求方式
		if (method == 1) {// post方式

			// POST passes the body object and requestUrl, with a null requestUrl sent as an empty
			// string.
			GsonRequest request = new GsonRequest<>(context,
					method,
					url, requestUrl==null?"":requestUrl, object, clazz,
					new RequestSuccessListener(this, tag, callback),
					new RequestErrorListener(this, tag, callback));
			// RequestTagFilter matches on this tag; when the caller passed null it is the encoded
			// URL, so two requests to the same URL share a tag and are cancelled together.
			request.setTag((Object) tag);
			// Responses are neither stored in nor served from Volley's cache.
			request.setShouldCache(false);

			requestQueue.add(request);
			// Added only after the queue accepted the request, so cancelAll finds every queued
			// tag.
			requestList.add(tag);

		} else if (method == 0) {// get请求方式,不需要传递参数

			// GET uses the short constructor, with no body object or requestUrl.
			GsonRequest request = new GsonRequest<>(context, url, clazz,
					new RequestSuccessListener(this, tag, callback),
					new RequestErrorListener(this, tag, callback));
			request.setTag((Object) tag);
			request.setShouldCache(false);
			
			requestQueue.add(request);
			requestList.add(tag);
		} else {
			// 未知请求方式
			throw new IllegalArgumentException(
					"Cannot sendGsonRequest with a unknow method ");
		}
	}

	/**
	 * 发送StringRequest请求
	 * 
	 * @param url
	 *            请求接口
	 * @param tag
	 *            请求标记
	 * @param callback
	 *            回调函数
	 */
	public <T> void sendStringRequest(String url, String tag,
			final RequestCallback callback) {
		// 检查requestQueue
		if (requestQueue == null) {
			throw new IllegalArgumentException(
					"Cannot sendGsonRequest with a null RequestQueue ,"
							+ " VolleyUtil.getInstance first");
		}
		// 检查callback
		if (callback == null) {
			throw new IllegalArgumentException(
					"Cannot sendGsonRequest with a null callback ");
		}
		// 判断tag是否为空

		if (tag == null) {
			// tag为空，则由请求url生成tag
			tag = UrlCodec.encode(url);
		}

		// A StringRequest built from only a URL is sent as GET, and its raw response string
		// reaches the same kind of success listener as the Gson requests.
		StringRequest request = new StringRequest(url,
				new RequestSuccessListener(this, tag, callback),
				new RequestErrorListener(this, tag, callback));
		request.setTag((Object) tag);
		request.setShouldCache(false);
		requestQueue.add(request);
		requestList.add(tag);

	}

	
	/**
	 * 取消指定tag的请求
	 * 
	 * @param tag
	 *            请求标记
	 */
	public void cancelRequest(String tag) {

		if (requestQueue == null) {
			throw new IllegalArgumentException(
					"Cannot sendGsonRequest with a null RequestQueue ,"
							+ " VolleyUtil.getInstance first");
		}

		// Both lists are checked because both are edited below.
		if (requestList == null || imageRequestList == null) {
			throw new IllegalArgumentException(
					"Cannot sendGsonRequest with a null mRequestList or mImageRequestList ,"
							+ " VolleyUtil.getInstance first");
		}

		// Cancels every queued request with this tag, then removes one entry from each list;
		// ArrayList.remove drops only the first match, so a tag sent twice keeps one entry.
		requestQueue.cancelAll(new RequestTagFilter(this, tag));

		requestList.remove(tag);
		imageRequestList.remove(tag);
	}

	/**
	 * 取消全部未完成的请求
	 */
	public void cancelAll() {

		if (requestQueue == null) {
			throw new IllegalArgumentException(
					"Cannot sendGsonRequest with a null RequestQueue ,"
							+ " VolleyUtil.getInstance first");
		}

		if (requestList == null) {
			throw new IllegalArgumentException(
					"Cannot sendGsonRequest with a null mRequestList  ,"
							+ " VolleyUtil.getInstance first");
		}

		// Each recorded tag gets its own filter pass; for a duplicate tag the second pass finds
		// nothing left to cancel.
		for (int i = 0; i < requestList.size(); i++) {

			final String cancelTag = requestList.get(i);

			requestQueue.cancelAll(new RequestTagFilter(this, cancelTag));
		}
		// Cleared only after the loop, so the indexes stay valid while iterating.
		requestList.clear();
	}


	/**
	 * 加载网络图片接口
	 */
	public static class IImageListener implements ImageLoader.ImageListener
	{
		/**
		 * Handed back on every callback so the caller can match the image result to its request.
		 */
		private String tag;
		private RequestCallback callback;

		public IImageListener(String tag, RequestCallback callback)
		{
			this.tag = tag;
			setCallback(callback);
		}

		private void setCallback(RequestCallback callback)
		{
			this.callback = callback;
		}

		@Override
		public void onErrorResponse(VolleyError error)
		{
			this.callback.onError(this.tag, error);
		}

		@Override
		public void onResponse(ImageLoader.ImageContainer container, boolean isImmediate)
		{
			// A loaded image is reported as success with an empty string, not the bitmap; Volley's
			// ImageLoader may first call this with isImmediate true before the image arrives, so
			// one load can report success more than once.
			this.callback.onSuccess(this.tag, "");
		}
	}
}
