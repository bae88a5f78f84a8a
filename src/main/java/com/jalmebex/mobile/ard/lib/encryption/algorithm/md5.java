/*
 * Returns the 16-byte MD5 digest of the given bytes, using MessageDigest.
 */
package com.jalmebex.mobile.ard.lib.encryption.algorithm;

import java.security.MessageDigest;

public class md5 {

	public static byte[] encryptMD5(byte[] data) throws Exception {

		MessageDigest md51 = MessageDigest.getInstance("MD5");

		md51.update(data);

		return md51.digest();

	}

}
