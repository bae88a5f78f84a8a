package com.jalmebex.mobile.ard.data;

/**
 * 当前用户的会话状态：令牌、是否开户、角色和手机号。Kept by UserModule for the user component.
 */
public class User {

    private String token;

    private boolean open;

    private int role;

    private String phoneNum;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean getOpen() {
        return open;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public int getRole() {
        return role;
    }

    public void setRole(int role) {
        this.role = role;
    }

    public String getPhoneNum() {
        return phoneNum;
    }

    public void setPhoneNum(String phoneNum) {
        this.phoneNum = phoneNum;
    }
}
