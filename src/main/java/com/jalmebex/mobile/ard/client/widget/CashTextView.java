/*
 * Shows a string on one line and lowers the paint's text size until the text fits the measured
 * width. The starting size comes from the CashView attributes. onMeasure records the width and
 * replays setText(content, bestLength). Text set before the first measure is therefore only
 * stored, and is fitted once a width is known.
 */
package com.jalmebex.mobile.ard.client.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;

/**
 * 可自动改变字体大小的textview
 * @className CashTextView.java
 * @Description: 可自动改变字体大小的textview
 */
public class CashTextView extends TextView {
	/**
	 * textview内容
	 */
	private String content = "";
	/**
	 * 字体大小
	 */
	float defSize;
	/**
	 * 宽度
	 */
	int defWidth;
	/**
	 * 限制长度
	 */
	private int bestLength;

	public CashTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CashView);
        // Index 0 of the CashView styleable is the starting size; it defaults to 30 px when the
        // attribute is absent.
        defSize = a.getDimension(0, 30f);
        a.recycle();
	}
	private int measureHeight(int measureSpec) {  
	    int specMode = MeasureSpec.getMode(measureSpec);  
	    int specSize = MeasureSpec.getSize(measureSpec);  
	    // With no height constraint the view asks for one line plus vertical padding; EXACTLY and
	    // AT_MOST both take the full offered size.
	    if (specMode == MeasureSpec.UNSPECIFIED) {
	        return getLineHeight() + getPaddingTop() + getPaddingBottom();
	    }
	    return specSize;  
	}
	
	private int measureWidth(int measureSpec) {  
	    int specMode = MeasureSpec.getMode(measureSpec);  
	    int specSize = MeasureSpec.getSize(measureSpec);  
	    return specSize;  
	}

	@Override  
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec){  
	             /** 
	             * 设置宽度 
	             */  
	         int heightSize = measureHeight(heightMeasureSpec);  
	         defWidth = measureWidth(widthMeasureSpec);  
	         setMeasuredDimension( defWidth, heightSize);  
	         // A stored bestLength of 0 skips the refit after a new measure, so such text keeps
	         // whatever size it already had.
	         if(bestLength != 0){
	         	setText(content, bestLength);
	         }
	}

	/**
	 * 设置文本内容及保留长度
	 * @param content   文字内容
	 * @param bestLength 显示长度
	 */
	public void setText(String content, int bestLength) {
		this.content = content;
		this.bestLength = bestLength;
		if (defWidth != 0) {
			float textSize = defSize;
			getPaint().setTextSize(textSize);
			// 20 px of the width is kept as a margin before any prefix is compared.
			float width =defWidth-20;
			// 逐字扩展测量长度，超出宽度时缩小字体
			while (bestLength <= content.length() - 1) {
				String strongStr = content.substring(0, bestLength + 1);
				float measureText = getPaint().measureText(strongStr);
				if (measureText > width) {
					textSize = textSize -5;
					// Once the size would go negative the text cannot fit, so a dimension read
					// from resources is used instead and fitting stops.
					if (textSize < 0) {
						textSize = getResources().getDimension(2131165222);
						getPaint().setTextSize(textSize);
						break;
					} else {
						getPaint().setTextSize(textSize);
					}
				} else {
					bestLength++;
				}
			}
			setText(content);
			setGravity(Gravity.CENTER);
		}
	}
}
