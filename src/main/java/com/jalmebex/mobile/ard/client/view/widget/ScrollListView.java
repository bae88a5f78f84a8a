/*
 * A ListView that reports a height large enough for all its rows, so an enclosing scroll container
 * does the scrolling; only measurement differs from ListView.
 */
package com.jalmebex.mobile.ard.client.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * 嵌在 ScrollView 中的 ListView
 * 以 AT_MOST 和最大高度测量，使列表展开显示全部行，由外层 ScrollView 负责滚动。
 */
public class ScrollListView extends ListView {

    public ScrollListView(Context context) {
        super(context);
    }

    public ScrollListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScrollListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // MeasureSpec 的高两位存放模式，尺寸最多 30 位，所以最大值右移两位
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
        // Under AT_MOST, ListView measures its children and sums their heights up to the limit, so
        // the measured height covers every row.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
