/*
 * Flags a tap under 500 ms after the last accepted tap, using one static timestamp shared
 * app-wide.
 */
package com.jalmebex.mobile.ard.util;

public class ClickUtil {
	private static long lastClickTime;

	public static boolean isFastDoubleClick() {
		long time = System.currentTimeMillis();

		long timeD = time - lastClickTime;
		if (0 < timeD && timeD < 500) {
			return true;
		}
		lastClickTime = time;

		return false;
	}
}
