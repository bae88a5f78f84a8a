/*
 * Adds to IBaseView a close call with a boolean result and a setVerifyResult notice that takes no
 * arguments.
 */
package com.jalmebex.mobile.ard.client.view.ilogic;

/**
 * 绑定手机号接口
 */
public interface IBindPhoneView extends IBaseView {

    /**
     * @param isResult
     */
    void closePageForResult(boolean isResult);

    void setVerifyResult();

}
