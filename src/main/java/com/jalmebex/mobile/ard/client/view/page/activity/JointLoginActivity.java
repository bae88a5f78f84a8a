/*
 * Shows whether the logged-in account is linked to QQ, Sina Weibo and WeChat, and lets the user
 * link or unlink each one. initData posts unionDetail. Its reply stores the flags qq, wb and wx
 * and labels each button bind or unbind. Tapping a button whose flag is zero starts ShareSDK
 * authorization. The listener callbacks pass the result through mHandler to handleMessage, which
 * posts regeditUnionForLogined, and that reply requests unionDetail again. Tapping a button whose
 * flag is nonzero removes the local platform account and posts outBang; a good reply reruns
 * initData. The type codes are 1 for QQ, 2 for Weibo and 3 for WeChat.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.lib.util.StringUtil;
import com.jalmebex.mobile.ard.vo.req.LoginOtherReqVo;
import com.jalmebex.mobile.ard.vo.res.LoginResVo;
import com.jalmebex.mobile.ard.vo.res.MyUnionResVo;

import java.util.HashMap;

/**
 * 绑定联合登录
 */

public class JointLoginActivity extends TzbActivity implements PlatformActionListener, Handler.Callback {
    /**
     * These are the Message.what codes that carry authorization results from the SDK callbacks to
     * handleMessage.
     */
    private static final int MSG_AUTH_CANCEL = 1;
    private static final int MSG_AUTH_ERROR = 2;
    private static final int MSG_AUTH_COMPLETE = 3;
    private ImageView mImg_item1, mImg_item2, mImg_item3;
    private TextView mTv_line, mTv_line_, mTv_line__, mTv_line___, mTv_title, mTv_item1, mTv_item2, mTv_item3;
    private LinearLayout mLay_item1, mLay_item2, mLay_item3;
    private ImageButton mBtn_back;
    private Button mBtn_item1, mBtn_item2, mBtn_item3;
    private Handler mHandler;
    /**
     * Link flags from the last unionDetail reply, where 0 means unlinked. Before any reply they
     * default to 0, so every button starts in authorize mode.
     */
    private int qq, wx, wb;

    @Override
    public int getLayoutId() {
        return R.layout.activity_jointlogin;
    }

    @Override
    public void setupComponent() {

    }

    @Override
    public void initData() {

        // The Handler is created here on the main thread, so handleMessage runs on that thread and
        // may touch views and show toasts.
        mHandler = new Handler(this);
        mTv_title = (TextView) findViewById(R.id.tv_title);
        mBtn_back = (ImageButton) findViewById(R.id.btn_back);
        mTv_line = (TextView) findViewById(R.id.tv_line);
        mImg_item1 = (ImageView) findViewById(R.id.img_item1);
        mLay_item1 = (LinearLayout) findViewById(R.id.lay_item1);
        mTv_item1 = (TextView) findViewById(R.id.tv_item1);
        mBtn_item1 = (Button) findViewById(R.id.btn_item1);
        mTv_line_ = (TextView) findViewById(R.id.tv_line_);
        mImg_item2 = (ImageView) findViewById(R.id.img_item2);
        mLay_item2 = (LinearLayout) findViewById(R.id.lay_item2);
        mTv_item2 = (TextView) findViewById(R.id.tv_item2);
        mBtn_item2 = (Button) findViewById(R.id.btn_item2);
        mTv_line__ = (TextView) findViewById(R.id.tv_line__);
        mImg_item3 = (ImageView) findViewById(R.id.img_item3);
        mLay_item3 = (LinearLayout) findViewById(R.id.lay_item3);
        mTv_item3 = (TextView) findViewById(R.id.tv_item3);
        mBtn_item3 = (Button) findViewById(R.id.btn_item3);
        mTv_line___ = (TextView) findViewById(R.id.tv_line___);

        mBtn_item1.setOnClickListener(this);
        mBtn_item2.setOnClickListener(this);
        mBtn_item3.setOnClickListener(this);
        mBtn_back.setOnClickListener(this);

        initNetData();
    }

    private void initNetData() {
        logUtil.e("TAG","token"+(TzbApplication.token != null));
        // The URL is also the MD5 tag checked in onRequestSuccess.
        sendPostGsonRequest("https://app.finance.example/service/unionDetail", TzbApplication.token, null, MyUnionResVo.class);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Rapid repeat taps are dropped, so one tap cannot start two authorizations or two outBang
        // requests.
        if (!ClickUtil.isFastDoubleClick()) {
            switch (v.getId()) {
                case R.id.btn_item1:
                    Platform qq = ShareSDK.getPlatform(QQ.NAME);
                    // The local Platform variable shadows the field, so this.qq is the link flag
                    // and qq is the SDK platform.
                    if (this.qq == 0) {
                        // A still-valid earlier QQ authorization is removed first, so authorize
                        // runs again and returns fresh user data.
                        if (qq.isAuthValid())
                            qq.removeAccount(true);
                        qq.setPlatformActionListener(this);
                        qq.authorize();
                    } else {
                        qq.removeAccount();
                        // The local account is removed before the server is asked to unlink, and
                        // the labels change only when the outBang reply reruns initData.
                        initOutBang(1);
                    }
                    break;
                case R.id.btn_item2:
                    Platform wb = ShareSDK.getPlatform(SinaWeibo.NAME);
                    // Weibo has no isAuthValid check before authorizing, unlike QQ and WeChat.
                    if (this.wb == 0) {
                        wb.setPlatformActionListener(this);
                        wb.authorize();
                    } else {
                        wb.removeAccount();
                        initOutBang(2);
                    }
                    break;
                case R.id.btn_item3:
                    Platform wx = ShareSDK.getPlatform(Wechat.NAME);
                    if (this.wx == 0) {
                        if (wx.isAuthValid())
                            wx.removeAccount(true);
                        wx.SSOSetting(false);
                        wx.setPlatformActionListener(this);
                        wx.authorize();
                    } else {
                        wx.removeAccount();
                        initOutBang(3);
                    }
                    break;
                case R.id.btn_back:
                    finish();
                    break;
            }
        }
    }

    /**
     * Posts the unlink request. The server reads the platform code under the key "suerType", so
     * the key must stay spelled this way.
     */
    private void initOutBang(int type) {
        HashMap<String, Object> map = new HashMap<String, Object>();
        map.put("suerType", type);
        sendPostGsonRequest("https://app.finance.example/service/outBang", TzbApplication.token, map, MyUnionResVo.class);
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
        if (EncryptUtil.MD5("https://app.finance.example/service/unionDetail").equals(tag)) {
            MyUnionResVo myUnionResVo = (MyUnionResVo) obj;
            // A nonzero code shows the server message and leaves the flags and labels as they
            // were.
            if (myUnionResVo.getCode() == 0) {
                qq = myUnionResVo.getQQ();
                wx = myUnionResVo.getWX();
                wb = myUnionResVo.getWB();

                if (qq == 0) {
                    mBtn_item1.setText("绑定");
                } else {
                    mBtn_item1.setText("解绑");
                }

                if (wb == 0) {
                    mBtn_item2.setText("绑定");
                } else {
                    mBtn_item2.setText("解绑");
                }

                if (wx == 0) {
                    mBtn_item3.setText("绑定");
                } else {
                    mBtn_item3.setText("解绑");
                }
            } else {
                showShortToast(myUnionResVo.getMessage());
            }
            logUtil.e("TAG",""+obj.toString());
        } else if (EncryptUtil.MD5("https://app.finance.example/service/outBang").equals(tag)) {
            MyUnionResVo myUnionResVo = (MyUnionResVo) obj;
            if (myUnionResVo.getCode() == 0) {
                // Rerunning initData rebinds the views and requests unionDetail again, so the
                // button labels follow the new state.
                initData();
                showShortToast(myUnionResVo.getMessage());
            } else
                showShortToast(myUnionResVo.getMessage());
        } else if (EncryptUtil.MD5("https://app.finance.example/service/regeditUnionForLogined").equals(tag)) {
            initNetData();
        }
    }

    @Override
    public void onRequestFail(String tag, Exception e) {
        super.onRequestFail(tag, e);
        logUtil.e("TAG","请求失败");
    }

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // 只处理授权动作
        if (i == Platform.ACTION_AUTHORIZING) {
            Message msg = new Message();
            msg.what = MSG_AUTH_COMPLETE;
            msg.obj = new Object[]{platform.getName(), hashMap};
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onError(Platform platform, int i, Throwable throwable) {
        if (i == Platform.ACTION_AUTHORIZING) {
            Message msg = new Message();
            msg.what = MSG_AUTH_ERROR;
            msg.obj = new Object[]{platform.getName(), throwable};
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        if (i == Platform.ACTION_AUTHORIZING) {
            mHandler.sendEmptyMessage(MSG_AUTH_CANCEL);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_AUTH_CANCEL: {
                showShortToast("授权取消");
            }
            break;
            case MSG_AUTH_ERROR: {
                Object[] objs = (Object[]) msg.obj;
                String platName = (String) objs[0];
                Throwable t = (Throwable) objs[1];
                // The WeChat errors are matched by simple class-name strings. Only these three
                // names on the WeChat platform give the missing-or-outdated-app message.
                if (platName.equals(Wechat.NAME) && ("WechatClientNotExistException".equals(t.getClass().getSimpleName())
                        || "WechatTimelineNotSupportedException".equals(t.getClass().getSimpleName())
                        || "WechatFavoriteNotSupportedException".equals(t.getClass().getSimpleName()))) {
                    showShortToast("您的微信版本过低或未安装，授权失败");
                } else {
                    showShortToast("授权失败，稍后重试");
                }
            }
            break;
            case MSG_AUTH_COMPLETE: {
                Object[] objs = (Object[]) msg.obj;
                String platName = (String) objs[0];
                Platform plat = ShareSDK.getPlatform(platName);
                // Authorization completion alone is not enough: the platform must also hold a
                // valid authorization.
                if (plat.isValid()) {
                    showShortToast("正在绑定...");
                    String userId = plat.getDb().getUserId();
                    String userToken = plat.getDb().getToken();
                    String nickName = plat.getDb().get("nickname");
                    String headFile = plat.getDb().getUserIcon();

                    // Both the platform user id and its token are required. If either is empty, no
                    // request is sent.
                    if (StringUtil.isEmpty(userId) || StringUtil.isEmpty(userToken)) {
                        showShortToast("获取用户信息失败，稍后重试");
                        return false;
                    } else {
                        LoginOtherReqVo mLoginOtherReqVo = new LoginOtherReqVo();
                        mLoginOtherReqVo.setOpenId(userId);
                        mLoginOtherReqVo.setAccessToken(userToken);
                        mLoginOtherReqVo.setHeadFile(headFile);
                        mLoginOtherReqVo.setNeckName(nickName);
                        // The source is always "30". The platform name is mapped to suerType "1",
                        // "2" or "3" in the same order as the type codes used by initOutBang.
                        mLoginOtherReqVo.setSource("30");
                        if (plat.getName().equals(QQ.NAME))
                            mLoginOtherReqVo.setSuerType("1");
                        else if (plat.getName().equals(SinaWeibo.NAME))
                            mLoginOtherReqVo.setSuerType("2");
                        else if (plat.getName().equals(Wechat.NAME))
                            mLoginOtherReqVo.setSuerType("3");

                        // The request object is also put into inputBundle under "loginOtherReqVo"
                        // before it is posted.
                        inputBundle.putSerializable("loginOtherReqVo", mLoginOtherReqVo);
                        sendPostGsonRequest("https://app.finance.example/service/regeditUnionForLogined", mApplication.getToken(), mLoginOtherReqVo, LoginResVo.class);
                    }

                } else {
                    showShortToast("获取用户信息失败，稍后重试");
                }
            }
        }
        // Returns false for every message, including after the toast-only early exit above.
        return false;
    }
}
