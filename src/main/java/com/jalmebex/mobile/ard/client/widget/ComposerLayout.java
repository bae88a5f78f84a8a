package com.jalmebex.mobile.ard.client.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

/**
 * 弹出菜单：一个开关按钮停在一角，菜单按钮以 radius 为半径沿四分之一圆弧排开。
 * 每个菜单按钮的 id 就是它的图片资源 id。init 之后菜单展开，展开完成回调 onMenuOpened；
 * 点开关按钮、空白处或某个菜单按钮(先回调 setButtonsOnClickListener 的监听)都会收起菜单，
 * durationMillis 之后回调 closeMenu。
 */
public class ComposerLayout extends RelativeLayout {

    public static final int RIGHTTOP = 1;

    private ImageButton[] mButtons;
    private ImageButton mSwitchButton;
    private ComposerCallback mCallback;
    private int mDuration;
    private boolean mClosing;

    public ComposerLayout(Context context) {
        super(context);
    }

    public ComposerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * @param imgResIds      菜单按钮的图片(同时作为按钮 id)
     * @param switchResId    开关按钮的图片
     * @param switchBgResId  开关按钮的背景
     * @param position       开关按钮所在的角(RIGHTTOP)
     * @param radius         菜单按钮到开关按钮的距离(px)
     * @param durationMillis 展开、收起用时
     * @param callback       展开、收起的回调
     */
    public void init(int[] imgResIds, int switchResId, int switchBgResId, int position, int radius,
                     int durationMillis, ComposerCallback callback) {
        mCallback = callback;
        mDuration = durationMillis;
        mClosing = false;
        removeAllViews();

        mSwitchButton = new ImageButton(getContext());
        mSwitchButton.setImageResource(switchResId);
        mSwitchButton.setBackgroundResource(switchBgResId);
        addView(mSwitchButton, cornerParams(position, 0, 0));
        mSwitchButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapse();
            }
        });
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                collapse();
            }
        });

        mButtons = new ImageButton[imgResIds.length];
        for (int i = 0; i < imgResIds.length; i++) {
            // 从水平到竖直均匀排开
            double angle = imgResIds.length == 1 ? 0 : Math.PI / 2 * i / (imgResIds.length - 1);
            int dx = (int) (radius * Math.cos(angle));
            int dy = (int) (radius * Math.sin(angle));
            ImageButton button = new ImageButton(getContext());
            button.setId(imgResIds[i]);
            button.setImageResource(imgResIds[i]);
            button.setBackgroundDrawable(null);
            addView(button, cornerParams(position, dx, dy));
            mButtons[i] = button;
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.onMenuOpened();
                }
            }
        }, mDuration);
    }

    private LayoutParams cornerParams(int position, int dx, int dy) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        if (position == RIGHTTOP) {
            params.addRule(ALIGN_PARENT_RIGHT);
            params.addRule(ALIGN_PARENT_TOP);
            params.rightMargin = dx;
            params.topMargin = dy;
        }
        return params;
    }

    /**
     * 菜单按钮的点击监听，监听回调之后菜单收起
     */
    public void setButtonsOnClickListener(final OnClickListener listener) {
        for (ImageButton button : mButtons) {
            button.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onClick(v);
                    collapse();
                }
            });
        }
    }

    /**
     * 收起菜单，durationMillis 之后回调 closeMenu(只回调一次)
     */
    private void collapse() {
        if (mClosing) {
            return;
        }
        mClosing = true;
        for (ImageButton button : mButtons) {
            button.setVisibility(INVISIBLE);
        }
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mCallback != null) {
                    mCallback.closeMenu();
                }
            }
        }, mDuration);
    }
}
