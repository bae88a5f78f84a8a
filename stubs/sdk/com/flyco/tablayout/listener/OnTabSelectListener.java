/* Stand-in for FlycoTabLayout (com.flyco.tablayout), written for this project from its callers.
 * Told when a tab is tapped: onTabSelect for a newly selected tab, onTabReselect for the one already selected. */
package com.flyco.tablayout.listener;

public interface OnTabSelectListener {
    void onTabSelect(int position);

    void onTabReselect(int position);
}
