/*
 * Shows the account security screen: bound phone, mail, contact, real-name status, a gesture-lock
 * switch and a logout button. initData reads the local gesture record, reports its on/off state
 * through updateHandPass and requests mySecret to fill the rows. onRequestSuccess picks the reply
 * by comparing the encoded URL. Row clicks open editing screens with request code 1, and
 * onActivityResult syncs the gesture state again and reloads mySecret only on RESULT_OK. Logout
 * clears stored and static login state, broadcasts logout success and leaves. gestureUpdateReq is
 * created in initData and reused by every updateHandPass call, so the switch listener depends on
 * initData having run.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.base.TZBApplication;
import com.jalmebex.mobile.ard.client.ui.dailog.TAlertDialog;
import com.jalmebex.mobile.ard.client.widget.MySlipSwitch;
import com.jalmebex.mobile.ard.client.widget.MySlipSwitch.OnSwitchListener;
import com.jalmebex.mobile.ard.core.url.UrlCodec;
import com.jalmebex.mobile.ard.db.GestureLocDataVo;
import com.jalmebex.mobile.ard.network.volley.CommonParam;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtil;
import com.jalmebex.mobile.ard.vo.req.UpdateHandPassReqVo;
import com.jalmebex.mobile.ard.vo.res.MySecretResVo;
import com.jalmebex.mobile.ard.vo.res.UpdateHandPassResVo;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

/**
 * 安全中心
 * 
 */
public class SecurityCenterActivity extends AppBaseActivity {
	private TextView contactValue;
	private LinearLayout contactContainer;
	/** 手机号码 **/
	private TextView phoneValue;
	private LinearLayout phoneLayout;
	/** 真实姓名状态 **/
	private TextView realNameStatus;
	private LinearLayout realNameLayout;
	private ImageView realNameArrow;
	/** 邮箱号码 **/
	private TextView mailValue;
	private LinearLayout mailLayout;
	/** 修改密码 **/
	private LinearLayout passwordLayout;
	private Button logoutButton;
	/**
	 * One shared request object; each caller sets only its on/off flag before sending.
	 */
	private UpdateHandPassReqVo gestureUpdateReq;
	private MySlipSwitch gestureSwitch;
	LinearLayout gestureOpenLayout;
	ImageView gestureArrow;
	
	@Override
	public void initViews(Context c, View v) {
		phoneLayout = (LinearLayout) findViewById(R.id.iii_phone_ll);
		phoneValue = (TextView) findViewById(R.id.iii_phone);
		
		realNameStatus = (TextView) findViewById(R.id.iii_realname);
		realNameLayout = (LinearLayout) findViewById(R.id.iii_realname_ll);
		realNameArrow = (ImageView) findViewById(R.id.iii_realname_arrow);
		
		mailLayout = (LinearLayout) findViewById(R.id.iii_mail_ll);
		mailValue = (TextView) findViewById(R.id.iii_mail);
		
		passwordLayout = (LinearLayout) findViewById(R.id.iii_password_ll);
		
		gestureSwitch = (MySlipSwitch) findViewById(R.id.iii_gesture_switch);
		gestureOpenLayout = (LinearLayout) findViewById(R.id.iii_gesture_ll);
		gestureArrow = (ImageView) findViewById(R.id.iii_gesture_arrow);
		
		contactContainer = (LinearLayout) findViewById(R.id.iii_contact_ll);
		contactValue = (TextView) findViewById(R.id.iii_contact);
		
		logoutButton = (Button) findViewById(R.id.logout);
		
		final int bg_switch_off = R.drawable.on_bg_switch;
		final int silder_button = R.drawable.bg_silder_switch;
		gestureSwitch.setImageResource(bg_switch_off, bg_switch_off, silder_button);
		// The switch starts on here; refreshGestureState in initData then sets the state from the
		// saved gesture record.
		gestureSwitch.setSwitchState(true);
	}
	
	/**
	 * The reply is handled in the loginOut branch of onRequestSuccess, which also hides this
	 * loading view.
	 */
	private void logout(){
		showLoading("正在退出...");
		sendRequest("https://app.finance.example/service/loginOut", application.getUserToken(), null, DataEntity.class);
	}
	
	@Override
	protected void setupTitle() {
		super.setupTitle();
		titleText.setText("安全中心");
	}
	
	@Override
	public void bindListeners() {
		phoneLayout.setOnClickListener(this);
		realNameLayout.setOnClickListener(this);
		mailLayout.setOnClickListener(this);
		passwordLayout.setOnClickListener(this);
		gestureOpenLayout.setOnClickListener(this);
		contactContainer.setOnClickListener(this);
		logoutButton.setOnClickListener(this);
		
		// Switching on asks for confirmation: positive (-1) shows the gesture row and sends
		// onOff=1, negative (-2) hides the row and sets the switch back off. Switching off sends
		// onOff=0 at once without asking.
		gestureSwitch.setOnSwitchListener(new OnSwitchListener() {
			
			@Override
			public void onSwitched(boolean isSwitchOn) {
				if (isSwitchOn) {
					TAlertDialog alertDialog = new TAlertDialog(context);
					alertDialog.setMessage("确认开启手势识别？");
					alertDialog.setStyleId(0);
					alertDialog.setPositiveButton("开启", new DialogInterface.OnClickListener() {
						
						@Override
						public void onClick(DialogInterface which, int id) {
							if (id == -1){
								gestureArrow.setVisibility(View.GONE);
								gestureOpenLayout.setVisibility(View.VISIBLE);
								gestureUpdateReq.setOnOff(1);
								sendRequest("https://app.finance.example/service/updateHandPass", TZBApplication.token, gestureUpdateReq, UpdateHandPassResVo.class);
							}
							if (id == -2){
								gestureArrow.setVisibility(View.VISIBLE);
								gestureOpenLayout.setVisibility(View.GONE);
								gestureSwitch.updateSwitchState(false);
							}
						}
					});
					alertDialog.show();
				} else {
					gestureArrow.setVisibility(View.VISIBLE);
					gestureOpenLayout.setVisibility(View.GONE);
					gestureUpdateReq.setOnOff(0);
					sendRequest("https://app.finance.example/service/updateHandPass", TZBApplication.token, gestureUpdateReq, UpdateHandPassResVo.class);
				}
			}
		});
	}
	
	@Override
	public void initData() {
		gestureUpdateReq = new UpdateHandPassReqVo();
		showLoading("加载数据...");
		refreshGestureState();
		sendRequest("https://app.finance.example/service/mySecret", application.getUserToken(), null, MySecretResVo.class);
	}
	/**
	 * Gestures count as on only when the record is enabled and its gesture secret is non-empty;
	 * for example, enabled with an empty secret shows the arrow, turns the switch off and sends
	 * onOff=0. Each branch sends the resulting state to the server.
	 */
	private void refreshGestureState(){
		GestureLocDataVo locDataVo = GestureLocDataVo.getGestureLocData(context, application.getUserInfo().getBid());
		if (locDataVo.getGestureAble() && !TextUtils.isEmpty(locDataVo.getGestureSec())){
			gestureArrow.setVisibility(View.GONE);
			gestureOpenLayout.setVisibility(View.VISIBLE);
			gestureSwitch.updateSwitchState(true);
			gestureUpdateReq.setOnOff(1);
			sendRequest("https://app.finance.example/service/updateHandPass", TZBApplication.token,
					gestureUpdateReq, UpdateHandPassResVo.class);
		} else {
			gestureArrow.setVisibility(View.VISIBLE);
			gestureOpenLayout.setVisibility(View.GONE);
			gestureSwitch.updateSwitchState(false);
			gestureUpdateReq.setOnOff(0);
			sendRequest("https://app.finance.example/service/updateHandPass", TZBApplication.token,
					gestureUpdateReq, UpdateHandPassResVo.class);
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Runs for every result, including cancel, since the gesture screen may have changed the
		// saved record.
		refreshGestureState();
		switch (resultCode) {
		case RESULT_OK:
			showLoading("加载数据...");
			sendRequest("https://app.finance.example/service/mySecret", application.getUserToken(), null, MySecretResVo.class);
			break;
		}
	}
	
	@Override
	public void onClick(View v) {
		// Repeated clicks in quick succession are dropped.
		if (!ClickUtil.isFastClick()){
			super.onClick(v);
			switch (v.getId()) {
			case R.id.iii_phone_ll:
				openActivityForResult(ModifyPhoneActivity.class, 1);
				break;
				
			// Opens the third-party account page in CashUrlActivity with common data built from
			// the token; it is not started for a result, so returning does not reload mySecret.
			case R.id.iii_realname_ll:
				String bizData = CommonUtil.buildCommonData(null, application.getUserToken());
				bundle.putString("common_data", bizData);
				bundle.putString("common_url", "https://app.finance.example/service/openThirdAccount");
				openActivity(CashUrlActivity.class, bundle);
				break;
			case R.id.iii_password_ll:
				openActivityForResult(ModifyPasswordActivity.class, 1);
				break;
			case R.id.iii_contact_ll:
				// The shared bundle goes along; after a successful mySecret load it also holds the
				// "MySecretResVo" entry.
				openActivityForResult(ModifyContactActivity.class, bundle, 1);
				break;
			case R.id.iii_mail_ll:
				openActivityForResult(BoundMailActivity.class, 1);	
				break;
			case R.id.iii_gesture_ll:
				// type=1 is put in the shared bundle, so it stays there for later screens opened
				// with that bundle.
				bundle.putInt("type", 1);
				openActivityForResult(GestureVerifyActivity.class, bundle, 1);
				break;
			case R.id.logout:
				logout();
				break;

			default:
				break;
			}
		}
	}
	
	@Override
	public void onRequestSuccess(String url, Object result) {
		super.onRequestSuccess(url, result);
		// Replies are identified by the encoded form of each URL, so url must arrive encoded for
		// any branch to match.
		if (url.equals(UrlCodec.encode("https://app.finance.example/service/mySecret"))) {
			MySecretResVo mySecretResVo = (MySecretResVo) result;
			bundle.putSerializable("MySecretResVo", mySecretResVo);
			// Code 0 fills the rows; any other code hides the loading view and shows the server
			// message.
			switch (mySecretResVo.getCode()) {
			case 0:
				int isTrue = mySecretResVo.getIs_true();
				switch (isTrue) {
				// is_true 0 leaves the row clickable with "go verify", and 1 marks it verified and
				// not clickable; any other value leaves the row as it was.
				case 0:
					realNameArrow.setVisibility(View.VISIBLE);
					realNameStatus.setText("去认证");
					realNameLayout.setClickable(true);
					break;
				case 1:
					realNameArrow.setVisibility(View.GONE);
					String userName = mySecretResVo.getRealname();
					userName = userName == null ? "" : userName;
					String idCard = mySecretResVo.getCard();
					idCard = idCard == null ? "" : idCard;
					realNameStatus.setText("已认证");
					realNameLayout.setClickable(false);
					break;
				}
				
				String phoneV = mySecretResVo.getBindingMobile();
				phoneV = phoneV == null ? "" : phoneV;
				String mailV = mySecretResVo.getBindingEmail();
				mailV = mailV == null ? "" : mailV;
				phoneValue.setText(phoneV);
				mailValue.setText(mailV);
				String linkMan = mySecretResVo.getLinkMan();
				// A null or empty contact shows "未设置" (not set).
				linkMan = linkMan == null || TextUtils.isEmpty(linkMan) ? "未设置" : linkMan;
				contactValue.setText(linkMan);
				dismissLoading();
				break;
			default:
				dismissLoading();
				showToast(mySecretResVo.getMessage());
				break;
			}
		}else if (UrlCodec.encode("https://app.finance.example/service/loginOut").equals(url)){
			DataEntity entity = (DataEntity) result;
			if (entity.getCode() == 0){
				// Removes the three saved user keys and the uid, then broadcasts logout success
				// before the static token and user info are cleared and the screen is closed with
				// onBackPressed.
				preferences.remove("tzb_info");
				preferences.remove("is_open");
				preferences.remove("tzb_user_info");
				
				CommonParam.getInstance().setUid("");
				
				Intent intent = new Intent();
				intent.setAction("com.tzb.mobile.logout.success");
				LocalBroadcastManager.getInstance(SecurityCenterActivity.this).sendBroadcast(intent);
				
				CommonUtil.clearUserData(this);
				TZBApplication.loggedIn = false;
				TZBApplication.token = null;
				TZBApplication.userInfo = null;
				dismissLoading();
				onBackPressed();
			}else{
				dismissLoading();
				showToast(entity.getMessage());
			}
		}else if (url.equals(UrlCodec.encode("https://app.finance.example/service/updateHandPass"))) {
			UpdateHandPassResVo updateHandPassResVo = (UpdateHandPassResVo) result;
			switch (updateHandPassResVo.getCode()) {
			// Success needs no action; on a failed update only the server message is shown, and
			// the switch is not changed back.
			case 0:

				break;

			default:
				showToast(updateHandPassResVo.getMessage());
				break;
			}
		}
	}

	@Override
	public void onRequestError(String url, Exception e) {
		// Any failed request hides the loading view, whichever call it came from.
		super.onRequestError(url, e);
		dismissLoading();
	}

	@Override
	public int getLayoutId() {
		return R.layout.security_center_activity;
	}
	
}
