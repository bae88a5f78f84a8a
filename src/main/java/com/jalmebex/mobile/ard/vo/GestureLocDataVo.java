/*
 * Holds a user's gesture password and whether it is switched on, stored as one object in shared
 * preferences under the user ID as key. Getters turn null into "" or false, and getGestureAble
 * reports false whenever no password is set. getGestureLocData loads the stored object or gives a
 * blank one; updateGestureLocDataVo loads it, overwrites all three fields and writes it back.
 */
package com.jalmebex.mobile.ard.vo;

import android.content.Context;
import android.text.TextUtils;

import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;

import java.io.Serializable;

/**
 * 手势密码本地数据对象
 */
public class GestureLocDataVo implements Serializable {

    private static final long serialVersionUID = 1L;
    private String userId;//用户ID
    public String gestureSec;//手势密码
    private Boolean gestureAble;//是否启用手势密码
    public String getUserId() {
        return userId==null?"":userId;
    }

    public String getGestureSec() {
        return gestureSec==null?"":gestureSec;
    }

    public Boolean getGestureAble() {
        // A stored true flag is ignored while the password is null or "", so callers never see
        // gesture login as enabled without a password.
        if(TextUtils.isEmpty(getGestureSec())){
            return false;
        }
        return gestureAble==null?false:gestureAble;
    }

    public void setUserId(String userId) {
        this.userId = userId==null?"":userId;
    }

    public void setGestureSec(String gestureSec) {
        this.gestureSec = gestureSec==null?"":gestureSec;
    }

    public void setGestureAble(Boolean gestureAble) {
        this.gestureAble = gestureAble==null?false:gestureAble;
    }

    /**
     * 获取本地手势密码对象
     * @param context
     * @param userId
     * @return
     */
    public static GestureLocDataVo getGestureLocData(Context context,String userId){
        GestureLocDataVo object = SharedPreferencesHelper.getInstance(context, "",Context.MODE_PRIVATE).getObject(userId,GestureLocDataVo.class);
        // A null result from the helper becomes a fresh object whose getters still give "", "" and
        // false.
        return object!= null?object:new GestureLocDataVo();
    }

    /**
     * 更新手势密码数据对象
     * @param context 上下文
     * @param userId 用户ID
     * @param gestureSec 手势密码
     * @param gestureAble 是否启用手势密码
     */
    public static GestureLocDataVo updateGestureLocDataVo(Context context,String userId,String gestureSec,Boolean gestureAble){
        GestureLocDataVo mGestureLocDataVo;
        // With a null user ID nothing is read or stored, and a blank object is returned.
        if(userId==null){
            mGestureLocDataVo = new GestureLocDataVo();
        }else {
            mGestureLocDataVo = getGestureLocData(context, userId);
            mGestureLocDataVo.setUserId(userId);
            mGestureLocDataVo.setGestureSec(gestureSec);
            mGestureLocDataVo.setGestureAble(gestureAble);
            // Stored under the same userId key that getGestureLocData reads, so the next load sees
            // these values.
            SharedPreferencesHelper.getInstance(context, "",Context.MODE_PRIVATE).putObject(userId, mGestureLocDataVo);
        }
        return mGestureLocDataVo;
    }
}
