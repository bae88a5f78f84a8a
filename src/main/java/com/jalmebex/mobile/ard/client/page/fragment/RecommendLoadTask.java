package com.jalmebex.mobile.ard.client.page.fragment;

// Ends the pull-to-refresh of the invite records
class RecommendLoadTask implements Runnable {
    final RecommendFragment fragment;

    RecommendLoadTask(RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshList.onRefreshComplete();
    }
}
