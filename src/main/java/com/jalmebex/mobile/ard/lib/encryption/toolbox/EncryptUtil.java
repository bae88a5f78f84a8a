/*
 * Wraps strings for network transfer. encrypt puts a random 8-byte key and the plaintext's MD5
 * string in front of the DES ciphertext, zlib-compresses the whole and Base64-encodes it; decrypt
 * undoes those steps. The three string methods print any exception and return null instead of
 * throwing.
 */
package com.jalmebex.mobile.ard.lib.encryption.toolbox;

import android.util.Base64;

import com.jalmebex.mobile.ard.lib.encryption.toolbox.nettrans.ByteFormatUtil;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.nettrans.DESUtil;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.nettrans.MD5Util;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.nettrans.ZLibUtil;

import java.security.SecureRandom;
import java.util.Random;

public class EncryptUtil {

    /**
     * Hashes the UTF-8 bytes of sourceStr through MD5Util; returns null if anything fails,
     * including a null sourceStr.
     */
    public static   String MD5(String sourceStr){
        String s=null;
        try {
            byte[] mingData = sourceStr.getBytes("UTF-8");
            s= MD5Util.getMD5(mingData);
        }catch (Exception e)
        {
            e.printStackTrace();
        }
        return s;
    }

    public static String encrypt(String str){
        String s = null;
        try {
            // Byte layout before compression: bytes 0 to 7 hold the key, then the MD5 string's
            // UTF-8 bytes, then the ciphertext; decrypt relies on this order.
            byte[] text =  str.getBytes("UTF-8");

            //获取MD5重
            String mdvStr = MD5Util.getMD5(text);

            //生成一个八位的密钥
            byte[] secertKey=createKey();


            //加密
            text=   DESUtil.encrypt(text,secertKey);


            //或得密钥和Md重
            byte[] rst=ByteFormatUtil.appendByte(secertKey,mdvStr.getBytes("UTF-8"));
            //重新组装明文 密钥和Md5 + 加密串
            rst=ByteFormatUtil.appendByte(rst,text);

            //Zib串
            rst = ZLibUtil.compress(rst);

            //编码
            s = Base64.encodeToString(rst, Base64.DEFAULT);

        }catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }

    /**
     * 解密的逻辑是 从编码串  => 解压串  => 或得加密串 => 解密串
     * @param code 编码串
     * @return 解密后的明文
     */
    public static String decrypt(String code){

        //返回字串
        String s =null;
        // After decompression, decrypt skips 40 bytes: the 8 key bytes plus the MD5 string, which
        // must be 32 bytes long for this split to match encrypt's layout.
        try {

            //解码
            byte[] rst = Base64.decode(code, Base64.DEFAULT);
            //解压
            rst = ZLibUtil.decompress(rst);

            //获得密钥和MD5串
            byte[] secertKey= ByteFormatUtil.interceptByte(rst,0,8);

            //解密
            rst = DESUtil.decrypt(ByteFormatUtil.interceptByte(rst,40,rst.length-40),secertKey);
            //转换成字串
            s = new String(rst,"UTF-8");
        }catch (Exception e) {
            e.printStackTrace();
        }
        return s;
    }


    /**
     * 生成随机密钥
     */
    public static  byte[] createKey() throws  Exception{
        // Builds eight random decimal digits, each from 0 to 8 because of nextInt(9), for example
        // "30718264"; their bytes form the 8-byte DES key.
        StringBuffer keyStr=new StringBuffer();
        Random rd=new SecureRandom();
        for (int i=0;i<8;i++)
        {
            keyStr.append(rd.nextInt(9));
        }
        return keyStr.toString().getBytes();
    }

}
