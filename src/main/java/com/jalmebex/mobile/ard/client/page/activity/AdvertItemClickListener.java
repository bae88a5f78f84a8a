/*
 * Turns a tap on one float advert into an Intent and starts it from the owning AdvertPopActivity.
 * The tapped position indexes that activity's adList, and the advert's link type picks the target.
 * Each branch builds an Intent only when the link or ad id it needs is present. An advert with
 * missing or malformed data, or with an unknown type, leaves the tap without effect.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Intent;
import android.net.Uri;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.view.page.activity.CashUrlActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.NoticeWebDetailActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.PjtDetailActivity;
import com.jalmebex.mobile.ard.lib.util.RegexUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.lib.util.StringUtil;
import com.jalmebex.mobile.ard.widget.banner.advert.AdInfo;
import com.jalmebex.mobile.ard.widget.banner.advert.OnAdItemClickListener;

/**
 * Opens what a tapped float advert links to, by its link type as on the home banner: 1 the link
 * outside the app, 2 a project by ad id, 3 a notice by ad id, 4 the link inside CashUrlActivity.
 */
class AdvertItemClickListener implements OnAdItemClickListener {
    final AdvertPopActivity activity;

    AdvertItemClickListener(AdvertPopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAdItemClick(int position) {
        // position must be a valid index into activity.adList, the list the banner was built from.
        AdInfo adInfo = activity.adList.get(position);
        Intent intent = null;
        switch (adInfo.getLinkType()) {
            case 1://外链
                // The link must be non-empty and must pass RegexUtil.checkUrl; otherwise intent
                // stays null and nothing opens.
                if (!StringUtil.isEmpty(adInfo.getLink()) && RegexUtil.checkUrl(adInfo.getLink())) {
                    intent = new Intent(Intent.ACTION_VIEW, Uri.parse(adInfo.getLink()));
                }
                break;
            case 2://产品
                if (!StringUtil.isEmpty(adInfo.getAdId())) {
                    intent = new Intent(activity, PjtDetailActivity.class);
                    intent.putExtra("id", adInfo.getAdId());
                }
                break;
            case 3://公告
                if (!StringUtil.isEmpty(adInfo.getAdId())) {
                    intent = new Intent(activity, NoticeWebDetailActivity.class);
                    intent.putExtra("msg_id", adInfo.getAdId());
                }
                break;
            case 4://内嵌
                if (!StringUtil.isEmpty(adInfo.getLink()) && RegexUtil.checkUrl(adInfo.getLink())) {
                    intent = new Intent(activity, CashUrlActivity.class);
                    // CashUrlActivity gets the page under common_url, and under common_data the
                    // value CommonUtils.encryptUrl builds from the application token.
                    intent.putExtra("common_data", CommonUtils.encryptUrl(null, TzbApplication.token));
                    intent.putExtra("common_url", adInfo.getLink());
                }
                break;
            default:
                break;
        }
        if (intent != null) {
            // FLAG_ACTIVITY_NO_USER_ACTION keeps Android from calling onUserLeaveHint on the
            // advert activity for this launch.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
            activity.startActivity(intent);
        }
    }
}
