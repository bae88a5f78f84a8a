package com.jalmebex.mobile.ard.client.page.activity;

import android.widget.ListView;

import com.jalmebex.mobile.ard.client.view.widget.pulltorefresh.PullToRefreshBase;

// Pulling down reloads the first page of invite records; pulling up asks for the next page while there is one
class PullRefreshHandler implements PullToRefreshBase.OnRefreshListener2<ListView> {
    final RecommendActivity_v2 activity;

    PullRefreshHandler(RecommendActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        activity.pageNum = 1;
        activity.hasMore = true;
        activity.requestInviteRecords();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        if (activity.hasMore) {
            activity.requestInviteRecords();
        } else {
            activity.finishRefreshDelayed();
        }
    }
}
