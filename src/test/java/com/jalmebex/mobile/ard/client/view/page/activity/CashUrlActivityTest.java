/*
 * Robolectric tests of the web page screen opened from the home entry with code PTJS: they check
 * the address it loads, the JavaScript bridge registered as "jalmebex", and how the back key
 * behaves. Before each test, setUp takes the stub server from Harness and calls
 * Harness.newProcess. Each test then signs in or builds the activity from an Intent. The first
 * test reads the loaded URL back from the WebView shadow and decodes its data parameter. The
 * second pushes history entries onto the shadow so that onBackPressed has a page to go back to.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import backend.Envelope;
import backend.State;
import backend.StubServer;

import com.google.gson.JsonParser;
import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.widget.pulltorefresh.extras.PullToRefreshWebView2;
import com.jalmebex.mobile.ard.vo.lay.JsModeFilter;

import java.net.URLDecoder;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CashUrlActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        Harness.newProcess();
    }

    @Test
    public void loadsItsPageWithTheSessionAndOpensTheScreensItsScriptAsksFor() throws Exception {
        State.User user = Harness.signIn("13800000001");
        CashUrlActivity page = HomeEntries.open(server, "PTJS", CashUrlActivity.class);
        // The WebView sits inside the pull-to-refresh wrapper, so the shadow calls below work on
        // the inner view that getRefreshableView returns, not on the wrapper.
        WebView web = ((PullToRefreshWebView2) page.findViewById(R.id.activity_commurl_refresh)).getRefreshableView();

        // The page address, the app version, then the session as the pages expect it.
        String url = shadowOf(web).getLastLoadedUrl();
        String entryPage = "https://app.lending.example/service/platformIntro.jsp";
        assertTrue(url, url.startsWith(entryPage + "?version=2.2.0&userToken=" + user.token + "&data="));
        // 6 is the length of "&data=", so the substring is the value between that key and the
        // "&source=30" that follows it; the assertion above already fixed the order of the
        // parameters before it.
        String data = url.substring(url.indexOf("&data=") + 6, url.indexOf("&source=30"));
        // The value is decoded twice as UTF-8 before Envelope.decrypt reads it; the decrypted JSON
        // must carry source "30".
        data = URLDecoder.decode(URLDecoder.decode(data, "UTF-8"), "UTF-8");
        assertEquals("30", JsonParser.parseString(Envelope.decrypt(data)).getAsJsonObject().get("source").getAsString());

        CashUrlActivity.JsInteration script = (CashUrlActivity.JsInteration) shadowOf(web).getJavascriptInterface("jalmebex");
        // A call with type 1 and page "projectDetail" must start PjtDetailActivity with the JSON
        // object as the "param" map and element XMXQ, and the web screen finishes itself.
        script.openNewActivity(1, "projectDetail", "{\"projectId\":\"H1002\"}");
        PjtDetailActivity detail = Harness.started(page, PjtDetailActivity.class);
        assertEquals("H1002", ((HashMap<?, ?>) detail.getIntent().getSerializableExtra("param")).get("projectId"));
        assertEquals(JsModeFilter.Element.XMXQ, detail.getIntent().getSerializableExtra("element"));
        assertTrue(page.isFinishing());
    }

    @Test
    public void backGoesBackInThePageThenLeavesOnceThePaymentIsDone() throws Exception {
        Harness.signIn("13800000001");
        CashUrlActivity page = HomeEntries.open(server, "PTJS", CashUrlActivity.class);
        WebView web = ((PullToRefreshWebView2) page.findViewById(R.id.activity_commurl_refresh)).getRefreshableView();
        // Two history entries give the WebView a page to go back to, so the first back press goes
        // back in the page and leaves the screen open.
        shadowOf(web).pushEntryToHistory(shadowOf(web).getLastLoadedUrl());
        shadowOf(web).pushEntryToHistory("https://app.lending.example/service/about.jsp"); // a link followed
        page.onBackPressed();
        assertEquals(1, shadowOf(web).getGoBackInvocations());
        assertFalse(page.isFinishing());

        // a repayment page that reported success
        Intent repay = new Intent(RuntimeEnvironment.getApplication(), CashUrlActivity.class)
                .putExtra("common_url", "https://app.lender.example/service/repay").putExtra("cash_url_from", CashUrlActivity.FROM_REPAY);
        CashUrlActivity done = Robolectric.buildActivity(CashUrlActivity.class, repay).setup().get();
        WebView doneWeb = ((PullToRefreshWebView2) done.findViewById(R.id.activity_commurl_refresh)).getRefreshableView();
        ((CashUrlActivity.JsInteration) shadowOf(doneWeb).getJavascriptInterface("jalmebex")).doAndroidSuccess();
        done.onBackPressed();
        assertTrue(done.isFinishing());
    }
}
