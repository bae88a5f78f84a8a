/*
 * Callback through which a broadcast receiver hands each received Intent to the code that
 * registered it.
 */
package com.jalmebex.mobile.ard.client.broadcast;

import android.content.Intent;

public interface IReceiverListener {
    void onReceiverCallback(Intent intent);
}
