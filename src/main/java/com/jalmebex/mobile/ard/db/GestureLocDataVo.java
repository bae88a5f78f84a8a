/*
 * Stores a user's gesture-login secret and its on/off flag in a local object store, keyed by user
 * id. getGestureLocData reads the record for an id and falls back to a fresh empty object.
 * updateGestureLocDataVo loads that record, overwrites all three fields and saves it back under
 * the same id. The setters and getters turn null into "" or false.
 */
package com.jalmebex.mobile.ard.db;

import android.content.Context;
import android.text.TextUtils;

import com.jalmebex.mobile.ard.db.helper.DatabaseHelper;

import java.io.Serializable;

/**
 * 用户手势登录相关本地化数据
 *
 */
public class GestureLocDataVo implements Serializable {
	private static final long serialVersionUID = 1L;
	private String userId;
	private String gestureSec;
	private Boolean gestureAble;
	
	public static GestureLocDataVo getGestureLocData(Context context, String userId){
		DatabaseHelper cacheStore=DatabaseHelper.getInstance(context, "", 0);
		GestureLocDataVo vo=cacheStore.getObject(userId, GestureLocDataVo.class);
		// A missing record gives a new object whose getters return "" and false, so callers never
		// receive null.
		return vo==null?new GestureLocDataVo():vo;
	}
	
	public static GestureLocDataVo updateGestureLocDataVo(Context context, String userId, String gestureSec, Boolean gestureAble){
		// A null user id never reaches the store: it returns an empty object that is not saved.
		if(userId==null){
			return new GestureLocDataVo();
		}else{
			GestureLocDataVo vo=GestureLocDataVo.getGestureLocData(context, userId);
			vo.setUserId(userId);
			vo.setGestureSec(gestureSec);
			vo.setGestureAble(gestureAble);
			DatabaseHelper cacheStore=DatabaseHelper.getInstance(context, "", 0);
			// Saving under the same userId key that getGestureLocData reads replaces the earlier
			// record for that user.
			cacheStore.saveObject(userId, vo);
			return vo;
		}
	}

	public Boolean getGestureAble() {
		// An empty secret forces false even when the stored flag is true. For example, gestureSec
		// null and gestureAble true gives false.
		if(TextUtils.isEmpty(this.getGestureSec())){
			return false;
		}
		return Boolean.valueOf(gestureAble!=null?gestureAble:false);
	}

	public String getGestureSec() {
		return gestureSec==null?"":gestureSec;
	}

	public String getUserId() {
		return userId==null?"":userId;
	}

	public void setGestureAble(Boolean gestureAble) {
		this.gestureAble = gestureAble==null?false:gestureAble;
	}

	public void setGestureSec(String gestureSec) {
		this.gestureSec = gestureSec==null?"":gestureSec;
	}

	public void setUserId(String userId) {
		this.userId = userId==null?"":userId;
	}
	
	
}
