/*
 * Checks EncryptUtil against the backend's Envelope class in both directions: each side decrypts
 * what the other encrypted, and two encryptions of the same JSON differ. It also covers text that
 * cannot be read back, which gives null, and the MD5 helper the app uses for request tags.
 */
package com.jalmebex.mobile.ard.lib.encryption;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;

import backend.Envelope;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The request envelope (key + MD5 + DES + zlib + Base64) against the backend's own implementation.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class EncryptUtilTest {

    private static final String JSON = "{\"projectId\":\"p1\",\"money\":\"1000\",\"name\":\"张三\"}";

    @Test
    public void envelopeIsReadByTheServerAndTheServersIsReadByTheApp() throws Exception {
        String sent = EncryptUtil.encrypt(JSON);
        // The app's envelope is read by the backend, and the backend's by the app, so both must
        // follow the same format.
        assertEquals(JSON, Envelope.decrypt(sent));
        assertEquals(JSON, EncryptUtil.decrypt(Envelope.encrypt(JSON)));
        // Each envelope gets its own random key.
        assertNotEquals(sent, EncryptUtil.encrypt(JSON));
    }

    @Test
    public void undecodableTextGivesNull() {
        // Text that is not an envelope returns null instead of throwing.
        assertNull(EncryptUtil.decrypt("bm90IGFuIGVudmVsb3Bl"));
    }

    @Test
    public void requestTagIsTheUrlsMd5() {
        assertEquals("d41d8cd98f00b204e9800998ecf8427e", EncryptUtil.MD5(""));
        // The digest is 32 hex characters whatever the input length.
        assertEquals(32, EncryptUtil.MD5("https://app.lending.example/service/homePage").length());
        // A trailing space changes the digest, so URLs are hashed exactly as given, without
        // trimming.
        assertNotEquals(EncryptUtil.MD5("https://app.lender.example/service/queryNotReaderCount "),
                EncryptUtil.MD5("https://app.lender.example/service/queryNotReaderCount"));
    }
}
