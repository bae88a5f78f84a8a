package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.util.CommonUtils;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * The user goes through the web page that a screen opens in CashUrlActivity: the page is fetched
 * from the backend stand-in with the parameters CashUrlActivity appends to its address, as its
 * WebView would (Robolectric's WebView loads nothing).
 */
final class WebPages {

    private WebPages() {
    }

    /** The CashUrlActivity start the screen made last. */
    static Intent opened(Activity from) {
        Intent intent;
        while ((intent = shadowOf(from).getNextStartedActivity()) != null) {
            if (intent.getComponent() != null && CashUrlActivity.class.getName().equals(intent.getComponent().getClassName())) {
                return intent;
            }
        }
        throw new AssertionError("expected a web page to open");
    }

    /** Loads the page of that start from the stand-in. */
    @SuppressWarnings("unchecked")
    static void visit(Intent cashUrl) throws Exception {
        String data = CommonUtils.encryptUrl((HashMap<String, String>) cashUrl.getSerializableExtra("common_map"), TzbApplication.token);
        HttpURLConnection page = (HttpURLConnection) new URL(cashUrl.getStringExtra("common_url") + "?" + data).openConnection();
        try (InputStream in = page.getInputStream()) {
            assertEquals(200, page.getResponseCode());
        }
    }
}
