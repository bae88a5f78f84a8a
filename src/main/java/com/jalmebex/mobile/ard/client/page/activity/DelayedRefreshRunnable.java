/*
 * Holds its RecommendActivity_v2 and, when run, only marks that activity's refreshListView
 * complete, so whoever posts it picks the moment.
 */
package com.jalmebex.mobile.ard.client.page.activity;

// Ends the pull-to-refresh of the invite records
class DelayedRefreshRunnable implements Runnable {
    final RecommendActivity_v2 activity;

    DelayedRefreshRunnable(RecommendActivity_v2 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.refreshListView.onRefreshComplete();
    }
}
