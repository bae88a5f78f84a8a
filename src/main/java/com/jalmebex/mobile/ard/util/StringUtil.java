/*
 * Treats null, empty, whitespace-only and the literal "null" as empty.
 */
package com.jalmebex.mobile.ard.util;

public class StringUtil {


    /**
     * 判断字符串是否为空（null、空白或"null"）
     */
    public static boolean isEmpty(String str) {
        if (str == null || str.length() <= 0 || "".equals(str.trim()) || "null".equals(str)) {
            return true;
        }

        return false;
    }

}
