/*
 * Shows a share panel built from a ShareResVo read from outputBundle, and sends the content to
 * whichever target the user taps. onCreate registers the Weibo API. initData then builds shareUrl
 * from share_from, isNeedUserCode, code and the user's suser code. onClick shows a progress dialog
 * and hands the title, content, image and URL to the chosen sender. Listener results come back
 * through onComplete, onError and onCancel, which post numbered messages to resultHandler so that
 * handleMessage shows the toast and closes the dialog. Weibo results reach onResponse through
 * onNewIntent or onCreate. shareInProgress decides how onUserLeaveHint sets
 * TzbApplication.isBackground.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

import com.sina.weibo.sdk.api.ImageObject;
import com.sina.weibo.sdk.api.TextObject;
import com.sina.weibo.sdk.api.WeiboMultiMessage;
import com.sina.weibo.sdk.api.share.BaseResponse;
import com.sina.weibo.sdk.api.share.IWeiboHandler;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.sina.weibo.sdk.api.share.SendMultiMessageToWeiboRequest;
import com.sina.weibo.sdk.api.share.WeiboShareSDK;
import com.sina.weibo.sdk.auth.AuthInfo;
import com.sina.weibo.sdk.auth.Oauth2AccessToken;
import com.sina.weibo.sdk.constant.WBConstants;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.view.page.activity.CashUrlActivity;
import com.jalmebex.mobile.ard.third.share.ThirdPartyManager;
import com.jalmebex.mobile.ard.third.share.sms.ShareToSms;
import com.jalmebex.mobile.ard.third.share.tencent.chat.ShareToQQ;
import com.jalmebex.mobile.ard.third.share.tencent.chat.ShareToWechatTimeline;
import com.jalmebex.mobile.ard.third.share.tencent.qzone.ShareToQZone;
import com.jalmebex.mobile.ard.third.share.tencent.weibo.ShareToTencentWeibo;
import com.jalmebex.mobile.ard.third.share.wechat.ShareToWechat;
import com.jalmebex.mobile.ard.third.share.weibo.auth.AccessTokenKeeper;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.lib.util.StringUtil;
import com.jalmebex.mobile.ard.vo.res.ShareResVo;

import java.util.HashMap;

/**
 * 分享浮层
 * <br/>
 */
public class SharePopActivity extends AppBaseActivity
        implements Handler.Callback, PlatformActionListener, IWeiboHandler.Response {

    /**
     * 分享来源：1 普通分享，2、3 邀请分享
     */
    private int shareFrom = 1;

    private LinearLayout closeLayout;

    private LinearLayout titleLayout;
    private TextView titleText;
    private TextView inviteRecordText;

    private LinearLayout smsLayout;
    private LinearLayout weiboLayout;
    private LinearLayout wechatTimelineLayout;
    private LinearLayout wechatLayout;
    private LinearLayout qzoneLayout;
    private LinearLayout qqLayout;
    private LinearLayout tencentWeiboLayout;

    private LinearLayout linkLayout;

    private View cancelMask;
    private Button cancelButton;

    /**
     * Read in initData, and every share branch in onClick takes its title, content and image from
     * it. A missing share_content extra leaves it null, so the getShareUrl call in initData
     * throws.
     */
    private ShareResVo shareContent;
    /**
     * Starts as the ShareResVo URL and gets user-code segments appended once in initData. Some
     * senders append it to the content text and others pass it as a separate argument.
     */
    String shareUrl;
    /**
     * Built with this activity as its Callback, so messages posted by the share listener callbacks
     * are handled in handleMessage on the looper of the thread that ran initData.
     */
    private Handler resultHandler;

    private HashMap<String, String> commonData = new HashMap<String, String>();

    /**
     * Created in onCreate. Both onClick and onNewIntent use it without a null check, so they
     * depend on onCreate having run first.
     */
    private IWeiboShareAPI weiboShareApi;
    /**
     * Set to true when a share target is tapped. A close, cancel or invite-record tap clears it,
     * and so does every onResume. onUserLeaveHint reads it to decide the background flag.
     */
    private Boolean shareInProgress = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pop_share;
    }

    @Override
    public void initViews(Context owner, View root) {
    	 /*区块布局*/
        closeLayout = (LinearLayout)findViewById(R.id.share_pop_close);

        titleText = (TextView)findViewById(R.id.share_pop_title);
        inviteRecordText = (TextView)findViewById(R.id.share_pop_invite_record);

        titleLayout = (LinearLayout)findViewById(R.id.share_pop_container_title);

        linkLayout = (LinearLayout)findViewById(R.id.share_pop_link);
        smsLayout = (LinearLayout)findViewById(R.id.share_pop_sms);
        weiboLayout = (LinearLayout)findViewById(R.id.share_pop_weibo);
        wechatTimelineLayout = (LinearLayout)findViewById(R.id.share_pop_wechat_timeline);
        qqLayout = (LinearLayout)findViewById(R.id.share_pop_qq);
        wechatLayout = (LinearLayout)findViewById(R.id.share_pop_wechat);
        qzoneLayout = (LinearLayout)findViewById(R.id.share_pop_qzone);
        tencentWeiboLayout = (LinearLayout)findViewById(R.id.share_pop_tencent_weibo);

        cancelMask = findViewById(R.id.share_pop_bottom_mask);
        cancelButton = (Button)findViewById(R.id.share_pop_bottom_cancel);

    }

    @Override
    public void initData() {
        /*自定义数据*/
        resultHandler = new Handler(this);

        shareContent = (ShareResVo)outputBundle.getSerializable("share_content");
        shareUrl = shareContent.getShareUrl();
        shareFrom = outputBundle.getInt("share_from");

        // Defaults to 1, so user-code segments are appended unless the caller passes
        // isNeedUserCode as 0.
        int needCode = outputBundle.getInt("isNeedUserCode", 1);
        // A missing share_from reads as 0 and matches no case, so the title, the invite-record
        // visibility and shareUrl are left as they are.
        switch (shareFrom) {
            case 1:
                titleText.setText("\u5206\u4eab\u81f3\uff1a");
                inviteRecordText.setVisibility(View.GONE);

                // Example with suser code U and code C: url/x becomes url/x/_U/C. With no user
                // code it becomes url/x/_/C, so the path keeps the same shape either way.
                if (needCode != 0) {
                    if (mApplication.getUserInfo().getSuserCode() == null ||
                            TextUtils.isEmpty(mApplication.getUserInfo().getSuserCode()))
                        shareUrl += "/_/" + outputBundle.getString("code");
                    else shareUrl += "/_" + mApplication.getUserInfo().getSuserCode() + "/" + outputBundle.getString("code");
                }

                break;
            case 2:
                String inviteTitle = outputBundle.getString("dialogTitle");
                if (!StringUtil.isEmpty(inviteTitle))
                    titleText.setText(inviteTitle);
                else titleText.setText("\u53d1\u9001\u597d\u53cb\u9080\u8bf7");

                // Only share_from 2 shows the invite-record text, and onClick opens the invite
                // record page when it is tapped.
                inviteRecordText.setVisibility(View.VISIBLE);

                // Example with suser code U: url/x becomes url/x/U. Without a user code it becomes
                // url/x/ with a trailing slash. Unlike case 1, the code extra is not used.
                if (needCode != 0) {
                    if (mApplication.getUserInfo().getSuserCode() == null ||
                            TextUtils.isEmpty(mApplication.getUserInfo().getSuserCode()))
                        shareUrl += "/";
                    else shareUrl += "/" + mApplication.getUserInfo().getSuserCode();
                }
                break;
            case 3:
                // Same as case 2 except that the invite-record text stays hidden.
                inviteTitle = outputBundle.getString("dialogTitle");
                if (!StringUtil.isEmpty(inviteTitle))
                    titleText.setText(inviteTitle);
                else titleText.setText("\u53d1\u9001\u597d\u53cb\u9080\u8bf7");

                inviteRecordText.setVisibility(View.GONE);

                if (needCode != 0) {
                    if (mApplication.getUserInfo().getSuserCode() == null ||
                            TextUtils.isEmpty(mApplication.getUserInfo().getSuserCode()))
                        shareUrl += "/";
                    else shareUrl += "/" + mApplication.getUserInfo().getSuserCode();
                }
                break;
        }
    }

    /**
     * Finishes first and then sets share_pop_anim_exit as the exit animation.
     * overridePendingTransition applies to the transition started by the finish call just before
     * it.
     */
    private void closeWithTransition() {
        finish();
        overridePendingTransition(R.anim.anim_no_animation, R.anim.share_pop_anim_exit);
    }
    /**
     * Routes taps on the close row, the seven share rows, the cancel button and the invite-record
     * text to this activity's onClick.
     */
    @Override
    public void bindListener() {
        /*绑定监听*/
        closeLayout.setOnClickListener(this);

        smsLayout.setOnClickListener(this);
        weiboLayout.setOnClickListener(this);
        wechatTimelineLayout.setOnClickListener(this);
        qqLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        qzoneLayout.setOnClickListener(this);
        tencentWeiboLayout.setOnClickListener(this);

        cancelButton.setOnClickListener(this);

        inviteRecordText.setOnClickListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Runs the inherited back handling and then closeWithTransition, so leaving by back also uses
     * the share_pop_anim_exit animation.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        /*退出*/
        closeWithTransition();
    }
    /**
     * Taps that ClickUtil reports as a fast double click are dropped before anything else runs.
     * Share branches return right after starting the sender, so the progress dialog stays up until
     * a result callback or onPause dismisses it. Close, cancel and invite-record break out
     * instead. An exception from any branch dismisses the dialog and shows the same failure toast
     * that handleMessage uses for unrecognised errors.
     */
    @Override
    public void onClick(View v) {

        if (ClickUtil.isFastDoubleClick()) {
            return;
        }

        try {
            super.onClick(v);

            Bundle params = null;
            switch (v.getId()) {
                case R.id.share_pop_close:
                    /*关闭*/
                    shareInProgress = false;
                    closeWithTransition();
                    break;
                case R.id.share_pop_bottom_cancel:
                    /*取消-关闭*/
                    shareInProgress = false;
                    closeWithTransition();
                    break;
                case R.id.share_pop_sms:
                    /*短信分享*/
                    shareInProgress = true;
                    showProgressDialog("");
                    // Content and URL are joined with no separator, so the URL follows the last
                    // character of the content directly.
                    ShareToSms.share(shareContent.getShareContent() + shareUrl, this);
                    return;
                case R.id.share_pop_invite_record:
                    /*邀请记录*/
                    shareInProgress = false;
                    params = new Bundle();
                    // Encrypts commonData with the current session token through
                    // CommonUtils.encryptUrl and opens CashUrlActivity with that data and the
                    // invite-record page address.
                    params.putString("common_data", CommonUtils.encryptUrl(commonData, mApplication.getToken()));
                    params.putString("common_url", "https://app.finance.example/service/inviteRecordH5");
                    openActivity(CashUrlActivity.class, params);
                    break;
                case R.id.share_pop_wechat:
                    /*微信分享*/
                    shareInProgress = true;
                    showProgressDialog("");
                    // WeChat chat gets the URL inside its text argument, while the timeline call
                    // on the next branch passes content and URL as separate arguments.
                    ShareToWechat.share(shareContent.getShareTitle(), shareContent.getShareContent() + shareUrl, shareContent.getShareImgUrl(), this);
                    return;
                case R.id.share_pop_wechat_timeline:
                    /*微信朋友圈*/
                    shareInProgress = true;
                    showProgressDialog("");
                    ShareToWechatTimeline.share(shareContent.getShareTitle(), shareContent.getShareContent(), shareContent.getShareImgUrl(), shareUrl, this);
                    return;
                case R.id.share_pop_qq:
                    shareInProgress = true;
                    showProgressDialog("");
                    ShareToQQ.share(shareContent.getShareContent(), shareContent.getShareContent(), shareContent.getShareImgUrl(), shareUrl, this);
                    return;
                case R.id.share_pop_qzone:
                    shareInProgress = true;
                    showProgressDialog("");
                    ShareToQZone.share(shareContent.getShareTitle(), shareUrl, shareContent.getShareContent(), shareContent.getShareImgUrl(), shareContent.getShareTitle(), shareUrl, this);
                    return;
                case R.id.share_pop_weibo:
                    shareInProgress = true;
                    showProgressDialog("");

                    // The Weibo message is built here rather than through a helper. Its text is
                    // content plus URL, its title is the share title, and its image comes from
                    // createWeiboImage rather than from the share image URL.
                    WeiboMultiMessage weiboMessage = new WeiboMultiMessage();
                    TextObject textObject = new TextObject();
                    textObject.title = shareContent.getShareTitle();
                    textObject.text = shareContent.getShareContent() + shareUrl;
                    weiboMessage.textObject = textObject;
                    weiboMessage.imageObject = createWeiboImage();

                    SendMultiMessageToWeiboRequest request = new SendMultiMessageToWeiboRequest();
                    // The current time in milliseconds is used as the transaction id on the
                    // request.
                    request.transaction = String.valueOf(System.currentTimeMillis());
                    request.multiMessage = weiboMessage;

                    // 微博认证信息，需要带上网页授权的 scope
                    AuthInfo authInfo = new AuthInfo(SharePopActivity.this,
                            "YOUR_WEIBO_APP_KEY",
                            "https://m.finance.example/app/download",
                            "email,direct_messages_read,direct_messages_write,friendships_groups_read,friendships_groups_write,statuses_to_me_read,follow_app_official_microblog,invitation_write");
                    // When no Weibo token is stored, the request goes out with an empty string as
                    // the token rather than null.
                    Oauth2AccessToken accessToken = AccessTokenKeeper.readAccessToken(getApplicationContext());
                    String token = "";
                    if (accessToken != null) {
                        token = accessToken.getToken();
                    }

                    // The outcome does not come through handleMessage. It arrives later in
                    // onResponse, through onNewIntent or through onCreate after the activity is
                    // recreated.
                    weiboShareApi.sendRequest(SharePopActivity.this, request, authInfo, token, new ShareRequestListener(SharePopActivity.this));
                    return;
                case R.id.share_pop_tencent_weibo:
                    /*腾讯微博*/
                    shareInProgress = true;
                    showProgressDialog("");
                    ShareToTencentWeibo
                            .share(shareContent.getShareTitle(), shareUrl, shareContent.getShareContent(), shareContent.getShareImgUrl(), this);
                    return;
                // Any other view id only clears shareInProgress.
                default:
                    shareInProgress = false;
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            dismissProgressDialog();
            showShortToast("\u5206\u4eab\u5931\u8d25\uff0c\u7a0d\u540e\u91cd\u8bd5");
        }

    }

    /**
     * Decodes R.drawable.ic_logo again on each call, so every Weibo share carries the bundled app
     * logo as its image.
     */
    private ImageObject createWeiboImage() {
        ImageObject imageObject = new ImageObject();
        imageObject.setImageObject(BitmapFactory.decodeResource(getResources(), R.drawable.ic_logo));
        return imageObject;
    }

    @Override
    public void onRequestFail(String url, Exception e) {
        super.onRequestFail(url, e);
    }

    @Override
    public void onRequestSuccess(String url, Object response) {
        super.onRequestSuccess(url, response);

    }

    /**
     * Handles the codes posted by the listener callbacks: 1 is cancel, 2 is error with obj holding
     * the platform name and a Throwable, and 3 is success. The dialog is dismissed after any code,
     * including unknown ones. Returning false lets the Handler's own handleMessage run as well.
     */
    @Override
    public boolean handleMessage(Message msg) {

        try {
            switch (msg.what) {
                case 1://取消
                    showShortToast("\u53d6\u6d88\u5206\u4eab");
                    break;
                case 2://失败
                    // The cast and index 1 depend on onError building obj as an array of platform
                    // name followed by the throwable.
                    Object[] text = (Object[]) msg.obj;
                    Throwable t = (Throwable)text[1];

                    // Errors are matched by simple class name. The three WeChat missing or
                    // unsupported errors get a WeChat-specific toast, the missing QQ client gets a
                    // QQ one, and any other error gets the generic failure toast.
                    if ("WechatClientNotExistException".equals(t.getClass().getSimpleName())
                            || "WechatTimelineNotSupportedException".equals(t.getClass().getSimpleName())
                            || "WechatFavoriteNotSupportedException".equals(t.getClass().getSimpleName())) {
                        showShortToast("\u60a8\u7684\u5fae\u4fe1\u7248\u672c\u8fc7\u4f4e\u6216\u672a\u5b89\u88c5\uff0c\u5206\u4eab\u5931\u8d25");

                    }
                    else if ("QQClientNotExistException".equals(t.getClass().getSimpleName())) {
                        showShortToast("\u60a8\u7684QQ\u7248\u672c\u8fc7\u4f4e\u6216\u8005\u672a\u5b89\u88c5\uff0c\u5206\u4eab\u5931\u8d25");
                    }
                    else {
                        showShortToast("\u5206\u4eab\u5931\u8d25\uff0c\u7a0d\u540e\u91cd\u8bd5");
                    }
                    break;
                case 3://成功
                    showShortToast("\u5206\u4eab\u6210\u529f");
                    break;
            }

            dismissProgressDialog();

        } catch (Exception e) {
            e.printStackTrace();
            showShortToast("\u5206\u4eab\u5931\u8d25\uff0c\u7a0d\u540e\u91cd\u8bd5");
            dismissProgressDialog();
        }

        return false;
    }

    /**
     * Only a cancel of ACTION_SHARE goes through resultHandler. For other actions the failure
     * toast and dialog dismissal run directly on whichever thread invoked the callback.
     */
    @Override
    public void onCancel(Platform platform, int action) {

        try {
            if (action == Platform.ACTION_SHARE) {
                resultHandler.sendEmptyMessage(1);
            } else {
                showShortToast("\u5206\u4eab\u5931\u8d25\uff0c\u7a0d\u540e\u91cd\u8bd5");
                dismissProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showShortToast("\u5206\u4eab\u5931\u8d25\uff0c\u7a0d\u540e\u91cd\u8bd5");
            dismissProgressDialog();
        }
    }

    @Override
    public void onComplete(Platform platform, int action, HashMap<String, Object> res) {
        try {
            // Packs the platform name and the result map into message 3. handleMessage ignores
            // this payload and only shows the success toast.
            if (action == Platform.ACTION_SHARE) {
                Message msg = new Message();
                msg.what = 3;
                msg.obj = new Object[] { platform.getName(), res };
                resultHandler.sendMessage(msg);
            } else {
                showShortToast("\u5206\u4eab\u5931\u8d25\uff0c\u7a0d\u540e\u91cd\u8bd5");
                dismissProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showShortToast("\u5206\u4eab\u5931\u8d25\uff0c\u7a0d\u540e\u91cd\u8bd5");
            dismissProgressDialog();
        }
    }

    @Override
    public void onError(Platform platform, int action, Throwable throwable) {
        try {
            // Sends message 2 with the platform name at index 0 and the throwable at index 1.
            // handleMessage reads index 1, so that order has to be kept.
            if (action == Platform.ACTION_SHARE) {
                Message msg = new Message();
                msg.what = 2;
                msg.obj = new Object[] { platform.getName(), throwable };
                resultHandler.sendMessage(msg);
            } else {
                showShortToast("\u5206\u4eab\u5931\u8d25\uff0c\u7a0d\u540e\u91cd\u8bd5");
                dismissProgressDialog();
            }
        } catch (Exception e) {
            e.printStackTrace();
            showShortToast("\u5206\u4eab\u5931\u8d25\uff0c\u7a0d\u540e\u91cd\u8bd5");
            dismissProgressDialog();
        }
    }

    /**
     * Handles the Weibo share result. Error codes other than OK, CANCEL and FAIL leave the dialog
     * as it is, although onPause dismisses it whenever the activity pauses.
     */
    @Override
    public void onResponse(BaseResponse baseResp) {

        try {
            switch (baseResp.errCode) {
                case WBConstants.ErrorCode.ERR_OK:
                    dismissProgressDialog();
                    showShortToast("\u5206\u4eab\u6210\u529f");
                    break;
                case WBConstants.ErrorCode.ERR_CANCEL:
                    dismissProgressDialog();
                    showShortToast("\u53d6\u6d88\u5206\u4eab");
                    break;
                case WBConstants.ErrorCode.ERR_FAIL:
                    dismissProgressDialog();
                    showShortToast("\u5206\u4eab\u5931\u8d25\uff0c\u7a0d\u540e\u91cd\u8bd5");
                    break;
            }

        } catch (Exception e) {
            e.printStackTrace();
            showShortToast("\u5206\u4eab\u5931\u8d25\uff0c\u7a0d\u540e\u91cd\u8bd5");
            dismissProgressDialog();
        }
    }

    @Override
    protected void onPause() {
        // Dismisses the dialog on every pause, including when a share app comes to the front, and
        // pauses ThirdPartyManager before the base class runs.
        dismissProgressDialog();
        ThirdPartyManager.getInstance(this).pause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        // Clears shareInProgress on every return to this panel, so leaving again without tapping a
        // share target counts as going to the background.
        shareInProgress = false;
        ThirdPartyManager.getInstance(this).resume();
        super.onResume();
    }

    /**
     * Depends on weiboShareApi created in onCreate. The intent is passed straight to the handler
     * and not stored with setIntent, so getIntent still returns the launch intent.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // 从微博分享返回到当前应用时，在此接收微博客户端返回的数据
        weiboShareApi.handleWeiboResponse(intent, this);
    }

    /**
     * The two inner checks only write the flag when it differs, so the net effect is
     * TzbApplication.isBackground = !shareInProgress. super.onUserLeaveHint is not called.
     */
    @Override
    protected void onUserLeaveHint() {
        // TzbApplication.isBackground is a global flag. It is off while a share was launched from
        // here and back on otherwise.
        if (shareInProgress) {
            if (TzbApplication.isBackground) {
                TzbApplication.isBackground = false;
            }
        } else {
            if (!TzbApplication.isBackground) {
                TzbApplication.isBackground = true;
            }
        }
    }


    /**
     * The Weibo API has to exist before any tap or new intent reaches onClick or onNewIntent,
     * which both use it. A non-null savedInstanceState means the activity was recreated, and in
     * that case the launch intent is checked for a Weibo result.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // 创建微博分享接口实例
        weiboShareApi = WeiboShareSDK.createWeiboAPI(SharePopActivity.this, "YOUR_WEIBO_APP_KEY");
        // 获取微博客户端相关信息，如是否安装、支持 SDK 的版本
        weiboShareApi.isWeiboAppInstalled();
        weiboShareApi.getWeiboAppSupportAPI();

        // 注册到新浪微博
        weiboShareApi.registerApp();

        if (savedInstanceState != null) {
            // Activity 被重新初始化时，接收微博客户端返回的数据
            weiboShareApi.handleWeiboResponse(getIntent(), SharePopActivity.this);
        }

    }
}
