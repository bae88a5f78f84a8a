/*
 * A TextView that fills the width its parent offers and shrinks its paint's text size in steps of
 * 5 until the stored content fits that width less 20 px. setText(txt, length) stores the text and
 * a starting prefix length. It only resizes once onMeasure has recorded a width, and onMeasure
 * replays it on each pass with the stored values.
 */
package com.jalmebex.mobile.ard.client.view.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;

public class CashTextView extends TextView {
    private int bestLength;
    private String content = "";
    float defSize;
    int defWidth;

    public CashTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CashView);
        // The size comes from the first CashView attribute, or 30 px when that attribute is
        // absent.
        defSize = a.getDimension(0, 30F);
        a.recycle();
    }

    private int measureHeight(int measureSpec) {
        int result = View.MeasureSpec.getSize(measureSpec);
        // With an unspecified height the view is one line plus vertical padding; otherwise it
        // takes the size from the spec.
        if (View.MeasureSpec.getMode(measureSpec) == View.MeasureSpec.UNSPECIFIED) {
            result = getLineHeight() + getPaddingTop() + getPaddingBottom();
        }
        return result;
    }

    private int measureWidth(int measureSpec) {
        return View.MeasureSpec.getSize(measureSpec);
    }

    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = measureHeight(heightMeasureSpec);
        defWidth = measureWidth(widthMeasureSpec);
        setMeasuredDimension(defWidth, height);
        if (bestLength != 0) {
            setText(content, bestLength);
        }
    }

    public void setText(String txt, int length) {
        content = txt;
        bestLength = length;
        if (defWidth != 0) {
            int size = defWidth - 20;
            float textSize = defSize;
            getPaint().setTextSize(textSize);
            // shrink the text until the whole content fits into the width
            int i = bestLength;
            // Checks prefixes of i + 1 characters. A prefix that is too wide lowers the size and
            // is checked again, while one that fits grows by one character. If the size drops
            // below zero, the profile_text dimension is used instead. A length at or past the
            // content's end skips the loop and keeps defSize.
            while (i <= content.length() - 1) {
                String str = content.substring(0, i + 1);
                if (getPaint().measureText(str) > size) {
                    textSize -= 5F;
                    if (textSize < 0) {
                        getPaint().setTextSize(getResources().getDimension(R.dimen.profile_text));
                        break;
                    }
                    getPaint().setTextSize(textSize);
                } else {
                    i++;
                }
            }
            setText(content);
            setGravity(17);
        }
    }
}
