/*
 * Application base that tracks activities in a stack and finishes them in several ways: from the
 * top down to a named class, down to a class while sparing another, the first with a given name,
 * one given instance, or all before the process exits. The finish helpers remove each activity
 * they finish from the stack. onCreate initialises crash handling, device, screen and package info
 * before recording the instance that getInstance returns.
 */
package com.jalmebex.mobile.ard.lib.base;

import android.app.Activity;
import android.app.Application;
import android.content.res.Configuration;

import com.jalmebex.mobile.ard.crash.CrashHandlerManager;
import com.jalmebex.mobile.ard.lib.device.Device;
import com.jalmebex.mobile.ard.lib.device.Package;
import com.jalmebex.mobile.ard.lib.device.Screen;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Stack;

/**
 * The stack holds only activities passed to addActivity, and its last element is the top. All
 * name matching uses fully qualified class names.
 */
public class BaseApplication extends Application {
    /**
     * 属性。
     */
    public HashMap<String, Object> attributes = new HashMap<String, Object>();
    /**
     * 应用单例。
     */
    private static BaseApplication instance;

    /**
     * 堆栈。
     */
    private Stack<Activity> activityStack = new Stack<Activity>();

    /**
     * 获取应用单例。
     */
    public static BaseApplication getInstance() {
        // Returns the instance stored by onCreate; if called before that, it constructs and keeps
        // a new BaseApplication instead.
        if (instance == null) {
            instance = new BaseApplication();
        }
        return instance;
    }

    /**
     * 将Activity添加到堆栈。
     *
     * @param activity Activity。
     */
    public void addActivity(Activity activity) {
        this.activityStack.add(activity);
    }

    /**
     * 从栈顶依次结束Activity，直到遇到指定类名的Activity为止。
     */
    public void popToActivity(String clzName){
        if (this.activityStack != null) {
            // Each pass finishes the top and removes it, so the loop stops at the first match or
            // when the stack empties, and with no match every activity is finished. Example: stack
            // [A, B, C] with clzName A finishes C, then B.
            while (this.activityStack.size() > 0) {
                Activity topActivity = getTopActivity();
                if (topActivity == null || topActivity.getClass().getName().equals(clzName))
                    break;
                this.finishActivity(topActivity);
            }
        }
    }

    /**
     * 从栈顶向下结束Activity，直到遇到 clzAboveName 为止，跳过 clzBelowName。
     */
    public void popToActivityExcept(String clzAboveName, String clzBelowName) {
        if (this.activityStack != null) {
            // tmpStack is a reversed copy, so iterating from its index 0 walks the real stack top
            // to bottom; iter.remove updates the copy and activityStack.remove the real stack.
            // Example: [A, B, C, D] with above A and below C finishes D, skips C, finishes B and
            // stops at A, leaving [A, C].
            Stack<Activity> tmpStack = new Stack<Activity>();
            for (int i = this.activityStack.size() - 1; i >= 0; i--) {
                tmpStack.add(this.activityStack.get(i));
            }

            Iterator<Activity> iter = tmpStack.iterator();
            while (iter.hasNext()) {
                Activity activity = iter.next();

                if (activity==null || activity.getClass().getName().equals(clzAboveName))
                    break;

                if (!activity.getClass().getName().equals(clzBelowName)) {
                    activity.finish();
                    iter.remove();
                    this.activityStack.remove(activity);
                }
            }
        }
    }

    /**
     * 获取堆栈。
     *
     * @return 堆栈
     */
    public Stack<Activity> getActivityStack() {
        return this.activityStack;
    }

    /**
     * 从堆栈移除Activity。
     *
     * @param activity Activity。
     */
    public void removeActivity(Activity activity) {
        this.activityStack.remove(activity);
    }

    /**
     * 根据 Activity 类名，结束对应的 Activity。
     */
    public void finishActivityByName(String className) {
        // Only the first activity with that class name is finished; the loop breaks right after
        // removing it, so iteration never continues over the changed stack.
        for (Activity activity : activityStack) {
            if (activity.getClass().getName().equals(className)) {
                activity.finish();
                this.activityStack.remove(activity);
                break;
            }
        }
    }

    /**
     * 退出应用。
     */
    public void exit() {
        // Finishes every stacked activity from the top and reports the process kill to
        // MobclickAgent, then System.exit(0) ends the process, so nothing after this call runs.
        if (this.activityStack != null) {
            while (this.activityStack.size() > 0) {
                Activity topActivity = getTopActivity();
                if (topActivity == null)
                    break;
                this.finishActivity(topActivity);
            }
        }
        MobclickAgent.onKillProcess(getInstance().getApplicationContext());
        System.exit(0);
    }

    /**
     * 关闭指定Activity。
     *
     * @param activity Activity
     */
    public void finishActivity(Activity activity) {
        // Does nothing for a null activity or an empty stack; an activity that is not in the stack
        // is still finished, and the remove then has no effect.
        if (this.activityStack != null && this.activityStack.size() > 0 && activity != null) {
            activity.finish();
            this.activityStack.remove(activity);
        }
    }

    /**
     * 获取栈顶Activity。
     *
     * @return 当前Activity
     */
    public Activity getTopActivity() {
        // Returns null rather than throwing on an empty stack, where Stack.lastElement would throw
        // NoSuchElementException.
        return this.activityStack != null && this.activityStack.size() > 0 ? this.activityStack.lastElement() : null;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

    }

    /**
     * 进程创建时调用
     *
     * @see Application#onCreate()
     */
    @Override
    public void onCreate() {
        super.onCreate();

        // 初始化崩溃奔溃日志记录器
        CrashHandlerManager.getInstance().init(this);

        // 初始化设备信息
        Device.getInstance().initDevice(this);

        // 初始屏幕信息
        Screen.getInstance().initScreen(this);

        // 初始化应用信息
        Package.getInstance().initPackage(this);

        // instance is set only after all initialisers run, so getInstance called from those
        // initialisers would not yet return this object.
        instance = this;
    }

    /**
     * 内存空间不足，通常在后台进程已经关闭的情况下调用
     *
     * @see Application#onLowMemory()
     */
    @Override
    public void onLowMemory() {
        super.onLowMemory();

    }

    @Override
    public void onTerminate() {
        super.onTerminate();

    }

}
