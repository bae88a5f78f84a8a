/*
 * Declares nothing beyond IBaseView's toast, close and loading calls.
 */
package com.jalmebex.mobile.ard.client.view.ilogic;

public interface ICouponListView extends IBaseView {
}
