/*
 * Builds the "More" screen: push on/off switch, version-update row, about-us entry,
 * customer-service phone, and website and Weibo links. initData finishes any AboutUsActivity above
 * the bottom of the shared activity stack, shows the local version, sets the switch from the
 * stored "isPushOn" preference, and sends the versionUpdate and getServicePhone requests.
 * onRequestSuccess compares the server version with the local one to choose between the "update
 * available" and "up to date" layouts and to enable the update row. It also saves the response in
 * the inherited bundle, which a click on that row passes to UpdatePopActivity. The service phone
 * shown is the server value or a fixed fallback, and the dial intent reads it back from that text
 * view.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.net.api.UrlCodec;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.client.widget.MySlipSwitch;
import com.jalmebex.mobile.ard.device.Device;
import com.jalmebex.mobile.ard.third.push.PushManager;
import com.jalmebex.mobile.ard.third.push.PushRegisterCallback;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.StringUtil;
import com.jalmebex.mobile.ard.vo.res.CServiceTelResVo;
import com.jalmebex.mobile.ard.vo.res.PushConfigResVo;
import com.jalmebex.mobile.ard.vo.res.VersionUpdateResVo;

import java.util.Stack;

/**
 * 更多界面
 */
public class MoreActivity extends AppBaseActivity {
    private MySlipSwitch           pushSwitch;
    private LinearLayout           updateRowLayout;
    private LinearLayout           upToDateLayout;
    private LinearLayout           updateAvailableLayout;
    private LinearLayout           aboutUsLayout;
    private LinearLayout           callServiceLayout;
    private TextView               servicePhoneText;
    private TextView               versionText;
    private TextView               websiteText;
    private TextView               weiboText;

    /**
     * 按推送开关注册或反注册推送
     */
    final void updatePushRegistration() {
        // Reads "isPushOn" with a default of true, so a user who never touched the switch is
        // registered. When the flag is off, this device is unregistered from push.
        if (!PreferenceStore.getBoolean("isPushOn", true)) {
            AppLogger.debug("反注册状态");
            PushManager.getInstance().unregister(this);
        } else {
            String bid = UserSession.getUserInfo().getBid();

            // A null or empty bid falls back to "customer_" plus the device id, so registration
            // always has a non-empty alias even without a user bid.
            if ((bid == null) || (TextUtils.isEmpty(bid))) {
                bid = "customer_" + Device.getInstance().getDeviceId();
            }

            PushManager.getInstance().register(this, bid, new PushRegisterCallback(this, bid));
        }
    }

    @Override
    public void bindViews(Context context, View v) {
        pushSwitch = (MySlipSwitch) findViewById(R.id.setting_onoff_slip_switch);
        pushSwitch.setImageResource(R.drawable.green_btn, R.drawable.green_btn,
                                    R.drawable.switch_button);
        updateRowLayout = (LinearLayout) findViewById(R.id.update_row_layout);
        upToDateLayout = (LinearLayout) findViewById(R.id.uptodate_layout);
        updateAvailableLayout = (LinearLayout) findViewById(R.id.update_available_layout);
        aboutUsLayout = (LinearLayout) findViewById(R.id.about_us_layout);
        callServiceLayout = (LinearLayout) findViewById(R.id.call_service_layout);
        servicePhoneText = (TextView) findViewById(R.id.service_phone_text);
        versionText = (TextView) findViewById(R.id.version_text);
        websiteText = (TextView) findViewById(R.id.website_text);
        weiboText = (TextView) findViewById(R.id.weibo_text);
    }

    @Override
    public void onRequestError(String errorUrl, Exception exception) {
        super.onRequestError(errorUrl, exception);

        // Only the service-phone request has an error fallback: the fixed number is shown so the
        // dial row still has a number. A failed version check changes nothing here.
        if (errorUrl.equals(UrlCodec.encode("https://app.service.example/service/getServicePhone"))) {
            servicePhoneText.setText("010-12345678");
        }
    }

    @Override
    public void onRequestSuccess(String successUrl, Object resultObject) {
        super.onRequestSuccess(successUrl, resultObject);
        if (successUrl.equals(UrlCodec.encode("https://app.service.example/service/versionUpdate"))) {
            VersionUpdateResVo res = (VersionUpdateResVo)resultObject;

            // The unionlogin flag is saved and the whole response is put in the bundle before the
            // code is checked, so both happen even for a non-zero code. The update-row click later
            // hands this bundle to UpdatePopActivity.
            PreferenceStore.putBoolean("unionlogin", res.getOpens().getUnionlogin());
            bundle.putSerializable("VersionUpdateResVo", res);

            // Only code 0 touches the version layouts. Any other code leaves them as they were,
            // with the update row still unclickable from setListeners.
            switch (res.getCode()) {
                case 0:
                    String version = com.jalmebex.mobile.ard.device.Package.getInstance()
                                                                    .getLocalVersionName();
                    String serverVersionName = res.getVersion();

                    // An empty server version is treated as "no update".
                    if (StringUtil.isEmpty(serverVersionName)) {
                        updateAvailableLayout.setVisibility(View.GONE);
                        upToDateLayout.setVisibility(View.VISIBLE);
                        updateRowLayout.setClickable(false);

                    } else {
                        // Identical strings skip the numeric comparison, e.g. "2.1.0" against
                        // "2.1.0".
                        if (version.equals(serverVersionName)) {
                            upToDateLayout.setVisibility(View.VISIBLE);
                            updateAvailableLayout.setVisibility(View.GONE);
                            updateRowLayout.setClickable(false);

                        } else {
                            // Both versions are split on a literal dot; split takes a regular
                            // expression, so the dot is escaped.
                            String[] localVersion = version.split("\\.");
                            String[] versionList = serverVersionName.split("\\.");

                            // 服务器版本号不足三段时补 0
                            if (versionList.length < 3) {
                                // Example: server "2.3" becomes {"2","3","0"}. A server version
                                // with more than three parts is left as is, and only its first
                                // three parts are compared below.
                                String version3[] = new String[3];

                                for (int m = 0; m < 3; m++) {
                                    if (m < versionList.length) {
                                        version3[m] = versionList[m];
                                    } else {
                                        version3[m] = "0";
                                    }
                                }

                                versionList = version3;
                            }

                            // Compares major, then minor, then patch as integers, so local 1.9.0
                            // against server 1.10.0 counts as an update even though the strings
                            // sort the other way. The first lower local segment shows the update;
                            // equal in all three, or higher at the first difference, shows up to
                            // date. Example: local "2.1.0" against server "2.1" pads to 2.1.0 and
                            // lands in the final branch.
                            if (Integer.parseInt(localVersion[0])
                                    < Integer.parseInt(versionList[0])) {
                                updateAvailableLayout.setVisibility(View.VISIBLE);
                                upToDateLayout.setVisibility(View.GONE);
                                updateRowLayout.setClickable(true);
                            } else if (Integer.parseInt(localVersion[0])
                                       == Integer.parseInt(versionList[0])
                                       && Integer.parseInt(localVersion[1])
                                       < Integer.parseInt(versionList[1])) {
                                updateAvailableLayout.setVisibility(View.VISIBLE);
                                upToDateLayout.setVisibility(View.GONE);
                                updateRowLayout.setClickable(true);
                            } else if (Integer.parseInt(localVersion[0])
                                       == Integer.parseInt(versionList[0])
                                       && Integer.parseInt(localVersion[1])
                                       == Integer.parseInt(versionList[1])
                                       && Integer.parseInt(localVersion[2])
                                       < Integer.parseInt(versionList[2])) {
                                updateAvailableLayout.setVisibility(View.VISIBLE);
                                upToDateLayout.setVisibility(View.GONE);
                                updateRowLayout.setClickable(true);
                            } else {
                                updateAvailableLayout.setVisibility(View.GONE);
                                upToDateLayout.setVisibility(View.VISIBLE);
                                updateRowLayout.setClickable(false);
                            }
                        }
                    }
                break;
            }
        } else if (successUrl.equals(UrlCodec.encode("https://app.service.example/service/pushConfig"))) {
            PushConfigResVo res = (PushConfigResVo)resultObject;
            switch (res.getCode()) {
                default:
                break;
            }
        } else if (successUrl.equals(UrlCodec.encode("https://app.service.example/service/getServicePhone"))) {

            CServiceTelResVo res =(CServiceTelResVo)resultObject;

            // Code 0 with an empty telephone and every other code both fall back to the same fixed
            // number.
            switch (res.getCode()) {
                case 0:
                    String tel = res.getTelePhone();

                    if (StringUtil.isEmpty(tel)) tel = "010-12345678";

                    servicePhoneText.setText(tel);
                break;
                case 2:
                default:
                    servicePhoneText.setText("010-12345678");
                break;
            }
        }
    }

    @Override
    public void initData() {
        Stack<Activity> stack = UserSession.getActivityStack();
        // The loop starts at index 1, so the activity at the bottom of the stack is never
        // finished. Every other instance whose simple class name is AboutUsActivity is finished,
        // so opening About Us from here does not pile copies on top of each other.
        for (int i = 1; i < stack.size(); i++) {
            if (stack.get(i).getClass().getSimpleName().equals("AboutUsActivity")) {
                stack.get(i).finish();
            }
        }
        // Shows the about-us string resource, two spaces, "V" and the local version name, e.g.
        // "... V2.1.0".
        versionText.setText(getResources().getString(R.string.about_us_text) + "  V"
                            + com.jalmebex.mobile.ard.device.Package.getInstance().getLocalVersionName());

        // Uses the same "isPushOn" key and default as updatePushRegistration, so the switch shows
        // the state that registration acts on.
        if (PreferenceStore.getBoolean("isPushOn", true)) {
            pushSwitch.setSwitchState(true);
        } else {
            pushSwitch.setSwitchState(false);
        }

        // Neither request shows a loading dialog; each response is matched by its URL in
        // onRequestSuccess or onRequestError.
        sendRequest("https://app.service.example/service/versionUpdate", UserSession.getToken(), null, VersionUpdateResVo.class);
        sendRequest("https://app.service.example/service/getServicePhone", UserSession.getToken(), null, CServiceTelResVo.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_more;
    }

    @Override
    protected void setupTitle() {
        super.setupTitle();
        titleView.setText("更多");
    }

    @Override
    public void setListeners() {
        updateRowLayout.setOnClickListener(this);
        // setOnClickListener makes a view clickable, so clickability is switched off after it. The
        // row stays inert until onRequestSuccess finds a newer server version.
        updateRowLayout.setClickable(false);

        aboutUsLayout.setOnClickListener(this);
        callServiceLayout.setOnClickListener(this);
        websiteText.setOnClickListener(this);
        weiboText.setOnClickListener(this);
        pushSwitch.setOnSwitchListener(new PushSwitchListener(this));
    }

    @Override
    public void onClick(android.view.View v) {
        if (ClickUtil.isFastClick()) return;
        super.onClick(v);
        switch (v.getId()) {
            case R.id.update_row_layout:
                // Adds isByClick = true next to the VersionUpdateResVo already stored in the
                // bundle by onRequestSuccess.
                bundle.putBoolean("isByClick", true);
                openActivityWithBundle(UpdatePopActivity.class, bundle);
            break;
            case R.id.about_us_layout:
                openActivity(AboutUsActivity.class);
            break;
            case R.id.call_service_layout:
                // Dials whatever the text view shows at the moment of the click, which is the
                // fallback number when the server gave none. ACTION_DIAL only opens the dialer and
                // does not place the call.
                Uri uri = Uri.parse("tel:" + servicePhoneText.getText().toString());
                Intent it = new Intent(Intent.ACTION_DIAL, uri);
                // FLAG_ACTIVITY_NO_USER_ACTION stops onUserLeaveHint from being called for this
                // activity when the external app comes to the front; the two link cases below use
                // the same flag.
                it.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(it);
            break;
            case R.id.website_text:
                Uri uri2 = Uri.parse("http://m.service.example");
                Intent it2 = new Intent(Intent.ACTION_VIEW, uri2);
                it2.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(it2);
            break;
            case R.id.weibo_text:
                Uri uri3 = Uri.parse("http://m.weibo.cn/u/1000000000");
                Intent it3 = new Intent(Intent.ACTION_VIEW, uri3);
                it3.addFlags(Intent.FLAG_ACTIVITY_NO_USER_ACTION);
                startActivity(it3);
            break;
        default:
        	break;
        }
    }
}
