/*
 * Holds screen measurements in one lazily created shared instance. initScreen fills size and
 * density from the default display's metrics, and refreshScreenBar derives the status bar, title
 * bar and content heights from an Activity window.
 */
package com.jalmebex.mobile.ard.lib.device;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Window;
import android.view.WindowManager;

import java.io.Serializable;

public class Screen implements Serializable {
	
	private  static final long serialVersionUID = 1L;

    private static Screen instance = null;

	private int screenHeight; // 屏幕高度

	private int screenWidth; // 屏幕宽度

	private int statusBarHeight; // 状态栏高度

	private int titleBarHeight; // 标题栏高度

	private float density; // 显示屏逻辑密度

	private int densityDpi; // 显示屏密度

	private int contentHeight; // 内容高度

	public static Screen getInstance() {
		if (instance == null) {
			instance = new Screen();
		}
		return instance;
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

	public float getDensity() {
		return density;
	}

	public int getDensityDpi() {
		return densityDpi;
	}

	public int getContentHeight() {
		return contentHeight;
	}

	/**
	 * Sizes are in pixels as reported by DisplayMetrics; density is the scale factor and
	 * densityDpi the dots per inch.
	 */
	public void initScreen(Context mContext) {
		// 新建一个DisplayMetrics对象
		// 利用WindowManager的getDefaultDisplay()的getMetrics方法，获得屏幕的信息
		WindowManager manager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
		Display display = manager.getDefaultDisplay();
		DisplayMetrics dm = new DisplayMetrics();
		display.getMetrics(dm); // 取得窗口属性

		screenHeight = dm.heightPixels; // 屏幕的高度（px）
		screenWidth = dm.widthPixels; //  屏幕的宽度（px）
		density= dm.density ; //  屏幕的逻辑密度
		densityDpi =   dm.densityDpi ; //  屏幕密度
	}

	/**
	 * The context must be an Activity or the cast throws ClassCastException; call this after the
	 * window is laid out, since view tops and heights read 0 before layout.
	 */
	public void refreshScreenBar(Context mContext) {
		Rect rect = new Rect();
		Window win = ((Activity) mContext).getWindow();
		// 获取整个应用窗口部分，包括状态栏
		win.getDecorView().getWindowVisibleDisplayFrame(rect);
		// 获取状态栏高度

		statusBarHeight = rect.top;
		// 获取应用窗口内容部分
		int contentViewTop = win.findViewById(Window.ID_ANDROID_CONTENT).getTop();
		// Example: a visible frame top of 72 px and a content view top of 240 px give a status bar
		// of 72 and a title bar of 168.
		titleBarHeight = contentViewTop - statusBarHeight;
		
		contentHeight =  win.findViewById(Window.ID_ANDROID_CONTENT).getHeight();
	}

}
