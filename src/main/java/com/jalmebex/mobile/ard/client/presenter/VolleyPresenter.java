/*
 * Sends POST Gson requests and string requests through VolleyUtil, and records one key per call in
 * mRequestList. The key is the tag when one is given, otherwise the MD5 hash of the URL.
 * cancelRequest removes a recorded key and passes the same string to VolleyUtil.cancelRequest, and
 * cancelAllRequest does this for every recorded key.
 */
package com.jalmebex.mobile.ard.client.presenter;

import com.android.volley.Request;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.listener.RequestResultCallback;
import com.jalmebex.mobile.ard.lib.network.volley.VolleyUtil;

import java.util.ArrayList;
import java.util.List;

public class VolleyPresenter {

	private VolleyUtil mVolleyUtil = VolleyUtil.getInstance();

	/**
	 * Keys of sent requests in send order; sending to the same URL or tag twice adds two equal
	 * entries.
	 */
	private List<String> mRequestList = new ArrayList<>();

	public <T> void sendPostGsonRequest(String url, String token, Object reqObject, final Class<T> resClass, RequestResultCallback requestResultCallback) {

		// The MD5 of the URL is recorded as the key, while VolleyUtil receives a null tag for this
		// request.
		String hash = EncryptUtil.MD5(url);
		mRequestList.add(hash);
		mVolleyUtil.sendGsonRequest(Request.Method.POST, url, null, token, reqObject, resClass, requestResultCallback);
	}

	public <T> void sendPostGsonRequest(String url, String tag, String token, Object reqObject, final Class<T> resClass, RequestResultCallback requestResultCallback) {
		mRequestList.add(tag);
		mVolleyUtil.sendGsonRequest(Request.Method.POST, url, tag, token, reqObject, resClass, requestResultCallback);
	}

	public <T> void sendStringRequest(String url, RequestResultCallback requestResultCallback) {
		String hash = EncryptUtil.MD5(url);
		mRequestList.add(hash);
		mVolleyUtil.sendStringRequest(url, null, requestResultCallback);
	}

	public <T> void sendStringRequest(String url, String tag, RequestResultCallback requestResultCallback) {
		mRequestList.add(tag);
		mVolleyUtil.sendStringRequest(url, tag, requestResultCallback);
	}

	public void cancelRequest(String url) {
		// List.remove(Object) drops only the first equal entry, so a key added twice needs two
		// calls to leave the list.
		mRequestList.remove(url);
		mVolleyUtil.cancelRequest(url);
	}

	public void cancelAllRequest() {
		// cancelRequest removes entries from the list, so walk it from the end
		for (int i = mRequestList.size() - 1;i >= 0;i--) {
			cancelRequest(mRequestList.get(i));
		}
	}
}
