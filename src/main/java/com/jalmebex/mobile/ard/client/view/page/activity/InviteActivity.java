/*
 * Runs the invite page, and it reloads each time the activity comes back. initData binds the
 * views, shows the login panel only when no token is held, and posts a recommendData request.
 * onRequestSuccess tells replies apart by an MD5 tag. A good invite reply fills the tip text (its
 * first run of digits is enlarged), the HTML explanation, the QR-code image and the invite total,
 * and keeps the QR address in url for the save button. Any other reply code logs the user out
 * locally. Saving downloads that image on a worker thread and writes it on the UI thread. Sharing
 * first fetches share data, and its reply feeds showShare.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;

import com.squareup.picasso.Picasso;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.volley.CommonParam;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.vo.req.ShareReqVo;
import com.jalmebex.mobile.ard.vo.res.InviteResVo;
import com.jalmebex.mobile.ard.vo.res.ShareResVo;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.HashMap;

public class InviteActivity extends TzbActivity {
    private ImageButton mBtn_share, mBtn_back;
    private TextView mTv_title, mTv_line, mTv_explain, mTv_explain_title, mTv_record;
    private FrameLayout mFrameLayout;
    private LinearLayout mLay_login, mBtn_record;
    private ImageView mImg_qrcode;
    private Button mBtn_login, mBtn_next, mBtn_save;
    /**
     * Reused on every tap of the record button: CommonUtils.encryptUrl receives it with the token,
     * then the same instance goes into the bundle as "common_map".
     */
    private HashMap<String, String> map = new HashMap<String, String>();
    /**
     * url is set from a good recommendData reply and read by the save button. The share fields
     * hold the last good share reply and are read by showShare. All start empty.
     */
    private String url = "", shareUrl = "", content = "", title = "", shareImgUrl = "";
    Bitmap bitmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    public void setupComponent() {

    }

    @Override
    public void initData() {
        //初始化SDK
        ShareSDK.initSDK(mContext, "sharesdk的appkey");
        mTv_title = (TextView) findViewById(R.id.tv_title);
        mBtn_back = (ImageButton) findViewById(R.id.btn_back);
        mTv_line = (TextView) findViewById(R.id.tv_line);
        mFrameLayout = (FrameLayout) findViewById(R.id.frameLayout);
        mTv_explain = (TextView) findViewById(R.id.tv_explain);
        mImg_qrcode = (ImageView) findViewById(R.id.img_qrcode);
        mBtn_login = (Button) findViewById(R.id.btn_login);
        mBtn_next = (Button) findViewById(R.id.btn_next);
        mBtn_save = (Button) findViewById(R.id.btn_save);
        mTv_explain_title = (TextView) findViewById(R.id.tv_explain_title);
        mBtn_record = (LinearLayout) findViewById(R.id.btn_record);
        mTv_record = (TextView) findViewById(R.id.tv_record);
        mLay_login = (LinearLayout) findViewById(R.id.lay_login);

        mBtn_back.setOnClickListener(this);
        mBtn_login.setOnClickListener(this);
        mBtn_save.setOnClickListener(this);
        mBtn_next.setOnClickListener(this);
        mBtn_record.setOnClickListener(this);

        // The login panel is hidden only when the token is non-null and non-empty. A null or ""
        // token shows it.
        if (TzbApplication.token != null && !TzbApplication.token.equals(""))
            mLay_login.setVisibility(View.GONE);
        else
            mLay_login.setVisibility(View.VISIBLE);

        // onRestart calls initData, so this request and all listener setup run again whenever the
        // activity returns, for example after login.
        initDataFromNet();
    }

    /**
     * 网络访问
     */
    private void initDataFromNet() {

        // onRequestSuccess matches the MD5 of this exact URL string as the tag. Change both together.
        sendPostGsonRequest("https://app.finance.example/service/recommendData", TzbApplication.token, null, InviteResVo.class);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_back:
                closeActivity();
                break;
            case R.id.btn_login:
                openActivity(LoginOrRegisterActivity.class);
                break;
            case R.id.btn_save:
                // url stays "" until recommendData succeeds. new URL("") then throws
                // MalformedURLException, so nothing is saved and the error toast is shown.
                if (TzbApplication.token != null && !TzbApplication.token.equals(""))
                    getHttpBitmap(url);
                else
                    openActivity(LoginOrRegisterActivity.class);
                break;
            case R.id.btn_next:
                //请求分享
                if (CommonUtils.isLogin(this, false, false, true)) {
                    ShareReqVo mShareReqVo = new ShareReqVo();
                    mShareReqVo.setShareType(1);
                    sendPostGsonRequest("https://app.finance.example/service/share", mApplication.getToken(), mShareReqVo, ShareResVo.class);
                }
                break;
            case R.id.btn_record:
                // The record page gets the shared map and its URL through the bundle, under the
                // keys "common_map" and "common_url".
                if (CommonUtils.isLogin(this, false, false, true)) {
                    Bundle mBundle = new Bundle();
                    CommonUtils.encryptUrl(map, TzbApplication.token);
                    mBundle.putSerializable("common_map", map);
                    mBundle.putString("common_url", "https://app.finance.example/service/h5_userInvestRd");
                    openActivity(CashUrlActivity.class, mBundle);
                }
                break;

        }
    }

    /**
     * 获取网络图片并保存到图库
     *
     * @param url 图片的URL地址
     */
    public void getHttpBitmap(final String url) {
        // A new thread is started on each tap, because the download blocks and must stay off the
        // UI thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                URL mUrl;
                try {
                    mUrl = new URL(url);

                    InputStream in = mUrl.openStream();
                    // decodeStream returns null when the bytes are not a decodable image.
                    // saveImageToGallery then shows its error toast instead of writing a file.
                    Bitmap bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                    // Saving shows toasts, so the bitmap is handed back to the UI thread before
                    // the write.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            InviteActivity.saveImageToGallery(mContext, bitmap);
                        }
                    });
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                    postSaveError();
                } catch (IOException e) {
                    e.printStackTrace();
                    postSaveError();
                }
            }
        }).start();
    }

    /**
     * Called from the download thread, so the error toast is posted to the UI thread.
     */
    private void postSaveError() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Toast.makeText(mContext, "保存出错了...", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * 保存图片
     */
    public static void saveImageToGallery(Context context, Bitmap bmp) {
        // A null bitmap means the download produced no image. Only a toast is shown and nothing is
        // written.
        if (bmp == null) {
            Toast.makeText(context, "保存出错了...", Toast.LENGTH_SHORT).show();
        } else {
            // 首先保存图片
            File appDir = new File(Environment.getExternalStorageDirectory(), "");
            // The target directory is created if it does not exist yet.
            if (!appDir.exists()) {
                appDir.mkdir();
            }
            // The file is named after the current time in milliseconds with a .jpg suffix.
            String fileName = System.currentTimeMillis() + ".jpg";
            File file = new File(appDir, fileName);
            try {
                FileOutputStream fos = new FileOutputStream(file);
                // Written as JPEG at quality 100, the highest setting.
                bmp.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                fos.flush();
                fos.close();
            } catch (FileNotFoundException e) {
                Toast.makeText(context, "文件未发现...", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
                return;
            } catch (IOException e) {
                Toast.makeText(context, "保存出错了...", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
                return;
            } catch (Exception e) {
                Toast.makeText(context, "保存出错了...", Toast.LENGTH_SHORT).show();
                e.printStackTrace();
                return;
            }

            // 其次把文件插入到系统图库
            try {
                // MediaStore copies the written file into the system image store. A failure here
                // is only logged, and the success toast is still shown.
                MediaStore.Images.Media.insertImage(context.getContentResolver(),
                        file.getAbsolutePath(), fileName, null);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            }
            // 最后通知图库更新
            Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri uri = Uri.fromFile(file);
            intent.setData(uri);
            context.sendBroadcast(intent);
            Toast.makeText(context, "保存成功了...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
        // tag is the MD5 of the request URL string. It must match the string used in
        // initDataFromNet.
        if (EncryptUtil.MD5("https://app.finance.example/service/recommendData").equals(tag)) {
            InviteResVo inviteResVo = (InviteResVo) obj;
            // Code 0 is the only success. Any other code falls to the logout branch below.
            if (inviteResVo.getCode() == 0) {
                String str = CommonUtils.setNull2Empty(inviteResVo.getShowTips());
                // An empty or null tip leaves mTv_explain unchanged.
                if (!"".equals(str)) {

                    int count = 0;
                    int num = 0;
                    // Finds the first run of digit chars ('0'..'9' are 48..57): count is the index
                    // of its last digit and num its length.
                    for (int i = 0; i < str.length(); i++) {
                        if (str.charAt(i) >= 48 && str.charAt(i) <= 57) {
                            count = i;
                            num++;
                        } else if (num > 0) {
                            break;
                        }
                    }
                    SpannableStringBuilder ssb = new SpannableStringBuilder(str);
                    //设置大小
                    AbsoluteSizeSpan ass = new AbsoluteSizeSpan(80);
                    // The span is [count-num+1, count+1), the first run of digits. "已邀请12位" gives
                    // count=4, num=2 and the span [3,5), which is "12". With no digits the span is
                    // [1,1) and nothing is enlarged.
                    ssb.setSpan(ass, count - num + 1, count + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mTv_explain.setText(ssb);
                }

                // The explanation comes back as HTML markup and is rendered as styled text.
                Spanned text = Html.fromHtml(inviteResVo.getReContent());
                mTv_explain_title.setText(text);
                url = inviteResVo.getqCodeUrl();
                // The placeholder image shows until Picasso has loaded the QR code from the same
                // address kept in url.
                Picasso.with(mContext).load(inviteResVo.getqCodeUrl()).placeholder(R.drawable.img_qrcode).into(mImg_qrcode);
                mTv_record.setVisibility(View.VISIBLE);
                mTv_record.setText(inviteResVo.getRecomendTotal());
            } else {
                mTv_record.setVisibility(View.GONE);
                mTv_explain.setText(CommonUtils.setNull2Empty(inviteResVo.getShowTips()));
                Spanned text = Html.fromHtml(inviteResVo.getReContent());
                mTv_explain_title.setText(text);
                mLay_login.setVisibility(View.VISIBLE);
                mSP.remove("tzb_info");
                mSP.remove("is_open");
                mSP.remove("tzb_user_info");
                CommonParam.getInstance().setUid("");
                //发送广播
                Intent intent = new Intent();
                intent.setAction("com.tzb.mobile.logout.success");
                // The logout broadcast goes only to receivers in this app registered through
                // LocalBroadcastManager.
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
                CommonUtils.removeCookie(this);
                mApplication.isOpen = false;
                mApplication.token = null;
                mApplication.user = null;
            }
        }
        // This is a separate if, not an else-if, but the two tags hash different URLs, so one
        // reply matches at most one branch.
        if (EncryptUtil.MD5("https://app.finance.example/service/share").equals(tag)) {
            ShareResVo shareResVo = (ShareResVo) obj;
            if (shareResVo.getCode() == 0) {
                shareUrl = shareResVo.getShareUrl();
                content = shareResVo.getShareContent();
                title = shareResVo.getShareTitle();
                shareImgUrl = shareResVo.getShareImgUrl();
                // With shareUrl "s": a nonzero isNeed and userCode "ab" give "s/ab", and an empty
                // or null userCode gives "s/_/". When isNeed is 0, "s" is kept as it is.
                int isNeed = shareResVo.getIsNeedUserCode();
                // The user code is appended only when isNeedUserCode is nonzero. The share panel
                // opens in both cases.
                if (isNeed != 0) {
                    if (mApplication.userCode != null && !TextUtils.isEmpty(mApplication.userCode))
                        shareUrl = shareUrl + "/" + mApplication.userCode;
                    else shareUrl = shareUrl + "/_/";
                }
                // Reached only after all four share fields are stored, since showShare reads them.
                showShare();
            } else
                showShortToast("分享失败，请稍后重试");
        }

    }

    @Override
    public void onRequestFail(String tag, Exception e) {
        // A failure only reaches the base handler. The page keeps whatever it showed before.
        super.onRequestFail(tag, e);

    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reruns the whole setup, including the recommendData request, so login state and invite
        // data are refreshed on return.
        initData();
    }

    private void showShare() {
        // The SDK is initialised again, this time with no key, before each share panel is built.
        ShareSDK.initSDK(this);
        OnekeyShare oks = new OnekeyShare();
        // 关闭sso授权
        oks.disableSSOWhenAuthorize();
        // title标题，微信、QQ和QQ空间等平台使用
        oks.setTitle(title);
        // titleUrl QQ和QQ空间跳转链接
        oks.setTitleUrl(shareUrl);
        // The link is appended to the text body as well as set as titleUrl, url and siteUrl.
        oks.setText(content + shareUrl);
        oks.setUrl(shareUrl);
        oks.setImageUrl(shareImgUrl);
        // The comment field gets the bare content, while the text field above has the link
        // appended.
        oks.setComment(content);
        // site是分享此内容的网站名称，仅在QQ空间使用
        oks.setSite(getString(R.string.app_name));
        // siteUrl是分享此内容的网站地址，仅在QQ空间使用
        oks.setSiteUrl(shareUrl);
        // 启动分享GUI
        oks.show(this);
    }
}
