/*
 * Host actions that UrlFilter invokes for command URLs: switching tabs, starting or closing
 * screens, calling, registering and sharing.
 */
package com.jalmebex.mobile.ard.vo.lay;

import android.os.Bundle;

public interface UrlFilterCallback {
	
	public void goNextActivity(Class<?> targetClass,Bundle mBundle);
	public void goIndex(int type);
	public void goCenter();
	public void finishBefore(Class<?> targetClass, Class<?> otherClass);
	public void call(String no);
	public void goRegister(String type,String info);
	public void goTouzi(int tabId);
	public void goShare();

}
