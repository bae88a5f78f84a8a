/*
 * Returns the MD5 digest of the given bytes, using a fresh MessageDigest on each call so no state
 * is shared.
 */
package com.jalmebex.mobile.ard.encryption.algorithm;

import java.security.MessageDigest;

public class md5 {

    public static byte[] encryptMD5(byte[] data) throws Exception {
        MessageDigest messageDigest = MessageDigest.getInstance("MD5");
        messageDigest.update(data);
        return messageDigest.digest();
    }
}
