/*
 * Lets the user enter an email address to bind, acting as the IBindMailView for an injected
 * BindMailPresenter. setupComponent builds the Dagger subcomponent with BindMailActivityModule and
 * injects the presenter. initData registers this activity with the presenter and sets an email
 * keyboard. Submit checks the address locally before calling submitBindEmail, and the presenter
 * reports back through the toast, loading and close methods.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.text.InputType;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.client.presenter.BindMailPresenter;
import com.jalmebex.mobile.ard.client.view.ilogic.IBindMailView;
import com.jalmebex.mobile.ard.client.view.injection.module.BindMailActivityModule;
import com.jalmebex.mobile.ard.client.view.widget.ClearableEditText;
import com.jalmebex.mobile.ard.lib.util.RegexUtil;

import javax.inject.Inject;

public class BindMailActivity extends TzbActivity implements IBindMailView{

    @Inject
    BindMailPresenter bindMailPresenter;

    @Bind(R.id.tv_title)
    TextView tvTitle;

    @Bind(R.id.btn_back)
    RelativeLayout btnBack;

    @Bind(R.id.img_icon_mail)
    ImageView imgIconMail;

    @Bind(R.id.edit_mail)
    ClearableEditText editMail;

    @Bind(R.id.tv_explain)
    TextView tvExplain;

    @Bind(R.id.button)
    Button btn_next;

    @Override
    public int getLayoutId() {
        return R.layout.activity_bindmail;
    }

    @Override
    public void setupComponent() {
        // initData calls bindMailPresenter, so this injection must already have happened when
        // initData runs, or that call throws.
        mApplication.getUserComponent().plus(new BindMailActivityModule(this)).inject(this);
    }

    @Override
    public void initData() {
        tvTitle.setText(R.string.BindMailActivity);
        bindMailPresenter.setiBindMailView(this);
        // The email input type is set on the inner EditText to get an address keyboard; the format
        // is still checked in onClick.
        editMail.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
    }

    @OnClick({R.id.button,R.id.btn_back})
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.button:
                String email = editMail.getText().toString();
                // RegexUtil.checkEmail decides the format, so text it rejects never reaches the
                // presenter.
                if(!RegexUtil.checkEmail(email)){
                    showShortToast("邮箱格式不正确");
                }else{
                    bindMailPresenter.submitBindEmail(email);
                }
                break;
            case R.id.btn_back:
                // Back counts as a cancel, so the caller receives RESULT_CANCELED.
                this.closePageForResult(false);
                break;
        }
    }

    @Override
    public void closePage() {
        closeActivity();
    }

    @Override
    public void showToast(String msg) {
        showShortToast(msg);
    }

    @Override
    public void showLoading() {
        openProgress();
    }

    @Override
    public void hideLoading() {
        closeProgress();
    }

    @Override
    public void closePageForResult(boolean isOk) {
        // true maps to RESULT_OK and false to RESULT_CANCELED; the result is set before closing so
        // it goes back with the finished activity.
        setResult(isOk ? RESULT_OK : RESULT_CANCELED);
        closePage();
    }
}
