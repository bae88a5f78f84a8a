package com.jalmebex.mobile.ard.lib.widget.tabnavigate;

import android.support.v4.app.Fragment;

/**
 * Tab导航的页面
 */
public class TabNavigateFragment extends Fragment {
}
