/*
 * Looks up each view the home screen needs by its resource id in a source, casts it to the
 * declared type of the matching HomeFragment field and stores it there, and attaches click
 * handling to eight of those views. bind fills the fields and listeners in one pass, and unbind
 * later clears the same 37 fields. The fields hold usable views only after bind has returned, and
 * they read as null again after unbind.
 */
package com.jalmebex.mobile.ard.client.view.page.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.facebook.drawee.view.SimpleDraweeView;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.lib.widget.banner.ptr.CusConvenientBanner;

/**
 * The type parameter lets the same binder serve HomeFragment and its subclasses. It writes
 * package-visible fields directly, so it has to stay in the fragment's package.
 */
public class HomeFragment$$ViewBinder<T extends com.jalmebex.mobile.ard.client.view.page.fragment.HomeFragment>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Runs the lookups in declaration order and stops at the first failure. findRequiredView
     * throws if an id is absent from the source, and the description string passed with each call
     * names the field, and the click method where one is wired, for that error.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // A single local is reused for every lookup. Each listener is attached right after its own
        // lookup, before the next lookup overwrites the variable.
        View view;
        view = finder.findRequiredView(source, R.id.banner, "field 'banner'");
        // castView converts the found View to the field's type. A layout whose view at this id has
        // another type fails here rather than later inside the fragment.
        target.banner = finder.castView(view, R.id.banner, "field 'banner'");
        view = finder.findRequiredView(source, R.id.btn_msg, "field 'btnMsg' and method 'onClick'");
        target.btnMsg = finder.castView(view, R.id.btn_msg, "field 'btnMsg'");
        // Clicks go through DebouncingOnClickListener, which drops further clicks until its
        // re-enable step runs. They then reach the fragment's single onClick, which tells the
        // views apart by id.
        view.setOnClickListener(
                        new DebouncingOnClickListener() {
                            @Override public void doClick(View p0) {
                                target.onClick(p0);
                            }
                        });
        // The four shortcut slots are bound alike: an icon, a badge dot, a title and the clickable
        // row that holds them. Only the row gets a listener.
        view = finder.findRequiredView(source, R.id.img_item_1, "field 'imgItem1'");
        target.imgItem1 = finder.castView(view, R.id.img_item_1, "field 'imgItem1'");
        view = finder.findRequiredView(source, R.id.dot_item_1, "field 'dotItem1'");
        target.dotItem1 = finder.castView(view, R.id.dot_item_1, "field 'dotItem1'");
        view = finder.findRequiredView(source, R.id.tv_item_1, "field 'tvItem1'");
        target.tvItem1 = finder.castView(view, R.id.tv_item_1, "field 'tvItem1'");
        // Here the description names both the field and onClick, because the view is required for
        // the field and for the click handler.
        view = finder.findRequiredView(source, R.id.lay_item_1, "field 'layItem1' and method 'onClick'");
        target.layItem1 = finder.castView(view, R.id.lay_item_1, "field 'layItem1'");
        view.setOnClickListener(
                        new DebouncingOnClickListener() {
                            @Override public void doClick(View p0) {
                                target.onClick(p0);
                            }
                        });
        view = finder.findRequiredView(source, R.id.img_item_2, "field 'imgItem2'");
        target.imgItem2 = finder.castView(view, R.id.img_item_2, "field 'imgItem2'");
        view = finder.findRequiredView(source, R.id.dot_item_2, "field 'dotItem2'");
        target.dotItem2 = finder.castView(view, R.id.dot_item_2, "field 'dotItem2'");
        view = finder.findRequiredView(source, R.id.tv_item_2, "field 'tvItem2'");
        target.tvItem2 = finder.castView(view, R.id.tv_item_2, "field 'tvItem2'");
        view = finder.findRequiredView(source, R.id.lay_item_2, "field 'layItem2' and method 'onClick'");
        target.layItem2 = finder.castView(view, R.id.lay_item_2, "field 'layItem2'");
        view.setOnClickListener(
                        new DebouncingOnClickListener() {
                            @Override public void doClick(View p0) {
                                target.onClick(p0);
                            }
                        });
        view = finder.findRequiredView(source, R.id.img_item_3, "field 'imgItem3'");
        target.imgItem3 = finder.castView(view, R.id.img_item_3, "field 'imgItem3'");
        view = finder.findRequiredView(source, R.id.dot_item_3, "field 'dotItem3'");
        target.dotItem3 = finder.castView(view, R.id.dot_item_3, "field 'dotItem3'");
        view = finder.findRequiredView(source, R.id.tv_item_3, "field 'tvItem3'");
        target.tvItem3 = finder.castView(view, R.id.tv_item_3, "field 'tvItem3'");
        view = finder.findRequiredView(source, R.id.lay_item_3, "field 'layItem3' and method 'onClick'");
        target.layItem3 = finder.castView(view, R.id.lay_item_3, "field 'layItem3'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override public void doClick(View p0) {
                            target.onClick(p0);
                        }
                    });
        view = finder.findRequiredView(source, R.id.img_item_4, "field 'imgItem4'");
        target.imgItem4 = finder.castView(view, R.id.img_item_4, "field 'imgItem4'");
        view = finder.findRequiredView(source, R.id.dot_item_4, "field 'dotItem4'");
        target.dotItem4 = finder.castView(view, R.id.dot_item_4, "field 'dotItem4'");
        view = finder.findRequiredView(source, R.id.tv_item_4, "field 'tvItem4'");
        target.tvItem4 = finder.castView(view, R.id.tv_item_4, "field 'tvItem4'");
        view = finder.findRequiredView(source, R.id.lay_item_4, "field 'layItem4' and method 'onClick'");
        target.layItem4 = finder.castView(view, R.id.lay_item_4, "field 'layItem4'");
            view.setOnClickListener(
                    new DebouncingOnClickListener() {
                        @Override public void doClick(View p0) {
                            target.onClick(p0);
                        }
                    });
        // After this point only the show-more button and the two login views get listeners. The
        // message flipper gets its click handling from the fragment itself.
        view = finder.findRequiredView(source, R.id.list_pjt, "field 'listPjt'");
        target.listPjt = finder.castView(view, R.id.list_pjt, "field 'listPjt'");
        view = finder.findRequiredView(source, R.id.tv_info_left, "field 'tvInfoLeft'");
        target.tvInfoLeft = finder.castView(view, R.id.tv_info_left, "field 'tvInfoLeft'");
        view = finder.findRequiredView(source, R.id.tv_info_right, "field 'tvInfoRight'");
        target.tvInfoRight = finder.castView(view, R.id.tv_info_right, "field 'tvInfoRight'");
        view = finder.findRequiredView(source, R.id.scroll, "field 'scroll'");
        target.scroll = finder.castView(view, R.id.scroll, "field 'scroll'");
        // The field name differs from the id here: id btn_showmore fills tvBtnShowMore, and the
        // description string uses the field name.
        view = finder.findRequiredView(source, R.id.btn_showmore, "field 'tvBtnShowMore' and method 'onClick'");
        target.tvBtnShowMore = finder.castView(view, R.id.btn_showmore, "field 'tvBtnShowMore'");
        view.setOnClickListener(
                        new DebouncingOnClickListener() {
                            @Override public void doClick(View p0) {
                                target.onClick(p0);
                            }
                        });
        view = finder.findRequiredView(source, R.id.btn_goLogin, "field 'btnGoLogin' and method 'onClick'");
        target.btnGoLogin = finder.castView(view, R.id.btn_goLogin, "field 'btnGoLogin'");
        view.setOnClickListener(
                        new DebouncingOnClickListener() {
                            @Override public void doClick(View p0) {
                                target.onClick(p0);
                            }
                        });
        // Both login entry points, the button and this text, go to the same onClick, which opens
        // the same login screen for either id.
        view = finder.findRequiredView(source, R.id.tv_gologin, "field 'tvGologin' and method 'onClick'");
        target.tvGologin = finder.castView(view, R.id.tv_gologin, "field 'tvGologin'");
        view.setOnClickListener(
                        new DebouncingOnClickListener() {
                            @Override public void doClick(View p0) {
                                target.onClick(p0);
                            }
                        });
        // The fragment shows llNologin and listPjt in turn, depending on the login token.
        view = finder.findRequiredView(source, R.id.ll_nologin, "field 'llNologin'");
        target.llNologin = finder.castView(view, R.id.ll_nologin, "field 'llNologin'");
        view = finder.findRequiredView(source, R.id.flipper, "field 'flipper'");
        target.flipper = finder.castView(view, R.id.flipper, "field 'flipper'");
        view = finder.findRequiredView(source, R.id.tv_redpacket_val, "field 'tvRedpacketVal'");
        target.tvRedpacketVal = finder.castView(view, R.id.tv_redpacket_val, "field 'tvRedpacketVal'");
        view = finder.findRequiredView(source, R.id.tv_redinterest_val, "field 'tvRedinterestVal'");
        target.tvRedinterestVal = finder.castView(view, R.id.tv_redinterest_val, "field 'tvRedinterestVal'");
        // These eight views split the two platform totals into a large-unit value and label and a
        // small-unit value and label. The fragment's setPlatformData fills them.
        view = finder.findRequiredView(source, R.id.tv_info_left_billion_val, "field 'tvInfoLeftBillionVal'");
        target.tvInfoLeftBillionVal = finder.castView(view, R.id.tv_info_left_billion_val, "field 'tvInfoLeftBillionVal'");
        view = finder.findRequiredView(source, R.id.tv_info_left_billion, "field 'tvInfoLeftBillion'");
        target.tvInfoLeftBillion = finder.castView(view, R.id.tv_info_left_billion, "field 'tvInfoLeftBillion'");
        view = finder.findRequiredView(source, R.id.tv_info_left_wan_val, "field 'tvInfoLeftWanVal'");
        target.tvInfoLeftWanVal = finder.castView(view, R.id.tv_info_left_wan_val, "field 'tvInfoLeftWanVal'");
        view = finder.findRequiredView(source, R.id.tv_info_left_wan, "field 'tvInfoLeftWan'");
        target.tvInfoLeftWan = finder.castView(view, R.id.tv_info_left_wan, "field 'tvInfoLeftWan'");
        view = finder.findRequiredView(source, R.id.tv_info_right_billion_val, "field 'tvInfoRightBillionVal'");
        target.tvInfoRightBillionVal = finder.castView(view, R.id.tv_info_right_billion_val, "field 'tvInfoRightBillionVal'");
        view = finder.findRequiredView(source, R.id.tv_info_right_billion, "field 'tvInfoRightBillion'");
        target.tvInfoRightBillion = finder.castView(view, R.id.tv_info_right_billion, "field 'tvInfoRightBillion'");
        view = finder.findRequiredView(source, R.id.tv_info_right_wan_val, "field 'tvInfoRightWanVal'");
        target.tvInfoRightWanVal = finder.castView(view, R.id.tv_info_right_wan_val, "field 'tvInfoRightWanVal'");
        view = finder.findRequiredView(source, R.id.tv_info_right_wan, "field 'tvInfoRightWan'");
        target.tvInfoRightWan = finder.castView(view, R.id.tv_info_right_wan, "field 'tvInfoRightWan'");
    }

    /**
     * Sets every field bound above back to null, so the fragment no longer holds the views. The
     * listeners set in bind stay in place, and any fragment code that runs after this sees null
     * fields.
     */
    @Override public void unbind(T target) {
        target.banner = null;
        target.btnMsg = null;
        target.imgItem1 = null;
        target.dotItem1 = null;
        target.tvItem1 = null;
        target.layItem1 = null;
        target.imgItem2 = null;
        target.dotItem2 = null;
        target.tvItem2 = null;
        target.layItem2 = null;
        target.imgItem3 = null;
        target.dotItem3 = null;
        target.tvItem3 = null;
        target.layItem3 = null;
        target.imgItem4 = null;
        target.dotItem4 = null;
        target.tvItem4 = null;
        target.layItem4 = null;
        target.listPjt = null;
        target.tvInfoLeft = null;
        target.tvInfoRight = null;
        target.scroll = null;
        target.tvBtnShowMore = null;
        target.btnGoLogin = null;
        target.tvGologin = null;
        target.llNologin = null;
        target.flipper = null;
        target.tvRedpacketVal = null;
        target.tvRedinterestVal = null;
        target.tvInfoLeftBillionVal = null;
        target.tvInfoLeftBillion = null;
        target.tvInfoLeftWanVal = null;
        target.tvInfoLeftWan = null;
        target.tvInfoRightBillionVal = null;
        target.tvInfoRightBillion = null;
        target.tvInfoRightWanVal = null;
        target.tvInfoRightWan = null;
    }
}
