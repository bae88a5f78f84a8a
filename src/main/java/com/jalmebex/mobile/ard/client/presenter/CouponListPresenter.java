/*
 * Holds the context, user, shared preferences, VolleyPresenter and an ICouponListView, and
 * registers as a request callback, but it sends no requests itself. Its onRequestSuccess and
 * onRequestFail have empty bodies. The view is set through setiCouponListView and is not read
 * anywhere else in the class.
 */
package com.jalmebex.mobile.ard.client.presenter;

import android.content.Context;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.view.ilogic.ICouponListView;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.jalmebex.mobile.ard.lib.network.listener.RequestResultCallback;

public class CouponListPresenter implements RequestResultCallback {
    private SharedPreferencesHelper SPH;
    private User user;
    private Context context;
    private VolleyPresenter volleyPresenter;
    private TzbApplication application;
    private ICouponListView iCouponListView;
    public void setiCouponListView(ICouponListView iCouponListView) {
        this.iCouponListView = iCouponListView;
    }

    public CouponListPresenter(Context context, User user, VolleyPresenter volleyPresenter, SharedPreferencesHelper SPH) {
        this.user = user;
        this.SPH = SPH;
        this.context = context;
        this.application = (TzbApplication) context.getApplicationContext();//mobile application instance
        this.volleyPresenter = volleyPresenter;
    }



    @Override
    public void onRequestSuccess(String TAG, Object response) {


    }

    @Override
    public void onRequestFail(String TAG, Exception error) {

    }

}
