/*
 * Sets a drawable resource as an ImageView's background, not its image, choosing the call by SDK
 * level: Context.getDrawable from Lollipop, setBackground from Jelly Bean, setBackgroundDrawable
 * below that.
 */
package com.jalmebex.mobile.ard.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

public class DrawableUtils {

	@SuppressLint("NewApi")
	public static void setImage(Context mContext, int res, ImageView iv) {

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			iv.setBackground(mContext.getDrawable(res));
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
			iv.setBackground(mContext.getResources().getDrawable(res));
		} else {
			iv.setBackgroundDrawable(mContext.getResources()
					.getDrawable(res));
		}

	}

}
