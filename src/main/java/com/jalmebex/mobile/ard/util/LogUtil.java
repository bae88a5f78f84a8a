/*
 * Wraps android.util.Log so that each message is prefixed with a header naming the user mark, the
 * current time, the thread and the calling file, line and method. One shared instance is created
 * on the first getInstance call, reading its tag and on/off switch from LogConfig; later calls
 * return it unchanged, whatever context they pass. Every level method checks ENABLE, builds the
 * header through getFunctionInfo, and logs "header\n -- message", or the message alone when no
 * header could be built.
 */
package com.jalmebex.mobile.ard.util;

import android.content.Context;
import android.util.Log;

import com.jalmebex.mobile.ard.lib.config.LogConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 *
 * <p> LogUtil
 * <p> 提供日志打印功能工具类
 * <p>
 *
 */
public class LogUtil {

	private static final String LOG_TAG_DEFAULE = "【AppName】";
	private static final String LOG_USER_DEFAULE = "@default@";
	private static LogUtil instance;
	private static final int logLevel = Log.VERBOSE;
	private String logTag;//日志标识
	private String logUser;//用户标识
	private static boolean ENABLE = true;//启用日志

	public static LogUtil getInstance(Context context){
		if (instance == null){
			// The user mark is passed as null, so the constructor always takes the default
			// "@default@ " branch here.
			instance = new LogUtil(context,LogConfig.getInstance(context).tag,null);
		}
		return instance;
	}

	/**
	 * 私有化实例化
	 */
	private LogUtil(Context context,String logTag, String logUser){
		// A given tag is wrapped in 【】, so a configured tag "Pay" is logged as "【Pay】".
		if(logTag == null){//设置默认默认名称
			setLogTag();
		}else{//设置正常名称
			setLogTag(logTag);
		}
		if(logUser == null){//设置默认用户标识
			markLogUser();
		}else{//设置用户标识
			markLogUser(logUser);
		}
		//配置信息
		ENABLE = LogConfig.getInstance(context).enable;
	}
	
	/**
	 * 设置日志分类名称
	 * @param logTag  名称
	 */
	private void setLogTag(String logTag){
		this.logTag = "【"+logTag+"】";
	}
	
	/**
	 * 设置日志分类默认名称
	 */
	private void setLogTag(){
		logTag = LOG_TAG_DEFAULE;
	}
	
	/**
	 * 用户标识
	 * @param logUser 用户标识
	 */
	private void markLogUser(String logUser){
		this.logUser = "@"+logUser+"@ ";
	}
	
	/**
	 * 用户标识默认值
	 */
	private void markLogUser(){
		logUser = LOG_USER_DEFAULE+" ";
	}
	
	/**
	 * Walks the current stack from the top and skips native frames, frames of Thread
	 * (getStackTrace itself) and frames of this class (getFunctionInfo and the level method). The
	 * first remaining frame is the code that called i, d, v, w, e, log or logWarn.
	 */
	private String getFunctionInfo() {
		String tmp = null;
		StackTraceElement[] sts = Thread.currentThread().getStackTrace();

		if (sts == null) {
			return null;
		}

		for (StackTraceElement st : sts) {
			if (st.isNativeMethod()) {
				continue;
			}
			if (st.getClassName().equals(Thread.class.getName())) {
				continue;
			}
			if (st.getClassName().equals(this.getClass().getName())) {
				continue;
			}

			tmp = logUser + getCurTime() +" [ "
					+ Thread.currentThread().getName() + ": "
					+ st.getFileName() + ":" + st.getLineNumber() + " "
					+ st.getMethodName() + " ]";
			return tmp;
		}

		return tmp;
	}

	/**
	 * 获取当前时间
	 * @return
	 */
	private String getCurTime(){
		// A new formatter is built on every call, so each log line costs one SimpleDateFormat
		// allocation.
		SimpleDateFormat sd = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss" ,Locale.getDefault());
		return sd.format(new Date());
	}

	public  void i(Object str){
		if(ENABLE){
			String name = getFunctionInfo();
			if (name != null) {
				// A null message is logged as the text "null" rather than throwing.
				Log.i(logTag,name + "\n -- " + (str == null ? "null" : str.toString()));
			} else {
				Log.i(logTag, (str == null ? "null" : str.toString()));
			}
		}
	}
	public  void d(Object str){
		if(ENABLE){
			String name = getFunctionInfo();
			if (name != null) {
				Log.d(logTag,name + "\n -- " + (str == null ? "null" : str.toString()));
			} else {
				Log.d(logTag, (str == null ? "null" : str.toString()));
			}
		}
	}
	public  void v(Object str){
		if(ENABLE){
			String name = getFunctionInfo();
			if (name != null) {
				Log.v(logTag,name + "\n -- " + (str == null ? "null" : str.toString()));
			} else {
				Log.v(logTag, (str == null ? "null" : str.toString()));
			}
		}
	}
	public  void w(Object str){
		if(ENABLE){
			String name = getFunctionInfo();
			if (name != null) {
				Log.w(logTag,name + "\n -- " + (str == null ? "null" : str.toString()));
			} else {
				Log.w(logTag, (str == null ? "null" : str.toString()));
			}
		}

	}
	/**
	 * Info-level line, as i(Object).
	 */
	public  void log(String str){
		i(str);
	}

	/**
	 * Warning-level line, as w(Object).
	 */
	public  void logWarn(String str){
		w(str);
	}

	public  void e(Object str){
		if(ENABLE){
			String name = getFunctionInfo();
			if (name != null) {
				Log.e(logTag,name + "\n -- " + (str == null ? "null" : str.toString()));
			} else {
				Log.e(logTag, (str == null ? "null" : str.toString()));
			}
		}
	}	
	
	/**
	 * Java picks this overload over e(Object) for any Exception argument; passing ex to Log.e
	 * makes Android append its stack trace.
	 */
	public  void e(Exception ex){
		if(ENABLE){
			String name = getFunctionInfo();
			if (name != null) {
				Log.e(logTag,name + "\n -- ",ex );
			} else {
				Log.e(logTag,"Exception\n -- ",ex );
			}
		}
	}	
	
	public  void e(Throwable tr){
		if(ENABLE){
			String name = getFunctionInfo();
			if (name != null) {
				Log.e(logTag,name + "\n -- ",tr);
			} else {
				// Used for Throwables that are not Exceptions, such as Errors; the fallback label
				// only tells which overload ran.
				Log.e(logTag,"Throwable\n -- ",tr);
			}
		}
	}	
	
}
