/*
 * Hashes bytes with the MessageDigest algorithm named by shaN, such as "SHA-256"; an unknown name
 * throws NoSuchAlgorithmException.
 */
package com.jalmebex.mobile.ard.lib.encryption.algorithm;

import java.security.MessageDigest;

public class sha {

	public static byte[] encryptSHA(byte[] data,String shaN) throws Exception {

		MessageDigest sha1 = MessageDigest.getInstance(shaN);

		sha1.update(data);

		return sha1.digest();
	}

}
