/*
 * Screen for editing the emergency contact. It fills in the current name and phone passed through
 * outputBundle, sends edits to BindContactPresenter, and reports the outcome to the caller as an
 * activity result. setupComponent injects the presenter and gives it this activity as its view.
 * The presenter then drives the page back through the IBindContactView methods: toast, loading and
 * close. The back key yields RESULT_CANCELED, while closePageForResult picks RESULT_OK or
 * RESULT_CANCELED.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.client.presenter.BindContactPresenter;
import com.jalmebex.mobile.ard.client.view.ilogic.IBindContactView;
import com.jalmebex.mobile.ard.client.view.injection.module.BindContactActivityModule;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.lib.util.StringUtil;

import javax.inject.Inject;

/**
 * 修改紧急联系人页面
 *
 */
public class BindContactActivity extends TzbActivity implements IBindContactView {

    @Inject
    BindContactPresenter bindContactPresenter;

    private EditText nameInput;
    private EditText phoneInput;
    private Button submitButton;

    @Override
    public int getLayoutId() {

        return R.layout.activity_bind_contact;
    }

    @Override
    public void setupComponent() {
        // bindContactPresenter stays null until this inject call, so the call must come before
        // setiBindContactView.
        mApplication.getUserComponent().plus(new BindContactActivityModule(this)).inject(this);
        bindContactPresenter.setiBindContactView(this);
    }

    /**
     * The lookups run on the activity itself, so the activity_bind_contact layout must already be
     * its content; the two arguments do not affect the result.
     */
    public void bindViews(Context context, View layoutView) {

        nameInput = (EditText) findViewById(R.id.et_contact_name);
        phoneInput = (EditText) findViewById(R.id.et_contact_phone);
        submitButton = (Button) this.findViewById(R.id.btn_contact_submit);

    }

    @Override
    public void initData() {
        bindViews(mContext, findViewById(android.R.id.content));
        ((TextView) findViewById(R.id.tv_title)).setText("紧急联系人");
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The activity is the click listener, and its onClick dispatches on the view id.
        submitButton.setOnClickListener(this);

        // SecurityCenterActivity passes the current contact as "linkManName" and "phoneNum".
        if (outputBundle != null) {
            String linkman = outputBundle.getString("linkManName");
            String linkPnone = outputBundle.getString("phoneNum");

            if (!StringUtil.isEmpty(linkman))
                nameInput.setText(linkman);

            if (!StringUtil.isEmpty(linkPnone))
                phoneInput.setText(linkPnone);
        }
    }

    @Override
    public void onBackPressed() {
        // This is set before super, which finishes the activity, so the caller sees a cancel.
        setResult(RESULT_CANCELED);
        super.onBackPressed();
    }

    @Override
    public void onClick(android.view.View v) {
        // Taps that ClickUtil judges too close to the previous one are dropped, so a fast double
        // tap cannot submit twice.
        if (!ClickUtil.isFastDoubleClick()) {
            super.onClick(v);
            switch (v.getId()) {
                case R.id.btn_contact_submit:
                    // All ASCII spaces are stripped from the name, so "ab c " becomes "abc", while
                    // the phone is passed exactly as typed. The presenter takes the phone first
                    // and the name second.
                    String name = nameInput.getEditableText().toString().replace(" ", "");
                    String phone = phoneInput.getEditableText().toString();

                    // The presenter checks the name, the phone format and that the phone is not
                    // the logged-in one, then posts /updateLinkMan.
                    bindContactPresenter.submitLinkMan(phone, name);
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void closePageForResult(boolean isResult) {
        // true gives RESULT_OK and false gives RESULT_CANCELED. The result is set before closePage
        // so that it is in place when the page closes.
        setResult(isResult ? RESULT_OK : RESULT_CANCELED);
        closePage();
    }

    @Override
    public void closePage() {
        closeActivity();
    }

    @Override
    public void showToast(String text) {
        showShortToast(text);
    }

    @Override
    public void showLoading() {
        openProgress();
    }

    @Override
    public void hideLoading() {
        closeProgress();
    }
}
