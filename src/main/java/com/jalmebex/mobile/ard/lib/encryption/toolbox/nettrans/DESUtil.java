/*
 * Encrypts and decrypts byte arrays with the JCE "DES" cipher. getKey turns any byte array into an
 * 8-byte key, and the same key bytes must be passed in both directions.
 */
package com.jalmebex.mobile.ard.lib.encryption.toolbox.nettrans;


import java.security.Key;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 *
 * <p>Description: DES工具类
 */
@SuppressWarnings("restriction")
public class DESUtil {
    static String src = "test source";
    
    /**
     * 加密函数
     * @param arrB 加密数据
     * @return 加密后的数据
     */
      public static byte[] encrypt(byte[] arrB, byte[] key ) throws Exception {
        Cipher encryptCipher = null;
        try{
            // Key bytes are normalized by getKey, so keys that differ only after the eighth byte
            // give the same result.
            Key secretKey = getKey(key);
            encryptCipher = Cipher.getInstance("DES");
            encryptCipher.init(Cipher.ENCRYPT_MODE, secretKey);
        }catch(Exception e){
            e.printStackTrace();
        }

        // A fresh Cipher is made for each call, and doFinal processes the whole array at once.
        return encryptCipher.doFinal(arrB);
    }
    
    /**
     * 解密函数
     * @param arrB 解密数据
     * @return 解密后的数据
     */
        public static byte[] decrypt(byte[] arrB, byte[] key) throws Exception {
        Cipher decryptCipher = null;
        try{
            Key secretKey = getKey(key);
            decryptCipher = Cipher.getInstance("DES");
            decryptCipher.init(Cipher.DECRYPT_MODE, secretKey);
        }catch(Exception  e){
            e.printStackTrace();
        }

        return decryptCipher.doFinal(arrB);
    }

    /**
     * 根据参数生成KEY
     * @param arrBTmp 原始密钥字节
     */
    private static Key getKey(byte[] arrBTmp) throws Exception{
        // 创建一个空的8位字节数组（默认值为0）
        byte[] arrB = new byte[8];

        // 将原始字节数组转换为8位
        for (int i = 0; i < arrBTmp.length && i < arrB.length; i++) {
            // Copies at most 8 bytes; a shorter key, such as one of 5 bytes, leaves the last 3
            // bytes as zero.
            arrB[i] = arrBTmp[i];
        }

        // 生成密钥

        return new SecretKeySpec(arrB,"DES");
    }
    
}
