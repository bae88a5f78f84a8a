/*
 * Hashes the bytes with whatever MessageDigest algorithm name the caller passes; an unknown name
 * throws NoSuchAlgorithmException.
 */
package com.jalmebex.mobile.ard.encryption.algorithm;

import java.security.MessageDigest;

public class sha {

    public static byte[] encryptSHA(byte[] data, String shaN) throws Exception {
        MessageDigest messageDigest = MessageDigest.getInstance(shaN);
        messageDigest.update(data);
        return messageDigest.digest();
    }
}
