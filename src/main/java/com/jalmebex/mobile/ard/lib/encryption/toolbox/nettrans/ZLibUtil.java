/*
 * Compresses and restores byte arrays in the zlib format with java.util.zip, copying output
 * through a 1024-byte buffer until the stream is complete.
 */
package com.jalmebex.mobile.ard.lib.encryption.toolbox.nettrans;

import java.io.ByteArrayOutputStream;
import java.util.zip.DataFormatException;
import java.util.zip.Deflater;
import java.util.zip.Inflater;

/**
 * Compresses and decompresses data in the zlib format.
 */
public class ZLibUtil {

    public static byte[] compress(byte[] data) {
        Deflater deflater = new Deflater();
        deflater.setInput(data);
        deflater.finish();
        // The input length only sets the starting capacity; the stream grows when the output is
        // larger.
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        byte[] buffer = new byte[1024];
        // finish() was called first, so each deflate call can drain pending output until the whole
        // stream is written.
        while (!deflater.finished()) {
            int count = deflater.deflate(buffer);
            out.write(buffer, 0, count);
        }
        deflater.end();
        return out.toByteArray();
    }

    /**
     * Throws DataFormatException when the data is not zlib data or ends too early.
     */
    public static byte[] decompress(byte[] data) throws DataFormatException {
        Inflater inflater = new Inflater();
        inflater.setInput(data);
        ByteArrayOutputStream out = new ByteArrayOutputStream(data.length);
        byte[] buffer = new byte[1024];
        try {
            while (!inflater.finished()) {
                int count = inflater.inflate(buffer);
                // No output and no finished stream means all input ran out before the end, or a
                // preset dictionary is needed but never given; without this check the loop would
                // spin forever.
                if (count == 0 && !inflater.finished()
                        && (inflater.needsInput() || inflater.needsDictionary())) {
                    throw new DataFormatException("incomplete zlib data");
                }
                out.write(buffer, 0, count);
            }
        } finally {
            inflater.end();
        }
        return out.toByteArray();
    }
}
