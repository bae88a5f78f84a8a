/*
 * Shows project entries as list rows with rate, term, amount, progress and an action button whose
 * look and state depend on the project's numeric type code. setProjectListBeanList replaces the
 * adapter's own list and triggers a refresh. getCount caps the rows at three when tag is 0.
 * getView reuses row views through a ViewHolder kept in the view's tag and fills every widget from
 * the entry at that position. Tapping the action button passes through a double-tap guard and a
 * login check, then hands the project's id, period and type to MainActivity.checkIsFirstInvest, so
 * the context must be that activity.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.TextAppearanceSpan;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.model.res.bean.ProjectListBean;
import com.jalmebex.mobile.ard.client.view.page.activity.MainActivity;
import com.jalmebex.mobile.ard.client.view.widget.TimeView;
import com.jalmebex.mobile.ard.lib.util.StringUtil;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.util.CommonUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

public class PjtListAdapter extends BaseAdapter {
    /**
     * Holds a row's child views so they are looked up once per inflated row rather than on every
     * bind.
     */
    static class ViewHolder {
        @Bind(R.id.tv_pjt_interest) TextView tvPjtInterest;
        @Bind(R.id.tv_pjt_interestadd)
        TextView tvPjtInterestadd;
        @Bind(R.id.tv_pjt_name)
        TextView tvPjtName;
        @Bind(R.id.tv_pjt_term)
        TextView tvPjtTerm;
        @Bind(R.id.tv_pjt_scale)
        TextView tvPjtScale;
        @Bind(R.id.tv_pjt_safepei)
        TextView tvPjtSafepei;
        @Bind(R.id.tv_pjt_safeya)
        TextView tvPjtSafeya;
        @Bind(R.id.tv_pjt_safebao)
        TextView tvPjtSafebao;
        @Bind(R.id.tv_pjt_isinterestadd)
        TextView tvPjtIsinterestadd;
        @Bind(R.id.tv_pjt_isnovice)
        TextView tvPjtIsnovice;
        @Bind(R.id.tv_pjt_getinfo)
        TimeView tvPjtGetinfo;
        @Bind(R.id.progressbar)
        ProgressBar progressBar;
        @Bind(R.id.tv_progress)
        TextView tvProgress;
        /**
         * Plain View shown in place of progressBar for type 40 and hidden for every other type.
         */
        @Bind(R.id.progressbar_per)View progressBarPer;

        ViewHolder(View view){
            ButterKnife.bind(this,view);
        }
    }

    /**
     * Used to inflate rows and resolve styles and colors, and cast to Activity and MainActivity
     * when the button is tapped.
     */
    private Context mContext;
    private Typeface typeFace;
    private List<ProjectListBean> projectList;
    /**
     * A value of 0 limits getCount to three rows; the value is also set as the action button's tag
     * in getView.
     */
    private int tag;
    private TzbApplication mApplication;

    /**
     * Clears the adapter's list, then copies in the entries of the given list, so later adds or
     * removes on the caller's list do not change the rows; a null argument makes addAll throw
     * after the clear.
     */
    public void setProjectListBeanList(List<ProjectListBean> projectList){
        this.projectList.clear();
        this.projectList.addAll(projectList);
        // Makes the attached list view ask for getCount and getView again with the new entries.
        notifyDataSetChanged();
    }

    public PjtListAdapter(Context mContext, int tag, TzbApplication mApplication) {
        this.mContext = mContext;
        this.tag = tag;
        this.mApplication=mApplication;
        // The list starts empty, so the adapter shows no rows until setProjectListBeanList is
        // called.
        projectList = new ArrayList<>();
        try {
            // If the font asset cannot be loaded, the exception is caught and the default typeface
            // is used instead.
            typeFace = Typeface.createFromAsset(mContext.getAssets(), "fonts/ariblk.ttf");
        } catch (Exception e) {
            typeFace = Typeface.DEFAULT;
        }
    }

    @Override
    public int getCount() {
        int count = 0;
        // tag 0 caps the list at three items
        if(tag==0){
            // For example, five entries give 3 rows and two entries give 2.
            count = projectList.size()<=3?projectList.size():3;
        }else{
            count = projectList==null?0: projectList.size();
        }

        return count;
    }

    @Override
    public Object getItem(int position) {
        // Uses the raw position; the list view only asks for positions below getCount, so the
        // three-row cap needs no check here.
        return projectList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so an id refers to different projects after the list is
        // replaced.
        return position;
    }

    @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHoler;
        // A null convertView means no row is available for reuse, so a new row is inflated and its
        // holder is created and stored.
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.listitem_pjt, null);
            viewHoler = new ViewHolder(convertView);
            // Storing the holder in the tag lets the else branch reuse the looked-up views of a
            // recycled row.
            convertView.setTag(viewHoler);
        } else {
            viewHoler = (ViewHolder) convertView.getTag();
        }
        ProjectListBean project = projectList.get(position);
        Log.e("TAG","**********************"+project.getRaiseRate()+"___________________________________");
        // raiseRate 1 shows the raise badge; any other value makes it INVISIBLE, which keeps its
        // space in the layout.
        switch (project.getRaiseRate()){
            case 1:
                viewHoler.tvPjtIsinterestadd.setVisibility(View.VISIBLE);
                break;
            default:
                viewHoler.tvPjtIsinterestadd.setVisibility(View.INVISIBLE);
                break;
        }
        // This runs after the raise switch and overrides it: for fieldId 1 the novice badge shows
        // and the raise badge is removed with GONE, so swapping the two switches would change the
        // result.
        switch (project.getFieldId()){
            case 1:
                viewHoler.tvPjtIsnovice.setVisibility(View.VISIBLE);
                viewHoler.tvPjtIsinterestadd.setVisibility(View.GONE);
                break;
            default:
                viewHoler.tvPjtIsnovice.setVisibility(View.GONE);
                break;
        }

        viewHoler.tvPjtName.setText(StringUtil.setNull2Empty(project.getProjectName()));
        // Type 3 appends the month suffix to the period; any other type appends the day suffix.
        viewHoler.tvPjtTerm.setText(project.getPeroid() + (project.getType() == 3 ? "个月" : "天"));
        // Both amounts are boxed Doubles; the comparisons below unbox them, so a null amount
        // throws NullPointerException.
        Double unRaiseMoney = project.getUnRaiseMoney();
        Double raiseMoney = project.getRaiseAmount();
        // Type 30 labels the remaining amount and all other types label the total. Amounts of at
        // least 100000000 are divided by it and end in 亿, amounts of at least 10000 are divided by
        // 10000 and end in 万, and smaller ones end in 元; for example, 250000 gives 25万.
        if (project.getProjectType() != 30) {
            if (raiseMoney >= 100000000) {
                viewHoler.tvPjtScale.setText("规模" + new DecimalFormat("###,##0.##").format(raiseMoney / 100000000) + "亿");
            } else if (raiseMoney >= 10000) {
                viewHoler.tvPjtScale.setText("规模" + new DecimalFormat("###,##0.##").format(raiseMoney / 10000) + "万");
            } else {
                viewHoler.tvPjtScale.setText("规模" + new DecimalFormat("###,##0.##").format(raiseMoney) + "元");
            }

        } else if (project.getProjectType() == 30) {
            if (unRaiseMoney >= 100000000) {
                viewHoler.tvPjtScale.setText("剩余" + new DecimalFormat("###,##0.##").format(unRaiseMoney / 100000000) + "亿");
            } else if (unRaiseMoney >= 10000) {
                viewHoler.tvPjtScale.setText("剩余" + new DecimalFormat("###,##0.##").format(unRaiseMoney / 10000) + "万");
            } else {
                viewHoler.tvPjtScale.setText("剩余" + new DecimalFormat("###,##0.##").format(unRaiseMoney) + "元");
            }

        }
        // For type 30 the text is raised/total, with raised = total − remaining, and the bar fills
        // with the raised share. For example, total 500000 and remaining 200000 give "30/50万": the
        // remaining share is 40, so the progress is 100 − 40 = 60, and the int cast drops any
        // fraction.
        if (project.getProjectType() == 30) {
            if (raiseMoney >= 100000000) {
                viewHoler.tvProgress.setText(new DecimalFormat("###,##0.##").format((raiseMoney - unRaiseMoney) / 100000000) + "/" + new DecimalFormat("###,##0.##").format(raiseMoney / 100000000) + "亿");
            }else if(raiseMoney>=10000){
                viewHoler.tvProgress.setText(new DecimalFormat("###,##0.##").format((raiseMoney - unRaiseMoney) / 10000) + "/" + new DecimalFormat("###,##0.##").format(raiseMoney / 10000) + "万");
            } else {
                // Below 10000 no unit suffix is appended to either figure.
                viewHoler.tvProgress.setText(new DecimalFormat("###,##0.##").format(raiseMoney - unRaiseMoney) + "/" + new DecimalFormat("###,##0.##").format(raiseMoney));
            }
            double progress = unRaiseMoney / raiseMoney * 100;
            viewHoler.progressBar.setMax(100);
            viewHoler.progressBar.setProgress((int) (100 - progress));
        } else {
            // Types other than 30 show only the total, with no "/", and an empty bar.
            if (raiseMoney >= 100000000) {
                viewHoler.tvProgress.setText(new DecimalFormat("###,##0.##").format(raiseMoney / 100000000) + "亿");
            } else if (raiseMoney >= 10000) {
                viewHoler.tvProgress.setText(new DecimalFormat("###,##0.##").format(raiseMoney / 10000) + "万");
            } else {
                viewHoler.tvProgress.setText(new DecimalFormat("###,##0.##").format(raiseMoney));
            }
            viewHoler.progressBar.setMax(100);
            viewHoler.progressBar.setProgress(0);
        }
        // Rate formatter with at most two decimal places, shared by the main and extra rate
        // strings below.
        DecimalFormat formater = new DecimalFormat();
        formater.setMaximumFractionDigits(2);
        formater.setGroupingSize(0);
        // setRoundingMode is only called on SDK 9 and above. With FLOOR, a rate of 0.12345 becomes
        // 12.345 after movePointRight(2) and prints as 12.34 rather than rounding up.
        if (Build.VERSION.SDK_INT >= 9) {
            formater.setRoundingMode(RoundingMode.FLOOR);
        }
        // With no positive show_rate, the whole rate is shown and the extra-rate view is hidden.
        // Otherwise show_rate is the main figure and the difference rate − show_rate is shown with
        // a "+": rate 0.10 and show_rate 0.08 give "8%" and "+2%". BigDecimal subtracts exactly,
        // where doubles would give 0.020000000000000004.
        if (project.getShow_rate() <= 0) {
            String rateStr = formater.format(BigDecimal.valueOf(project.getRate()).movePointRight(2)) + "%";
            SpannableString rateSS = new SpannableString(rateStr);
            // The span runs up to but not including the last character, so the number gets
            // item_rate_text_style and the "%" keeps the view's own style.
            rateSS.setSpan(new TextAppearanceSpan(mContext, R.style.item_rate_text_style), 0, rateStr.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHoler.tvPjtInterest.setText(rateSS);
            viewHoler.tvPjtInterest.setVisibility(View.VISIBLE);
            viewHoler.tvPjtInterestadd.setVisibility(View.INVISIBLE);
        } else {
            String rateStr = formater.format(BigDecimal.valueOf(project.getShow_rate()).movePointRight(2)) + "%";
            SpannableString rateSS = new SpannableString(rateStr);
            rateSS.setSpan(new TextAppearanceSpan(mContext, R.style.item_rate_text_style), 0, rateStr.length() - 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHoler.tvPjtInterest.setText(rateSS);
            viewHoler.tvPjtInterest.setVisibility(View.VISIBLE);
            String addRateStr = "+" + formater.format(BigDecimal.valueOf(project.getRate()).subtract(BigDecimal.valueOf(project.getShow_rate())).movePointRight(2)) + "%";
            SpannableString addRateSS = new SpannableString(addRateStr);
            // Only the leading "+" gets item_add_rate_text_style.
            addRateSS.setSpan(new TextAppearanceSpan(mContext, R.style.item_add_rate_text_style), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            viewHoler.tvPjtInterestadd.setText(addRateSS);
            viewHoler.tvPjtInterestadd.setVisibility(View.VISIBLE);
        }

        // These three string switches use one rule: "0" removes the badge from the layout, and any
        // other value hides it but keeps its space. Switching on a null string throws
        // NullPointerException.
        switch (project.getBao()){
            case "0":
                viewHoler.tvPjtSafebao.setVisibility(View.GONE);
                break;
            default:
                viewHoler.tvPjtSafebao.setVisibility(View.INVISIBLE);
                break;
        }
        switch (project.getPei()){
            case "0":
                viewHoler.tvPjtSafepei.setVisibility(View.GONE);
                break;
            default:
                viewHoler.tvPjtSafepei.setVisibility(View.INVISIBLE);
                break;
        }
        switch (project.getYa()){
            case "0":
                viewHoler.tvPjtSafeya.setVisibility(View.GONE);
                break;
            default:
                viewHoler.tvPjtSafeya.setVisibility(View.INVISIBLE);
                break;
        }
        // Puts the adapter's tag on the action button; case 40 below overwrites it with 0.
        viewHoler.tvPjtGetinfo.setTag(tag);
        // Styles the action button by type code. 30 shows an orange 抢投 with no countdown. 40
        // starts a countdown. 50, 60, 70 and 80 show gray status texts: 已满标, 还款中, 已完结 and 已流标. Any
        // other code gets the same gray 还款中 as 60.
        switch (project.getProjectType()) {
            case 30:
                viewHoler.tvPjtGetinfo.setNeedCountdown(false);
                viewHoler.tvPjtGetinfo.setBackgroundResource(R.drawable.bg_countdown_able);
                viewHoler.tvPjtGetinfo.setTextSize(COMPLEX_UNIT_SP,15);
                viewHoler.tvPjtGetinfo.setText("抢投");
                viewHoler.tvPjtIsinterestadd.setBackgroundResource(R.drawable.add);
                viewHoler.tvPjtIsnovice.setBackgroundResource(R.drawable.newplayer);
                // Resources.getColor(int, Theme) exists from API 23 (M); older devices use the
                // one-argument form.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    viewHoler.tvPjtInterest.setTextColor(mContext.getResources().getColor(R.color.text_orange, null));
                    viewHoler.tvPjtInterestadd.setTextColor(mContext.getResources().getColor(R.color.text_orange, null));
                    viewHoler.tvPjtGetinfo.setTextColor(mContext.getResources().getColor(R.color.text_orange, null));
                } else {
                    viewHoler.tvPjtInterest.setTextColor(mContext.getResources().getColor(R.color.text_orange));
                    viewHoler.tvPjtInterestadd.setTextColor(mContext.getResources().getColor(R.color.text_orange));
                    viewHoler.tvPjtGetinfo.setTextColor(mContext.getResources().getColor(R.color.text_orange));
                }
                break;
            // Unlike the other cases, this one sets no text, background or button color; it gives
            // TimeView the project id and begin time, with countdown turned on.
            case 40:
                viewHoler.tvPjtGetinfo.setTag(0);
                viewHoler.tvPjtGetinfo.setNeedCountdown(true);
                viewHoler.tvPjtGetinfo.setProjectId(project.getProjectId());
                viewHoler.tvPjtGetinfo.setBeginTime(project.getBeginTime());
                viewHoler.tvPjtGetinfo.setTextSize(COMPLEX_UNIT_SP,13);
                viewHoler.tvPjtIsinterestadd.setBackgroundResource(R.drawable.add);
                viewHoler.tvPjtIsnovice.setBackgroundResource(R.drawable.newplayer);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    viewHoler.tvPjtInterest.setTextColor(mContext.getResources().getColor(R.color.text_orange, null));
                    viewHoler.tvPjtInterestadd.setTextColor(mContext.getResources().getColor(R.color.text_orange, null));
                } else {
                    viewHoler.tvPjtInterest.setTextColor(mContext.getResources().getColor(R.color.text_orange));
                    viewHoler.tvPjtInterestadd.setTextColor(mContext.getResources().getColor(R.color.text_orange));
                }
                break;
            case 50:
                viewHoler.tvPjtGetinfo.setNeedCountdown(false);
                viewHoler.tvPjtGetinfo.setBackgroundResource(R.drawable.bg_countdown_close);
                viewHoler.tvPjtIsinterestadd.setBackgroundResource(R.drawable.un_add);
                viewHoler.tvPjtIsnovice.setBackgroundResource(R.drawable.un_newplayer);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    viewHoler.tvPjtInterest.setTextColor(mContext.getResources().getColor(R.color.text_gray, null));
                    viewHoler.tvPjtInterestadd.setTextColor(mContext.getResources().getColor(R.color.text_gray, null));
                    viewHoler.tvPjtGetinfo.setTextColor(mContext.getResources().getColor(R.color.text_gray, null));
                } else {
                    viewHoler.tvPjtInterest.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    viewHoler.tvPjtInterestadd.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    viewHoler.tvPjtGetinfo.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                }
                viewHoler.tvPjtGetinfo.setTextSize(COMPLEX_UNIT_SP,15);
                viewHoler.tvPjtGetinfo.setText("已满标");
                break;
            case 60:
                viewHoler.tvPjtGetinfo.setNeedCountdown(false);
                viewHoler.tvPjtGetinfo.setBackgroundResource(R.drawable.bg_countdown_close);
                viewHoler.tvPjtIsinterestadd.setBackgroundResource(R.drawable.un_add);
                viewHoler.tvPjtIsnovice.setBackgroundResource(R.drawable.un_newplayer);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    viewHoler.tvPjtInterest.setTextColor(mContext.getResources().getColor(R.color.text_gray, null));
                    viewHoler.tvPjtInterestadd.setTextColor(mContext.getResources().getColor(R.color.text_gray, null));
                    viewHoler.tvPjtGetinfo.setTextColor(mContext.getResources().getColor(R.color.text_gray, null));
                } else {
                    viewHoler.tvPjtInterest.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    viewHoler.tvPjtInterestadd.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    viewHoler.tvPjtGetinfo.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                }
                viewHoler.tvPjtGetinfo.setTextSize(COMPLEX_UNIT_SP,15);
                viewHoler.tvPjtGetinfo.setText("还款中");
                break;
            case 70:
                viewHoler.tvPjtGetinfo.setNeedCountdown(false);
                viewHoler.tvPjtGetinfo.setBackgroundResource(R.drawable.bg_countdown_close);
                viewHoler.tvPjtIsinterestadd.setBackgroundResource(R.drawable.un_add);
                viewHoler.tvPjtIsnovice.setBackgroundResource(R.drawable.un_newplayer);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    viewHoler.tvPjtInterest.setTextColor(mContext.getResources().getColor(R.color.text_gray, null));
                    viewHoler.tvPjtInterestadd.setTextColor(mContext.getResources().getColor(R.color.text_gray, null));
                    viewHoler.tvPjtGetinfo.setTextColor(mContext.getResources().getColor(R.color.text_gray, null));
                } else {
                    viewHoler.tvPjtInterest.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    viewHoler.tvPjtInterestadd.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    viewHoler.tvPjtGetinfo.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                }
                viewHoler.tvPjtGetinfo.setTextSize(COMPLEX_UNIT_SP,15);
                viewHoler.tvPjtGetinfo.setText("已完结");
                break;
            case 80:
                viewHoler.tvPjtGetinfo.setNeedCountdown(false);
                viewHoler.tvPjtGetinfo.setBackgroundResource(R.drawable.bg_countdown_close);
                viewHoler.tvPjtIsinterestadd.setBackgroundResource(R.drawable.un_add);
                viewHoler.tvPjtIsnovice.setBackgroundResource(R.drawable.un_newplayer);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    viewHoler.tvPjtInterest.setTextColor(mContext.getResources().getColor(R.color.text_gray, null));
                    viewHoler.tvPjtInterestadd.setTextColor(mContext.getResources().getColor(R.color.text_gray, null));
                    viewHoler.tvPjtGetinfo.setTextColor(mContext.getResources().getColor(R.color.text_gray, null));
                } else {
                    viewHoler.tvPjtInterest.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    viewHoler.tvPjtInterestadd.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    viewHoler.tvPjtGetinfo.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                }
                viewHoler.tvPjtGetinfo.setTextSize(COMPLEX_UNIT_SP,15);
                viewHoler.tvPjtGetinfo.setText("已流标");
                break;
            default:
                viewHoler.tvPjtGetinfo.setNeedCountdown(false);
                viewHoler.tvPjtGetinfo.setBackgroundResource(R.drawable.bg_countdown_close);
                viewHoler.tvPjtIsinterestadd.setBackgroundResource(R.drawable.un_add);
                viewHoler.tvPjtIsnovice.setBackgroundResource(R.drawable.un_newplayer);
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    viewHoler.tvPjtInterest.setTextColor(mContext.getResources().getColor(R.color.text_gray, null));
                    viewHoler.tvPjtInterestadd.setTextColor(mContext.getResources().getColor(R.color.text_gray, null));
                    viewHoler.tvPjtGetinfo.setTextColor(mContext.getResources().getColor(R.color.text_gray, null));
                } else {
                    viewHoler.tvPjtInterest.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    viewHoler.tvPjtInterestadd.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                    viewHoler.tvPjtGetinfo.setTextColor(mContext.getResources().getColor(R.color.text_gray));
                }
                viewHoler.tvPjtGetinfo.setTextSize(COMPLEX_UNIT_SP,15);
                viewHoler.tvPjtGetinfo.setText("还款中");
                break;

        }
        // Type 40 swaps the regular progress bar for progressBarPer; every other type shows
        // progressBar.
        if(project.getProjectType()==40){
            viewHoler.progressBar.setVisibility(View.GONE);
            viewHoler.progressBarPer.setVisibility(View.VISIBLE);
        }else{
            viewHoler.progressBar.setVisibility(View.VISIBLE);
            viewHoler.progressBarPer.setVisibility(View.GONE);
        }
        // Codes above 40 disable the button, such as 50 for fully subscribed; 30, 40 and any lower
        // code leave it enabled.
        if(project.getProjectType()>40){
            viewHoler.tvPjtGetinfo.setEnabled(false);
        }else{
            viewHoler.tvPjtGetinfo.setEnabled(true);
        }
        // Each bind sets a new listener, replacing the one left on a recycled row, and captures
        // this row's position.
        viewHoler.tvPjtGetinfo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Quick repeat taps return here before the login check runs.
                if(ClickUtil.isFastDoubleClick()){return;}
                // The context is cast to Activity here and to MainActivity below, so the adapter
                // must be built with a MainActivity.
                boolean isLogin = CommonUtils.isLogin((Activity) mContext, false, false, true);
                if (isLogin) {
                    // Re-reads the entry at the captured position when tapped, so after a list
                    // replacement it acts on whatever entry now sits at that position.
                    ProjectListBean project = projectList.get(position);
                    Bundle inputBundle = new Bundle();
                    inputBundle.putString("projectId",project.getProjectId());
                    inputBundle.putInt("peroid",project.getPeroid());
                    ((MainActivity) mContext).checkIsFirstInvest(project.getProjectId(),project.getPeroid(),project.getProjectType());
                }
            }
        });
      // Returns the reused or newly inflated row, now filled for this position.
      return convertView;
    }

}
