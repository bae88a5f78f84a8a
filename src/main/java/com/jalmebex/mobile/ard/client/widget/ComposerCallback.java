package com.jalmebex.mobile.ard.client.widget;

/**
 * Told by a ComposerLayout when its menu has opened and when it has closed again.
 */
public interface ComposerCallback {

    void onMenuOpened();

    void closeMenu();
}
