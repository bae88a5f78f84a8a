/*
 * Four pop-up activities and two static pages are each built by Robolectric, with a hand-made
 * intent where the pop reads its content from extras. The advert pop gets its banners as a
 * Gson-parsed list, and the test waits until the first banner page has an image before trying its
 * buttons. The message pop is built twice, the second time without a left button text, to see that
 * button and its divider gone. The menu pop's messages button must clear a flag in shared
 * preferences and open the message list. The share pop, opened in its invite variant, shows a
 * toast after sharing, opens the invite records and closes on cancel.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.page.activity.AboutUsActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.CashUrlActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.MsgListActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.RegisterActivity;
import com.jalmebex.mobile.ard.vo.res.ShareResVo;
import com.jalmebex.mobile.ard.vo.res.bean.IndexBanner;
import com.jalmebex.mobile.ard.widget.banner.advert.BannerAdView;

import java.time.Duration;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PopScreensTest {

    @Before
    public void setUp() throws Exception {
        Harness.server();
        Harness.newProcess();
        Harness.signIn("13800000001");
        Harness.launch();
    }

    /**
     * The next started intent is taken from the shadow's queue, so each call sees a different
     * start. A null result means nothing was started.
     */
    private static String started(android.app.Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void advertPopShowsTheFloatBannersAndItsButtonsWork() throws Exception {
        ArrayList<IndexBanner> banners = new Gson().fromJson("[{\"title\":\"新手福利\",\"img\":\"https://static.share.example/float_ad.png\",\"linkType\":0},"
                + "{\"title\":\"邀请有礼\",\"img\":\"https://static.share.example/start.png\",\"linkType\":0}]",
                new TypeToken<ArrayList<IndexBanner>>() { }.getType());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AdvertPopActivity.class).putExtra("ListFloatBanner", banners);
        AdvertPopActivity activity = Robolectric.buildActivity(AdvertPopActivity.class, intent).setup().get();
        BannerAdView banner = (BannerAdView) activity.findViewById(R.id.advert);
        // The banner's ViewPager is found among the banner's direct children; if there are
        // several, the last one is kept.
        ViewPager pager = null;
        for (int i = 0; i < banner.getChildCount(); i++) {
            if (banner.getChildAt(i) instanceof ViewPager) {
                pager = (ViewPager) banner.getChildAt(i);
            }
        }
        // A final copy of the pager is made for the lambda.
        ViewPager shown = pager;
        // The wait lasts until the first page exists and its image has loaded a drawable.
        Harness.waitUntil(() -> shown.getChildCount() > 0 && ((ImageView) shown.getChildAt(0)).getDrawable() != null);

        Harness.tap(activity.findViewById(R.id.button));
        Intent about = shadowOf(activity).getNextStartedActivity();
        assertEquals(AboutUsActivity.class.getName(), about.getComponent().getClassName());
        assertEquals("https://app.example/service/about.jsp", about.getStringExtra("common_url"));
        Harness.tap(activity.findViewById(R.id.close));
        // The close button finishes the pop, after the other button has opened the about page with
        // its URL extra.
        assertTrue(activity.isFinishing());
    }

    @Test
    public void msgPopShowsItsTextsAndItsButtonsOpenRegistrationOrClose() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MsgPopActivity.class)
                .putExtra("title", "注册有礼").putExtra("content", "注册即送红包")
                .putExtra("buttonLeft", "去注册").putExtra("buttonRight", "知道了");
        MsgPopActivity activity = Robolectric.buildActivity(MsgPopActivity.class, intent).setup().get();
        assertEquals("注册有礼", ((TextView) activity.findViewById(R.id.msgpop_title_text)).getText().toString());
        assertEquals("注册即送红包", ((TextView) activity.findViewById(R.id.msgpop_content_text)).getText().toString());
        assertEquals("去注册", ((TextView) activity.findViewById(R.id.left_button)).getText().toString());
        Harness.tap(activity.findViewById(R.id.left_button));
        assertEquals(RegisterActivity.class.getName(), started(activity));
        // The left button opens registration but leaves the pop open; only the right button
        // finishes it.
        assertFalse(activity.isFinishing());
        Harness.tap(activity.findViewById(R.id.right_button));
        assertTrue(activity.isFinishing());

        intent.removeExtra("buttonLeft");
        // The same intent without buttonLeft makes a one-button pop.
        MsgPopActivity oneButton = Robolectric.buildActivity(MsgPopActivity.class, intent).setup().get();
        assertEquals(View.GONE, oneButton.findViewById(R.id.left_button).getVisibility());
        assertEquals(View.GONE, oneButton.findViewById(R.id.button_divider).getVisibility());
    }

    @Test
    public void menuPopMessagesButtonOpensTheMessagesAndClearsTheNewMark() throws Exception {
        android.content.SharedPreferences sp = RuntimeEnvironment.getApplication().getSharedPreferences("tzb_preferences", Context.MODE_PRIVATE);
        // The flag is committed to the app's preferences before the menu is built, so the menu
        // starts with the new-message mark set.
        sp.edit().putBoolean("hasNewPushMsg", true).commit();
        ActivityController<MenuPopActivity> controller = Robolectric.buildActivity(MenuPopActivity.class).setup();
        MenuPopActivity activity = controller.get();
        // The messages button carries a drawable's resource id as its view id. The null check
        // fails first if no view has it.
        View messages = activity.findViewById(R.drawable.menu_msg_new);
        assertNotNull(messages);
        Harness.tap(messages);
        Harness.pass(Duration.ofSeconds(1));
        assertTrue(activity.isFinishing());
        // The flag is read only after the pop has been paused, stopped and destroyed, and it must
        // be false by then.
        controller.pause().stop().destroy();
        assertFalse(sp.getBoolean("hasNewPushMsg", true));
        assertEquals(MsgListActivity.class.getName(), started(activity));
    }

    @Test
    public void sharePopSharesTheInviteAndOpensTheInviteRecords() throws Exception {
        ShareResVo content = new ShareResVo();
        content.setShareTitle("邀请好友");
        content.setShareContent("注册就送红包");
        content.setShareUrl("https://m.finance.example/app/invite");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SharePopActivity.class)
                .putExtra("share_content", content).putExtra("share_from", 2);
        SharePopActivity activity = Robolectric.buildActivity(SharePopActivity.class, intent).setup().get();
        assertEquals("发送好友邀请", ((TextView) activity.findViewById(R.id.share_pop_title)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.share_pop_invite_record).getVisibility());

        // The result of the first share button is reported by a toast, which is waited for.
        Harness.tap(activity.findViewById(R.id.share_pop_wechat));
        Harness.waitUntil(() -> "分享成功".equals(Harness.lastToast()));

        Harness.tap(activity.findViewById(R.id.share_pop_invite_record));
        Intent records = shadowOf(activity).getNextStartedActivity();
        assertEquals(CashUrlActivity.class.getName(), records.getComponent().getClassName());
        assertEquals("https://app.finance.example/service/inviteRecordH5", records.getStringExtra("common_url"));

        Harness.tap(activity.findViewById(R.id.share_pop_bottom_cancel));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void staticPagesShowTheirTitles() throws Exception {
        GroupActivity group = Robolectric.buildActivity(GroupActivity.class).setup().get();
        assertEquals("集团产业", ((TextView) group.findViewById(R.id.tv_header_title)).getText().toString());
        LicenseActivity license = Robolectric.buildActivity(LicenseActivity.class).setup().get();
        assertEquals("开源组件许可", ((TextView) license.findViewById(R.id.tv_header_title)).getText().toString());
    }
}
