/*
 * Base for tab pages that builds its view tree once per fragment instance and hands the same root
 * back each time the framework asks for a view, so subclasses set up components and data only
 * once; it also wraps the shared loading dialog.
 */
package com.jalmebex.mobile.ard.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.client.view.widget.LoadProgressDialog;
import com.jalmebex.mobile.ard.lib.base.BaseFragment;

/**
 * 基Fragment(继承自BaseFragment, Tab页使用)：the layout is inflated once, then the views are bound,
 * then setupComponent and initData run, as in TzbActivity.
 */
public abstract class TzbTabFragment extends BaseFragment implements IInitView {

    /**
     * 应用配置信息
     */
    public TzbApplication mApplication;

    /**
     * The inflated getLayoutId() layout.
     */
    public View mRoot;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // On later calls the cached root may still sit in the previous container, and a view can
        // have only one parent, so it is detached before being returned.
        if (mRoot == null) {
            mRoot = inflater.inflate(getLayoutId(), container, false);
            mApplication = (TzbApplication) getActivity().getApplication();
            ButterKnife.bind(this, mRoot);
            setupComponent();
            initData();
        } else if (mRoot.getParent() != null) {
            ((ViewGroup) mRoot.getParent()).removeView(mRoot);
        }
        return mRoot;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unbinds the views bound in onCreateView once the fragment itself is destroyed.
        ButterKnife.unbind(this);
    }

    /**
     * 开启进度条
     */
    public void openProgress() {
        LoadProgressDialog.getInstanse(mContext).show();
    }

    public void closeProgress() {
        LoadProgressDialog.getInstanse(mContext).dismiss();
    }
}
