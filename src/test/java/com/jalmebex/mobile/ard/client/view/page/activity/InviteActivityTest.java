/*
 * Robolectric tests of the invite screen opened from the home entry with code YQFX. For a
 * signed-in user, it shows how many invites the server records for that phone and shares a link
 * through OnekeyShare, read back with getLastShared. Whether the user's code is appended to that
 * link follows the share's withUserCode flag in the server state. A visitor sees the rules and the
 * log-in area, and tapping share opens LoginOrRegisterActivity.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import backend.State;
import backend.StubServer;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.jalmebex.mobile.ard.Harness;
import com.jalmebex.mobile.ard.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = Harness.server();
        Harness.newProcess();
    }

    @Test
    public void showsTheInviteCountAndSharesTheUsersLink() throws Exception {
        State.User user = Harness.signIn("13800000001");
        InviteActivity invite = HomeEntries.open(server, "YQFX", InviteActivity.class);
        TextView record = (TextView) invite.findViewById(R.id.tv_record);
        // The count arrives with a request, so the test waits until the field is shown.
        Harness.waitUntil(() -> record.getVisibility() == View.VISIBLE);
        // The expected count is the number of invites in the server state whose inviter is this
        // user's phone.
        long invited = server.state().invites.stream().filter(i -> i.inviter.equals(user.phone)).count();
        assertEquals(String.valueOf(invited), record.getText().toString());
        assertEquals(View.GONE, invite.findViewById(R.id.lay_login).getVisibility());

        invite.findViewById(R.id.btn_next).performClick();
        // With the user code on, the shared titleUrl is the share URL, then "/" and the user code.
        String link = server.state().shares.get(0).url + "/" + user.userCode;
        Harness.waitUntil(() -> OnekeyShare.getLastShared() != null && link.equals(OnekeyShare.getLastShared().get("titleUrl")));
    }

    @Test
    public void aShareWithoutTheUsersCodeSharesThePageAndItsImage() throws Exception {
        Harness.signIn("13800000001");
        State.Share share = server.state().shares.get(0);
        // The flag is changed before the screen opens, so the share the screen loads carries no
        // user code.
        share.withUserCode = false;
        InviteActivity invite = HomeEntries.open(server, "YQFX", InviteActivity.class);
        Harness.waitUntil(() -> invite.findViewById(R.id.tv_record).getVisibility() == View.VISIBLE);
        invite.findViewById(R.id.btn_next).performClick();
        Harness.waitUntil(() -> OnekeyShare.getLastShared() != null && share.url.equals(OnekeyShare.getLastShared().get("titleUrl")));
        assertEquals(share.url, OnekeyShare.getLastShared().get("url"));
        assertEquals(share.imgUrl, OnekeyShare.getLastShared().get("imageUrl"));
    }

    @Test
    public void aVisitorSeesTheRulesAndIsAskedToLogInToShare() throws Exception {
        InviteActivity invite = HomeEntries.open(server, "YQFX", InviteActivity.class);
        TextView rules = (TextView) invite.findViewById(R.id.tv_explain_title);
        // The rules text arrives with a request, so the test waits until it is non-empty.
        Harness.waitUntil(() -> rules.length() > 0);
        assertEquals("邀请好友注册并完成首次投资，双方各得50元红包", rules.getText().toString().trim());
        assertEquals(View.VISIBLE, invite.findViewById(R.id.lay_login).getVisibility());
        invite.findViewById(R.id.btn_next).performClick();
        Harness.started(invite, LoginOrRegisterActivity.class);
    }
}
