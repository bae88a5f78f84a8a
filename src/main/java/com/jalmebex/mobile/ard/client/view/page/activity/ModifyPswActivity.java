/*
 * Password change screen in a view and presenter pair. The activity collects the old and new
 * password and hands them to ModifyPswPresenter, which reports back through the IModifyPswView
 * methods to show loading, show toasts and close the page. setupComponent has to run before
 * anything uses the presenter, because it both injects it and registers this activity as its view.
 * A check box shows or hides the new password, and both inputs are capped at 20 characters.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.text.InputFilter;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbActivity;
import com.jalmebex.mobile.ard.client.presenter.ModifyPswPresenter;
import com.jalmebex.mobile.ard.client.view.ilogic.IModifyPswView;
import com.jalmebex.mobile.ard.client.view.injection.module.ModifyPswActivityModule;
import com.jalmebex.mobile.ard.client.view.widget.ClearableEditText;

import javax.inject.Inject;

/**
 * 修改密码
 */

public class ModifyPswActivity extends TzbActivity implements IModifyPswView {

    /**
     * Applied as raw input types to the password fields; initData gives both fields the hidden one
     * at start.
     */
    private static final int SEE_ABLE_TYPE = 144;    // 可见 InPut type
    private static final int SEE_DISABLE_TYPE = 129; // 不可见 InPut type

    @Inject
    ModifyPswPresenter modifyPswPresenter;
    @Bind(R.id.tv_title)
    TextView tvTitle;
    @Bind(R.id.btn_back)
    RelativeLayout btnBack;
    @Bind(R.id.edit_code)
    ClearableEditText editOldPass;
    @Bind(R.id.edit_pass)
    ClearableEditText editPass;
    @Bind(R.id.cb_eye)
    CheckBox cbEye;
    @Bind(R.id.btn_next)
    Button btnNext;

    @Override
    public int getLayoutId() {
        return R.layout.activity_modifypassword;
    }

    @Override
    public void setupComponent() {
        // Fills modifyPswPresenter; the next line needs it non-null.
        mApplication.getUserComponent().plus(new ModifyPswActivityModule(this)).inject(this);
        // Gives the presenter this activity as its view, so its calls to showLoading, showToast
        // and closePageForResult land here.
        modifyPswPresenter.setiModifyPswView(this);
    }

    @Override
    public void initData() {
        tvTitle.setText(R.string.ModifyPswActivity);

        // OnCheckedChange..
        cbEye.setChecked(false);
        // Only editPass follows the toggle; editOldPass keeps the hidden type. The box's icon is
        // swapped in the same branch, so it always matches the field's state.
        cbEye.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    editPass.getEditText().setInputType(SEE_ABLE_TYPE);
                    cbEye.setButtonDrawable(getResources().getDrawable(R.drawable.icon_eye));
                } else {
                    editPass.getEditText().setInputType(SEE_DISABLE_TYPE);
                    cbEye.setButtonDrawable(getResources().getDrawable(R.drawable.psd_hide));
                }
            }
        });

        // setChecked(false) ran before the listener was attached and so triggered nothing; these
        // lines give both fields their hidden starting type directly.
        editOldPass.getEditText().setInputType(SEE_DISABLE_TYPE);
        editPass.getEditText().setInputType(SEE_DISABLE_TYPE);
        // EditText 最大输入数量
        editOldPass.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        // setFilters replaces the field's filter list, so this length filter is the only filter on
        // each field afterwards.
        editPass.getEditText().setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
    }

    @Override
    public void closePage() {
        // Shared by the presenter and closePageForResult.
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
    @OnClick({R.id.btn_next, R.id.btn_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_next:
                // Both texts are passed as typed, without trimming, straight to submitPassword.
                String oldpwd = editOldPass.getText().toString();
                String newpwd = editPass.getText().toString();
                modifyPswPresenter.submitPassword(oldpwd, newpwd);
                break;

            case R.id.btn_back:
                // Back reports RESULT_CANCELED to the caller before the screen closes.
                closePageForResult(false);
                break;
        }
    }

    @Override
    public void closePageForResult(boolean isOk) {
        // The result is set before closePage so the caller receives it when the activity finishes;
        // for example, isOk true sends RESULT_OK and false sends RESULT_CANCELED.
        setResult(isOk ? RESULT_OK : RESULT_CANCELED);
        closePage();
    }
}
