/*
 * Drives the entry screen where a user either types a mobile number or picks QQ, Weibo or WeChat
 * sign-in. The phone path resolves and validates the number, keeps a masked copy in sb and hands
 * the number to the injected presenter, whose answers arrive through ILoginView callbacks such as
 * setisExist and setCode. The social path authorizes through ShareSDK, moves each callback through
 * mHandler into handleMessage and passes the platform credentials on to the presenter. A
 * successful login is stored in TzbApplication statics and preferences and then broadcast locally.
 * A receiver registered in initData and removed in onDestroy closes the page when a tab switch is
 * broadcast.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.LocalBroadcastManager;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;

import com.bumptech.glide.Glide;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.presenter.LoginOrRegisterPresenter;
import com.jalmebex.mobile.ard.client.presenter.broadcast.IReceiverListener;
import com.jalmebex.mobile.ard.client.presenter.broadcast.UIBroadcastReceiver;
import com.jalmebex.mobile.ard.client.view.ilogic.ILoginView;
import com.jalmebex.mobile.ard.client.view.injection.module.LoginOrRegisterModule;
import com.jalmebex.mobile.ard.data.User;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.lib.network.volley.CommonParam;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;
import com.jalmebex.mobile.ard.lib.util.StringUtil;
import com.jalmebex.mobile.ard.vo.req.LoginOtherReqVo;
import com.jalmebex.mobile.ard.vo.res.LoginResVo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.inject.Inject;

/**
 * Acts as its own click listener, ShareSDK listener, Handler callback, presenter view and receiver
 * listener, so every callback runs on this instance and shares fields such as phone, sb and
 * inputBundle.
 */
public class LoginOrRegisterActivity extends TzbActivity implements PlatformActionListener, Handler.Callback, ILoginView, IReceiverListener {

    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_back)
    ImageButton btnBack;
    @Bind(R.id.img_icon_tel)
    ImageView imgIconTel;
    @Bind(R.id.edit_tel)
    EditText editTel;
    @Bind(R.id.btn_next)
    Button btnNext;
    @Bind(R.id.img_icon_zhongjin)
    ImageView imgIconZhongjin;
    @Bind(R.id.btn_wb)
    LinearLayout btnWb;
    @Bind(R.id.btn_qq)
    LinearLayout btnQq;
    @Bind(R.id.btn_wx)
    LinearLayout btnWx;
    @Bind(R.id.img_icon_clear)
    ImageView imgClear;
    @Bind(R.id.tv_logintip)
    TextView tvloginTip;
    /**
     * Filled by setupComponent and null until that injection runs; initData registers this
     * activity as the presenter's view.
     */
    @Inject
    LoginOrRegisterPresenter loginOrRegisterPresenter;
    public User user;
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Last number taken from btn_next, either as typed or as the saved full number; onClick,
     * onKeyDown and the isExist handlers read and overwrite it.
     */
    private String phone = "";
    private boolean fromSide;
    private boolean fromGes, fromTab;
    /**
     * Request codes passed to openActivityForResult; onActivityResult acts only when the result
     * code equals the request code, e.g. 200 returned from password recovery finishes this page.
     */
    public static int ZHUCE = 0;
    public static int FINDPWD = 200;
    public static int THIRDLOGIN = 300;
    public static int THIRDREGIESTER = 400;
    /**
     * Masked phone built by the latest btn_next click or login; setisExist and the isTzbUser
     * branch read it, so a masking step must have set it first.
     */
    private StringBuilder sb;
    /**
     * Number supplied by the presenter through setOtherPhone; setCode(0) masks it, so it has to be
     * set before that call.
     */
    private String otherPhone;

    /**
     * msg.what codes used to carry ShareSDK results into handleMessage.
     */
    private static final int MSG_AUTH_CANCEL = 1;
    private static final int MSG_AUTH_ERROR = 2;
    private static final int MSG_AUTH_COMPLETE = 3;
    private Handler mHandler;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_register;
    }

    @Override
    public void setupComponent() {
        // The module is built around this activity and plugged into the user-scope component,
        // which then fills the @Inject fields.
        LoginOrRegisterModule loginOrRegisterModule = new LoginOrRegisterModule(this);
        mApplication.getUserComponent().plus(loginOrRegisterModule).inject(this);
    }

    @Override
    public void initData() {
        // Both flags come from the launching intent and default to false; fromGes also decides
        // whether btn_back sends the home-tab broadcast, and it is passed on to LoginActivity.
        fromGes = getIntent().getBooleanExtra("from_gesture", false);
        fromTab = getIntent().getBooleanExtra("from_tab", false);
        localBroadcastManager = LocalBroadcastManager.getInstance(mContext);
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.tzb.mobile.login.success");
        filter.addAction("com.tzb.mobile.logout.success");
        filter.addAction("com.tzb.mobile.tab.index");
        // Registered here and removed in onDestroy; a tab-index broadcast it hears, including the
        // one a successful login sends, ends up in onReceiverCallback.
        localBroadcastManager.registerReceiver(receiver, filter);
        user = new User();
        logUtil.e("TAG", "GestureVerifyActivity" + fromGes);
        // Bound to the looper of the thread running initData, so ShareSDK results posted to it are
        // handled on that thread.
        mHandler = new Handler(this);
        btnBack.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnWb.setOnClickListener(this);
        btnQq.setOnClickListener(this);
        btnWx.setOnClickListener(this);
        imgClear.setOnClickListener(this);
        // Loads the image URL saved under tip_img and shows icon_zhongjin while it loads or if the
        // load fails.
        Glide.with(mContext).load(mSP.getString("tip_img")).placeholder(R.drawable.icon_zhongjin).error(R.drawable.icon_zhongjin).into(imgIconZhongjin);
        editTel.addTextChangedListener(textWatcher);

        // user_phone holds the masked number saved after a login, e.g. 138****5678, so the field
        // can start out showing a number that contains '*'.
        if (!mSP.getString("user_phone").isEmpty()) {
            editTel.setText(mSP.getString("user_phone"));
        }
        loginOrRegisterPresenter.setILoginView(this);
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        switch (v.getId()) {
            case R.id.btn_next:
                // Taps in quick succession are ignored through ClickUtil.
                if (!ClickUtil.isFastDoubleClick()) {
                    phone = editTel.getText().toString();
                    // A '*' means the field still shows the masked saved number, so the real
                    // number is read from user_tel instead.
                    if (phone.indexOf("*") != -1) {
                        phone = mSP.getString("user_tel");
                    }
                    // masked copy of the number with the 4th to 7th digits hidden
                    sb = new StringBuilder();
                    // Every index passes the outer test, so each character is copied except
                    // indexes 3 to 6: 13812345678 becomes 138****5678, and a number of three
                    // characters or fewer comes out unchanged.
                    for (int i = 0; i < phone.length(); i++) {
                        if (i >= 3 || i < 7) {
                            char c = phone.charAt(i);
                            if (i >= 3 && i <= 6) {
                                sb.append('*');
                            } else {
                                sb.append(c);
                            }
                        }
                    }
                    // Validation runs on the resolved number, not on the masked text, and only a
                    // number that passes is sent to the presenter.
                    if (!CommonUtils.isMobile(phone)) {
                        showShortToast("请输入正确格式的手机号");
                    } else {
                        loginOrRegisterPresenter.doLogin(phone);
                    }
                }
                break;
            case R.id.btn_back:
                // If either flag is set, MainActivity's home tab is requested through a local
                // broadcast before the page closes.
                if (fromGes || fromSide) {
                    Intent it = new Intent("com.tzb.mobile.tab.index");
                    it.putExtra("com.tzb.mobile.tab.index.value", MainActivity.HOME_INDEX);
                    LocalBroadcastManager.getInstance(this).sendBroadcast(it);
                }
                finish();
                break;
            case R.id.img_icon_clear:
                editTel.setText("");
                break;
            case R.id.btn_wb:
                Platform platSinaWeibo = ShareSDK.getPlatform(SinaWeibo.NAME);
                // An existing Weibo session is dropped first, so authorize starts with no stored
                // account.
                if (platSinaWeibo.isValid()) {
                    platSinaWeibo.removeAccount(true);
                }
                platSinaWeibo.SSOSetting(false);
                platSinaWeibo.setPlatformActionListener(this);
                platSinaWeibo.authorize();
                break;
            case R.id.btn_qq:
                // Unlike Weibo and WeChat, an existing QQ account is not removed before
                // authorizing.
                Platform platQQ = ShareSDK.getPlatform(QQ.NAME);
                platQQ.SSOSetting(false);
                platQQ.setPlatformActionListener(this);
                platQQ.authorize();
                break;
            case R.id.btn_wx:
                Platform platWechat = ShareSDK.getPlatform(Wechat.NAME);
                if (platWechat.isValid()) {
                    platWechat.removeAccount(true);
                }
                platWechat.SSOSetting(false);
                platWechat.setPlatformActionListener(this);
                platWechat.authorize();
                break;
        }
    }

    private void doLogin() {
        String type = "1";
        if (!CommonUtils.isMobile(phone)) {
            showShortToast("请输入正确格式的手机号");
        } else {
            CommonUtils.hideSoftKeybord(this);
            HashMap<String, String> map = new HashMap<>();
            map.put("mobile", phone);
            map.put("type", type);
            sendPostGsonRequest("https://app.lender.example/service/isTzbUser", null, map, LoginResVo.class);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == ZHUCE && resultCode == ZHUCE) {
        } else if (requestCode == FINDPWD && resultCode == FINDPWD) {
            finish();
        } else if (requestCode == THIRDLOGIN && resultCode == THIRDLOGIN) {
            // Feeds the loginResVo returned by the third-party screen into onRequestSuccess under
            // the loginOther tag, so it is handled as if that request had just answered.
            onRequestSuccess(EncryptUtil.MD5("https://app.lender.example/service/loginOther"), data.getExtras().getSerializable("loginResVo"));
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
        // Responses are told apart by their tag, which is compared with the MD5 of each endpoint
        // URL.
        if (tag.equals(EncryptUtil.MD5("https://app.lender.example/service/loginOther"))) {
            LoginResVo mLoginRes = (LoginResVo) obj;
            // Code 10048 opens ThirdLoginActivity with inputBundle, which handleMessage filled
            // with the social login request.
            if (mLoginRes.getCode() == 10048) {
                openActivityForResult(ThirdLoginActivity.class, inputBundle, THIRDLOGIN);
            } else if (mLoginRes.getCode() == 0) {
                // Code 0 spreads the session over TzbApplication statics, the User object,
                // CommonParam and preferences.
                TzbApplication.token = CommonUtils.setNull2Empty(mLoginRes.getUserToken());
                TzbApplication.user = mLoginRes.getData();
                TzbApplication.userCode = mLoginRes.getData().getSuserCode();
                TzbApplication.uid = mLoginRes.getData().getBid();
                TzbApplication.isOpen = mLoginRes.getData().getIs_certification() != 0 ? true : false;
                TzbApplication.setUid(mLoginRes.getData().getBid());
                user.setOpen(mLoginRes.getData().getIs_certification() != 0 ? true : false);
                user.setToken(CommonUtils.setNull2Empty(mLoginRes.getUserToken()));
                CommonParam.getInstance().setUid(CommonUtils.setNull2Empty(mLoginRes.getData().getBid()));
                // These preference keys are what later launches read back: tzb_info holds the
                // token and tzb_user_info the user object.
                mSP.putString("tzb_info", CommonUtils.setNull2Empty(mLoginRes.getUserToken()));
                mSP.putBoolean("is_open", TzbApplication.isOpen);
                mSP.putObject("tzb_user_info", mLoginRes.getData());
                mSP.putString("bid", mLoginRes.getData().getBid());
                mSP.putString("suser_code", mLoginRes.getData().getSuserCode());
                List<String> actions = new ArrayList<>();
                actions.add("from_tab");
                actions.add("tzb_info");
                // Other screens are told through the from_tab and tzb_info actions; the
                // profile-tab broadcast that follows also reaches this page's own receiver, which
                // finishes it.
                sendBroadcast(mContext, actions);
                Intent it = new Intent("com.tzb.mobile.tab.index");
                it.putExtra("com.tzb.mobile.tab.index.value", MainActivity.PROFILE_INDEX);
                LocalBroadcastManager.getInstance(this).sendBroadcast(it);
                CommonParam.getInstance().setUid(CommonUtils.setNull2Empty(mLoginRes.getData().getBid()));
                // This local phone hides the field; its masked form goes to user_phone for
                // initData to prefill and the full number to user_tel for onClick to resolve.
                String phone = mLoginRes.getData().getSmobile();
                sb = new StringBuilder();
                for (int i = 0; i < phone.length(); i++) {
                    if (i >= 3 || i < 7) {
                        char c = phone.charAt(i);
                        if (i >= 3 && i <= 6) {
                            sb.append('*');
                        } else {
                            sb.append(c);
                        }
                    }
                }
                mSP.putString("user_phone", sb.toString());
                mSP.putString("user_tel", phone);
                finish();
            }
        } else if (tag.equals(EncryptUtil.MD5("https://app.lender.example/service/isTzbUser"))) {
            LoginResVo mLoginRes = (LoginResVo) obj;
            // isExist 0 means no account, so the number and its masked copy go to
            // RegisterActivity, while 1 sends them to LoginActivity; both read the phone and sb
            // fields from the last btn_next click.
            if (mLoginRes.getIsExist() == 0) {
                Intent tel = new Intent(LoginOrRegisterActivity.this, RegisterActivity.class);
                tel.putExtra("Tel", phone);
                tel.putExtra("phone", sb.toString());
                startActivity(tel);
                finish();
            } else if (mLoginRes.getIsExist() == 1) {
                Intent tel = new Intent(LoginOrRegisterActivity.this, LoginActivity.class);
                tel.putExtra("user_tel", phone);
                tel.putExtra("user_phone", sb.toString());
                tel.putExtra("from_gesture", fromGes);
                startActivity(tel);
                finish();
            } else if (mLoginRes.getCode() == 10040) {
                showLongToast(mLoginRes.getMessage());
            } else if (mLoginRes.getCode() == 10048) {
                openActivityForResult(OpenThirdActivity.class, inputBundle, THIRDLOGIN);
                finish();
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Exception e) {
        super.onRequestFail(tag, e);
        logUtil.e("TAG", "登录失败");
        // The exception's text is shown to the user as it is.
        showShortToast(e.toString());
    }

    /**
     * Shows the clear icon only while the field has text, e.g. it is hidden again after
     * img_icon_clear empties the field.
     */
    public void getShow() {
        int length = editTel.getText().toString().length();
        if (length > 0) {
            imgClear.setVisibility(View.VISIBLE);
        } else {
            imgClear.setVisibility(View.GONE);
        }
    }


    /**
     * Runs getShow on every edit, including the setText calls from initData, onClick and
     * onKeyDown, so the clear icon follows the field.
     */
    TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            getShow();
        }

        @Override
        public void afterTextChanged(Editable s) {
            getShow();
        }
    };

    @Override
    public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {
        // Only authorization results are forwarded; the platform name and data go into msg.obj as
        // an array that handleMessage unpacks by position.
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
            // The throwable travels as the second element so handleMessage can inspect its class.
            msg.obj = new Object[]{platform.getName(), throwable};
            mHandler.sendMessage(msg);
        }
    }

    @Override
    public void onCancel(Platform platform, int i) {
        if (i == Platform.ACTION_AUTHORIZING) {
            // A cancel carries no payload, so an empty message with just the code is enough.
            mHandler.sendEmptyMessage(MSG_AUTH_CANCEL);
        }
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_AUTH_CANCEL:
                showShortToast("授权取消");
                break;
            case MSG_AUTH_ERROR:
                Object[] objs = (Object[]) msg.obj;
                String platName = (String) objs[0];
                Throwable t = (Throwable) objs[1];
                // Missing or outdated WeChat clients are recognised by exception class name and
                // get their own message; every other failure gets a generic retry toast.
                if (platName.equals(Wechat.NAME) &&
                        ("WechatClientNotExistException".equals(t.getClass().getSimpleName()) ||
                                "WechatTimelineNotSupportedException".equals(t.getClass().getSimpleName()) ||
                                "WechatFavoriteNotSupportedException".equals(t.getClass().getSimpleName()))) {
                    showShortToast("您的微信版本过低或未安装，授权失败");
                } else {
                    showShortToast("授权失败，稍后重试");
                }
                break;
            case MSG_AUTH_COMPLETE:
                String userId, userToken, nickName, headFile;
                Object[] objss = (Object[]) msg.obj;
                String platNamee = (String) objss[0];
                // The platform is fetched again by name and its stored data is used only while
                // isValid holds.
                Platform plat = ShareSDK.getPlatform(platNamee);
                if (plat.isValid()) {
                    showShortToast("正在登录...");
                    userId = plat.getDb().getUserId();
                    userToken = plat.getDb().getToken();
                    nickName = plat.getDb().get("nickname");
                    headFile = plat.getDb().getUserIcon();
                    // Both the open id and the token are required; nickname and avatar may be
                    // empty.
                    if (!StringUtil.isEmpty(userId) && !StringUtil.isEmpty(userToken)) {
                        LoginOtherReqVo mLoginOtherReqVo = new LoginOtherReqVo();
                        mLoginOtherReqVo.setOpenId(userId);
                        mLoginOtherReqVo.setAccessToken(userToken);
                        mLoginOtherReqVo.setHeadFile(headFile);
                        mLoginOtherReqVo.setNeckName(nickName);
                        // Source is fixed at 30; user type is 1 for QQ, 2 for SinaWeibo, 3 for
                        // Wechat and stays unset for any other platform name.
                        mLoginOtherReqVo.setSource("30");
                        if (plat.getName().equals("QQ")) {
                            mLoginOtherReqVo.setSuerType("1");
                        } else if (plat.getName().equals("SinaWeibo")) {
                            mLoginOtherReqVo.setSuerType("2");
                        } else if (plat.getName().equals("Wechat")) {
                            mLoginOtherReqVo.setSuerType("3");
                        }
                        // Kept in inputBundle so ThirdLoginActivity or OpenThirdActivity, opened
                        // later with that bundle, receives the same request.
                        inputBundle.putSerializable("loginOtherReqVo", mLoginOtherReqVo);
                        loginOrRegisterPresenter.doLoginOther(mLoginOtherReqVo);
                    } else {
                        showShortToast("获取用户信息失败，稍后重试");
                    }
                } else {
                    showShortToast("获取用户信息失败，稍后重试");
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run as well, which does nothing for
        // a plain Handler.
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pressing delete while the field shows the masked saved number clears it entirely, since
        // the hidden digits cannot be edited one by one; a typed number is left to normal
        // deletion.
        if (KeyEvent.KEYCODE_DEL == keyCode) {
            phone = editTel.getText().toString();
            if (!phone.isEmpty()) {
                if (phone.indexOf("*") != -1) {
                    editTel.setText("");
                }
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Both overloads pass mContext to the base-class helper, so the presenter can trigger
     * broadcasts without holding a Context.
     */
    @Override
    public void sendBroadcast(List<String> actions) {
        sendBroadcast(mContext, actions);
    }

    @Override
    public void sendBroadcast(String actions) {
        sendBroadcast(mContext, actions);
    }

    @Override
    public void setIsOpen(int isOpen) {

    }

    @Override
    public void setCode(int code) {
        // Presenter result for the social login: 10048 opens ThirdLoginActivity with inputBundle,
        // and 0 saves otherPhone masked under user_phone and in full under user_tel, the same way
        // onRequestSuccess does.
        if (code == 10048) {
            openActivityForResult(ThirdLoginActivity.class, inputBundle, THIRDLOGIN);
        } else if (code == 0) {
            sb = new StringBuilder();
            for (int i = 0; i < otherPhone.length(); i++) {
                if (i >= 3 || i < 7) {
                    char c = otherPhone.charAt(i);
                    if (i >= 3 && i <= 6) {
                        sb.append('*');
                    } else {
                        sb.append(c);
                    }
                }
            }
            mSP.putString("user_phone", sb.toString());
            mSP.putString("user_tel", otherPhone);
        }
    }

    @Override
    public void setisExist(int isExist) {
        // Presenter answer to the btn_next lookup, relying on phone and sb from that click; case 0
        // finishes this page after opening RegisterActivity, while case 1 opens LoginActivity with
        // both flags and leaves this page open.
        switch (isExist){
            case 0:
                showShortToast("未注册过");
                Intent tel = new Intent(LoginOrRegisterActivity.this, RegisterActivity.class);
                tel.putExtra("Tel", phone);
                tel.putExtra("phone", sb.toString());
                startActivity(tel);
                finish();
                break;
            case 1:
                Intent login = new Intent(LoginOrRegisterActivity.this, LoginActivity.class);
                login.putExtra("user_tel", phone);
                login.putExtra("user_phone", sb.toString());
                login.putExtra("from_gesture", fromGes);
                login.putExtra("from_tab", fromTab);
                startActivity(login);
                break;
            case 10048:
                openActivityForResult(OpenThirdActivity.class, inputBundle, THIRDLOGIN);
                finish();
                break;
        }
    }

    @Override
    public void setOtherPhone(String phone) {
        otherPhone = phone;
    }

    @Override
    public void closePage() {
        closeActivity();
    }

    @Override
    public void showToast(String toast) {
        showShortToast(toast);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void onBroadcastReceiver(Context context, String intentAction, Intent intent) {
        super.onBroadcastReceiver(context, intentAction, intent);
    }

    /**
     * Created with this activity as its listener, so received intents come back through
     * onReceiverCallback.
     */
    private UIBroadcastReceiver receiver = new UIBroadcastReceiver(this);

    @Override
    public void onReceiverCallback(Intent intent) {
        logUtil.e("TAG", "intent2:" + intent.getAction());
        // A tab switch, such as the one sent after login or by btn_back, closes this page.
        if ("com.tzb.mobile.tab.index".equals(intent.getAction()) || "com.tzb.mobile.invest.success".equals(intent.getAction())) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        // localBroadcastManager is null if initData never ran; unregistering pairs with the
        // registration there, so the receiver stops calling into a destroyed activity.
        if (localBroadcastManager != null) {
            localBroadcastManager.unregisterReceiver(receiver);
        }
        super.onDestroy();
    }
}
