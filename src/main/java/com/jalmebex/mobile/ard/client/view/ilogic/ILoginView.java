/*
 * Login view that can send a broadcast for one action or a list of actions, and receives three int
 * values and another phone number.
 */
package com.jalmebex.mobile.ard.client.view.ilogic;

import java.util.List;

public interface ILoginView extends IBaseView {
    void sendBroadcast(String action);
    void sendBroadcast(List<String> action);
    void setisExist(int isExist);
    void setIsOpen(int isOpen);
    void setCode(int code);
    void setOtherPhone(String otherPhone);

}
