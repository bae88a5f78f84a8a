package com.jalmebex.mobile.ard.client.view.page.activity;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import backend.StubServer;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;

/**
 * Test support: the pages behind the home tab's function entries (the stand-in's homeEntries).
 */
final class HomeEntries {

    private static final int[] SLOTS = {R.id.lay_item_1, R.id.lay_item_2, R.id.lay_item_3, R.id.lay_item_4};

    private HomeEntries() {
    }

    /** Starts the app, taps the home entry with this business code and returns the page it opens. */
    static <T extends Activity> T open(StubServer server, String code, Class<T> page) throws Exception {
        MainActivity main = Harness.startMain();
        int slot = 0;
        while (!server.state().homeEntries.get(slot).code.equals(code)) {
            slot++;
        }
        Harness.waitUntil(() -> ((TextView) main.findViewById(R.id.tv_item_1)).length() > 0);
        View entry = main.findViewById(SLOTS[slot]);
        entry.performClick();
        return Harness.started(main, page);
    }
}
