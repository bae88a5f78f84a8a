package com.jalmebex.mobile.ard.widget.banner.advert;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// Pauses the banner while the screen is off and resumes it when the user is back
class ScreenStateReceiver extends BroadcastReceiver {
    final BannerAdView adView;

    ScreenStateReceiver(BannerAdView adView) {
        this.adView = adView;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            adView.mUserPresent = false;
            adView.updateRunning();
        } else if (Intent.ACTION_USER_PRESENT.equals(action)) {
            adView.mUserPresent = true;
            adView.updateRunning();
        }
    }
}
