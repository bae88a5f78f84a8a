/*
 * Generic list adapter over a raw List, meant to be extended: a null list counts as empty, and
 * getView hands back the recycled view unchanged, so subclasses supply the row layout. Image rows
 * load through the shared BitmapFunUtil singleton, and sendImgRequestForListView refuses to run
 * until one of the placeholder setters has been called on this adapter. The context passed in must
 * also implement RequestCallback, since image results are sent to it.
 */
package com.jalmebex.mobile.ard.base;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalmebex.mobile.ard.db.preference.DatabaseHelper;
import com.jalmebex.mobile.ard.network.callback.RequestCallback;
import com.jalmebex.mobile.ard.network.bitmapfun.BitmapFunUtil;
import com.jalmebex.mobile.ard.util.LogUtil;

import java.util.List;

public class BaseListViewAdapter extends BaseAdapter {

    public Context mContext;
    public LogUtil Log;
    public DatabaseHelper mSharedPreferencesHelper;
    public List list;

    /**
     * Set only by the two placeholder setters; the placeholders themselves go to the shared
     * singleton and not to this adapter.
     */
    private Boolean hasInitDefaultImage = false;
    private BitmapFunUtil mBitmapFunUtil = BitmapFunUtil.getInstance();

    public BaseListViewAdapter(Context context, List l) {
        this.mContext = context;
        Log = LogUtil.getInstance(mContext);
        this.list = l;
        mSharedPreferencesHelper = DatabaseHelper.getInstance(mContext, "", 0);
    }

    @Override
    public int getCount() {
        return (list != null) ? list.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return (list != null) ? list.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView;
    }

    public void initDefaultImage(int defaultImageResId, int errorImageResId) {
        mBitmapFunUtil.setPlaceholderResources(defaultImageResId, errorImageResId);
        hasInitDefaultImage = true;
    }

    public void setDefaultBitmap(Bitmap defaultImageBitmap, Bitmap errorImageBitmap) {
        mBitmapFunUtil.setPlaceholderBitmaps(defaultImageBitmap, errorImageBitmap);
        hasInitDefaultImage = true;
    }

    public void sendImgRequestForListView(ImageView imgView, String url, int defaultImageResId, int errorImageResId) {
        if (!hasInitDefaultImage) {
            throw new IllegalArgumentException(
                    "Cannot sendImgRequestForListView with a null initDefaultImage(int defaultImageResId, int errorImageResId) before, initDefaultImage first");
        }
        // The cast throws ClassCastException unless the adapter's context implements
        // RequestCallback.
        mBitmapFunUtil.display(imgView, url, null, defaultImageResId, errorImageResId, true, (RequestCallback) mContext);
    }
}
