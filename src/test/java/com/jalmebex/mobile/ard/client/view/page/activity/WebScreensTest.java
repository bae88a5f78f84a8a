/*
 * Checks how the app's web screens react to their pages. A call link in About Us and in the
 * service page opens the dialer. The points mall's JavaScript bridge opens the bank account dialog
 * even when called from a background thread. The address page keeps its current address on resume
 * unless its bridge has asked for a reload.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;

import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/** The app's own web screens: what their pages' links and scripts make the app do. */
@RunWith(RobolectricTestRunner.class)
public class WebScreensTest {

    @Before
    public void setUp() throws Exception {
        Harness.server();
        Harness.newProcess();
    }

    @Test
    public void aCallLinkInTheAboutAndServicePagesOpensTheDialer() {
        Activity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        assertDials(about, (WebView) about.findViewById(R.id.activity_commurl_refresh));
        Activity service = Robolectric.buildActivity(RegisterServiiceActivity.class).setup().get();
        assertDials(service, (WebView) service.findViewById(R.id.webView));
    }

    private static void assertDials(Activity screen, WebView web) {
        // Returning true means the screen handled the link itself; the digits after ? become the
        // tel: number of a dial intent.
        assertTrue(shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, "http://callus/?4001234567"));
        Intent dial = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4001234567", dial.getDataString());
    }

    @Test
    public void thePointsMallsScriptOpensTheBankAccountDialog() throws Exception {
        Harness.signIn("13800000001");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ScoreMarketActivity.class)
                .putExtra("url", "https://app.lending.example/service/scoreMarket.jsp");
        // The mall needs a signed-in user and takes its page address from the url extra.
        ScoreMarketActivity mall = Robolectric.buildActivity(ScoreMarketActivity.class, intent).setup().get();
        ScoreMarketActivity.JsInteration script = (ScoreMarketActivity.JsInteration)
                shadowOf((WebView) mall.findViewById(R.id.webView)).getJavascriptInterface("jalmebex");
        // A page's script calls the bridge off the UI thread.
        AtomicReference<Throwable> failed = new AtomicReference<>();
        // Any throwable on the bridge thread is kept and asserted null after join, since a failure
        // there would otherwise never reach the test.
        Thread bridge = new Thread(() -> {
            try {
                script.openNewActivity(1, "myBank", "");
            } catch (Throwable e) {
                failed.set(e);
            }
        });
        bridge.start();
        bridge.join();
        assertNull(failed.get());
        // Idling the main looper runs anything the bridge queued there, so the dialog exists
        // before its title is read.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("开通银行存管账户", ((TextView) dialog.findViewById(R.id.tv_dialog_title)).getText().toString());
    }

    @Test
    public void theAddressPageStaysWhereTheUserIsUnlessItAsksForAReload() throws Exception {
        Harness.signIn("13800000001");
        String page = "https://app.company.example/service/addressManage.jsp";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyAddressActivity.class).putExtra("common_url", page);
        ActivityController<MyAddressActivity> controller = Robolectric.buildActivity(MyAddressActivity.class, intent).setup();
        WebView web = (WebView) controller.get().findViewById(R.id.webView);
        String choose = "https://app.company.example/service/addressChoose.jsp";
        web.loadUrl(choose);
        // A pause and resume after the user moved to another page must not reload the original
        // address.
        controller.pause().resume();
        assertEquals(choose, shadowOf(web).getLastLoadedUrl());

        ((MyAddressActivity.JsInteration) shadowOf(web).getJavascriptInterface("jalmebex")).goNext("third", "1");
        // After goNext through the bridge, the next resume loads the original address again with a
        // version query.
        controller.pause().resume();
        assertTrue(shadowOf(web).getLastLoadedUrl().startsWith(page + "?version="));
    }
}
