/*
 * A single shared logger that writes to the Android log under a tag read from LogConfig. Each
 * message is prefixed with a user marker, a timestamp, the thread name, and the caller's file,
 * line and method, which are found by walking the current stack. getInstance builds the instance
 * on its first call. The enabled flag from LogConfig is read once in the constructor and then
 * gates every write method.
 */
package com.jalmebex.mobile.ard.lib.util;

import android.content.Context;
import android.util.Log;

import com.jalmebex.mobile.ard.lib.config.LogConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 日志管理类
 */
public class LogUtil {
	private final static int logLevel = Log.VERBOSE;// 系统日志等级

	private final static String LOG_TAG_DEFAULE = "【AppName】";
	private static final String LOG_USER_DEFAULE = "@default@";

	private String logTag;
	private String logUser;

	private static LogUtil instance;
	/**
	 * Starts true but is overwritten from LogConfig in the constructor, so after the first
	 * getInstance it keeps the config value.
	 */
	private static boolean ENABLE = true;

	private LogUtil(Context context, String logTag, String logUser) {
		if (logTag == null)
			setLogTag();
		else
			setLogTag(logTag);

		if (logUser == null)
			markLogUser();
		else
			markLogUser(logUser);

		ENABLE = LogConfig.getInstance(context).enable;
	}

	private void setLogTag(String logTag) {
		this.logTag = "【" + logTag + "】";
	}

	/**
	 * Returns null only if the stack array is null or no frame survives the filters below. The
	 * write methods then log the bare message instead.
	 */
	private String getFunctionInfo() {

		// 方法，文件名，行 - userid
		String functionName = null;

		StackTraceElement[] sts = Thread.currentThread().getStackTrace();

		if (sts == null)
			return functionName;

		// Native frames, frames of Thread and frames of this class are skipped, so the first
		// remaining frame is the code that called i, d, v, w or e.
		for (StackTraceElement st : sts) {
			if (st.isNativeMethod())
				continue;
			if (st.getClassName().equals(Thread.class.getName()))
				continue;
			if (st.getClassName().equals(this.getClass().getName()))
				continue;

			// Gives text shaped like "@default@ yyyy-MM-dd HH:mm:ss [ main: Foo.java:42 onCreate
			// ]". The marker's trailing space separates it from the time.
			functionName = logUser + getCurTime() + " [ "
					+ Thread.currentThread().getName() + ": " + st.getFileName()
					+ ":" + st.getLineNumber() + " " + st.getMethodName()
					+ " ]";
			break;
		}
		return functionName;
	}

	/**
	 * A new formatter is built on each call, so no formatter state is shared between threads.
	 */
	private String getCurTime() {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.getDefault());
		return sdf.format(new Date());
	}

	public void i(Object str) {

		if (ENABLE) {
			String name = getFunctionInfo();
			if (name != null) {
				// The caller info goes on one line and the message follows on the next after " --
				// ". A null message prints as "null".
				Log.i(logTag, name + "\n -- " + (str == null ? "null" : str.toString()));
			} else {
				Log.i(logTag, str == null ? "null" : str.toString());
			}
		}
	}

	public void d(Object str) {

		if (ENABLE) {
			String name = getFunctionInfo();
			if (name != null) {
				Log.d(logTag, name + "\n -- " + (str == null ? "null" : str.toString()));
			} else {
				Log.d(logTag, str == null ? "null" : str.toString());
			}
		}
	}

	public void v(Object str) {

		if (ENABLE) {
			String name = getFunctionInfo();
			if (name != null) {
				Log.v(logTag, name + "\n -- " + (str == null ? "null" : str.toString()));
			} else {
				Log.v(logTag, str == null ? "null" : str.toString());
			}
		}
	}

	public void w(Object str) {

		if (ENABLE) {
			String name = getFunctionInfo();
			if (name != null) {
				Log.w(logTag, name + "\n -- " + (str == null ? "null" : str.toString()));
			} else {
				Log.w(logTag, str == null ? "null" : str.toString());
			}
		}
	}

	public void e(String msgStackTrace, Object msgMessage) {
		if (ENABLE) {
			String name = getFunctionInfo();
			if (name != null) {
				// The given stack trace text is appended on its own line after the message,
				// unchanged.
				Log.e(logTag, name + "\n -- " + (msgMessage == null ? "null" : msgMessage.toString()) + "\n" + msgStackTrace);
			} else {
				Log.e(logTag, (msgMessage == null ? "null" : msgMessage.toString()) + "\n" + msgStackTrace);
			}
		}
	}

	public void e(Exception ex) {
		if (ENABLE) {
			String name = getFunctionInfo();
			if (name != null) {
				// The throwable is passed to Log.e, so the framework formats its stack trace after
				// the caller info.
				Log.e(logTag, name + "\n -- ", ex);
			} else {
				Log.e(logTag, "Exception\n -- ", ex);
			}
		}
	}

	public void e(Throwable tr) {
		if (ENABLE) {
			String name = getFunctionInfo();
			if (name != null) {
				Log.e(logTag, name + "\n -- ", tr);
			} else {
				Log.e(logTag, "Throwable\n -- ", tr);
			}
		}
	}

	/**
	 * The context is used only on the first call, and later contexts are ignored.
	 */
	public static LogUtil getInstance(Context context) {
		if (instance == null)
			instance = new LogUtil(context, LogConfig.getInstance(context).tag,
					null);

		return instance;
	}

	private void setLogTag() {
		logTag = LOG_TAG_DEFAULE;
	}

	private void markLogUser(String logUser) {
		this.logUser = "@" + logUser + "@ ";
	}

	private void markLogUser() {
		logUser = LOG_USER_DEFAULE + " ";
	}

}
