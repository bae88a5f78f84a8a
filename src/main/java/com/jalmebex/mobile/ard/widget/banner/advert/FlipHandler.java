package com.jalmebex.mobile.ard.widget.banner.advert;

import android.os.Handler;
import android.os.Message;

// Advances the banner on each flip message while it is running
class FlipHandler extends Handler {
    final BannerAdView adView;

    FlipHandler(BannerAdView adView) {
        this.adView = adView;
    }

    @Override
    public void handleMessage(Message msg) {
        // The check on mRunning drops a message already queued when flipping stopped. Reposting
        // keeps a single chain of flips going.
        if (msg.what == 1 && adView.mRunning) {
            adView.showNext();
            sendMessageDelayed(obtainMessage(1), adView.mFlipInterval);
        }

    }
}
