package com.jalmebex.mobile.ard.lib.util;

import java.util.regex.Pattern;

/**
 * Format checks for user input and links. Each check needs the whole text to match, and null is
 * never accepted.
 */
public class RegexUtil {

    /**
     * Mainland mobile number: 11 digits starting with 1, such as 13812345678.
     */
    private static final Pattern MOBILE = Pattern.compile("1\\d{10}");

    /**
     * 18-character resident ID number: 17 digits, then a digit or X. The check digit itself is
     * not verified here.
     */
    private static final Pattern ID_CARD = Pattern.compile("\\d{17}[0-9Xx]");

    /**
     * Login password: 6 to 16 letters or digits.
     */
    private static final Pattern PASSWORD = Pattern.compile("[A-Za-z0-9]{6,16}");

    private static final Pattern EMAIL = Pattern.compile("[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+");

    /**
     * http or https link without spaces, such as https://www.example.com/a?b=1.
     */
    private static final Pattern URL = Pattern.compile("(?i)https?://[^\\s]+");

    public static boolean checkMobile(String mobile) {
        return matches(MOBILE, mobile);
    }

    public static boolean checkIdCard(String idCard) {
        return matches(ID_CARD, idCard);
    }

    public static boolean checkPassword(String password) {
        return matches(PASSWORD, password);
    }

    public static boolean checkEmail(String email) {
        return matches(EMAIL, email);
    }

    public static boolean checkUrl(String url) {
        return matches(URL, url);
    }

    private static boolean matches(Pattern pattern, String text) {
        return text != null && pattern.matcher(text).matches();
    }
}
