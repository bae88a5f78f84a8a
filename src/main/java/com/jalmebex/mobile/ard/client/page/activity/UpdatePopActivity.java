/*
 * Runs the version update prompt: it shows the release title and notes from the launch arguments,
 * downloads the new package when the user agrees, and hands the saved file to the system
 * installer. loadData reads the update info and builds downloadUrl. If that info is missing,
 * loadData requests the version check again, and a successful check stores the result and its
 * flags in preferenceStore. A forced update hides the cancel controls. Cancelling or going back
 * records the update as declined unless isByClick is set, and cancels any running download.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.base.BaseApplication;
import com.jalmebex.mobile.ard.common.url.UrlCodec;
import com.jalmebex.mobile.ard.config.AppConfig;
import com.jalmebex.mobile.ard.network.download.DownloadTask;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.DiskUtil;
import com.jalmebex.mobile.ard.util.StringUtil;
import com.jalmebex.mobile.ard.vo.res.VersionUpdateResVo;

import java.io.File;
import java.net.URL;

/**
 * @description 版本更新
 */
public class UpdatePopActivity extends AppBaseActivity {

    private String downloadUrl;
    private TextView tvTitle;
    private TextView tvContent;
    private Button btnUpdate;
    private View layoutCancel;
    private Button btnCancel;
    FrameLayout layoutProgress;
    LinearLayout layoutButtons;
    TextView tvProgress;
    String savePath;
    VersionUpdateResVo updateInfo;
    ProgressBar progressBar;
    DownloadTask downloadTask;
    /**
     * Takes the saved file name from the last path segment of downloadUrl; a url ending
     * /app/invest_2.3.apk yields invest_2.3.apk under savePath. If the file exists, it is made
     * world-readable so the installer can open it, the install intent starts in a new task and the
     * app exits. A missing file does nothing.
     */
    final void installApk() {
        try {
            URL url = new URL(downloadUrl);
            String newPath = new File(url.getFile()).getName();
            File file = new File(savePath, newPath);
            if (file != null && file.exists()) {
                file.setReadable(true, false);
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                String type = "application/vnd.android.package-archive";
                i.setDataAndType(Uri.fromFile(file), type);
                startActivity(i);
                BaseApplication.getInstance().exitApp();
            }
        } catch (Exception e) {
            e.printStackTrace();
            downloadTask.onCancelled();
            layoutButtons.setVisibility(View.VISIBLE);
            layoutProgress.setVisibility(View.GONE);
            tvProgress.setVisibility(View.GONE);
            showToast("下载失败");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_update_pop;
    }

    @Override
    public void initViews(Context context, View view) {
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvContent = (TextView) findViewById(R.id.tv_content);
        btnUpdate = (Button) findViewById(R.id.btn_update);
        layoutCancel = findViewById(R.id.layout_btn_cancel);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        progressBar = (ProgressBar) findViewById(R.id.progress_bar);
        layoutProgress = (FrameLayout) findViewById(R.id.layout_progress);
        layoutButtons = (LinearLayout) findViewById(R.id.layout_buttons);
        tvProgress = (TextView) findViewById(R.id.tv_progress);

        layoutButtons.setVisibility(View.VISIBLE);
        layoutProgress.setVisibility(View.GONE);
        tvProgress.setVisibility(View.GONE);
        progressBar.setMax(100);
    }

    /**
     * Does not call super, so a failed version request is ignored here without any message.
     */
    @Override
    public void onLoadError(String url, Exception ex) {
        // 请求失败时不做处理
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onLoadSuccess(String url, Object result) {
        super.onLoadSuccess(url, result);
        // Only the version-check response is handled, matched against the encoded endpoint string;
        // any code other than 0 is ignored.
        if (url.equals(UrlCodec.encode("https://app.invest.example/service/versionUpdate"))) {
            VersionUpdateResVo resVo = (VersionUpdateResVo) result;
            switch (resVo.getCode()) {
                case 0:
                    preferenceStore.put("VersionUpdateResVo", resVo);
                    preferenceStore.put("unionlogin", resVo.getOpens().getUnionlogin());
                    // A forced update resets isCancleUpdate to false; a null flag counts as not
                    // forced.
                    if (resVo.getIsForceUpdate() != null && resVo.getIsForceUpdate()) {
                        // false代表不取消更新
                        preferenceStore.put("isCancleUpdate", false);
                    }
                    break;
            }
        }
    }

    @Override
    public void loadData() {
        // 更新弹框
        updateInfo = (VersionUpdateResVo) arguments.getSerializable("VersionUpdateResVo");
        if (updateInfo != null) {
            // The package url is the server base followed by invest_, the version and .apk;
            // installApk later takes its file name from this string.
            downloadUrl = updateInfo.getDownloadUrl() + "invest_" + updateInfo.getVersion() + ".apk";
            tvTitle.setText("示例理财" + updateInfo.getVersion() + "版本发布啦！");
            // Empty notes are replaced by built-in HTML text; either way the text is parsed as
            // HTML.
            tvContent.setText(Html.fromHtml(TextUtils.isEmpty(updateInfo.getContent()) ?
                    "更新说明：<br>&nbsp;&nbsp;—&nbsp;完善功能，提升用户体验；<br>&nbsp;&nbsp;—&nbsp;修改BUG，提升应用性能；<br>&nbsp;&nbsp;—&nbsp;新版更OK，点击立即下载噢！"
                    : updateInfo.getContent()));
            // A forced update leaves only the update button visible; otherwise the cancel button
            // and its layout are shown too.
            if (updateInfo.getIsForceUpdate() != null && updateInfo.getIsForceUpdate()) {// 强制更新
                btnUpdate.setVisibility(View.VISIBLE);
                layoutCancel.setVisibility(View.GONE);
                btnCancel.setVisibility(View.GONE);
            } else {
                btnUpdate.setVisibility(View.VISIBLE);
                layoutCancel.setVisibility(View.VISIBLE);
                btnCancel.setVisibility(View.VISIBLE);
            }
        } else {
            // Without update info, the loading view is hidden and the version check is requested
            // again with the token stored under tzb_info and no params.
            hideLoading();
            showToast("获取版本失败，请稍后再试！");
            requestData("https://app.invest.example/service/versionUpdate",
                    preferenceStore.getString("tzb_info"), null,
                    VersionUpdateResVo.class);
        }
    }

    @Override
    public void initListeners() {
        btnUpdate.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
    }

    @Override
    public boolean isForceUpdate() {
        // True only when the flag is present and true; the flag is read from updateInfo, which
        // loadData sets from the arguments.
        return updateInfo.getIsForceUpdate() != null && updateInfo.getIsForceUpdate();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Going back counts as declining unless isByClick is set, and a running download is
        // cancelled either way.
        if (!preferenceStore.getBoolean("isByClick")) {
            // 取消更新
            preferenceStore.put("isCancleUpdate", true);
        }
        if (downloadTask != null)
            downloadTask.onCancelled();
        overridePendingTransition(R.anim.activity_enter, R.anim.slide_bottom_out);
    }

    @Override
    public void onClick(View v) {
        if (ClickUtil.isFastClick()) {
            return;
        }
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_update:
                try {
                    savePath = AppConfig.getInstance().getDownloadDir();
                    long freeSpace = 0;
                    // freeSpace stays 0 when no cache path is configured, which leads to the
                    // not-enough-space branch.
                    if (!StringUtil.isEmpty(AppConfig.getInstance().getCachePath())) {
                        freeSpace = new File(AppConfig.getInstance().getCachePath()).getUsableSpace();
                    }
                    DiskUtil.ensureDir(downloadDir);
                    // 10 * 1024 * 1024 is 10,485,760 bytes, so more than that must be free on the
                    // cache path before the download starts.
                    if (freeSpace > 10 * 1024 * 1024) {// 大于10M
                        savePath = AppConfig.getInstance().getDownloadDir();
                        // The task receives the download url and savePath, and reports through a
                        // DownloadListener that holds this activity.
                        downloadTask = new DownloadTask(downloadDir, downloadUrl, savePath, new DownloadListener(this));
                        downloadTask.execute();
                    } else {
                        showToast("手机空间不足");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (downloadTask != null)
                        downloadTask.onCancelled();
                    layoutButtons.setVisibility(View.VISIBLE);
                    layoutProgress.setVisibility(View.GONE);
                    tvProgress.setVisibility(View.GONE);
                    showToast("下载失败");
                }
                break;
            case R.id.btn_cancel:
                // Cancel sets the same declined flag and then goes through onBackPressed, which
                // also cancels any download.
                if (!preferenceStore.getBoolean("isByClick")) {
                    // 取消更新
                    preferenceStore.put("isCancleUpdate", true);
                }
                onBackPressed();
                break;
        }
    }

}
