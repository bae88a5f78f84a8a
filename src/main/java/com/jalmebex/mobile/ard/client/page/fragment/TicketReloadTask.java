package com.jalmebex.mobile.ard.client.page.fragment;

// Loads the ticket list again from its first page
class TicketReloadTask implements Runnable {
    final TicketFragment fragment;

    TicketReloadTask(TicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.pageNum = 1;
        fragment.hasMore = true;
        fragment.requestTickets();
    }
}
