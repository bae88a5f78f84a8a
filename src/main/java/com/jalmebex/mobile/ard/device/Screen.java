/*
 * Holds screen measurements in one lazily created shared instance. Pixel size and density come
 * from the default display; status bar, title bar and content heights are measured from an
 * activity window. initScreen works with any Context. refreshScreenBar needs an Activity and reads
 * laid-out view bounds, so its three values stay 0 until it is called after layout.
 */
package com.jalmebex.mobile.ard.device;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import java.io.Serializable;

/**
 * 获取屏幕信息类
 * 
 * 
 */
public class Screen implements Serializable {
	private static final long serialVersionUID = 1L;
	private int screenHeight;
	private int screenWidth;
	private float density;
	private int densityDpi;
	private int statusBarHeight;  //状态栏的高度
	private int contentHeight;    //内容区域的高度
	private int titleBarHeight;   //标题栏的高度
	private static Screen instance = null;

	public static Screen getInstance() {
		if (instance == null) {
			instance = new Screen();
		}
		return instance;
	}

	public int getContentHeight() {
		return contentHeight;
	}

	public float getDensity() {
		return density;
	}

	public int getDensityDpi() {
		return densityDpi;
	}

	public int getScreenHeight() {
		return screenHeight;
	}

	public int getScreenWidth() {
		return screenWidth;
	}

	public int getStatusBarHeight() {
		return statusBarHeight;
	}


	public int getTitleBarHeight() {
		return titleBarHeight;
	}

	public void  initScreen(Context context) {
		WindowManager wm = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		DisplayMetrics metrics = new DisplayMetrics();
		// Fills metrics with the default display's pixel size and density, which the next four
		// lines copy out.
		display.getMetrics(metrics);
		screenHeight = metrics.heightPixels;
		screenWidth = metrics.widthPixels;
		density = metrics.density;
		densityDpi = metrics.densityDpi;
	}
	
	public void refreshScreenBar(Context activityContext){
	    Rect frame = new Rect();  
	    // The cast throws ClassCastException unless the context is an Activity.
	    Window window = ((Activity)activityContext).getWindow();
	    window.getDecorView().getWindowVisibleDisplayFrame(frame);
		// The visible display frame begins below the status bar, so its top edge equals the bar's
		// height.
		statusBarHeight = frame.top;
	    // The title bar height is the gap between the content view's top and the status bar. For
	    // example, a content top of 123 and a status bar of 75 give 48.
	    titleBarHeight = window.findViewById(Window.ID_ANDROID_CONTENT).getTop()-statusBarHeight;
	    contentHeight = window.findViewById(Window.ID_ANDROID_CONTENT).getHeight();
	}
}
