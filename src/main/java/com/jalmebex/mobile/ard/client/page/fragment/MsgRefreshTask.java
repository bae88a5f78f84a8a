package com.jalmebex.mobile.ard.client.page.fragment;

// Ends the pull-to-refresh of the message list
class MsgRefreshTask implements Runnable {
    final MsgFragment fragment;

    MsgRefreshTask(MsgFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshListView.onRefreshComplete();
    }
}
