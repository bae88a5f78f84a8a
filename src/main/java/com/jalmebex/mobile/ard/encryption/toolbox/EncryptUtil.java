/*
 * Turns strings into a packed text form and back. encrypt makes a random 8-byte key of digit
 * characters and DES-encrypts the UTF-8 text with it. It then joins key, MD5 string and
 * ciphertext, compresses the result with zlib and Base64-encodes it. decrypt reverses these steps
 * and drops the 32 bytes after the key. Every public method prints and swallows any exception and
 * returns null instead.
 */
package com.jalmebex.mobile.ard.encryption.toolbox;

import android.util.Base64;

import com.jalmebex.mobile.ard.encryption.toolbox.nettrans.ByteFormatUtil;
import com.jalmebex.mobile.ard.encryption.toolbox.nettrans.DESUtil;
import com.jalmebex.mobile.ard.encryption.toolbox.nettrans.MD5Util;
import com.jalmebex.mobile.ard.encryption.toolbox.nettrans.ZLibUtil;

import java.security.SecureRandom;

/**
 * 加解密工具类
 */
public class EncryptUtil {
	/**
	 * MD5加密
	 */
	public static String MD5(String sourceStr) {
		String result = null;
		try {
			byte[] _data = sourceStr.getBytes("UTF-8");
			result = MD5Util.getMD5(_data);
		} catch (Exception e) {
			e.printStackTrace();
		}
		
		return result;
	}

	/**
	 * 加密
	 */
	public static String encrypt(String str){
		String result = null;
		try {
			byte[] srcBytes = str.getBytes("UTF-8");
			//MD5加密
			String mdvStr = MD5Util.getMD5(srcBytes);
			//秘钥
			byte[] secertKey = createKey();
			//DES加密
			srcBytes = DESUtil.encrypt(srcBytes, secertKey);
			
			//合并
			byte[] rst = ByteFormatUtil.appendByte(secertKey, mdvStr.getBytes("UTF-8"));
			// The layout is key, then digest text, then ciphertext. decrypt hardcodes offsets 8
			// and 8+32, so the digest string must be exactly 32 bytes for the ciphertext to be
			// found.
			rst = ByteFormatUtil.appendByte(rst, srcBytes);
			//压缩
			rst = ZLibUtil.compress(rst);
			//转换为字符串 
			result = Base64.encodeToString(rst, Base64.DEFAULT);
			
		} catch (Exception e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static String decrypt(String code){
		String res = null;
		try {
			//字符串转化字节数组
			byte[] rst = Base64.decode(code, Base64.DEFAULT);
			//解压缩
			rst = ZLibUtil.decompress(rst);
			//分离秘钥
			byte[] secertKey = ByteFormatUtil.interceptByte(rst, 0, 8);
			//分离密文
			rst = ByteFormatUtil.interceptByte(rst, 8 + 32, rst.length
					- (8 + 32));
			//DES解密
			rst = DESUtil.decrypt(rst, secertKey);
			
			// Decodes as UTF-8 to match the encoding encrypt applied before DES.
			res = new String(rst, "UTF-8");
		} catch (Exception e) {
			e.printStackTrace();
		}
		return res;
	}
	
	/**
	 * 创建秘钥
	 */
	public static byte[] createKey() throws Exception {
		StringBuffer key = new StringBuffer();
		SecureRandom rd = new SecureRandom();
		for (int i = 0; i < 8; i++) {
			// nextInt(9) yields 0 to 8, so each key byte is an ASCII digit from '0' to '8' and the
			// key is always 8 bytes long.
			key.append(rd.nextInt(9));
		}
		return key.toString().getBytes();
	}
	
}
