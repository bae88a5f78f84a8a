/*
 * Shows bank-card and authorisation details: the bound cards, a masked phone number, the
 * authorisation period and amount, and whether authorisation is open. initData sends the info
 * request and the authorisation-check request. Every reply comes back through onRequestSuccess,
 * which chooses a handler by comparing the tag with EncryptUtil.MD5 of each request URL. The info
 * reply fills the views and the shared bundle that onClick later passes to the phone and password
 * screens. The authorisation reply updates the static TzbApplication.isAuth flag and the two row
 * visibilities, and card taps and the two authorisation buttons fetch an address that opens in
 * CashUrlActivity.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.model.res.CGBankResVo;
import com.jalmebex.mobile.ard.client.model.res.CGRechargeResVo;
import com.jalmebex.mobile.ard.client.model.res.CheckOpenAuthResVo;
import com.jalmebex.mobile.ard.client.view.page.adapter.BankCardListAdapter;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.util.ClickUtil;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BankActivity extends TzbActivity {


    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.lay_titlebar)
    RelativeLayout layTitlebar;
    @Bind(R.id.tv_line)
    TextView tvLine;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.tv_band_card)
    LinearLayout tvBandCard;
    @Bind(R.id.lv_band_card)
    ListView lvBandCard;
    @Bind(R.id.tv_band_tel)
    LinearLayout tvBandTel;
    @Bind(R.id.tv_tel)
    TextView tvTel;
    @Bind(R.id.tv_tel_change)
    TextView tvTelChange;
    @Bind(R.id.tv_psw)
    LinearLayout tvPsw;
    @Bind(R.id.tv_pass)
    TextView tvPass;
    @Bind(R.id.tv_psw_change)
    TextView tvPswChange;
    @Bind(R.id.ll_empowered)
    LinearLayout llEmpowered;
    @Bind(R.id.ll_empower)
    LinearLayout llEmpower;
    @Bind(R.id.tv_empower_time)
    TextView tvEmpowerTime;
    @Bind(R.id.tv_empower_money)
    TextView tvEmpowerMoney;
    @Bind(R.id.btn_change_auth)
    TextView btnChangeAuth;
    @Bind(R.id.btn_auth)
    TextView btnGoAuth;

    private RelativeLayout.LayoutParams layoutParams;

    /**
     * Starts empty and is replaced whole by the card list from the info reply, which is then
     * handed to the adapter.
     */
    private List<CGBankResVo.DataBean.BankCardsBean> list = new ArrayList<>();
    /**
     * The info reply fills this with the keys uncgPhone and cgPhone, and it is passed as is to the
     * phone and password screens. A tap before that reply arrives sends it empty.
     */
    public Bundle bundle = new Bundle();

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank;
    }

    @Override
    public void setupComponent() {

    }

    @Override
    public void initData() {
        tvTitle.setText("银行存管");
        // This URL must match the string hashed in onRequestSuccess
        // character for character. Otherwise the reply is never recognised.
        sendPostGsonRequest("https://app.example/service/getCgInfoView", mApplication.getToken(), null, CGBankResVo.class);
        // Both requests go out together and may return in either order. Their handlers update
        // different views, so the order of arrival does not matter.
        sendPostGsonRequest("https://app.example/service/checkOpenAuth", mApplication.getToken(), null, CheckOpenAuthResVo.class);
        // Shows the cached flag at once so the rows have a state while checkOpenAuth is pending.
        // INVISIBLE keeps the hidden row's space in the layout.
        llEmpower.setVisibility(TzbApplication.isAuth ? View.INVISIBLE : View.VISIBLE);
        llEmpowered.setVisibility(TzbApplication.isAuth ? View.VISIBLE : View.INVISIBLE);
        lvBandCard.setFocusable(false);
        lvBandCard.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Every row sends the same request: position and id are not used, so which card is
                // tapped does not change the request or the userChangeCgBindingBank handling.
                if (!ClickUtil.isFastDoubleClick()) {
                    sendPostGsonRequest("https://app.example/service/userChangeCgBindingBank", mApplication.getToken(), null, CGRechargeResVo.class);
                }
            }
        });
    }

    @Override
    @OnClick({R.id.tv_tel_change, R.id.btn_auth, R.id.btn_change_auth, R.id.btn_back, R.id.tv_psw_change,
            R.id.ll_empowered, R.id.ll_empower})
    public void onClick(View view) {
        // Drops taps that ClickUtil judges too close to the previous one, on top of the debouncing
        // listener installed by the binder.
        if (!ClickUtil.isFastDoubleClick()) {
            switch (view.getId()) {
                // btn_change_auth and btn_auth send the identical openAuth request, and its reply
                // opens the returned address in CashUrlActivity.
                case R.id.btn_change_auth:
                    sendPostGsonRequest("https://app.example/service/openAuth", mApplication.getToken(), null, CGRechargeResVo.class);
                    break;
                case R.id.btn_auth:
                    sendPostGsonRequest("https://app.example/service/openAuth", mApplication.getToken(), null, CGRechargeResVo.class);
                    break;
                case R.id.tv_tel_change:
                    // Passes the shared bundle, which holds the phone values only once the info
                    // reply has been handled.
                    openActivity(BindCgPhoneActivity.class, bundle);
                    break;
                case R.id.tv_psw_change:
                    openActivity(BindCgPassWorldActivity.class, bundle);
                    break;
                case R.id.btn_back:
                    closeActivity();
                    break;
                // ll_empowered and ll_empower are in the @OnClick list but arrive here and do
                // nothing.
                default:
                    break;

            }

        }
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        // Base-class handling runs before any tag is matched.
        super.onRequestSuccess(tag, obj);
        // Each branch computes the MD5 of its URL and compares it with the tag, so a tag that
        // matches none of these URLs is ignored.
        if (EncryptUtil.MD5("https://app.example/service/getCgInfoView").equals(tag)) {
            CGBankResVo cgBankResVo = (CGBankResVo) obj;
            // Only code 0 is handled. Any other code leaves the views unchanged and shows no
            // message, unlike the other branches.
            if (cgBankResVo.getCode() == 0) {
                list = cgBankResVo.getData().getBankCards();
                int totalHeight = 0;

                SimpleDateFormat sdf = new SimpleDateFormat("yyyy.MM.dd");
                // The times go to Date(long), so they are taken as epoch milliseconds, and they
                // are formatted in the device's default time zone.
                String str = sdf.format(new Date(cgBankResVo.getData().getAuthStartTime()));
                String str1 = sdf.format(new Date(cgBankResVo.getData().getAuthEndTime()));
                tvEmpowerTime.setText("授权时间：" + str + "-" + str1);
                // No grouping and at most two decimals, so 5000.0 prints as 5000 and 1234.5 prints
                // as 1234.5.
                DecimalFormat df = new DecimalFormat("##0.##");
                tvEmpowerMoney.setText("授权金额：" + df.format(cgBankResVo.getData().getAuthMoneyAmount()) + "/笔");
                BankCardListAdapter bankCardListAdapter = new BankCardListAdapter(
                        mContext, list);
                lvBandCard.setAdapter(bankCardListAdapter);
                // Size the list to its full content height since it sits inside a scrolling layout
                for (int i = 0; i < bankCardListAdapter.getCount(); i++) {
                    // Inflates each row without a recycled view only to measure it. measure(0, 0)
                    // passes UNSPECIFIED in both directions, so each row reports its natural
                    // height.
                    View listItem = bankCardListAdapter.getView(i, null, lvBandCard);
                    listItem.measure(0, 0);
                    totalHeight += listItem.getMeasuredHeight();
                }
                ViewGroup.LayoutParams params = lvBandCard.getLayoutParams();
                // Adds one divider between each pair of rows. Three rows of 100 px with a 2 px
                // divider give 300 + 2*2 = 304, and with no cards the height is 0.
                params.height = totalHeight + (lvBandCard.getDividerHeight() * Math.max(0, bankCardListAdapter.getCount() - 1));
                lvBandCard.setLayoutParams(params);
                String cgmobile = cgBankResVo.getData().getCgMobile();
                // An empty number is shown and stored as is. Any other value is masked, which
                // needs at least seven characters or substring throws; 12345678901 becomes
                // 123****8901.
                if (cgmobile.isEmpty()){

                    tvTel.setText(cgmobile+"");
                    bundle.putString("uncgPhone", cgmobile+"");
                }else {
                    // Mask the middle four digits of the phone number
                    String unCgmobile = cgmobile.substring(0, 3) + "****" + cgmobile.substring(7);
                    tvTel.setText(unCgmobile);
                    bundle.putString("uncgPhone", unCgmobile);
                }

                // cgPhone always receives the unmasked number while uncgPhone holds the masked
                // form, so the next screens get both.
                bundle.putString("cgPhone", cgmobile);

            }

        } else if (EncryptUtil.MD5("https://app.example/service/userChangeCgBindingBank").equals(tag)) {
            // On code 0, opens the returned bank address in CashUrlActivity under the key
            // common_url. Any other code shows the server's message as a toast.
            CGRechargeResVo cgRechargeResVo = (CGRechargeResVo) obj;
            if (cgRechargeResVo.getCode() == 0) {
                Bundle mBundle = new Bundle();
                mBundle.putString("common_url", cgRechargeResVo.getData().getBankAddress());
                openActivity(CashUrlActivity.class, mBundle);
            } else {
                showShortToast(cgRechargeResVo.getMessage());
            }
        } else if (EncryptUtil.MD5("https://app.example/service/updateCgPws").equals(tag)) {
            CGRechargeResVo cgRechargeResVo = (CGRechargeResVo) obj;
            if (cgRechargeResVo.getCode() == 0) {
                Bundle mBundle = new Bundle();
                mBundle.putString("common_url", cgRechargeResVo.getData().getBankAddress());
                openActivity(CashUrlActivity.class, mBundle);
            } else {
                showShortToast(cgRechargeResVo.getMessage());
            }
        }else{
            if (EncryptUtil.MD5("https://app.example/service/openAuth").equals(tag)) {
                CGRechargeResVo cgRechargeResVo = (CGRechargeResVo) obj;
                if (cgRechargeResVo.getCode() == 0) {
                    Bundle mBundle = new Bundle();
                    mBundle.putString("common_url", cgRechargeResVo.getData().getBankAddress());
                    openActivity(CashUrlActivity.class, mBundle);
                } else {
                    showShortToast(cgRechargeResVo.getMessage());
                }
            }
            if (EncryptUtil.MD5("https://app.example/service/checkOpenAuth").equals(tag)) {
                CheckOpenAuthResVo checkOpenAuth = (CheckOpenAuthResVo) obj;
                if (checkOpenAuth.getCode() == 0) {
                    // Only the value 1 counts as authorised. The flag is static, so the next
                    // initData here starts from the updated value.
                    TzbApplication.isAuth = checkOpenAuth.getData().getIsOpenAuthed() == 1;
                    llEmpower.setVisibility(TzbApplication.isAuth ? View.INVISIBLE : View.VISIBLE);
                    llEmpowered.setVisibility(TzbApplication.isAuth ? View.VISIBLE : View.INVISIBLE);
                } else {
                    showShortToast(checkOpenAuth.getMessage());
                }
            }
        }
    }

    @Override
    public void onRequestFail(String tag, Exception result) {
        super.onRequestFail(tag, result);
        // Any failed request shows the same fixed toast, whatever its tag.
        showShortToast("请求超时");
    }

}
