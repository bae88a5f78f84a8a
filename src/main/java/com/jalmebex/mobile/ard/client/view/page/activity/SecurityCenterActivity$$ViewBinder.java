/*
 * Copies each view of the security-center layout into the matching field of a
 * SecurityCenterActivity, wires click handling, and can later drop those references. bind looks up
 * each view by resource id in the given source, casts it to the field's type and stores it. For
 * the clickable rows it also attaches a listener that forwards to the activity's single
 * onClick(View), which branches on the view id. unbind clears every field that bind set, so the
 * activity must not read these fields before bind or after unbind.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmebex.mobile.ard.R;

/**
 * Writes the activity's package-private fields directly, so those fields must stay non-private and
 * this class must stay in the same package as SecurityCenterActivity.
 */
public class SecurityCenterActivity$$ViewBinder<T extends SecurityCenterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The same local view is reused for each lookup, so each listener is attached right after its
   * own lookup, before view is reassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the id is missing from the inflated layout, and the text
    // argument only names the field in that error. A layout that drops any of these ids therefore
    // breaks the screen at bind time, not later.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView casts to the field's declared type; if the layout puts a different widget class
    // under this id, the failure message names the field given here.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a double tap on a
    // row does not open its page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        // Every clickable row funnels into the same onClick, so the activity tells rows apart only
        // by view.getId(); an id wired here with no matching case there does nothing.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_real, "field 'tvReal'");
    target.tvReal = finder.castView(view, R.id.tv_real, "field 'tvReal'");
    view = finder.findRequiredView(source, R.id.tv_real_val, "field 'tvRealVal'");
    target.tvRealVal = finder.castView(view, R.id.tv_real_val, "field 'tvRealVal'");
    // Bound as a field only, with no listener; the activity only toggles its visibility.
    view = finder.findRequiredView(source, R.id.btn_real_arrow, "field 'btnRealArrow'");
    target.btnRealArrow = finder.castView(view, R.id.btn_real_arrow, "field 'btnRealArrow'");
    view = finder.findRequiredView(source, R.id.btn_real, "field 'btnReal' and method 'onClick'");
    target.btnReal = finder.castView(view, R.id.btn_real, "field 'btnReal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_tel, "field 'tvTel'");
    target.tvTel = finder.castView(view, R.id.tv_tel, "field 'tvTel'");
    view = finder.findRequiredView(source, R.id.tv_tel_val, "field 'tvTelVal'");
    target.tvTelVal = finder.castView(view, R.id.tv_tel_val, "field 'tvTelVal'");
    view = finder.findRequiredView(source, R.id.btn_tel, "field 'btnTel' and method 'onClick'");
    target.btnTel = finder.castView(view, R.id.btn_tel, "field 'btnTel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_pass, "field 'tvPass'");
    target.tvPass = finder.castView(view, R.id.tv_pass, "field 'tvPass'");
    view = finder.findRequiredView(source, R.id.btn_pass, "field 'btnPass' and method 'onClick'");
    target.btnPass = finder.castView(view, R.id.btn_pass, "field 'btnPass'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mail, "field 'tvMail'");
    target.tvMail = finder.castView(view, R.id.tv_mail, "field 'tvMail'");
    view = finder.findRequiredView(source, R.id.tv_mail_val, "field 'tvMailVal'");
    target.tvMailVal = finder.castView(view, R.id.tv_mail_val, "field 'tvMailVal'");
    view = finder.findRequiredView(source, R.id.btn_mail, "field 'btnMail' and method 'onClick'");
    target.btnMail = finder.castView(view, R.id.btn_mail, "field 'btnMail'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The ly_part layouts are bound as fields only, and nothing in this binder attaches listeners
    // to them.
    view = finder.findRequiredView(source, R.id.ly_part_1, "field 'lyPart1'");
    target.lyPart1 = finder.castView(view, R.id.ly_part_1, "field 'lyPart1'");
    view = finder.findRequiredView(source, R.id.tv_gesture, "field 'tvGesture'");
    target.tvGesture = finder.castView(view, R.id.tv_gesture, "field 'tvGesture'");
    // btnGesture gets no listener, unlike btnGestureModify below.
    view = finder.findRequiredView(source, R.id.btn_gesture, "field 'btnGesture'");
    target.btnGesture = finder.castView(view, R.id.btn_gesture, "field 'btnGesture'");
    view = finder.findRequiredView(source, R.id.tv_gesture_modify, "field 'tvGestureModify'");
    target.tvGestureModify = finder.castView(view, R.id.tv_gesture_modify, "field 'tvGestureModify'");
    view = finder.findRequiredView(source, R.id.btn_gesture_modify, "field 'btnGestureModify' and method 'onClick'");
    target.btnGestureModify = finder.castView(view, R.id.btn_gesture_modify, "field 'btnGestureModify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // The switch's click also reaches onClick, which has no case for this id; its on/off changes
    // reach the activity through the OnSwitchListener set in initData.
    view = finder.findRequiredView(source, R.id.btn_sec_slipswitch, "field 'btn_sec_slipswitch' and method 'onClick'");
    target.btn_sec_slipswitch = finder.castView(view, R.id.btn_sec_slipswitch, "field 'btn_sec_slipswitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_part_2, "field 'lyPart2'");
    target.lyPart2 = finder.castView(view, R.id.ly_part_2, "field 'lyPart2'");
    view = finder.findRequiredView(source, R.id.tv_contacts, "field 'tvContacts'");
    target.tvContacts = finder.castView(view, R.id.tv_contacts, "field 'tvContacts'");
    view = finder.findRequiredView(source, R.id.tv_contacts_val, "field 'tvContactsVal'");
    target.tvContactsVal = finder.castView(view, R.id.tv_contacts_val, "field 'tvContactsVal'");
    view = finder.findRequiredView(source, R.id.btn_contacts, "field 'btnContacts' and method 'onClick'");
    target.btnContacts = finder.castView(view, R.id.btn_contacts, "field 'btnContacts'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ly_part_3, "field 'lyPart3'");
    target.lyPart3 = finder.castView(view, R.id.ly_part_3, "field 'lyPart3'");
    view = finder.findRequiredView(source, R.id.tv_login, "field 'tvLogin'");
    target.tvLogin = finder.castView(view, R.id.tv_login, "field 'tvLogin'");
    // btnLogin is only stored, with no click wiring.
    view = finder.findRequiredView(source, R.id.btn_login, "field 'btnLogin'");
    target.btnLogin = finder.castView(view, R.id.btn_login, "field 'btnLogin'");
    view = finder.findRequiredView(source, R.id.ly_part_4, "field 'lyPart4'");
    target.lyPart4 = finder.castView(view, R.id.ly_part_4, "field 'lyPart4'");
    view = finder.findRequiredView(source, R.id.tv_bank, "field 'tvBank'");
    target.tvBank = finder.castView(view, R.id.tv_bank, "field 'tvBank'");
    view = finder.findRequiredView(source, R.id.tv_bank_val, "field 'tvBankVal'");
    target.tvBankVal = finder.castView(view, R.id.tv_bank_val, "field 'tvBankVal'");
    view = finder.findRequiredView(source, R.id.btn_bank_arrow, "field 'btnBankArrow'");
    target.btnBankArrow = finder.castView(view, R.id.btn_bank_arrow, "field 'btnBankArrow'");
    view = finder.findRequiredView(source, R.id.btn_bank, "field 'btnBank' and method 'onClick'");
    target.btnBank = finder.castView(view, R.id.btn_bank, "field 'btnBank'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    // Filled once with the installed version name in initData.
    view = finder.findRequiredView(source, R.id.tv_version_val, "field 'tvVersionVal'");
    target.tvVersionVal = finder.castView(view, R.id.tv_version_val, "field 'tvVersionVal'");
    view = finder.findRequiredView(source, R.id.btn_out, "field 'btnOut' and method 'onClick'");
    target.btnOut = finder.castView(view, R.id.btn_out, "field 'btnOut'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets every field from bind back to null so the activity stops holding the views; listeners
   * attached in bind are not removed here.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.btnBack = null;
    target.tvReal = null;
    target.tvRealVal = null;
    target.btnRealArrow = null;
    target.btnReal = null;
    target.tvTel = null;
    target.tvTelVal = null;
    target.btnTel = null;
    target.tvPass = null;
    target.btnPass = null;
    target.tvMail = null;
    target.tvMailVal = null;
    target.btnMail = null;
    target.lyPart1 = null;
    target.tvGesture = null;
    target.btnGesture = null;
    target.tvGestureModify = null;
    target.btnGestureModify = null;
    target.btn_sec_slipswitch = null;
    target.lyPart2 = null;
    target.tvContacts = null;
    target.tvContactsVal = null;
    target.btnContacts = null;
    target.lyPart3 = null;
    target.tvLogin = null;
    target.btnLogin = null;
    target.lyPart4 = null;
    target.tvBank = null;
    target.tvBankVal = null;
    target.btnBankArrow = null;
    target.btnBank = null;
    target.tvVersionVal = null;
    target.btnOut = null;
  }
}
