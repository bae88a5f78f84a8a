/*
 * Adds to IBaseView a call that closes the page while carrying a boolean result.
 */
package com.jalmebex.mobile.ard.client.view.ilogic;

public interface IModifyPswView extends IBaseView {

    void closePageForResult(boolean isResult);
}
