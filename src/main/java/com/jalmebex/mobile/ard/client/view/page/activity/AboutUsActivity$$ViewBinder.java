/*
 * Fills the seven view fields of an AboutUsActivity from its layout and clears them again; bind
 * looks each view up by id and casts it to the field's type, and unbind drops the references.
 */
package com.jalmebex.mobile.ard.client.view.page.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;

@SuppressWarnings("all")
public class AboutUsActivity$$ViewBinder<T extends AboutUsActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the quoted field description when the id is absent, so every
        // one of these views must exist in the inflated layout; castView also reports that
        // description if the view's class does not fit the field type.
        view = finder.findRequiredView(source, R.id.btn_header_left, "field 'btnHeaderLeft'");
        target.btnHeaderLeft = finder.castView(view, R.id.btn_header_left, "field 'btnHeaderLeft'");
        view = finder.findRequiredView(source, R.id.lv_header_left, "field 'lvHeaderLeft'");
        target.lvHeaderLeft = finder.castView(view, R.id.lv_header_left, "field 'lvHeaderLeft'");
        view = finder.findRequiredView(source, R.id.tv_header_title, "field 'tvHeaderTitle'");
        target.tvHeaderTitle = finder.castView(view, R.id.tv_header_title, "field 'tvHeaderTitle'");
        view = finder.findRequiredView(source, R.id.lv_head_title_container, "field 'lvHeadTitleContainer'");
        target.lvHeadTitleContainer = finder.castView(view, R.id.lv_head_title_container, "field 'lvHeadTitleContainer'");
        view = finder.findRequiredView(source, R.id.lyt_header_container, "field 'lytHeaderContainer'");
        target.lytHeaderContainer = finder.castView(view, R.id.lyt_header_container, "field 'lytHeaderContainer'");
        view = finder.findRequiredView(source, R.id.pb_wv_progress, "field 'pbWvProgress'");
        target.pbWvProgress = finder.castView(view, R.id.pb_wv_progress, "field 'pbWvProgress'");
        // The WebView field is bound from the id activity_commurl_refresh, so renaming either the
        // id or the field means changing this pair together.
        view = finder.findRequiredView(source, R.id.activity_commurl_refresh, "field 'mWebView'");
        target.mWebView = finder.castView(view, R.id.activity_commurl_refresh, "field 'mWebView'");
    }

    @Override
    public void unbind(T target) {
        // Nulling each field lets the activity's views be released after unbinding; any later use
        // of these fields in the activity would meet null.
        target.btnHeaderLeft = null;
        target.lvHeaderLeft = null;
        target.tvHeaderTitle = null;
        target.lvHeadTitleContainer = null;
        target.lytHeaderContainer = null;
        target.pbWvProgress = null;
        target.mWebView = null;
    }
}
