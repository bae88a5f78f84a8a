package com.jalmebex.mobile.ard.client.page.fragment;

import android.widget.ListView;

import com.jalmebex.mobile.ard.client.view.widget.pulltorefresh.PullToRefreshBase;

// Pulling down reloads the first page; pulling up asks for the next page while there is one
class MsgRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final MsgFragment fragment;

    MsgRefreshListener(MsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        fragment.pageNum = 1;
        fragment.hasMore = true;
        fragment.requestPage();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (fragment.hasMore) {
            fragment.requestPage();
        } else {
            fragment.finishRefresh();
        }
    }
}
