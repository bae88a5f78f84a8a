/*
 * Shows a version-update prompt, downloads the new APK and hands it to the system installer.
 * initData reads the VersionUpdateResVo passed in the bundle, fills in the title and release
 * notes, and hides the cancel button for a forced update. Without that object the screen closes
 * and requests version data again, and onRequestSuccess stores the reply. Tapping OK checks
 * storage permission and free space, then starts a DownloadTask whose listener callbacks swap the
 * button row for the progress area and back. On completion, or when the file already exists,
 * installApp checks the APK's package name and signatures through hasSameSignature before
 * launching the installer.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.client.download.DownloadTask;
import com.jalmebex.mobile.ard.client.download.DownloadTaskListener;
import com.jalmebex.mobile.ard.lib.base.BaseApplication;
import com.jalmebex.mobile.ard.lib.config.FileConfig;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.util.StringUtil;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.FileUtil;
import com.jalmebex.mobile.ard.lib.util.StorageUtil;
import com.jalmebex.mobile.ard.vo.res.VersionUpdateResVo;

import java.io.File;
import java.net.URL;
import java.util.Arrays;
import java.util.HashSet;

import org.apache.http.util.TextUtils;

/***
 * 更新界面
 */
public class UpdatePopActivity extends AppBaseActivity {
    /**
     * Set from the bundle in initData; downloadUrl, the APK file name in preDownload and
     * isExitBy2Click all read its version or force flag.
     */
    private VersionUpdateResVo mVersionUpdateResVo;
    private TextView tv_updatepop_title;
    private TextView tv_updatepop_content;
    private Button btn_updatepop_ok;
    private Button btn_updatepop_cancle;
    private ProgressBar pb_updatepop_bar;
    private FrameLayout lay_updatepop_bar;
    private LinearLayout lay_updatepop_btn;
    private TextView tv_updatepop_bar;
    /**
     * Created on each OK tap that passes the permission and space checks, and null until then,
     * which onBackPressed checks before cancelling it.
     */
    private DownloadTask mDownloadTask;
    /**
     * Built once in initData; installApp looks under downloadExDir for a file named after this
     * URL's last path segment.
     */
    private String downloadUrl;
    private String DOWNLOADPATH = "/Download/apk/";
    /**
     * Assigned in onClick before the task starts; preDownload and installApp both build file paths
     * from it, so it must not change while a download runs.
     */
    private String downloadExDir;
    /**
     * Request code passed to requestPermissions when storage access is missing.
     */
    private static int REQUESTPERMISSION = 110;

    @Override
    public void initViews(Context context, View rootView) {
        tv_updatepop_title = (TextView) findViewById(R.id.tv_updatepop_title);
        tv_updatepop_content = (TextView) findViewById(R.id.tv_updatepop_content);
        btn_updatepop_ok = (Button) findViewById(R.id.btn_updatepop_ok);
        btn_updatepop_cancle = (Button) findViewById(R.id.btn_updatepop_cancle);
        pb_updatepop_bar = (ProgressBar) findViewById(R.id.pb_updatepop_bar);
        lay_updatepop_bar = (FrameLayout) findViewById(R.id.lay_updatepop_bar);
        lay_updatepop_btn = (LinearLayout) findViewById(R.id.lay_updatepop_btn);
        tv_updatepop_bar = (TextView) findViewById(R.id.tv_updatepop_bar);
        // Initial state: buttons shown, progress area and its label hidden; preDownload flips this
        // and the failure paths restore it.
        lay_updatepop_btn.setVisibility(View.VISIBLE);
        lay_updatepop_bar.setVisibility(View.GONE);
        tv_updatepop_bar.setVisibility(View.GONE);
        // A maximum of 100 lets the task's download percent go straight into setProgress once cast
        // to int.
        pb_updatepop_bar.setMax(100);
    }

    @Override
    public void bindListener() {
        btn_updatepop_ok.setOnClickListener(this);
        btn_updatepop_cancle.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The caller is expected to put the response object under the key "VersionUpdateResVo"; a
        // missing entry yields null and takes the else branch.
        mVersionUpdateResVo = (VersionUpdateResVo) outputBundle.getSerializable("VersionUpdateResVo");
        if (mVersionUpdateResVo != null) {
            // The URL is the server's base plus "znjf_<version>.apk", so base "/apk/" with version
            // "3.2" gives "/apk/znjf_3.2.apk"; preDownload deletes a file of this same name and
            // installApp looks it up.
            downloadUrl = mVersionUpdateResVo.getDownloadUrl() + "znjf_" + mVersionUpdateResVo.getVersion() + ".apk";
            tv_updatepop_title.setText("中南金服" + mVersionUpdateResVo.getVersion() + "版本发布啦！");
            String strContent = "更新说明：<br>" +
                    "&nbsp;&nbsp;—&nbsp;完善功能，适配" + "android6.0" + "系统；<br>" +
                    "&nbsp;&nbsp;—&nbsp;修改BUG，提升应用性能；<br>" +
                    "&nbsp;&nbsp;—&nbsp;新版更OK，点击立即下载噢！";
            // Server text is used when it is non-empty; otherwise the default notes are shown.
            // Both are rendered as HTML, so "<br>" and "&nbsp;" format the list.
            tv_updatepop_content.setText(Html.fromHtml(TextUtils.isEmpty(mVersionUpdateResVo.getContent()) ? strContent : mVersionUpdateResVo.getContent()));
            // Boolean.TRUE.equals treats a null flag as not forced, so only an explicit true hides
            // the cancel button and leaves no way to skip the update.
            if (Boolean.TRUE.equals(mVersionUpdateResVo.getIsForceUpdate())) {
                btn_updatepop_ok.setVisibility(View.VISIBLE);
                btn_updatepop_cancle.setVisibility(View.GONE);
            } else {
                btn_updatepop_ok.setVisibility(View.VISIBLE);
                btn_updatepop_cancle.setVisibility(View.VISIBLE);
            }
        } else {
            // With no version data the screen closes and a fresh version request is sent with the
            // stored "tzb_info" value; onRequestSuccess below handles its reply.
            closeActivity();
            showShortToast("获取版本失败，请稍后再试！");
            sendPostGsonRequest("https://app.lending-service.example/service/versionUpdate",mSharedPreferencesHelper.getString("tzb_info"),null, VersionUpdateResVo.class);
        }
    }

    @Override
    public boolean isExitBy2Click() {
        // A forced update reports true here and a null flag reports false, matching the button
        // choice made in initData.
        return Boolean.TRUE.equals(mVersionUpdateResVo.getIsForceUpdate());
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pop;
    }

    @Override
    public void onClick(View v){
        // Taps that ClickUtil reports as too close together are dropped before any handling, so a
        // quick double press does not start two downloads.
        if (ClickUtil.isFastDoubleClick()) {
            return;
        }
        super.onClick(v);
        switch (v.getId()){
            case R.id.btn_updatepop_ok:
                try {
                    // Without WRITE_EXTERNAL_STORAGE the tap only requests it and returns, so once
                    // the permission is granted the user must tap OK again to start the download.
                    if (ContextCompat.checkSelfPermission(UpdatePopActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {//没权限
                        ActivityCompat.requestPermissions(UpdatePopActivity.this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUESTPERMISSION);//申请动态权限
                        Toast.makeText(mContext, "请允许权限进行下载安装", Toast.LENGTH_SHORT).show();
                    } else {//有权限
                        downloadExDir = FileConfig.getInstance().getDownloadExDir();
                        logUtil.e("TAG", "downLoadExdir" + downloadExDir);
                        // Free space is measured on the external cache directory; if that path is
                        // empty the value stays 0 and the download is refused.
                        long useableSpace = 0;
                        if (!StringUtil.isEmpty(FileConfig.getInstance().getCacheExDir())) {
                            useableSpace = StorageUtil.getUsableSpace(new File(FileConfig.getInstance().getCacheExDir()));
                        }
                        // The threshold is 20 * 1024 * 1024 = 20,971,520 bytes; exactly that much
                        // space still counts as too little because the test is <=.
                        if (useableSpace <= 20 * 1024 * 1024) {
                            showShortToast("手机空间不足");
                        } else {
                            downloadExDir = FileConfig.getInstance().getDownloadExDir();
                            // The anonymous listener drives the whole screen flow: preDownload
                            // shows the progress area, updateProcess advances it, finishDownload
                            // installs, and errorDownload either installs or restores the buttons.
                            mDownloadTask = new DownloadTask(mContext, downloadUrl, downloadExDir, new DownloadTaskListener() {
                                @Override
                                public void updateProcess(DownloadTask downloadTask) {
                                    tv_updatepop_bar.setText("正在下载...");
                                    pb_updatepop_bar.setProgress((int) downloadTask.getDownloadPercent());
                                }

                                @Override
                                public void preDownload(DownloadTask downloadTask) {
                                    pb_updatepop_bar.setProgress((int) downloadTask.getDownloadPercent());
                                    tv_updatepop_bar.setText("准备下载...");
                                    // Removes any earlier APK of the same version so a leftover
                                    // file from a previous attempt is not the one installApp later
                                    // opens.
                                    FileUtil.deleteFile(new File(downloadExDir + "/znjf_" + mVersionUpdateResVo.getVersion() + ".apk"));
                                    lay_updatepop_btn.setVisibility(View.GONE);
                                    lay_updatepop_bar.setVisibility(View.VISIBLE);
                                    tv_updatepop_bar.setVisibility(View.VISIBLE);
                                }

                                @Override
                                public void finishDownload(DownloadTask downloadTask) {
                                    tv_updatepop_bar.setText("完成下载...");
                                    pb_updatepop_bar.setProgress((int) downloadTask.getDownloadPercent());
                                    // installApp verifies the file before launching the installer
                                    // and restores the buttons itself if that check fails.
                                    installApp();
                                }

                                @Override
                                public void errorDownload(DownloadTask downloadTask, Throwable error) {
                                    if (error != null) {
										// Errors are matched by simple class name only, so a
										// subclass such as FileNotFoundException reaches the final
										// else rather than the IOException branch.
										if (error.getClass().getSimpleName().equals("NetworkErrorException")) {
											mDownloadTask.onCancelled();
											lay_updatepop_btn.setVisibility(View.VISIBLE);
											lay_updatepop_bar.setVisibility(View.GONE);
											tv_updatepop_bar.setVisibility(View.GONE);
											showShortToast("网络连接异常，请稍后再试");
										} else if (error.getClass().getSimpleName().equals("FileAlreadyExistException")) {
											mDownloadTask.onCancelled();
											tv_updatepop_bar.setText("完成下载...");
											pb_updatepop_bar.setProgress((int) downloadTask.getDownloadPercent());
											installApp();
										} else if (error.getClass().getSimpleName().equals("NoMemoryException")) {
											mDownloadTask.onCancelled();
											lay_updatepop_btn.setVisibility(View.VISIBLE);
											lay_updatepop_bar.setVisibility(View.GONE);
											tv_updatepop_bar.setVisibility(View.GONE);
											showShortToast("设备空间不足");
										} else if (error.getClass().getSimpleName().equals("IOException")) {
											mDownloadTask.onCancelled();
											lay_updatepop_btn.setVisibility(View.VISIBLE);
											lay_updatepop_bar.setVisibility(View.GONE);
											tv_updatepop_bar.setVisibility(View.GONE);
											showShortToast("下载失败");
										} else {
											lay_updatepop_btn.setVisibility(View.VISIBLE);
											lay_updatepop_bar.setVisibility(View.GONE);
											tv_updatepop_bar.setVisibility(View.GONE);
										}
									} else {
										lay_updatepop_btn.setVisibility(View.VISIBLE);
										lay_updatepop_bar.setVisibility(View.GONE);
										tv_updatepop_bar.setVisibility(View.GONE);
									}
								}
							});
							// Starts the download; everything after this point happens in the
							// listener callbacks above.
							mDownloadTask.execute();
						}
					}
				} catch (Exception e) {
					// Any exception while checking space or building the task resets the screen to
					// the button row and shows a failure toast.
					Log.e("TAG", "dada" + e.toString());
					e.printStackTrace();
					lay_updatepop_btn.setVisibility(View.VISIBLE);
					lay_updatepop_bar.setVisibility(View.GONE);
					tv_updatepop_bar.setVisibility(View.GONE);
					showShortToast("下载失败");
				}
				break;
			case R.id.btn_updatepop_cancle:
				// The cancel mark is recorded only when "isByClick" is not set; onBackPressed
				// repeats the same check, so the stored value is the same either way.
				if (!mSharedPreferencesHelper.getBoolean("isByClick")) {
					mSharedPreferencesHelper.putBoolean("isCancleUpdate", true);
				}
				onBackPressed();
				break;
		}
	}

	@Override
	public void onBackPressed(){
		super.onBackPressed();
		if (!mSharedPreferencesHelper.getBoolean("isByClick")) {
			mSharedPreferencesHelper.putBoolean("isCancleUpdate", true);
		}
		// Cancels a running download when the user leaves; before any OK tap the task is null and
		// this step is skipped.
		if(mDownloadTask!=null){
			mDownloadTask.onCancelled();
		}
		overridePendingTransition(R.anim.fk_slide_in_from_left,R.anim.fk_slide_out_to_left);
	}

    @Override
    public void onRequestSuccess(String responseURL, Object responseObject) {
        super.onRequestSuccess(responseURL, responseObject);
        // Response URLs arrive as the MD5 of the request URL, so the comparison hashes the same
        // string passed to sendPostGsonRequest.
        if (responseURL.equals(EncryptUtil.MD5("https://app.lending-service.example/service/versionUpdate"))) {
            // This local variable shadows the field, so the screen's own data is not replaced; the
            // reply is only written to shared preferences.
            VersionUpdateResVo mVersionUpdateResVo= (VersionUpdateResVo) responseObject;
            switch (mVersionUpdateResVo.getCode()){
                case 0:
                    mSharedPreferencesHelper.putObject("VersionUpdateResVo",mVersionUpdateResVo);
                    mSharedPreferencesHelper.putInt("unionlogin",mVersionUpdateResVo.getOpens().getUnionlogin());
                    // A forced update clears "isCancleUpdate", undoing any cancel recorded
                    // earlier.
                    if(mVersionUpdateResVo.getIsForceUpdate() != null&& mVersionUpdateResVo.getIsForceUpdate()){
                        mSharedPreferencesHelper.putBoolean("isCancleUpdate", false );
                    }
                    break;
            }
        }
    }

    /**
     * Failures of the version request are ignored here.
     */
    @Override
	public void onRequestFail(String responseURL, Exception exception) {

	}

	/**
	 * 应用安装
	 */
	private void installApp() {
		try {
			URL url;
			// URL.getFile returns the path plus any query, and File.getName keeps its last
			// segment, so "/apk/znjf_3.2.apk" gives "znjf_3.2.apk"; a malformed URL lands in the
			// catch.
			url = new URL(downloadUrl);
			String fileName = new File(url.getFile()).getName();
			File apkfile = new File(downloadExDir, fileName);
			// If no file exists at that path nothing happens and the progress area stays on
			// screen.
			if (apkfile != null && apkfile.exists()) {
				// A package that fails the name or signature check is deleted and reported as a
				// failed download instead of being installed.
				if (!hasSameSignature(apkfile)) {
					FileUtil.deleteFile(apkfile);
					mDownloadTask.onCancelled();
					lay_updatepop_btn.setVisibility(View.VISIBLE);
					lay_updatepop_bar.setVisibility(View.GONE);
					tv_updatepop_bar.setVisibility(View.GONE);
					showShortToast("下载失败");
					return;
				}
				// chmod 644 gives the owner read and write access and everyone else read access,
				// so the installer, running as another app, can read the file.
				String commandToExecute = "chmod 644 " + apkfile.getAbsolutePath();
				Runtime runtime = Runtime.getRuntime();
				runtime.exec(commandToExecute);
				Intent intent = new Intent(Intent.ACTION_VIEW);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				// A file URI with the APK MIME type is what matches the system package installer
				// for ACTION_VIEW.
				intent.setDataAndType(Uri.fromFile(apkfile), "application/vnd.android.package-archive");
				startActivity(intent);
				//退出应用后则退出APP
				BaseApplication.getInstance().exit();
			}
		} catch (Exception e) {
			e.printStackTrace();
			mDownloadTask.onCancelled();
			lay_updatepop_btn.setVisibility(View.VISIBLE);
			lay_updatepop_bar.setVisibility(View.GONE);
			tv_updatepop_bar.setVisibility(View.GONE);
			showShortToast("下载失败");
		}
	}

	/**
	 * 校验安装包与当前应用的包名及签名一致
	 */
	private boolean hasSameSignature(File apkfile) {
		PackageManager pm = getPackageManager();
		// Reads the package name and signing certificates from the downloaded archive; missing
		// info, no signatures or a different package name rejects it at once.
		PackageInfo archiveInfo = pm.getPackageArchiveInfo(apkfile.getAbsolutePath(), PackageManager.GET_SIGNATURES);
		if (archiveInfo == null || archiveInfo.signatures == null || archiveInfo.signatures.length == 0
				|| !getPackageName().equals(archiveInfo.packageName)) {
			return false;
		}
		try {
			PackageInfo installedInfo = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
			if (installedInfo.signatures == null || installedInfo.signatures.length == 0) {
				return false;
			}
			// Compared as sets, so order and duplicates do not matter but every certificate must
			// match: installed {A} against archive {A, B} gives false.
			return new HashSet<Signature>(Arrays.asList(installedInfo.signatures))
					.equals(new HashSet<Signature>(Arrays.asList(archiveInfo.signatures)));
		} catch (PackageManager.NameNotFoundException e) {
			// If the running app's own package cannot be found, the check returns false.
			return false;
		}
	}
}
