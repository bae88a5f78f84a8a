package com.jalmebex.mobile.ard.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Checks 18-digit resident identity card numbers of mainland China.
 */
public class CheckIdentificationUtil {

    /**
     * Weights of the first 17 digits in the ISO 7064 MOD 11-2 check.
     */
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};

    /**
     * Check character for each remainder of the weighted sum modulo 11.
     */
    private static final char[] CHECK_CODES = {'1', '0', 'X', '9', '8', '7', '6', '5', '4', '3', '2'};

    /**
     * Returns "" for a valid number, and otherwise the message to show. The number must have 17
     * digits and a check character (a digit, X or x), a real birth date (digits 7 to 14,
     * yyyyMMdd) that is not in the future, and the check character that the MOD 11-2 sum gives.
     * "11010519491231002X" passes.
     *
     * @throws ParseException declared for callers that catch it; a birth date that is no real
     *                        date is reported through the returned message instead
     */
    public static String IDCardValidate(String idCard) throws ParseException {
        if (idCard.length() != 18) {
            return "身份证号码长度应该为18位";
        }
        if (!idCard.matches("\\d{17}[0-9Xx]")) {
            return "身份证号码除最后一位外都应为数字，最后一位为数字或X";
        }
        String birthday = idCard.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.getDefault());
        format.setLenient(false);
        Date birthDate;
        try {
            birthDate = format.parse(birthday);
        } catch (ParseException e) {
            // yyyyMMdd text that is no real date, such as 19990231.
            return "身份证生日无效";
        }
        if (birthDate.after(new Date())) {
            return "身份证生日不在有效范围";
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (idCard.charAt(i) - '0') * WEIGHTS[i];
        }
        if (Character.toUpperCase(idCard.charAt(17)) != CHECK_CODES[sum % 11]) {
            return "身份证无效，不是合法的身份证号码";
        }
        return "";
    }
}
