/*
 * Runs a two-step screen for opening a bank custody account, shown in a ViewPager whose tab header
 * is recoloured by changeTab. Page 0 collects a real name and ID number; page 1 collects a bank, a
 * card number and the reserved phone number. initData sends the account-data request, builds both
 * pages and wires the buttons, and each button checks its inputs locally before posting a request.
 * onRequestSuccess routes each reply by its tag: a passed ID check or an ID already on file moves
 * to page 1, and a successful open-account reply hands the returned bank address to
 * CashUrlActivity. The map field carries values between the steps, so the final request sends the
 * name, ID, bank code, card and phone together.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.app.Dialog;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.model.res.CGOpenBankResVo;
import com.jalmebex.mobile.ard.client.model.res.CGRechargeResVo;
import com.jalmebex.mobile.ard.client.view.page.adapter.BankListAdapter;
import com.jalmebex.mobile.ard.client.view.page.adapter.InvestPagerAdapter;
import com.jalmebex.mobile.ard.lib.encryption.toolbox.EncryptUtil;
import com.jalmebex.mobile.ard.util.CheckBankIdUtil;
import com.jalmebex.mobile.ard.util.CheckIdentificationUtil;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 开通托管账户
 */
public class OpenBankActivity extends TzbActivity {
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.tv_line)
    TextView tvLine;
    @Bind(R.id.lay_titlebar)
    RelativeLayout layTitlebar;

    @Bind(R.id.btn_1)
    ImageView btn1;
    @Bind(R.id.tv_tab1)
    TextView tvTab1;
    @Bind(R.id.ll_tab1)
    LinearLayout llTab1;
    @Bind(R.id.btn_2)
    ImageView btn2;
    @Bind(R.id.tv_tab2)
    TextView tvTab2;
    @Bind(R.id.ll_tab2)
    LinearLayout llTab2;
    @Bind(R.id.ll_tab3)
    LinearLayout llTab3;
    @Bind(R.id.ll_tab)
    LinearLayout llTab;
    @Bind(R.id.pager)
    ViewPager pager;
    TextView btnNext1;
    TextView btnNext2;
    EditText edtCard;
    EditText edtBankCard;
    EditText edtName;
    EditText edtPhone;
    TextView tvBank;
    private List<View> views;
    LinearLayout llBankSelect, llOpened, llOpeneCare;
    TextView tvOpenName, tvopenCard;
    /**
     * Read from the hasAuth extra. When true, the name and ID inputs are hidden, the screen starts
     * on page 1 and swiping is never blocked.
     */
    private boolean isReal = false;//是否实名

    /**
     * Request parameters shared by all three requests and never cleared. realName and idNo come
     * from step one or from the account-data reply, bankCode from the bank dialog, and bankNo and
     * mobile from step two. Each request sends whatever keys are already stored.
     */
    HashMap<String, String> map = new HashMap<>();
    /**
     * Starts empty and is replaced by the account-data reply, so a bank dialog opened before that
     * reply shows no banks.
     */
    List<CGOpenBankResVo.DataBean.BanksBean> bankList = new ArrayList<>();
    Map<String, String> bankmap;

    @Override
    public int getLayoutId() {
        return R.layout.activity_open_bank;
    }

    @Override
    public void setupComponent() {

    }

    @Override
    public void initData() {
        isReal = getIntent().getBooleanExtra("hasAuth", false);
        // No parameter map is passed. The reply is handled in onRequestSuccess, which fills
        // bankList and may move to page 1.
        sendPostGsonRequest("https://app.lender.example/service/getOpenCgAccountData", TzbApplication.token, null, CGOpenBankResVo.class);
        tvTitle.setText("开通银行存管账户");
        views = new ArrayList<View>();
        LayoutInflater mLi = LayoutInflater.from(this);
        View view1 = mLi.inflate(R.layout.view_bank_name, null);
        View view2 = mLi.inflate(R.layout.view_bank_card, null);
        btnNext1 = (TextView) view1.findViewById(R.id.btn_next);
        edtName = (EditText) view1.findViewById(R.id.edt_name);
        edtCard = (EditText) view1.findViewById(R.id.edt_card);
        llOpened = (LinearLayout) view1.findViewById(R.id.ll_opened);
        llOpeneCare = (LinearLayout) view1.findViewById(R.id.ll_opened_card);
        tvOpenName = (TextView) view1.findViewById(R.id.tv_open_name);
        tvopenCard = (TextView) view1.findViewById(R.id.tv_open_card);
        btnNext2 = (TextView) view2.findViewById(R.id.btn_next);
        tvBank = (TextView) view2.findViewById(R.id.tv_bank);
        edtBankCard = (EditText) view2.findViewById(R.id.edt_card);
        edtPhone = (EditText) view2.findViewById(R.id.edt_phone);
        llBankSelect = (LinearLayout) view2.findViewById(R.id.ll_bank_select);

        views.add(view1);
        views.add(view2);
        // Page 0 is view1 (name and ID) and page 1 is view2 (bank card); changeTab and changePage
        // rely on this order.
        InvestPagerAdapter adapter = new InvestPagerAdapter(views);
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                changeTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        pager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                boolean isCantAgree = false;
                // While a finger moves, the pager asks its parents not to intercept, so the
                // horizontal drag stays with it; a cancel hands interception back.
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_CANCEL:
                        pager.requestDisallowInterceptTouchEvent(false);
                        break;
                    case MotionEvent.ACTION_MOVE:
                        pager.requestDisallowInterceptTouchEvent(true);//通知父控件现在进行的是本控件的操作，不允许拦截

                        break;

                    default:
                        break;
                }
                // 未实名时，禁止从第一页滑动到下一页，须点击下一步完成校验
                if (!isReal) {
                    if (pager.getCurrentItem() == 0) {
                        isCantAgree = true;
                    }
                }

                // Returning true consumes the event before the pager sees it, which blocks
                // swiping. A verified user, or one already on the card page, can swipe normally.
                return isCantAgree;
            }
        });

        // Verified users get their name and ID as plain text rows, which the account-data reply
        // fills in later, and they start on the card page.
        if (isReal) {
            edtName.setVisibility(View.GONE);
            edtCard.setVisibility(View.GONE);
            llOpeneCare.setVisibility(View.VISIBLE);
            llOpened.setVisibility(View.VISIBLE);
            changePage(1);
        } else {
            edtName.setVisibility(View.VISIBLE);
            edtCard.setVisibility(View.VISIBLE);
            llOpeneCare.setVisibility(View.GONE);
            llOpened.setVisibility(View.GONE);
            changePage(0);
        }
        btnNext1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String name = edtName.getText().toString();
                String id = edtCard.getText().toString();

                if (name.isEmpty()) {
                    showShortToast("请输入你的姓名");
                } else {
                    // Any single character from this set of ASCII and full-width punctuation makes
                    // find() succeed. A name like "Li.Wei" is rejected, while letters, digits,
                    // spaces and Chinese characters pass.
                    String limitEx = "[`~!@#$%^&*()+=|{}':;',\\[\\].<>/?~！@#￥%……&*（）——+|{}【】‘；：”“’。，、？]";
                    Pattern p = Pattern.compile(limitEx);
                    Matcher m = p.matcher(name);

                    if (m.find()) {
                        showShortToast("请输入正确的姓名");
                    } else {

                        if (id.isEmpty()) {
                            showShortToast("请输入你的身份证号");

                        } else {
                            try {
                                // IDCardValidate returns an empty string for a valid number and a
                                // message otherwise; the message is shown and no request is sent.
                                // If it throws ParseException, the trace is printed and the
                                // request still goes ahead.
                                String str = CheckIdentificationUtil.IDCardValidate(id);
                                if (!str.equals("")) {
                                    showShortToast(str);
                                    return;
                                }
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }

                            // Stored in the shared map, so the later open-account request also
                            // carries them.
                            map.put("realName", name);
                            map.put("idNo", id);
                            // A reply code of 0 moves to page 1; any other code shows the server
                            // message.
                            sendPostGsonRequest("https://app.lender.example/service/checkIdNo", TzbApplication.token, map, DataEntity.class);
                        }

                    }
                }
            }
        });
        llBankSelect.setOnClickListener(new View.OnClickListener() {//银行下拉列表
            @Override
            public void onClick(View v) {
                // Passes the current bankList reference, so the dialog shows the banks from the
                // latest account-data reply.
                showBankDialog(bankList);
            }
        });

        btnNext2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String bankNo = edtBankCard.getText().toString();
                String mobile = edtPhone.getText().toString();
                // tvBank is set in this class only when a bank is picked in the dialog, so empty
                // text here means no bank was chosen.
                String bankName = "" + tvBank.getText().toString();
                if (bankName.isEmpty()) {
                    showShortToast("请选择开户银行");
                } else if (bankNo.isEmpty()) {
                    showShortToast("请输入你的银行卡号");
                } else if (mobile.isEmpty()) {
                    showShortToast("请输入预留手机号");
                } else if (!bankNo.isEmpty() && !CheckBankIdUtil.luhmCheck(bankNo).equals("true")) {
                    showShortToast(CheckBankIdUtil.luhmCheck(bankNo));
                } else {
                    // The request reuses map, so realName, idNo and bankCode set earlier go out
                    // together with the card number and phone.
                    map.put("bankNo", bankNo);
                    map.put("mobile", mobile);
                    sendPostGsonRequest("https://app.lender.example/service/openCgAccount", TzbApplication.token, map, CGRechargeResVo.class);
                }
            }
        });


    }

    /**
     * Opens the bank list in a dialog. Picking a row writes the bank's name to tvBank and its code
     * into map, then closes the dialog. Touching outside does not dismiss it, so the close button
     * or a pick is needed.
     */
    private void showBankDialog(final List<CGOpenBankResVo.DataBean.BanksBean> bankList) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.get_cgbank_dialog);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The views are looked up after setContentView. show() has already run, so the dialog is
        // visible before its title and list are filled.
        ListView listView = (ListView) dialog.findViewById(R.id.lv_list);
        final ImageButton ivClose = (ImageButton) dialog.findViewById(R.id.iv_close);
        TextView tvDialogTitle = (TextView) dialog.findViewById(R.id.tv_dialog_title);
        tvDialogTitle.setText("选择开户银行");

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        BankListAdapter bankListAdapter = new BankListAdapter(mContext, bankList);
        listView.setAdapter(bankListAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // Uses i as the index into the same bankList the adapter was built from.
                tvBank.setText(bankList.get(i).getBankName());
                map.put("bankCode", "" + bankList.get(i).getBankCode());
                dialog.dismiss();
            }
        });

    }

    @Override
    @OnClick({R.id.btn_back})
    public void onClick(View v) {
        // Only btn_back is bound to this method, through the binder's listener, and it finishes
        // the activity.
        switch (v.getId()) {
            case R.id.btn_back: // 返回
                finish();
                break;
        }
    }

    /**
     * ViewPager fires onPageSelected only when the current item changes. changeTab is therefore
     * called directly to recolour the tabs when the pager is already on pageId, as at startup on
     * page 0.
     */
    private void changePage(int pageId) {
        pager.setCurrentItem(pageId);
        changeTab(pageId);
    }

    private void changeTab(int position) {
        // Tab 1 stays highlighted on both pages; tab 2 takes the highlight colour and the pressed
        // icon only on page 1, so the header shows progress through the steps. Positions other
        // than 0 and 1 change nothing.
        switch (position) {
            case 0:
                btn1.setBackgroundResource(R.drawable.band_name);
                tvTab1.setTextColor(Color.rgb(255, 127, 98));
                btn2.setBackgroundResource(R.drawable.band_card_normal);
                tvTab2.setTextColor(Color.rgb(77, 77, 77));
                break;
            case 1:
                btn1.setBackgroundResource(R.drawable.band_name);
                tvTab1.setTextColor(Color.rgb(255, 127, 98));
                btn2.setBackgroundResource(R.drawable.band_card_press);
                tvTab2.setTextColor(Color.rgb(255, 127, 98));
                break;
        }
    }

    @Override
    public void onRequestSuccess(String tag, Object obj) {
        super.onRequestSuccess(tag, obj);
        // A reply is handled here only when its tag equals EncryptUtil.MD5 of this URL. Tags that
        // match none of the three URLs get only the super call.
        if (tag.equals(EncryptUtil.MD5("https://app.lender.example/service/checkIdNo"))) {
            DataEntity dataEntity = (DataEntity) obj;
            if (dataEntity.getCode() == 0) {
                changePage(1);
            } else {
                Toast toast = Toast.makeText(getApplicationContext(), dataEntity.getMessage(), Toast.LENGTH_SHORT);
                toast.setGravity(Gravity.CENTER, 0, 0);
                // Finds the platform toast's message TextView by its system id name, so a
                // multi-line server message is centred as well as the toast itself.
                int tvToastId = Resources.getSystem().getIdentifier("message", "id", "android");
                TextView tvToast = (TextView) toast.getView().findViewById(tvToastId);
                tvToast.setGravity(Gravity.CENTER);
                toast.show();
            }
        }

        if (tag.equals(EncryptUtil.MD5("https://app.lender.example/service/getOpenCgAccountData"))) {
            CGOpenBankResVo openBankResVo = (CGOpenBankResVo) obj;
            CGOpenBankResVo.DataBean dataBean = openBankResVo.getData();
            // bankList is replaced before the code is checked, so the dialog uses the returned
            // banks even when the reply carries an error code.
            bankList = dataBean.getBanks();
            if (openBankResVo.getCode() == 0) {
                // An empty idNo means no identity is on file, so the screen stays on page 0.
                // Otherwise the stored name and ID are shown, copied into map for the open-account
                // request, and the screen moves to page 1.
                if (dataBean.getIdNo().isEmpty()) {
                    changePage(0);
                } else {
                    tvopenCard.setText(dataBean.getIdNo());
                    tvOpenName.setText(dataBean.getRealName());
                    map.put("realName", "" + dataBean.getRealName());
                    map.put("idNo", "" + dataBean.getIdNo());
                    changePage(1);
                }
            } else {
                showShortToast(openBankResVo.getMessage());
            }

        } else if (tag.equals(EncryptUtil.MD5("https://app.lender.example/service/openCgAccount"))) {
            CGRechargeResVo cgRechargeResVo = (CGRechargeResVo) obj;
            if (cgRechargeResVo.getCode() == 0) {
                Bundle mBundle = new Bundle();
                // The bank address becomes the URL CashUrlActivity opens. FROM_OPEN_THIRD marks
                // the same origin that OpenThirdActivity passes.
                mBundle.putString("common_url", cgRechargeResVo.getData().getBankAddress());
                mBundle.putInt("cash_url_from", CashUrlActivity.FROM_OPEN_THIRD);
                openActivity(CashUrlActivity.class, mBundle);
            } else {
                showShortToast(cgRechargeResVo.getMessage());
            }
        }
    }

    /**
     * 是否有中文
     */
    public boolean checkIsChinese(String str) {
        // A character counts if it lies in the CJK Unified Ideographs block or its Extension A,
        // whatever the default charset is.
        char[] c = str.toCharArray();
        // For example, "张三" returns true at its first character, while "Li" and the empty string
        // return false. Characters outside the Basic Multilingual Plane arrive as surrogate halves
        // and are not matched.
        for (int i = 0; i < c.length; i++) {
            Character.UnicodeBlock block = Character.UnicodeBlock.of(c[i]);
            if (block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS
                    || block == Character.UnicodeBlock.CJK_UNIFIED_IDEOGRAPHS_EXTENSION_A)
                return true;
        }
        return false;
    }

    @Override
    public void onRequestFail(String tag, Exception e) {
        super.onRequestFail(tag, e);
        // Every failed request, whatever its tag, shows the same network toast after the base
        // handling.
        showShortToast("网络不稳定，请稍后再试");
    }
}
