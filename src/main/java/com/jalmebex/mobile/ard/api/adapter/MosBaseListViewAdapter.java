/*
 * Thin adapter subclass whose constructor passes the context and raw list straight to
 * BaseListViewAdapter.
 */
package com.jalmebex.mobile.ard.api.adapter;

import android.content.Context;

import com.jalmebex.mobile.ard.base.BaseListViewAdapter;

import java.util.List;

public class MosBaseListViewAdapter extends BaseListViewAdapter {

	public MosBaseListViewAdapter(Context context,
			@SuppressWarnings("rawtypes") List list) {
		super(context, list);
	}
}
