/*
 * Base activity that gives each screen shared services and routes events to the visible fragment.
 * onCreate must run first: it registers the activity with the application for app-wide exit and
 * fetches the singletons used by the request, broadcast and toast helpers. Posted requests are
 * tracked by tag in mRequestList so that onDestroy can cancel any still open. A connectivity
 * receiver is registered in onResume and removed in onPause. Network and broadcast callbacks go to
 * the first visible BaseFragment. Request failures become short toasts. A double back press can
 * exit the app, but only when a subclass turns it on.
 */
package com.jalmebex.mobile.ard.base;

import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.Request;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.lib.base.BaseApplication;
import com.jalmebex.mobile.ard.lib.base.BaseFragment;
import com.jalmebex.mobile.ard.lib.base.broadcast.BroadcastReceiverCallback;
import com.jalmebex.mobile.ard.lib.base.broadcast.BroadcastReceiverUtil;
import com.jalmebex.mobile.ard.lib.db.sp.SharedPreferencesHelper;
import com.jalmebex.mobile.ard.lib.device.Screen;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.listener.RequestResultCallback;
import com.jalmebex.mobile.ard.lib.network.volley.VolleyUtil;
import com.jalmebex.mobile.ard.lib.util.LogUtil;
import com.jalmebex.mobile.ard.lib.util.NetworkUtil;
import com.jalmebex.mobile.ard.lib.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 基Activity
 */
public class BaseFragmentActivity extends FragmentActivity
		implements View.OnClickListener, RequestResultCallback, BroadcastReceiverCallback {
	/**
	 * 当前Activity对象
	 */
	public Context mContext;
	/**
	 * Preferences helper created in onCreate with an empty name and private mode.
	 */
	public SharedPreferencesHelper mSharedPreferencesHelper;
	public LogUtil logUtil;
	/**
	 * Dialog对象
	 */
	private Dialog alertDialog;
	/**
	 * Shared request singleton; every request sent through it reports back to this activity's
	 * onRequestSuccess and onRequestFail.
	 */
	private VolleyUtil mVolleyUtil;
	private BroadcastReceiverUtil mBroadcastReceiverUtil;
	/**
	 * 请求列表
	 */
	private List<String> mRequestList = null;
	/**
	 * 请求是否退出(默认:false)
	 */
	private static volatile Boolean isExit = false;

	/**
	 * Replaced in onCreate by the launching intent's extras, so it is null when the intent carried
	 * none.
	 */
	public Bundle outputBundle = new Bundle();
	public Bundle inputBundle = new Bundle();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/**当前Activity对象*/
		mContext = this;
		/**放入管理器(用于退出应用)*/
		BaseApplication.getInstance().addActivity(this);
		/**LogUtil对象*/
		logUtil = LogUtil.getInstance(mContext);
		/**实例化SharedPreferencesHelper对象*/
		mSharedPreferencesHelper = SharedPreferencesHelper.getInstance(mContext, "", Context.MODE_PRIVATE);
		/**实例化屏幕对像*/
		Screen.getInstance().initScreen(mContext);
		/**VolleyUtil对象*/
		mVolleyUtil = VolleyUtil.getInstance();
		/**初始化请求列表*/
		mRequestList = new ArrayList<String>();
		/**BroadcastReceiverUtil对象*/
		mBroadcastReceiverUtil = BroadcastReceiverUtil.getInstance();
		/**获取传入的参数*/
		outputBundle = getIntent().getExtras();
	}


	/**
	 * 设置默认字体大小(不随系统改变)
	 */
	@Override
	public Resources getResources()
	{
		// Resetting the configuration to defaults on each call undoes the user's system font
		// scale, so text sizes stay fixed.
		Resources res = super.getResources();
		Configuration config = new Configuration();
		config.setToDefaults();
		res.updateConfiguration(config, res.getDisplayMetrics());
		return res;
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		if (hasFocus) {
			// Runs only when focus is gained, so the screen bar values are refreshed each time the
			// window returns to the front.
			Screen.getInstance().refreshScreenBar(mContext);
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
	}

	@Override
	protected void onRestart() {
		super.onRestart();
	}

	@Override
	protected void onResume() {
		super.onResume();
		List<String> actions = new ArrayList<String>();
		// The action string is also used as the receiver tag, and onPause unregisters by the same
		// tag, so the two must stay equal.
		actions.add("android.net.conn.CONNECTIVITY_CHANGE");
		registerReceiver("android.net.conn.CONNECTIVITY_CHANGE", actions);
	}

	/**
	 * 重写onClick
	 */
	@Override
	public void onClick(View v) {
	}

	/**
	 * 网络已连接接口
	 */
	@Override
	public void onNetworkConnect(NetworkUtil.netType type) {
		// Only a visible fragment that extends BaseFragment gets the event; otherwise it is dropped.
		Fragment fragment = getVisibleFragment();
		if (fragment instanceof BaseFragment) {
			((BaseFragment) fragment).onNetworkConnect(type);
		}
	}

	/**
	 * 网络未连接接口
	 */
	@Override
	public void onNetworkDisConnect() {
		// If no fragment is visible, or the visible one is not a BaseFragment, the disconnect
		// event is dropped.
		Fragment fragment = getVisibleFragment();
		if (fragment instanceof BaseFragment) {
			((BaseFragment) fragment).onNetworkDisConnect();
		}
	}

	/**
	 * 广播接收器
	 *
	 * @param context
	 * @param tag
	 * @param intent
	 */
	@Override
	public void onBroadcastReceiver(Context context, String tag, Intent intent) {
		// Broadcasts registered under any tag go through here, so the visible fragment has to tell
		// them apart by tag or intent.
		Fragment fragment = getVisibleFragment();
		if (fragment instanceof BaseFragment) {
			((BaseFragment) fragment).onBroadcastReceiver(context, tag, intent);
		}
	}

	/**
	 * 获取当前可见的Fragment对象
	 *
	 * @return
	 */
	private Fragment getVisibleFragment() {
		// Returns the first fragment in the manager's list that is visible, not necessarily the
		// top one when several are shown.
		FragmentManager fragmentManager = this.getSupportFragmentManager();
		List<Fragment> fragments = fragmentManager.getFragments();
		if (fragments != null) {
			for (Fragment fragment : fragments) {
				if (fragment != null && fragment.isVisible())
					return fragment;
			}
		}
		return null;
	}

	/**
	 * 重写请求回调接口
	 */
	@Override
	public void onRequestSuccess(String tag, Object obj) {

	}

	@Override
	public void onRequestFail(String tag, Exception e) {
		// getClass() never returns null, so the else branch runs only for a null exception and
		// shows the generic error text.
		if (e != null && e.getClass() != null) {
			// Classes are matched exactly, so a subclass of one of these errors falls through to
			// the generic OthersError message.
			if (e.getClass() == NetworkError.class) {
				showShortToast(R.string.NetworkError);
			} else if (e.getClass() == NoConnectionError.class) {
				showShortToast(R.string.NoConnectionError);
			} else if (e.getClass() == ServerError.class) {
				showShortToast(R.string.ServerError);
			} else if (e.getClass() == TimeoutError.class) {
				showShortToast(R.string.TimeoutError);
			} else if (e.getClass() == AuthFailureError.class) {
				showShortToast(R.string.AuthFailureError);
			} else {
				showShortToast(R.string.OthersError);
			}
		} else {
			showShortToast(e == null ? getResources().getString(R.string.OthersError) : e.toString());
		}
	}


	@Override
	protected void onPause() {
		super.onPause();
		// Paired with the registration in onResume, so connectivity events only reach the activity
		// while it is in the foreground.
		unregisterReceiver("android.net.conn.CONNECTIVITY_CHANGE");
	}

	@Override
	protected void onStop() {
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancels before the activity leaves the application's activity list, so no tracked
		// request reports back to a destroyed screen.
		cancelAllRequest();
		BaseApplication.getInstance().removeActivity(this);
	}

	/**
	 * 发送Http Post 请求
	 */
	public <T> void sendPostGsonRequest(String url, String token, Object reqObject, Class<T> resClass) {
		// The tracking key is the MD5 digest of the URL, so two posts to the same URL add the same
		// key twice.
		mRequestList.add(EncryptUtil.MD5(url));
		mVolleyUtil.sendGsonRequest(Request.Method.POST, url, null, token, reqObject, resClass, this);
	}

	/**
	 * 发送Http Post 请求
	 */
	public <T> void sendPostGsonRequest(String url, String tag, String token, Object reqObject, Class<T> resClass) {
		// The caller's tag is both stored in the tracking list and given to Volley, so
		// cancelRequest(tag) finds both.
		mRequestList.add(tag);
		mVolleyUtil.sendGsonRequest(Request.Method.POST, url, tag, token, reqObject, resClass, this);
	}

	/**
	 * 取消指定标记的任务
	 */
	public void cancelRequest(String tag) {
		// List.remove(Object) drops only the first matching entry, so a tag added twice needs two
		// cancels to leave the list.
		mRequestList.remove(tag);
		mVolleyUtil.cancelRequest(tag);
	}

	/**
	 * 取消所有任务
	 */
	public void cancelAllRequest() {
		// cancelRequest 会从列表中移除,因此遍历副本
		List<String> tags = new ArrayList<String>(mRequestList);
		// Duplicate tags appear in the copy as often as in the list, so each entry is removed and
		// the list ends empty.
		for (int i = 0; i < tags.size(); i++) {
			cancelRequest(tags.get(i));
		}
	}

	/**
	 * 注册广播
	 *
	 * @param tag    标识
	 * @param action 过滤器
	 */
	public void registerReceiver(String tag, String action) {
		List<String> actions = new ArrayList<String>();
		actions.add(action);
		// This activity is passed as the callback, so matching broadcasts arrive in
		// onBroadcastReceiver with this tag.
		mBroadcastReceiverUtil.register(this, tag, this, actions);
	}

	/**
	 * 注册广播
	 *
	 * @param tag     标识
	 * @param actions 过滤器集合
	 */
	public void registerReceiver(String tag, List<String> actions) {
		mBroadcastReceiverUtil.register(this, tag, this, actions);
	}

	/**
	 * 取消注册广播
	 *
	 * @param tag 标识
	 */
	public void unregisterReceiver(String tag) {
		// Must use the same tag given to registerReceiver.
		mBroadcastReceiverUtil.unRegister(this, tag);
	}

	/**
	 * 发送广播
	 *
	 * @param context 上下文
	 * @param action  过滤器
	 */
	public void sendBroadcast(Context context, String action) {
		List<String> actions = new ArrayList<String>();
		actions.add(action);
		mBroadcastReceiverUtil.sendBroadcast(context, actions);
	}

	/**
	 * 发送广播
	 *
	 * @param context 上下文
	 * @param actions 过滤器集合
	 */
	public void sendBroadcast(Context context, List<String> actions) {
		mBroadcastReceiverUtil.sendBroadcast(context, actions);
	}

	/**
	 * 打开指定Activity
	 */
	protected void openActivity(Class<?> pageClass) {
		// A null bundle means the intent carries no extras.
		openActivity(pageClass, null);
	}

	/**
	 * 打开指定Activity
	 *
	 * @param pageClass 打开页面
	 * @param bundle    携带参数
	 */
	protected void openActivity(Class<?> pageClass, Bundle bundle) {
		Intent intent = new Intent(mContext, pageClass);
		// FLAG_ACTIVITY_NO_USER_ACTION stops onUserLeaveHint from firing on this activity for the
		// switch.
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/**
	 * 打开指定Activity
	 *
	 * @param pageClass   打开页面
	 * @param requestCode 请求码(用于取值)
	 */
	protected void openActivityForResult(Class<?> pageClass, int requestCode) {
		openActivityForResult(pageClass, null, requestCode);
	}

	/**
	 * 打开指定Activity
	 *
	 * @param pageClass   打开页面
	 * @param bundle      携带参数
	 * @param requestCode 请求码(用于取值)
	 */
	protected void openActivityForResult(Class<?> pageClass, Bundle bundle, int requestCode) {
		Intent intent = new Intent(mContext, pageClass);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		// The result comes back through onActivityResult with this requestCode.
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 通过隐式Intent打开指定Activity
	 *
	 * @param pageAction
	 */
	protected void openActivity(String pageAction) {
		openActivity(pageAction, null);
	}

	/**
	 * 通过隐式Intent打开指定Activity
	 *
	 * @param pageAction 打开页面
	 * @param bundle     携带参数
	 */
	protected void openActivity(String pageAction, Bundle bundle) {
		// An implicit intent: the system resolves the target from the action string.
		Intent intent = new Intent(pageAction);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivity(intent);
	}

	/**
	 * 通过隐式Intent打开指定Activity
	 *
	 * @param pageAction
	 * @param requestCode
	 */
	protected void openActivityForResult(String pageAction, int requestCode) {
		openActivityForResult(pageAction, null, requestCode);
	}

	/**
	 * 通过隐式Intent打开指定Activity
	 *
	 * @param pageAction  打开页面
	 * @param bundle      携带参数
	 * @param requestCode 请求码(用于取值)
	 */
	protected void openActivityForResult(String pageAction, Bundle bundle, int requestCode) {
		Intent intent = new Intent(pageAction);
		intent.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
		if (bundle != null) {
			intent.putExtras(bundle);
		}
		startActivityForResult(intent, requestCode);
	}

	/**
	 * 关闭Activity
	 */
	protected void closeActivity() {
		finish();
	}

	/**
	 * Toast提示，短时长
	 *
	 * @param string
	 */
	public void showShortToast(String string) {
		ToastUtil.TextToast(mContext, string, Toast.LENGTH_SHORT);
	}

	/**
	 * Toast提示，短时长
	 *
	 * @param id
	 */
	public void showShortToast(int id) {
		// Resolves the resource through getString, so any id given here must name a string
		// resource.
		showShortToast(getString(id));
	}

	/**
	 * Toast提示，长时长
	 *
	 * @param string
	 */
	public void showLongToast(String string) {
		ToastUtil.TextToast(mContext, string, Toast.LENGTH_LONG);
	}

	/**
	 * Toast提示，长时长
	 *
	 * @param id
	 */
	public void showLongToast(int id) {
		showLongToast(getString(id));
	}

	/**
	 * 取消弹出
	 */
	public void cancleToast() {
		// Goes through ToastUtil, so only toasts shown through that helper are cancelled.
		ToastUtil.cancelToast();
	}

	/**
	 * 创建一个带的按钮的Dialog对象(显示),默认不取消,为一个Dialog
	 *
	 * @param title       标题
	 * @param msg         内容
	 * @param btnOneName  按钮一的名称
	 * @param btnOnclick1 按钮一的点击事件
	 * @param btnTwoName  按钮二的名称
	 * @param btnOnclick2 按钮二的点击事件
	 */
	public void showAlertDialog(String title, String msg,
								String btnOneName, DialogInterface.OnClickListener btnOnclick1,
								String btnTwoName, DialogInterface.OnClickListener btnOnclick2) {
		// The dialog is built only when none exists. A later call made before it is dismissed shows
		// the existing dialog and ignores the new title, message and buttons.
		if (alertDialog == null) {
			// The dismiss listener clears the field so the next call builds a fresh dialog with
			// the new content.
			alertDialog = createAlertDialogWithBtn(title, msg, btnOneName, btnOnclick1, btnTwoName, btnOnclick2);
			alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {
					// The identity check keeps a late dismissal of an old dialog from clearing a
					// newer one held in the field.
					if (alertDialog == dialog) {
						alertDialog = null;
					}
				}
			});
		} else {
			// The existing dialog's listener is replaced with one that clears the field on any
			// dismissal.
			alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
				@Override
				public void onDismiss(DialogInterface dialog) {//当alertDialog关闭后，修改alertDialog为null,重新创建
					alertDialog = null;
				}
			});
			alertDialog.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface dialog) {
				}
			});
		}
		// Runs on both branches, so an already showing dialog is simply shown again.
		alertDialog.show();
	}

	/**
	 * dismiss alertDialog
	 */
	public void closeAlertDialog() {
		if (alertDialog != null) {
			alertDialog.dismiss();
			// Cleared here as well as in the dismiss listener, so the field is null as soon as
			// this returns.
			alertDialog = null;
		}
	}

	/**
	 * 创建一个带的按钮的Dialog对象
	 *
	 * @param title       标题
	 * @param msg         内容
	 * @param btnOneName  按钮一的名称
	 * @param btnOnclick1 按钮一的点击事件
	 * @param btnTwoName  按钮二的名称
	 * @param btnOnclick2 按钮二的点击事件
	 * @return 带的按钮的Dialog对象
	 */
	private Dialog createAlertDialogWithBtn(String title, String msg,
											String btnOneName, DialogInterface.OnClickListener btnOnclick1,
											String btnTwoName, DialogInterface.OnClickListener btnOnclick2) {
		AlertDialog.Builder ad = new AlertDialog.Builder(mContext);
		ad.setTitle(title);
		ad.setMessage(msg);
		// Not cancelable, so the back key and outside touches do not close it; only a button or
		// closeAlertDialog does.
		ad.setCancelable(false);
		// The negative button is added only when a second name is given; the positive button is
		// always set.
		if (btnTwoName == null) {
			ad.setPositiveButton(btnOneName, btnOnclick1);
		} else {
			ad.setPositiveButton(btnOneName, btnOnclick1);
			ad.setNegativeButton(btnTwoName, btnOnclick2);
		}
		return ad.create();
	}

	/**
	 * 是否连按两次退出
	 * 默认:false(默认将不执行该方法)
	 */
	public boolean isExitBy2Click() {
		// Subclasses override this to return true to turn on the double back press exit in
		// onKeyDown.
		return false;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean consumed = false;
		/** 已打开连按两次退出 && 按下返回键(反馈)*/
		if (keyCode == KeyEvent.KEYCODE_BACK && isExitBy2Click()) {
			exitBy2Click();
			consumed = true;
		} else {
			consumed = super.onKeyDown(keyCode, event);
		}
		return consumed;
	}

	/**
	 * 2次点击已退出程序
	 */
	private void exitBy2Click() {
		// isExit is static, so the armed state is shared by all activities. Example: a back press
		// sets it, and a second press within 2000 ms calls exit; a later one sees it cleared and
		// arms it again.
		if (!isExit) {
			isExit = true; // 准备退出
			Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
			final Timer tExit = new Timer();
			TimerTask task = new TimerTask() {
				@Override
				public void run() {
					isExit = false; // 取消退出
					// Cancelling the timer ends its background thread once the single reset has
					// run.
					tExit.cancel();
				}
			};
			tExit.schedule(task, 2000); // 2秒后重置退出状态
		} else {
			BaseApplication.getInstance().exit();
		}
	}

	/**
	 * 判断当前应用程序是否前台运行
	 *
	 * @return
	 */
	public boolean isAppOnForeground() {
		boolean isForeground = false;
		ActivityManager activityManager = (ActivityManager) getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
		String packageName = getApplicationContext().getPackageName();
		// A null process list is treated as not foreground.
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
		if (appProcesses != null) {
			for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
				// Only a process whose name equals the package name counts, so other processes of
				// the same app are ignored.
				if (appProcess.processName.equals(packageName) &&
						appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
					isForeground = true;
					break;
				}
			}
		}
		return isForeground;
	}

}
