package com.jalmebex.mobile.ard.lib.encryption.toolbox.nettrans;

import com.jalmebex.mobile.ard.lib.encryption.algorithm.md5;

/**
 * MD5 digests as hex text.
 */
public class MD5Util {

    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * Returns the MD5 digest of the data as 32 lowercase hex characters.
     */
    public static String getMD5(byte[] data) throws Exception {
        byte[] digest = md5.encryptMD5(data);
        char[] hex = new char[digest.length * 2];
        for (int i = 0; i < digest.length; i++) {
            hex[i * 2] = HEX[(digest[i] >> 4) & 0x0f];
            hex[i * 2 + 1] = HEX[digest[i] & 0x0f];
        }
        return new String(hex);
    }
}
