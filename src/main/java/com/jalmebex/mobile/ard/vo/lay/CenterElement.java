/*
 * Mutable holder for one profile-menu entry: a label, a target screen class, and optional tip
 * text, count and icon. CenterProfile creates and fills these objects, and each field can be
 * reached directly or through its accessor.
 */
package com.jalmebex.mobile.ard.vo.lay;

import java.io.Serializable;

public class CenterElement implements Serializable {

    private static final long serialVersionUID = 1L;

    public String name;// 名称
    /**
     * Holds a drawable resource id that matters only when showTip is true. It stays 0 if never
     * set.
     */
    public int drawableId;// 右侧可能的图片
    public Class<?> intentClass;// 跳转页面class
    /**
     * CenterProfile sets this to true together with drawableId whenever it assigns a badge icon.
     */
    public boolean showTip;// 是否显示tip
    public String text;// 主显示的代表固定值的tip
    public String tipNum;// 代表大数字的Tip

    public int getDrawableId() {
        return drawableId;
    }

    public Class<?> getIntentClass() {
        return intentClass;
    }

    public String getName() {
        return name;
    }

    public String getText() {
        return text;
    }

    public String getTipNum() {
        return tipNum;
    }

    public boolean isShowTip() {
        return showTip;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
    }

    public void setIntentClass(Class<?> intentClass) {
        this.intentClass = intentClass;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShowTip(boolean showTip) {
        this.showTip = showTip;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTipNum(String tipNum) {
        this.tipNum = tipNum;
    }
}
