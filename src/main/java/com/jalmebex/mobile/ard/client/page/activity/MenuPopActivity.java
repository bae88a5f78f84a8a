package com.jalmebex.mobile.ard.client.page.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.base.TZBApplication;
import com.jalmebex.mobile.ard.client.widget.ComposerCallback;
import com.jalmebex.mobile.ard.client.widget.ComposerLayout;
import com.jalmebex.mobile.ard.device.Screen;

import java.util.ArrayList;
import java.util.List;
import java.util.Stack;

public class MenuPopActivity extends AppBaseActivity implements ComposerCallback {

    private ComposerLayout composerLayout;
    Activity pendingActivity;
    View selectedButton;


    @Override
    public int getLayoutId() {
        return 2130903057;
    }

    @Override
    public void bindViews(Context context, View layoutView) {
        composerLayout = (ComposerLayout) this.findViewById(2131296348);

        if (preferences.getBoolean("hasNewPushMsg", false)) {
            composerLayout.init(new int[]{
                            2130837597,
                            2130837601,
                            2130837599},
                    2130837628,
                    2130837628, ComposerLayout.RIGHTTOP,
                    (int) (Screen.getInstance().getDensity() * 85), 300,
                    this);
        } else {
            composerLayout.init(new int[]{
                            2130837597,
                            2130837600,
                            2130837599},
                    2130837628,
                    2130837628, ComposerLayout.RIGHTTOP,
                    (int) (Screen.getInstance().getDensity() * 85), 300,
                    this);
        }
    }

    @Override
    public void registerReceivers() {

    }

    @Override
    public void initListeners() {

        composerLayout.setButtonsOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                selectedButton = view;

                switch (view.getId()) {
                    case 2130837597:
                        Stack<Activity> stack = userSession.getActivityStack();
                        if (stack.size() > 2) {
                            pendingActivity = stack.get(stack.size() - 2);
                        } else {
                            pendingActivity = null;
                        }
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
                        intent.putExtra("com.tzb.mobile.tab.index.value", 0);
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
        finishPage();
        overridePendingTransition(-1, -1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (selectedButton != null) {
            switch (selectedButton.getId()) {
                case 2130837601:
                    preferences.putBoolean("hasNewPushMsg", false);
                    sendBroadcast(TZBApplication.getInstance(), "com.tzb.mobile.pushmsg.statechange");
                    startPage(MsgListActivity.class);
                    break;
                case 2130837600:
                    preferences.putBoolean("hasNewPushMsg", false);
                    sendBroadcast(TZBApplication.getInstance(), "com.tzb.mobile.pushmsg.statechange");
                    startPage(MsgListActivity.class);
                    break;
                case 2130837599:
                    Stack<Activity> stack = userSession.getActivityStack();
                    for (int i = 0; i < stack.size(); i++) {
                        if (stack.get(i).getClass().getSimpleName().equals("MoreActivity")) {
                            stack.get(i).finish();
                        }
                    }
                    startPage(MoreActivity.class);
                    break;
                case 2130837597:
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
