/*
 * Decides whether a server response code ends the user's session and, if it does, logs the user
 * out. exit compares the code against the fixed codes in the enum. On a match it calls goLogin,
 * which clears the token and open flag on the given User and on the application-wide static
 * fields, sends a local logout broadcast, removes cookies and opens the login-or-register screen.
 * The boolean result tells the caller whether that happened.
 */
package com.jalmebex.mobile.ard.data;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.view.page.activity.LoginOrRegisterActivity;
import com.jalmebex.mobile.ard.util.CommonUtils;

public class UserState {

    /**
     * 用户状态
     */
    private enum RequestStatus {
        REDIS_OPERATE_ERROR(10006,"缓存操作异常"),        //缓存操作异常
        OPERATE_ERROR(10002,"系统操作异常") ,            //系统操作异常
        NO_USERTOKEN(10007,"usertoken未传递") ,          //usertoken未传递
        USERTOKEN_FAILED(10009,"缓存获取userToken失败"), //缓存获取userToken失败
        USERTOKEN_DISABLE(10010,"usertoken失效"),          //userToken失效
        USER_LOGIN_OTHER(10041,"该用户已在其他设备上登录"),//该用户已在其他设备上登录
        USER_NOTEXIST(10022,"用户不存在"),//用户不存在
        USER_FROZEN(10023,"登录账户被冻结"),//登录账户被冻结
        ;
        private int    code;                //返回码

        private String desc;               //返回描述

        RequestStatus(int code,String desc){
            this.code      = code;
            this.desc      = desc;
        }
        public int getCode() {
            return code;
        }

        public String getDesc() {
            return desc;
        }
    }


    /**
     * 退出登录
     */
    public static boolean exit(final int responseStatus, final User user, final Context context, final Bundle intentBundle){
        boolean    flag  = false;
        RequestStatus[] mRequestStatus = RequestStatus.values();
        for (RequestStatus item : mRequestStatus) {
            // Only the numeric code is compared. For example, 10041 matches USER_LOGIN_OTHER, so
            // the user is logged out and true is returned, while 200 matches nothing and returns
            // false with no side effects.
            if (responseStatus == item.getCode()) {
                goLogin(user,context,intentBundle);
                flag = true;
                break;
            }
        }

        return flag;
    }

    /**
     * user and context must be non-null because both are dereferenced; a null bundle is allowed.
     */
    private static void goLogin(final User user, final Context context, final Bundle intentBundle){
        // * 清空用户信息
        user.setToken(null);
        user.setOpen(false);
        // * 发送退出登录广播
        Intent broad = new Intent();
        broad.setAction("com.tzb.mobile.logout.success");
        // Sent through LocalBroadcastManager, so only receivers registered in this app's process
        // for the same action string get it.
        LocalBroadcastManager.getInstance( context ).sendBroadcast(broad);
        // * 清除cookie
        CommonUtils.removeCookie(context);
        // * 清空用户信息
        TzbApplication.isOpen = false;
        TzbApplication.token  = null;
        TzbApplication.user   = null;
        // * 登陆界面
        Intent intent = new Intent();
        intent.setClass(context, LoginOrRegisterActivity.class);
        // A null bundle becomes an empty one, so the login screen always receives an extras
        // object.
        intent.putExtras(intentBundle == null ? new Bundle() : intentBundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        // NEW_TASK lets this start from a context that is not an Activity, and REORDER_TO_FRONT
        // brings an existing login screen forward instead of stacking another one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
