/*
 * Wires the activity's view fields to the views in its layout through ButterKnife. bind looks up
 * each of ten resource ids in the source, casts each view to its field's declared type and assigns
 * it to the target. unbind clears the same ten fields. bind has to run after the layout is in
 * place and before the activity uses these fields.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.widget.LoadingView;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

import org.angmarch.views.NiceSpinner;

public class WithdrawalsRecordActivity$$ViewBinder<T extends WithdrawalsRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    // One scratch variable is reused for every lookup, and each view is cast and assigned before
    // the next id is looked up.
    View view;
    // findRequiredView fails with an error naming the quoted field when the id is absent from the
    // source, so every one of these views must exist in the layout.
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    // castView converts to the target field's type, for example a NiceSpinner for tvTitle, so the
    // layout's view class must match the field's declared type.
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    view = finder.findRequiredView(source, R.id.tv_line, "field 'tvLine'");
    target.tvLine = finder.castView(view, R.id.tv_line, "field 'tvLine'");
    view = finder.findRequiredView(source, R.id.lv_capital, "field 'lvCapital'");
    target.lvCapital = finder.castView(view, R.id.lv_capital, "field 'lvCapital'");
    view = finder.findRequiredView(source, R.id.ptr, "field 'mPtr'");
    target.mPtr = finder.castView(view, R.id.ptr, "field 'mPtr'");
    view = finder.findRequiredView(source, R.id.view_empty_img, "field 'viewEmptyImg'");
    target.viewEmptyImg = finder.castView(view, R.id.view_empty_img, "field 'viewEmptyImg'");
    view = finder.findRequiredView(source, R.id.view_empty_txt, "field 'viewEmptyTxt'");
    target.viewEmptyTxt = finder.castView(view, R.id.view_empty_txt, "field 'viewEmptyTxt'");
    view = finder.findRequiredView(source, R.id.view_empty_btn, "field 'viewEmptyBtn'");
    target.viewEmptyBtn = finder.castView(view, R.id.view_empty_btn, "field 'viewEmptyBtn'");
    view = finder.findRequiredView(source, R.id.view_empty, "field 'viewEmpty'");
    target.viewEmpty = finder.castView(view, R.id.view_empty, "field 'viewEmpty'");
    view = finder.findRequiredView(source, R.id.view_loading, "field 'viewLoading'");
    target.viewLoading = finder.castView(view, R.id.view_loading, "field 'viewLoading'");
  }

  @Override
  public void unbind(T target) {
    // Clears exactly the fields bind set, so the target stops referring to its views and reads of
    // these fields yield null afterwards.
    target.tvTitle = null;
    target.btnBack = null;
    target.tvLine = null;
    target.lvCapital = null;
    target.mPtr = null;
    target.viewEmptyImg = null;
    target.viewEmptyTxt = null;
    target.viewEmptyBtn = null;
    target.viewEmpty = null;
    target.viewLoading = null;
  }
}
