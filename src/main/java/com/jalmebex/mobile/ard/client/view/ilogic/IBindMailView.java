/*
 * Adds to IBaseView a call that closes the page while carrying a boolean result.
 */
package com.jalmebex.mobile.ard.client.view.ilogic;

public interface IBindMailView extends IBaseView {

    /**
     * 结果返回
     *
     * @param isResult
     */
    void closePageForResult(boolean isResult);
}
