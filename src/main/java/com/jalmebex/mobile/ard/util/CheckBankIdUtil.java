package com.jalmebex.mobile.ard.util;

/**
 * Checks bank card numbers with the Luhn (mod 10) algorithm.
 */
public class CheckBankIdUtil {

    /**
     * Returns "true" for a valid card number, and otherwise the message to show: the number must
     * have 16 to 19 digits and pass the Luhn check. "6222600260001072444" passes.
     */
    public static String luhmCheck(String bankNo) {
        if (bankNo.length() < 16 || bankNo.length() > 19) {
            return "银行卡号长度必须在16到19位之间";
        }
        if (!bankNo.matches("\\d+")) {
            return "银行卡号必须全为数字";
        }
        // From the rightmost digit, every second digit is doubled and 9 is taken off results
        // above 9; the total must be a multiple of 10.
        int sum = 0;
        boolean doubled = false;
        for (int i = bankNo.length() - 1; i >= 0; i--) {
            int digit = bankNo.charAt(i) - '0';
            if (doubled) {
                digit *= 2;
                if (digit > 9) {
                    digit -= 9;
                }
            }
            sum += digit;
            doubled = !doubled;
        }
        if (sum % 10 != 0) {
            return "银行卡号码不正确";
        }
        return "true";
    }
}
