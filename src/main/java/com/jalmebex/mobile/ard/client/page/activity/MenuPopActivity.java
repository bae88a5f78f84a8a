/*
 * Shows a pop-up composer menu with home, message and more buttons, picking the message icon by
 * the hasNewPushMsg preference. A click records the button. Home also trims the activity stack and
 * broadcasts a home tab selection at once, while the other buttons act in onDestroy after
 * closeMenu ends the page. The message buttons clear the new-message flag, broadcast the state
 * change and open the message list. More selects the more tab and pops back to the main activity.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.view.page.activity.MainActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.MsgListActivity;
import com.jalmebex.mobile.ard.client.widget.ComposerCallback;
import com.jalmebex.mobile.ard.client.widget.ComposerLayout;
import com.jalmebex.mobile.ard.lib.device.Screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class MenuPopActivity extends AppBaseActivity implements ComposerCallback {

    private ComposerLayout composerLayout;
    Activity pendingActivity;
    View selectedButton;


    @Override
    public int getLayoutId() {
        return R.layout.activity_menu_pop;
    }

    @Override
    public void initViews(Context context, View layoutView) {
        composerLayout = (ComposerLayout) this.findViewById(R.id.composer_layout);

        // The two branches differ only in the message icon. Button view ids are matched against
        // these drawable ids in the click handler and in onDestroy. Density times 85 gives pixels,
        // e.g. 255 at density 3.0.
        if (mSharedPreferencesHelper.getBoolean("hasNewPushMsg", false)) {
            composerLayout.init(new int[]{
                            R.drawable.menu_home,
                            R.drawable.menu_msg_new,
                            R.drawable.menu_more},
                    R.drawable.menu_switch,
                    R.drawable.menu_switch, ComposerLayout.RIGHTTOP,
                    (int) (Screen.getInstance().getDensity() * 85), 300,
                    this);
        } else {
            composerLayout.init(new int[]{
                            R.drawable.menu_home,
                            R.drawable.menu_msg,
                            R.drawable.menu_more},
                    R.drawable.menu_switch,
                    R.drawable.menu_switch, ComposerLayout.RIGHTTOP,
                    (int) (Screen.getInstance().getDensity() * 85), 300,
                    this);
        }
    }

    @Override
    public void initData() {

    }

    @Override
    public void bindListener() {

        composerLayout.setButtonsOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // The chosen view is kept so onDestroy can act on it after the menu closes.
                selectedButton = view;

                switch (view.getId()) {
                    case R.drawable.menu_home:
                        Stack<Activity> stack = mApplication.getActivityStack();
                        // With more than two activities, the second from the top is kept so
                        // onDestroy can finish it; a stack of 5 keeps index 3.
                        if (stack.size() > 2) {
                            pendingActivity = stack.get(stack.size() - 2);
                        } else {
                            pendingActivity = null;
                        }
                        // With more than three, entries from index 1 up to size minus 3 are
                        // finished, keeping the bottom entry and the top two; size 5 finishes
                        // indexes 1 and 2. The loop runs over a copy of the stack.
                        if (stack.size() > 3) {
                            List<Activity> list = new ArrayList<>();
                            for (Activity activity : stack) {
                                list.add(activity);
                            }
                            for (int i = 1; i < list.size() - 2; i++) {
                                list.get(i).finish();
                            }
                        }

                        Intent intent = new Intent("com.tzb.mobile.tab.index");
                        intent.putExtra("com.tzb.mobile.tab.index.value", MainActivity.HOME_INDEX);
                        LocalBroadcastManager.getInstance(MenuPopActivity.this).sendBroadcast(intent);
                        break;
                    default:
                        break;
                }
            }
        });

    }

    @Override
    public void onMenuOpened() {

    }

    @Override
    public void closeMenu() {
        // closeActivity ends the page, and the recorded button is acted on in onDestroy.
        closeActivity();
        overridePendingTransition(-1, -1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Nothing happens when the menu closed without any button press.
        if (selectedButton != null) {
            switch (selectedButton.getId()) {
                case R.drawable.menu_msg_new:
                    mSharedPreferencesHelper.putBoolean("hasNewPushMsg", false);
                    sendBroadcast(TzbApplication.getInstance(), "com.tzb.mobile.pushmsg.statechange");
                    openActivity(MsgListActivity.class);
                    break;
                case R.drawable.menu_msg:
                    mSharedPreferencesHelper.putBoolean("hasNewPushMsg", false);
                    sendBroadcast(TzbApplication.getInstance(), "com.tzb.mobile.pushmsg.statechange");
                    openActivity(MsgListActivity.class);
                    break;
                case R.drawable.menu_more:
                    // 更多 is the More tab of MainActivity: select it and close the pages above
                    Intent intent = new Intent("com.tzb.mobile.tab.index");
                    intent.putExtra("com.tzb.mobile.tab.index.value", MainActivity.MORE_INDEX);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                    mApplication.popToActivity(MainActivity.class.getName());
                    break;
                case R.drawable.menu_home:
                    // pendingActivity is null when the stack had two or fewer entries at click
                    // time.
                    if (pendingActivity != null) {
                        pendingActivity.finish();
                    }
                    break;
                default:
                    break;
            }
        }
    }
}
