/*
 * Binds the four views of a recharge-limit row into RecharlimitListAdapter.ViewHolder for
 * ButterKnife, and clears them again on unbind.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;

public class RecharlimitListAdapter$ViewHolder$$ViewBinder<T extends RecharlimitListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {

        View view;
        // ButterKnife's findRequiredView fails if the id is absent, and the field name in the
        // message points to the failing binding. castView then casts the view to the field's type.
        view = finder.findRequiredView(source, R.id.tv_name, "field 'tvName'");
        target.tvName = finder.castView(view, R.id.tv_name, "field 'tvName'");
        view = finder.findRequiredView(source, R.id.tv_pertime, "field 'tvPertime'");
        target.tvPertime = finder.castView(view, R.id.tv_pertime, "field 'tvPertime'");
        view = finder.findRequiredView(source, R.id.tv_perday, "field 'tvPerday'");
        target.tvPerday = finder.castView(view, R.id.tv_perday, "field 'tvPerday'");
        // The divider is stored as a plain View, so it needs no cast.
        view = finder.findRequiredView(source, R.id.view_line, "field 'line'");
        target.line = view;
    }

    @Override
    public void unbind(T target) {
        // Drops the references so the holder no longer keeps the row's views.
        target.tvName = null;
        target.tvPertime = null;
        target.tvPerday = null;
        target.line = null;
    }
}
