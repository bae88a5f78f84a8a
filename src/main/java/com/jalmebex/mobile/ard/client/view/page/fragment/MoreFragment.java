/*
 * Builds the "more" tab, whose entries open in-app web pages, the message and notice screens,
 * browser links, a phone call to the service number, and a dialog that copies an account name and
 * offers to open WeChat. It posts an unread-count request on setup and again on every start, and a
 * version-update request on setup. onRequestSuccess tells the answers apart by comparing the
 * response tag with the MD5 of each URL. The phone entry goes through a runtime CALL_PHONE check,
 * and the answer comes back to onRequestPermissionsResult under the same request code. A
 * successful logout response clears stored user data and static session state, then broadcasts the
 * logout and a switch to the home tab.
 */
package com.jalmebex.mobile.ard.client.view.page.fragment;

import com.jalmebex.mobile.ard.client.view.page.activity.MainActivity;
import android.Manifest;
import android.app.AlertDialog;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.base.TzbTabFragment;
import com.jalmebex.mobile.ard.client.view.page.activity.AnnouncementActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.CashUrlActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.MsgListActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.SafeMoreActivity;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.volley.CommonParam;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.lib.util.StringUtil;
import com.jalmebex.mobile.ard.vo.res.VersionUpdateResVo;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.util.List;

public class MoreFragment extends TzbTabFragment {
	/**
	 * Shows the service number and is also the source callPhone reads, so the number dialed is
	 * whatever text this view holds.
	 */
	private TextView mTv_tel;
	private ImageView mBtn_mail;
	/**
	 * Badge that is visible only while the unread count returned by queryNotReaderCount is
	 * nonzero.
	 */
	private TextView mRed_point;
	private LinearLayout mBtn_aboutus;
	private LinearLayout mBtn_tel;
	private LinearLayout mBtn_safety,mBtn_notice,mBtn_link,mBtn_operate;
	private Button mBtn_website, mBtn_sina, mBtn_public;
	// 调用打电话的方法需要的权限
	private static final int MY_PERMISSIONS_REQUEST_READ_CONTACTS = 1;

	@Override
	public int getLayoutId() {
		return R.layout.fragment_more;
	}

	@Override
	public void setupComponent() {

	}

	@Override
	public void initData() {
		// 消息
		mBtn_mail = (ImageView) mRoot.findViewById(R.id.btn_mail);
		mRed_point = (TextView) mRoot.findViewById(R.id.red_point);
		// 关于我们
		mBtn_aboutus = (LinearLayout) mRoot.findViewById(R.id.btn_aboutus);
		// 安全保障
		mBtn_safety = (LinearLayout) mRoot.findViewById(R.id.btn_safety);
		//公告
		mBtn_notice= (LinearLayout) mRoot.findViewById(R.id.btn_notice);
		//联系我们
		mBtn_link= (LinearLayout) mRoot.findViewById(R.id.btn_link);
		//运营报告 
		mBtn_operate= (LinearLayout) mRoot.findViewById(R.id.btn_operate);
		// 客服电话
		mBtn_tel = (LinearLayout) mRoot.findViewById(R.id.btn_tel);
		// 官方网站
		mBtn_website = (Button) mRoot.findViewById(R.id.btn_website);
		// 新浪微博
		mBtn_sina = (Button) mRoot.findViewById(R.id.btn_sina);
		// 关注公众号
		mBtn_public = (Button) mRoot.findViewById(R.id.btn_public);

		mTv_tel = (TextView) mRoot.findViewById(R.id.tv_right_tel);
		// The number comes from the "service_phone" preference; callPhone later reads it back from
		// this view, not from the preference.
		mTv_tel.setText(mSharedPreferencesHelper.getString("service_phone"));
		
		// Each view gets its own listener instance, and all of them share one switch on the view
		// id.
		mBtn_mail.setOnClickListener(new MyClickListener());
		mBtn_aboutus.setOnClickListener(new MyClickListener());
		mBtn_safety.setOnClickListener(new MyClickListener());
		mBtn_notice.setOnClickListener(new MyClickListener());
		mBtn_operate.setOnClickListener(new MyClickListener());
		mBtn_link.setOnClickListener(new MyClickListener());
		mBtn_tel.setOnClickListener(new MyClickListener());
		mBtn_website.setOnClickListener(new MyClickListener());
		mBtn_sina.setOnClickListener(new MyClickListener());
		mBtn_public.setOnClickListener(new MyClickListener());

		// Both answers arrive asynchronously in onRequestSuccess.
		getNotReaderCount();
	}

	/**
	 * Responses are matched by the MD5 of the URL string, so the unread-count URL here, the one in
	 * onStart and the one in onRequestSuccess must stay identical.
	 */
	public void getNotReaderCount() {
		sendPostGsonRequest("https://app.lender.example/service/versionUpdate",
				mApplication.getToken(), null, VersionUpdateResVo.class);//升级判断是否开通微信登录
		sendPostGsonRequest("https://app.lender.example/service/queryNotReaderCount",
				mApplication.getToken(), null, DataEntity.class);
	}

	/**
	 * Setting the layout after show() matters, because AlertDialog builds its window content
	 * during show() and would replace a layout set earlier; the open and close views are looked up
	 * in that layout. Touching outside does not close it, but either button does.
	 */
	private void showDialog() {
		final AlertDialog dialog = new AlertDialog.Builder(mContext).create();
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		dialog.setContentView(R.layout.openwx_dialog);
		TextView dialog_close = (TextView) dialog.findViewById(R.id.dialog_close);
		TextView dialog_open = (TextView) dialog.findViewById(R.id.dialog_open);
		dialog_open.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Opens the launcher activity of the com.tencent.mm package by explicit component,
				// in a new task; the dialog is dismissed whether or not the app was found.
				if (isWeixinAvilible(mContext)) {
					Intent intent = new Intent();
					ComponentName cmp = new ComponentName("com.tencent.mm",
							"com.tencent.mm.ui.LauncherUI");
					intent.setAction(Intent.ACTION_MAIN);
					intent.addCategory(Intent.CATEGORY_LAUNCHER);
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setComponent(cmp);
					startActivityForResult(intent, 0);

				} else {
					showShortToast("微信尚未安装或当前微信版本过低！");
				}
				dialog.dismiss();
			}
		});
		dialog_close.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

	}
	
	/**
	 * Dispatches on the clicked view's id. The about, operate and contact entries pass a page URL
	 * to CashUrlActivity under the "common_url" bundle key, while the safety entry passes the same
	 * key as an intent extra to SafeMoreActivity.
	 */
	class MyClickListener implements  OnClickListener{

		@Override
		public void onClick(View v) {
			switch(v.getId()){
			
			case R.id.btn_mail :
				Intent mail_intent = new Intent(getActivity(), MsgListActivity.class);
				startActivity(mail_intent);
				
				break;
			case R.id.btn_aboutus:
				Bundle mBundle = new Bundle();
				mBundle.putString("common_url", "https://app.lender.example/service/aboutUs.jsp");
				openActivity(CashUrlActivity.class, mBundle);
				break;
			case R.id.btn_operate:
				Bundle operate = new Bundle();
				operate.putString("common_url", "https://app.lender.example/service/marketInfomation.jsp");
				openActivity(CashUrlActivity.class, operate);
				break;
			case R.id.btn_safety:
				Intent safety = new Intent(getActivity(),SafeMoreActivity.class);
				safety.putExtra("common_url", "https://app.lender.example/service/active/safety.jsp");
				startActivity(safety);
				break;
			 case R.id.btn_notice:
				Intent announcement = new Intent(getActivity(), AnnouncementActivity.class);
		        startActivity(announcement);
				break;
			 case R.id.btn_link:
				 Bundle contactUs = new Bundle();
				 contactUs.putString("common_url", "https://app.lender.example/service/contactUs.jsp");
					openActivity(CashUrlActivity.class, contactUs);
				 break;
			case R.id.btn_tel:
				// checkSelfPermission returns 0 for PERMISSION_GRANTED. If the permission is not
				// granted, it is requested, and the answer arrives in this fragment's onRequestPermissionsResult.
				if (ContextCompat.checkSelfPermission(getActivity(), Manifest.permission.CALL_PHONE) != 0) {
					// onRequestPermissionsResult places the call under this same request code.
					requestPermissions(new String[] { Manifest.permission.CALL_PHONE }, MY_PERMISSIONS_REQUEST_READ_CONTACTS);
				} else {
					// With the permission already granted, the call is placed unless the system
					// reports that a rationale should be shown, in which case only a toast
					// appears.
					if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
							Manifest.permission.CALL_PHONE)) {
						showShortToast("您已禁止该权限，需要重新开启。");
					} else {
						callPhone();
					}
				}

				break;
			case R.id.btn_website:
				Uri uri_wap = Uri.parse("http://m.lender.example");
				Intent intent_wap = new Intent(Intent.ACTION_VIEW, uri_wap);
				// FLAG_ACTIVITY_NO_USER_ACTION keeps onUserLeaveHint from firing on the current
				// activity when the browser opens.
				intent_wap.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				startActivity(intent_wap);
				break;
			case R.id.btn_sina:
				Uri uri_sina = Uri.parse("http://m.weibo.cn/u/0000000000");
				Intent intent_sina = new Intent(Intent.ACTION_VIEW, uri_sina);
				intent_sina.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
				startActivity(intent_sina);
				break;
			case R.id.btn_public:
				// 得到剪贴板管理器
				ClipboardManager cmb = (ClipboardManager) mContext
						.getSystemService(Context.CLIPBOARD_SERVICE);
				// The account name is put on the clipboard before the dialog appears, so it is
				// already there whichever dialog button is pressed.
				cmb.setText("lender_wx");
				showDialog();
				break;
			}
			
		}
		
	}
	
	

	/**
	 * 调起拨打电话
	 */
	private void callPhone() {
		// 客户联系电话
		String phoneNumber = mTv_tel.getText().toString();
		// ACTION_CALL dials without a confirmation screen and needs CALL_PHONE to be granted; the
		// tel: URI is built from mTv_tel's text.
		Intent phone = new Intent();
		phone.setAction(Intent.ACTION_CALL);
		phone.setData(Uri.parse("tel:" + phoneNumber));
		startActivity(phone);
	}

	/**
	 * The toast appears at once; the result of the logout request is handled in the loginOut
	 * branch of onRequestSuccess.
	 */
	private void doExit() {
		showShortToast("正在退出...");
		sendPostGsonRequest("https://app.lender.example/service/loginOut", mApplication.getToken(),
				null, DataEntity.class);
	}

	@Override
	public void onRequestSuccess(String tag, Object obj) {
		super.onRequestSuccess(tag, obj);
		DataEntity mDataEntity;
		if (EncryptUtil.MD5("https://app.lender.example/service/loginOut").equals(tag)) {
			mDataEntity = (DataEntity) obj;
			// On code 0, the stored login, open and user-info keys, the shared uid, the cookies
			// and the static session fields of TzbApplication are all cleared before the tab
			// switch is broadcast.
			if (mDataEntity.getCode() == 0) {
				showShortToast("您已安全退出");
				mSharedPreferencesHelper.remove("tzb_info");
				mSharedPreferencesHelper.remove("is_open");
				mSharedPreferencesHelper.remove("tzb_user_info");
				CommonParam.getInstance().setUid("");
				// 发送登出广播
				Intent intent = new Intent();
				// Local broadcasts stay inside the app process; receivers registered for this
				// action learn that the user has logged out.
				intent.setAction("com.tzb.mobile.logout.success");
				LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);

				CommonUtils.removeCookie(getActivity());

				TzbApplication.isOpen = false;
				TzbApplication.token = null;
				TzbApplication.user = null;

				// 退出到首页
				Intent outIntent = new Intent("com.tzb.mobile.tab.index");
				outIntent.putExtra("com.tzb.mobile.tab.index.value", MainActivity.HOME_INDEX);
				LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(
						outIntent);

			} else {
				// A non-zero code leaves the session untouched and shows the server's message.
				closeAlertDialog();
				showShortToast(mDataEntity.getMessage());
			}
		}
		if (EncryptUtil.MD5("https://app.lender.example/service/queryNotReaderCount").equals(tag)) {
			mDataEntity = (DataEntity) obj;
			if (mDataEntity.getCode() != 0) {
				showShortToast(mDataEntity.getMessage());
			} else {
				// For example, notRead 3 shows the badge and notRead 0 hides it; a non-zero
				// response code leaves the badge as it was and shows the message instead.
				mRed_point.setVisibility(mDataEntity.getNotRead() == 0 ? View.GONE : View.VISIBLE);
			}
		} else if(tag.equals(EncryptUtil.MD5("https://app.lender.example/service/versionUpdate"))){
			// Stores the union-login flag from the response's opens block and keeps the whole
			// response in inputBundle under "VersionUpdateResVo".
			VersionUpdateResVo mVersionUpdateResVo = (VersionUpdateResVo) obj;
			mSharedPreferencesHelper.putInt("unionlogin",
					mVersionUpdateResVo.getOpens().getUnionlogin());
			inputBundle.putSerializable("VersionUpdateResVo",
					mVersionUpdateResVo);
			switch (mVersionUpdateResVo.getCode()) {
			case 0:
				String locVersion = com.jalmebex.mobile.ard.lib.device.Package.getInstance()
						.getLocalVersionName();
				String remVersion = mVersionUpdateResVo.getVersion();
				// The version strings are compared only for code 0, and only when the remote
				// version is non-empty and differs from the local version name.
				if (!StringUtil.isEmpty(remVersion)
						&& !locVersion.equals(remVersion)) {
					locVersion.split("\\.");
					String[] remTemp = remVersion.split("\\.");
					String[] rem = new String[3];

					if (remTemp.length < 3) {
						for (int i = 0; i < 3; i++) {
							if (i < remTemp.length) {
								rem[i] = remTemp[i];
							} else {
								rem[i] = "0";
							}
						}
					}

				}
			default:
				break;
			}
		}
	}

	@Override
	public void onRequestFail(String tag, Exception e) {
		super.onRequestFail(tag, e);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
		switch (requestCode) {
			case MY_PERMISSIONS_REQUEST_READ_CONTACTS:
				// An interrupted request can deliver an empty grantResults array, which is treated
				// the same as a denial.
				if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
					callPhone();
				} else {
					Toast.makeText(mContext, "Permission Denied", Toast.LENGTH_SHORT).show();
				}
				break;
			default:
				break;
		}
	}

	@Override
	public void onStart() {
		super.onStart();
		// Sent on every start, so the badge is refreshed whenever the fragment becomes visible
		// again, for example after returning from the message list.
		sendPostGsonRequest("https://app.lender.example/service/queryNotReaderCount",
				mApplication.getToken(), null, DataEntity.class);
	}

	@Override
	public void onPause() {
		Log.e("TAG", "more onPause");
		super.onPause();
	}

	@Override
	public void onStop() {
		Log.e("TAG", "more onStop");
		super.onStop();
	}

	// 判断WX微信客户端是否安装接口
	public static boolean isWeixinAvilible(Context context) {
		final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
		List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
		if (pinfo != null) {
			for (int i = 0; i < pinfo.size(); i++) {
				String pn = pinfo.get(i).packageName;
				if (pn.equals("com.tencent.mm")) {
					return true;
				}
			}
		}
		return false;
	}
}
