package com.jalmebex.mobile.ard.crash;

import android.app.Application;

import com.jalmebex.mobile.ard.lib.config.FileConfig;

import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;

/**
 * 崩溃日志记录器：未捕获的异常写入崩溃目录（FileConfig.getCrashDir），再交给系统默认的处理器。
 */
public class CrashHandlerManager implements Thread.UncaughtExceptionHandler {

    private static CrashHandlerManager instance;

    private Thread.UncaughtExceptionHandler mDefaultHandler;

    public static CrashHandlerManager getInstance() {
        if (instance == null) {
            instance = new CrashHandlerManager();
        }
        return instance;
    }

    public void init(Application application) {
        if (Thread.getDefaultUncaughtExceptionHandler() != this) {
            mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();
            Thread.setDefaultUncaughtExceptionHandler(this);
        }
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        String dir = FileConfig.getInstance().getCrashDir();
        if (dir != null) {
            try (PrintWriter writer = new PrintWriter(new FileWriter(new File(dir, "crash_" + System.currentTimeMillis() + ".log")))) {
                ex.printStackTrace(writer);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
