/*
 * Sets up process-wide state at launch and routes incoming push notifications. onCreate builds the
 * Dagger application component, loads the saved token and open flag from preferences, and starts
 * the share, file and push helpers. Only in the main process does it install a push callback. That
 * callback rebroadcasts each message locally, then does one of three things: closes push when the
 * user turned it off, shows the default notification, or turns custom JSON into extras for a
 * MainActivity intent whose PushToPage key names the page to open. Static fields hold login state
 * shared by every screen.
 */
package com.jalmebex.mobile.ard.base;

import android.Manifest;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.multidex.MultiDex;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;

import cn.sharesdk.framework.ShareSDK;

import com.tencent.android.tpush.XGNotifaction;
import com.tencent.android.tpush.XGPushManager;
import com.tencent.android.tpush.XGPushNotifactionCallback;
import com.jalmebex.mobile.ard.base.component.DaggerTzbApplicationComponent;
import com.jalmebex.mobile.ard.base.component.TzbApplicationComponent;
import com.jalmebex.mobile.ard.base.module.TzbApplicationModule;
import com.jalmebex.mobile.ard.client.view.page.activity.CashUrlActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.MainActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.MsgXgActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.PjtDetailActivity;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.data.component.UserComponent;
import com.jalmebex.mobile.ard.data.module.UserModule;
import com.jalmebex.mobile.ard.lib.api.application.MosBaseApplication;
import com.jalmebex.mobile.ard.lib.config.FileConfig;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.jalmebex.mobile.ard.lib.util.LogUtil;
import com.jalmebex.mobile.ard.push.XGPushUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.vo.res.bean.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class TzbApplication extends MosBaseApplication {


    /**
     * Extra key naming the destination page; its value is either a full activity class name or the
     * literal linkurl, and TzbTabActivity.onCreate reads the same key to forward the user.
     */
    public static final String ACTIVITY_EXTRA = "PushToPage";

    public static String token;
    /**
     * 唯一code
     */
    public static String userCode;

    /**
     * 是否有广播开户
     */
    public static boolean isOpen = false;
    /**
     * 当前App是否处于后台
     */
    public static boolean isBackground = true;
    /**
     * 屏幕是否处于Off状态
     */
    public static boolean isScreenOff = true;
    /**
     * None of these fields are assigned in this class; they stay null, false or 0 until other code
     * sets them.
     */
    public static UserInfo user;
    public static String uid;
    public static boolean isAuth = false;
    public static boolean isBank = false;
    public static int mUserType = 0;

    public static String getUserCode() {
        return userCode;
    }

    public static void setUserCode(String userCode) {
        TzbApplication.userCode = userCode;
    }

    public static String getUid() {
        return uid;
    }

    public static void setUid(String uid) {
        TzbApplication.uid = uid;
    }

    public static boolean isOpen() {
        return isOpen;
    }

    public static void setOpen(boolean open) {
        isOpen = open;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String mToken) {
        token = mToken;
    }


    /**
     * Never returns null: with no stored user, each call hands back a fresh empty UserInfo, so
     * changes to that object are not kept.
     */
    public UserInfo getUserInfo() {
        if (null == user) {
            return new UserInfo();
        }
        return user;
    }

    private TzbApplicationComponent tzbApplicationComponent;
    private UserComponent userComponent;
    private SharedPreferencesHelper mSharedPreferencesHelper;
    /**
     * Three independent lists that start empty rather than null; each setter replaces the list
     * reference instead of copying its contents.
     */
    private List<Map<String, String>> timeList = new ArrayList<>();

    public void setTimeListInvest(List<Map<String, String>> timeListInvest) {
        this.timeListInvest = timeListInvest;
    }

    private List<Map<String, String>> timeListInvest = new ArrayList<>();
    private List<Map<String, String>> timeListPjtDetail = new ArrayList<>();


    public void setTimeListPjtDetail(List<Map<String, String>> timeListPjtDetail) {
        this.timeListPjtDetail = timeListPjtDetail;
    }

    public List<Map<String, String>> getTimeListPjtDetail() {
        return timeListPjtDetail;
    }

    public List<Map<String, String>> getTimeListInvest() {
        return timeListInvest;
    }


    public LogUtil Log;

    public TzbApplicationComponent getTzbApplicationComponent() {
        return tzbApplicationComponent;
    }

    public UserComponent getUserComponent() {
        return userComponent;
    }

    public void setTimeList(List<Map<String, String>> timeList) {
        this.timeList = timeList;
    }

    public List<Map<String, String>> getTimeList() {
        return timeList;
    }

    private Context mContext;

    /**
     * 消息管理器
     */
    private NotificationManager mNotificationManager;
    /**
     * 通知对象
     */
    private Notification mNotification;

    /**
     * Reused for every custom push and cleared before each message, so keys from an earlier type,
     * such as projectId, do not leak into the next notification's intent.
     */
    private Bundle inputBundle=new Bundle();

    /**
     * The component is built first, and the notification manager is fetched before the callback
     * that uses it is registered.
     */
    @Override
    public void onCreate() {
        super.onCreate();

        mContext = this;

        initComponent();

        // Seeds the static token and open flag from the tzb_preferences file before any activity
        // runs.
        mSharedPreferencesHelper = new SharedPreferencesHelper(this, "tzb_preferences", MODE_PRIVATE);
        token = mSharedPreferencesHelper.getString("tzb_info");
        isOpen = mSharedPreferencesHelper.getBoolean("is_open");

        try {
            ShareSDK.initSDK(mContext);
        } catch (Exception e) {
            e.printStackTrace();
        }

        FileConfig.getInstance().initFile(this);
        XGPushUtil.getInstance().initPush(mContext);

        // Replaces the helper with the shared instance from getInstance; from here on, the push
        // callback's hasNewPushMsg and isPushOn reads and writes go through this instance, not the
        // tzb_preferences one.
        mSharedPreferencesHelper = SharedPreferencesHelper.getInstance(mContext, "", MODE_PRIVATE);

        /** 实例化一个消息管理器 */
        mNotificationManager = (NotificationManager) mContext.getSystemService(NOTIFICATION_SERVICE);

        // Application.onCreate runs once in every process of the app, so the logger and callback
        // are set up only when this process's name equals the package name.
        if (isMainProcess()) {

            Log = LogUtil.getInstance(mContext);
            XGPushManager.setNotifactionCallback(new XGPushNotifactionCallback() {
                @Override
                public void handleNotify(XGNotifaction xGNotifaction) {
                    // Every received message is flagged as unread and rebroadcast locally, even
                    // when the user has turned push off.
                    mSharedPreferencesHelper.putBoolean("hasNewPushMsg", true);
                    Intent intent = new Intent();
                    intent.setAction("com.tzb.mobile.pushmsg.recnew");
                    intent.putExtra("title", xGNotifaction.getTitle());
                    intent.putExtra("content", xGNotifaction.getContent());
                    intent.putExtra("newCustom", xGNotifaction.getCustomContent());
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(intent);
                    try {
                        // isPushOn defaults to true, so a missing preference counts as enabled;
                        // when it is false, nothing is shown and push is closed again.
                        if (!mSharedPreferencesHelper.getBoolean("isPushOn", true)) {
                            Log.d("反注册状态，不显示推送消息");
                            XGPushUtil.getInstance().closePush(mContext);
                        } else {
                            mNotification = xGNotifaction.getNotifaction();
                            Intent resultIntent = new Intent(mContext, MainActivity.class);

                            /** 是否有定制的 notification */
                            String customContent = xGNotifaction.getCustomContent();

                            if (customContent == null || customContent.length() == 0) {
                                xGNotifaction.doNotify();
                            } else {
                                //消息跳转
                                JSONObject json = new JSONObject(customContent);
                                String pushId = json.optString("pushId");
                                inputBundle.clear();
                                // type is required: a missing or non-integer type throws
                                // JSONException, and the catch below turns that into the default
                                // notification. pushId is optional and becomes an empty string
                                // when absent.
                                inputBundle.putInt("type", json.getInt("type"));
                                inputBundle.putString("pushId", pushId);
                                // Example: {"type":1,"projectId":"p9","pushId":"a"} sets
                                // PushToPage to PjtDetailActivity's class name plus type 1, pushId
                                // a, projectId p9 and xg true. A type outside 1 to 5 sets no
                                // PushToPage, so the tap just opens MainActivity.
                                switch (json.getInt("type")) {
                                    case 1:
                                        resultIntent.putExtra(ACTIVITY_EXTRA, PjtDetailActivity.class.getName());
                                        inputBundle.putString("projectId", json.getString("projectId"));
                                        inputBundle.putBoolean("xg", true);
                                        break;
                                    case 2:
                                    case 5:
                                        resultIntent.putExtra(ACTIVITY_EXTRA, MsgXgActivity.class.getName());
                                        // Types 2 and 5 share MsgXgActivity: type 2 carries a
                                        // whole message (title, content, addTime), while type 5
                                        // carries only an id taken from projectId.
                                        if (json.getInt("type") == 2) {
                                            inputBundle.putString("title", json.getString("title"));
                                            inputBundle.putString("content", json.getString("content"));
                                            inputBundle.putLong("addTime", json.getLong("addTime"));
                                        }else {
                                            inputBundle.putString("id", json.getString("projectId"));
                                        }
                                        break;
                                    case 3:
                                        // Type 3 uses the literal linkurl instead of a class name,
                                        // which tells the tab activity to open the stored URL with
                                        // ACTION_VIEW.
                                        inputBundle.putString("linkurl", json.getString("susePrjCodeUrl"));
                                        resultIntent.putExtra(ACTIVITY_EXTRA, "linkurl");
                                        break;
                                    case 4:
                                        resultIntent.putExtra(ACTIVITY_EXTRA, CashUrlActivity.class.getName());
                                        String inLinkUrl = json.getString("susePrjCodeUrl");
                                        inputBundle.putString("common_data", CommonUtils.encryptUrl(null, token));
                                        inputBundle.putString("common_url", inLinkUrl);
                                        break;
                                }
                                resultIntent.putExtras(inputBundle);
                                // NEW_TASK is needed because the intent starts from a notification
                                // rather than an activity; CLEAR_TOP brings an existing
                                // MainActivity forward instead of stacking another.
                                resultIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                        | Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                // Using the notify id as the request code keeps a separate
                                // PendingIntent per notification; FLAG_UPDATE_CURRENT refreshes
                                // the extras when the same id comes again.
                                mNotification.contentIntent = PendingIntent.getActivity(mContext, xGNotifaction.getNotifyId(), resultIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                                mNotificationManager.notify(xGNotifaction.getNotifyId(), mNotification);
                            }
                        }
                    } catch (Exception e) {
                        // Any JSON or routing error still shows the message, only without custom
                        // routing.
                        e.printStackTrace();
                        xGNotifaction.doNotify();
                    }
                }
            });
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // MultiDex must be installed here, before onCreate loads classes from secondary dex files.
        MultiDex.install(this);
    }

    public void releaseUserComponent() {
        userComponent = null;
    }

    public UserComponent createUserComponent(User user) {
        // Builds a subcomponent of the application component bound to this user; initComponent
        // must have run first. releaseUserComponent drops it, and getUserComponent then returns
        // null.
        userComponent = tzbApplicationComponent.plus(new UserModule(user));
        return userComponent;
    }

    private void initComponent() {
        tzbApplicationComponent = DaggerTzbApplicationComponent.builder()
                .tzbApplicationModule(new TzbApplicationModule(this))
                .build();
    }


    /**
     * 判断当前进程是否是主进程
     */
    private boolean isMainProcess() {
        //user Running Process
        ActivityManager am = ((ActivityManager) getSystemService(ACTIVITY_SERVICE));
        // Looks for an entry whose pid is this process and whose name is exactly the package name;
        // a private process named package:suffix fails the name check.
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        //以包名作为主进程名字
        String mainProcessName = getPackageName();
        //获取当前进程的ID
        int myPid = android.os.Process.myPid();
        boolean isMainProcess = false;
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                isMainProcess = true;
            }
        }
        return isMainProcess;
    }


    /**
     * Requested together, but only READ_PHONE_STATE is checked beforehand, so the whole array is
     * requested whenever that one permission is missing.
     */
    static final String[] PERMISSION = new String[]{//动态申请危险权限
            Manifest.permission.READ_CONTACTS,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_CALL_LOG,//写入通话记录
            Manifest.permission.READ_PHONE_STATE
    };

    private void setPermissions() {


        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions((Activity) mContext, PERMISSION, 1);
        } else {

            Log.e("TAG", "权限申请ok");
        }
    }

}
