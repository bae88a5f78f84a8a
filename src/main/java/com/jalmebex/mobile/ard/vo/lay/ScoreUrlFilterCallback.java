/*
 * Lets ScoreUrlFilter ask its host to load a URL or open a screen.
 */
package com.jalmebex.mobile.ard.vo.lay;

import android.os.Bundle;

public interface ScoreUrlFilterCallback {
	public void goUrl(String nextUrl);
	public void goNextActivity(Class<?> targetClass,Bundle mBundle);

}
