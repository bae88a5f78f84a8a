package com.jalmebex.mobile.ard.util;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import java.util.Random;

/**
 * Picture captcha: createBitmap draws a new random code, and getCode returns the code of the last
 * picture drawn.
 */
public class CodeUtils {

    /**
     * Letters and digits that are easy to tell apart: no 0, 1, I, O or l.
     */
    private static final char[] CHARS = "23456789ABCDEFGHJKLMNPQRSTUVWXYZabcdefghijkmnpqrstuvwxyz".toCharArray();

    private static final int CODE_LENGTH = 4;
    private static final int WIDTH = 240;
    private static final int HEIGHT = 70;
    private static final int FONT_SIZE = 45;
    private static final int LINE_COUNT = 3;

    private final Random random = new Random();
    private String code;

    public Bitmap createBitmap() {
        code = createCode();
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(FONT_SIZE);
        // Each character gets its own colour, slant and place in its slot of the width. The
        // offsets keep even a wide letter, or one reaching below the baseline, inside the picture.
        int slot = WIDTH / CODE_LENGTH;
        for (int i = 0; i < CODE_LENGTH; i++) {
            paint.setColor(randomColor());
            paint.setFakeBoldText(random.nextBoolean());
            paint.setTextSkewX((random.nextFloat() - 0.5f) / 2);
            float x = i * slot + 2 + random.nextInt(8);
            float y = FONT_SIZE + random.nextInt(HEIGHT - FONT_SIZE - 10);
            canvas.drawText(String.valueOf(code.charAt(i)), x, y, paint);
        }

        // Lines across the text make it harder to read by machine.
        paint.setStrokeWidth(2);
        for (int i = 0; i < LINE_COUNT; i++) {
            paint.setColor(randomColor());
            canvas.drawLine(random.nextInt(WIDTH), random.nextInt(HEIGHT),
                    random.nextInt(WIDTH), random.nextInt(HEIGHT), paint);
        }
        return bitmap;
    }

    /**
     * The code of the last picture, or null before createBitmap is called.
     */
    public String getCode() {
        return code;
    }

    private String createCode() {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < CODE_LENGTH; i++) {
            builder.append(CHARS[random.nextInt(CHARS.length)]);
        }
        return builder.toString();
    }

    /**
     * A darker colour, so that it stands out on the white background.
     */
    private int randomColor() {
        return Color.rgb(random.nextInt(160), random.nextInt(160), random.nextInt(160));
    }
}
