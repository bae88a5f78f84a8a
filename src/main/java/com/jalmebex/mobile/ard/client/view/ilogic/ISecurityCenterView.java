/*
 * Security center view showing a phone number, real-name status and name, an emergency contact, a
 * bound email and a third-party open flag.
 */
package com.jalmebex.mobile.ard.client.view.ilogic;

public interface ISecurityCenterView extends IBaseView {

    void setModifyPhoneNum(String cellPhone);

    void setRealNameAuth(boolean hasOpen, String realName);

    void setLinkMan(String emergencerName, String emergencerCellphone);

    void setBindEmail(String emailAddress);

    void sethasBankOpen(boolean hasThirdPartOpen);
}
