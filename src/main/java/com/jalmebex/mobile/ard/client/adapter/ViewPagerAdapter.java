/*
 * Pager adapter for the guide screens that reuses the parent adapter's page views and adds
 * behaviour only to the final page.
 */
package com.jalmebex.mobile.ard.client.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.page.activity.MainActivity;
import com.jalmebex.mobile.ard.client.view.page.adapter.InvestPagerAdapter;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import java.util.List;

/**
 * 引导页适配器：one page per view. The start button on the last page marks the guide as seen
 * ("isFirstIn" = false, the key SplashActivity reads) and opens MainActivity.
 */
public class ViewPagerAdapter extends InvestPagerAdapter {

    private final Activity activity;

    public ViewPagerAdapter(List<View> views, Activity activity) {
        super(views);
        this.activity = activity;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = (View) super.instantiateItem(container, position);
        // Only the final page gets a listener, and its layout must contain btn_start, since
        // findViewById would otherwise return null and the call would fail. With five views,
        // position 4 is the one wired.
        if (position == getCount() - 1) {
            view.findViewById(R.id.btn_start).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    SharedPreferencesHelper.getInstance(activity, "", Context.MODE_PRIVATE).putBoolean("isFirstIn", false);
                    // The flag is written before MainActivity opens, and finish removes the guide
                    // from the back stack so Back does not return to it.
                    activity.startActivity(new Intent(activity, MainActivity.class));
                    activity.finish();
                }
            });
        }
        return view;
    }
}
