package com.jalmebex.mobile.ard.lib.util;

public class StringUtil {

	/**
	 * 判断字符是否为空
	 * 
	 * @param str
	 *            字符
	 * @return
	 */
	public static boolean isEmpty(String str) {
		// Whitespace-only strings and the literal text "null" also count as empty.
		if (str == null || str.length() <= 0 || "".equals(str.trim())
				|| "null".equals(str))
			return true;

		return false;
	}

	/**
	 * 将null字符串转换为空字符串
	 * 
	 * @param str
	 * @return
	 */
	public static String setNull2Empty(String str) {
		if (isEmpty(str))
			return "";

		return str;
	}

}
