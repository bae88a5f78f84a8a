/*
 * Backend stand-in (stubs/server): the app's request/answer envelope, written from the app's
 * EncryptUtil. Text = base64(zlib(key(8 ASCII digits) + md5hex(32) + DES/ECB/PKCS5(utf8))).
 */
package backend;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Base64;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

import javax.crypto.Cipher;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;

public final class Envelope {

    private static final SecureRandom RANDOM = new SecureRandom();

    private Envelope() {
    }

    public static String encrypt(String text) throws Exception {
        byte[] plain = text.getBytes(StandardCharsets.UTF_8);
        byte[] key = new byte[8];
        for (int i = 0; i < 8; i++) {
            key[i] = (byte) ('0' + RANDOM.nextInt(9));
        }
        ByteArrayOutputStream blob = new ByteArrayOutputStream();
        blob.write(key);
        blob.write(md5Hex(plain).getBytes(StandardCharsets.US_ASCII));
        blob.write(des(Cipher.ENCRYPT_MODE, key, plain));
        Deflater deflater = new Deflater();
        deflater.setInput(blob.toByteArray());
        deflater.finish();
        ByteArrayOutputStream zipped = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!deflater.finished()) {
            zipped.write(buf, 0, deflater.deflate(buf));
        }
        deflater.end();
        return Base64.getMimeEncoder().encodeToString(zipped.toByteArray()) + "\n";
    }

    public static String decrypt(String text) throws Exception {
        byte[] zipped = Base64.getMimeDecoder().decode(text);
        Inflater inflater = new Inflater();
        inflater.setInput(zipped);
        ByteArrayOutputStream blob = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        while (!inflater.finished()) {
            int n = inflater.inflate(buf);
            if (n == 0 && (inflater.needsInput() || inflater.needsDictionary())) {
                throw new IllegalArgumentException("truncated envelope");
            }
            blob.write(buf, 0, n);
        }
        inflater.end();
        byte[] all = blob.toByteArray();
        byte[] key = java.util.Arrays.copyOfRange(all, 0, 8);
        byte[] plain = des(Cipher.DECRYPT_MODE, key, java.util.Arrays.copyOfRange(all, 40, all.length));
        String md5 = new String(all, 8, 32, StandardCharsets.US_ASCII);
        if (!md5.equalsIgnoreCase(md5Hex(plain))) {
            throw new IllegalArgumentException("envelope digest does not match");
        }
        return new String(plain, StandardCharsets.UTF_8);
    }

    private static byte[] des(int mode, byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("DES/ECB/PKCS5Padding");
        cipher.init(mode, SecretKeyFactory.getInstance("DES").generateSecret(new DESKeySpec(key)));
        return cipher.doFinal(data);
    }

    private static String md5Hex(byte[] data) throws Exception {
        StringBuilder sb = new StringBuilder();
        for (byte b : MessageDigest.getInstance("MD5").digest(data)) {
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }
}
