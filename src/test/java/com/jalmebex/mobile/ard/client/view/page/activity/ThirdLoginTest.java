/*
 * Runs a QQ sign-in for an account not yet bound to a phone. The app opens the third-party login
 * screen, and the user enters a phone and the SMS code the stub server recorded, then saves. The
 * result is handed back to the entry screen by hand. The test then checks that the server bound
 * the QQ user id to that phone, that the token was kept in preferences and in the application, and
 * that Profile is shown.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.EditText;

import backend.State;
import backend.StubServer;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.view.page.fragment.ProfileFragment;
import com.jalmebex.mobile.ard.lib.widget.tabnavigate.TabNavigateLayout;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class ThirdLoginTest {

    private static final String PHONE = "13800000001";

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        Harness.newProcess();
    }

    @Test
    public void qqLoginBindsThePhoneAndLogsIn() throws Exception {
        MainActivity main = Harness.startMain();
        ((TabNavigateLayout) main.findViewById(R.id.tabNavigateLayout)).getChildAt(MainActivity.PROFILE_INDEX).performClick();
        LoginOrRegisterActivity entry = Harness.started(main, LoginOrRegisterActivity.class);
        Harness.tap(entry.findViewById(R.id.btn_qq));
        // The QQ account is bound to no phone yet: the stand-in answers 10048 and the app asks for one.
        ThirdLoginActivity third = Harness.waitForStart(entry, ThirdLoginActivity.class);
        ((EditText) third.findViewById(R.id.edt_thirdlogin_num)).setText(PHONE);
        Harness.tap(third.findViewById(R.id.btn_thirdlogin_vercode));
        Harness.waitUntil(() -> server.state().smsCode(PHONE) != null
                && third.findViewById(R.id.ll_password).getVisibility() == View.GONE);
        ((EditText) third.findViewById(R.id.edt_thirdlogin_vercode)).setText(server.state().smsCode(PHONE));
        Harness.tap(third.findViewById(R.id.btn_thirdlogin_save));
        // The screen finishes once saving succeeds, and by then its result is set.
        Harness.waitUntil(() -> third.isFinishing());

        ShadowActivity shadow = shadowOf(third);
        // Robolectric does not pass a finished activity's result to its starter, so it is
        // delivered here; the entry screen reacts by finishing and Main by showing Profile.
        shadowOf(entry).receiveResult(third.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        State.User user = server.state().userByPhone(PHONE);
        // The server's union map for the user must hold the QQ platform's user id under key "1".
        assertEquals(ShareSDK.getPlatform(QQ.NAME).getDb().getUserId(), user.unions.get("1"));
        assertEquals(user.token, LoginTest.prefs().getString("tzb_info", null));
        assertEquals(user.token, TzbApplication.token);
        assertEquals(PHONE, LoginTest.prefs().getString("user_tel", null));
        assertTrue(entry.isFinishing());
        Harness.waitUntil(() -> Harness.shown(main, ProfileFragment.class));
    }
}
