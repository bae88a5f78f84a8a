package com.jalmebex.mobile.ard.client.page.fragment;

// Ends the pull-to-refresh of the ticket list
class TicketLoadTask implements Runnable {
    final TicketFragment fragment;

    TicketLoadTask(TicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshList.onRefreshComplete();
    }
}
