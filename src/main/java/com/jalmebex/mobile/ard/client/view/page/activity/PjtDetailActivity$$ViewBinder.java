/*
 * Binds the project-detail activity's layout to its fields. bind looks up each view by resource id
 * in the inflated source, casts it to the field's declared type and stores it on the activity.
 * Seven of those views also get a click listener that forwards to the activity's single onClick
 * method, which tells them apart by view id. unbind undoes the field side only. bind has to run
 * after the layout exists, because every lookup is required, and unbind is meant to follow it.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.view.widget.DragFloatActionButton;
import com.jalmebex.mobile.ard.client.view.widget.TimeView;

public class PjtDetailActivity$$ViewBinder<T extends com.jalmebex.mobile.ard.client.view.page.activity.PjtDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Steps run top to bottom. The first view that is missing, or has the wrong type, stops binding
   * with an error that carries the quoted description, so any fields assigned before it stay set.
   * The target parameter is final so that the anonymous listeners below can call it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
    target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
    // The description names both the field and the method because this view also gets a click
    // listener. The text only appears in the error raised when the lookup fails.
    view = finder.findRequiredView(source, R.id.btn_back, "field 'btnBack' and method 'onClick'");
    target.btnBack = finder.castView(view, R.id.btn_back, "field 'btnBack'");
    // The debouncing base class from the binding library filters out rapid repeat taps before
    // doClick runs. The activity then applies its own fast-double-click check on top of this.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All seven listeners call the same target.onClick. A new clickable view needs a listener
        // here and also a matching case in the activity's switch, or its taps do nothing.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_share, "field 'btnShare' and method 'onClick'");
    target.btnShare = finder.castView(view, R.id.btn_share, "field 'btnShare'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_rate, "field 'tvRate'");
    target.tvRate = finder.castView(view, R.id.tv_rate, "field 'tvRate'");
    view = finder.findRequiredView(source, R.id.btn_record, "field 'btnRecord' and method 'onClick'");
    target.btnRecord = finder.castView(view, R.id.btn_record, "field 'btnRecord'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_scale, "field 'tvScale'");
    target.tvScale = finder.castView(view, R.id.tv_scale, "field 'tvScale'");
    view = finder.findRequiredView(source, R.id.tv_term, "field 'tvTerm'");
    target.tvTerm = finder.castView(view, R.id.tv_term, "field 'tvTerm'");
    view = finder.findRequiredView(source, R.id.tv_surplus, "field 'tvSurplus'");
    target.tvSurplus = finder.castView(view, R.id.tv_surplus, "field 'tvSurplus'");
    view = finder.findRequiredView(source, R.id.lay_surplus, "field 'laySurplus'");
    target.laySurplus = finder.castView(view, R.id.lay_surplus, "field 'laySurplus'");
    view = finder.findRequiredView(source, R.id.lay_panel, "field 'layPanel'");
    target.layPanel = finder.castView(view, R.id.lay_panel, "field 'layPanel'");
    view = finder.findRequiredView(source, R.id.tv_mode, "field 'tvMode'");
    target.tvMode = finder.castView(view, R.id.tv_mode, "field 'tvMode'");
    // tvSecurity1 is a plain field binding. Only its container, laySecurity1 on the next lookup,
    // receives clicks.
    view = finder.findRequiredView(source, R.id.tv_security_1, "field 'tvSecurity1'");
    target.tvSecurity1 = finder.castView(view, R.id.tv_security_1, "field 'tvSecurity1'");
    view = finder.findRequiredView(source, R.id.lay_security_1, "field 'laySecurity1' and method 'onClick'");
    target.laySecurity1 = finder.castView(view, R.id.lay_security_1, "field 'laySecurity1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_introduce, "field 'tvIntroduce'");
    target.tvIntroduce = finder.castView(view, R.id.tv_introduce, "field 'tvIntroduce'");
    view = finder.findRequiredView(source, R.id.btn_introduce, "field 'btnIntroduce' and method 'onClick'");
    target.btnIntroduce = finder.castView(view, R.id.btn_introduce, "field 'btnIntroduce'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnNext is cast to the custom TimeView type. That cast only works if the layout's btn_next
    // element really is that widget.
    view = finder.findRequiredView(source, R.id.btn_next, "field 'btnNext' and method 'onClick'");
    target.btnNext = finder.castView(view, R.id.btn_next, "field 'btnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.img_reward2, "field 'imgReward2'");
    target.imgReward2 = finder.castView(view, R.id.img_reward2, "field 'imgReward2'");
    view = finder.findRequiredView(source, R.id.tv_reward2, "field 'tvReward2'");
    target.tvReward2 = finder.castView(view, R.id.tv_reward2, "field 'tvReward2'");
    view = finder.findRequiredView(source, R.id.lay_reward2, "field 'layReward2'");
    target.layReward2 = finder.castView(view, R.id.lay_reward2, "field 'layReward2'");
    view = finder.findRequiredView(source, R.id.img_reward1, "field 'imgReward1'");
    target.imgReward1 = finder.castView(view, R.id.img_reward1, "field 'imgReward1'");
    view = finder.findRequiredView(source, R.id.tv_reward1, "field 'tvReward1'");
    target.tvReward1 = finder.castView(view, R.id.tv_reward1, "field 'tvReward1'");
    view = finder.findRequiredView(source, R.id.lay_reward1, "field 'layReward1'");
    target.layReward1 = finder.castView(view, R.id.lay_reward1, "field 'layReward1'");
    // btnRule is the drag-float button that the activity uses to open the rate-rules dialog.
    view = finder.findRequiredView(source, R.id.btn_rule, "field 'btnRule' and method 'onClick'");
    target.btnRule = finder.castView(view, R.id.btn_rule, "field 'btnRule'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_data, "field 'tvData'");
    target.tvData = finder.castView(view, R.id.tv_data, "field 'tvData'");
    view = finder.findRequiredView(source, R.id.lv_rule, "field 'lvRule'");
    target.lvRule = finder.castView(view, R.id.lv_rule, "field 'lvRule'");
    view = finder.findRequiredView(source, R.id.ll_rule, "field 'llRule'");
    target.llRule = finder.castView(view, R.id.ll_rule, "field 'llRule'");
    view = finder.findRequiredView(source, R.id.tv_security, "field 'tvSecurity'");
    target.tvSecurity = finder.castView(view, R.id.tv_security, "field 'tvSecurity'");
    // laySecurity2 is bound as a field only, with no click listener, unlike lay_security_1.
    view = finder.findRequiredView(source, R.id.lay_security_2, "field 'laySecurity2'");
    target.laySecurity2 = finder.castView(view, R.id.lay_security_2, "field 'laySecurity2'");
    view = finder.findRequiredView(source, R.id.tv_line1, "field 'tvLine1'");
    target.tvLine1 = finder.castView(view, R.id.tv_line1, "field 'tvLine1'");
    view = finder.findRequiredView(source, R.id.tv_add_rate, "field 'tvAddRate'");
    target.tvAddRate = finder.castView(view, R.id.tv_add_rate, "field 'tvAddRate'");
  }

  /**
   * Clears each of the 30 fields assigned in bind, in the same order, so the activity stops
   * referencing its views. Only the field references are cleared; the click listeners set in bind
   * stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.tvTitle = null;
    target.btnBack = null;
    target.btnShare = null;
    target.tvRate = null;
    target.btnRecord = null;
    target.tvScale = null;
    target.tvTerm = null;
    target.tvSurplus = null;
    target.laySurplus = null;
    target.layPanel = null;
    target.tvMode = null;
    target.tvSecurity1 = null;
    target.laySecurity1 = null;
    target.tvIntroduce = null;
    target.btnIntroduce = null;
    target.btnNext = null;
    target.imgReward2 = null;
    target.tvReward2 = null;
    target.layReward2 = null;
    target.imgReward1 = null;
    target.tvReward1 = null;
    target.layReward1 = null;
    target.btnRule = null;
    target.tvData = null;
    target.lvRule = null;
    target.llRule = null;
    target.tvSecurity = null;
    target.laySecurity2 = null;
    target.tvLine1 = null;
    target.tvAddRate = null;
  }
}
