/*
 * Builds the list of menu entries for a user's personal center. Each Element constant carries a
 * label, a target screen and three visibility flags, one per PersonType. getShowData walks the
 * constants in declaration order and keeps those whose flag matches the given type. It hands each
 * new CenterElement to setElementInfo, which fills tip text, counts and icons from the response
 * vo, or for the security entry from stored gesture data. Because setElementInfo matches entries
 * by their label text, a label change in Element must be mirrored there.
 */
package com.jalmebex.mobile.ard.vo.lay;

import com.jalmebex.mobile.ard.R;
import android.content.Context;
import android.text.TextUtils;

import com.jalmebex.mobile.ard.client.page.activity.SharePopActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.CalendarActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.CashUrlActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.MyInvestActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.MyLoanActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.ScoreMarketActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.SecurityCenterActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.WithdrawalsRecordActivity;
import com.jalmebex.mobile.ard.vo.GestureLocDataVo;
import com.jalmebex.mobile.ard.vo.res.CenterResVo;

import java.io.Serializable;
import java.util.ArrayList;

public class CenterProfile implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Selects which of the three visibility flags on Element applies.
     */
    public static enum PersonType {// 个人类型
        PERUNLOAN, PERLOAN, PERCOMPANY
    }

    public static enum Element {// 具体元素枚举
        /**
         * Constructor arguments run label, showInPerUnloan, showInPerLoan, showInCom, target
         * class. These flags alone decide which entries a user sees.
         */
        JIEKUAN("我的借款", false, true, true, MyLoanActivity.class), TOUZI("我的投资", true, true, false,
                MyInvestActivity.class), HUIKUAN("回款日历", false, true, false, CalendarActivity.class), TIXIAN(
                "提现记录", true, true, true, WithdrawalsRecordActivity.class), QUANBAO("我的券包", true, true, false,
                CashUrlActivity.class), JIFENMARKET("积分商城", true, true, true, ScoreMarketActivity.class), TUIJIAN(
                "推荐好友", true, true, false, SharePopActivity.class), ANQUANCENTER("安全中心", true, true, true,
                SecurityCenterActivity.class), ACCOUNTDAIKOU("账户代扣协议", false, true, true, CashUrlActivity.class);

        String name;// 名称
        Class<?> intentClass;// 跳转页面class
        boolean showInPerUnloan;
        boolean showInPerLoan;
        boolean showInCom;

        <T> Element(String str, boolean showInPerUnloan, boolean showInPerLoan, boolean showInCom, Class<?> intentClass) {
            this.name = str;
            this.intentClass = intentClass;
            this.showInCom = showInCom;
            this.showInPerLoan = showInPerLoan;
            this.showInPerUnloan = showInPerUnloan;
        }
    }

    /**
     * Returns a fresh list in enum order: PERUNLOAN yields six entries, PERLOAN all nine, and
     * PERCOMPANY five (JIEKUAN, TIXIAN, JIFENMARKET, ANQUANCENTER, ACCOUNTDAIKOU). A null type
     * yields an empty list because no branch matches. vo must be non-null whenever a chosen entry
     * reaches a branch in setElementInfo that reads it.
     */
    public static ArrayList<CenterElement> getShowData(Context context, String userName, PersonType type, CenterResVo vo) {
        ArrayList<CenterElement> result = new ArrayList<CenterElement>();
        Element[] elementArray = Element.values();
        for (Element element : elementArray) {
            if (type == PersonType.PERUNLOAN && element.showInPerUnloan) {
                CenterElement ce = new CenterElement();
                ce.setName(element.name);
                ce.setIntentClass(element.intentClass);
                setElementInfo(context, userName, ce, vo);
                result.add(ce);
            } else if (type == PersonType.PERLOAN && element.showInPerLoan) {
                CenterElement ce = new CenterElement();
                ce.setName(element.name);
                ce.setIntentClass(element.intentClass);
                setElementInfo(context, userName, ce, vo);
                result.add(ce);
            } else if (type == PersonType.PERCOMPANY && element.showInCom) {
                CenterElement ce = new CenterElement();
                ce.setName(element.name);
                ce.setIntentClass(element.intentClass);
                setElementInfo(context, userName, ce, vo);
                result.add(ce);
            }
        }
        return result;
    }

    // drawableId 取值为图片资源 id
    private static void setElementInfo(Context context, String userName, CenterElement element, CenterResVo vo) {
        String name = element.name;
        if ("我的投资".equals(name)) {
            element.setText(vo.getMyChargeNum() + "笔");
        } else if ("我的借款".equals(name)) {
            element.setText(vo.getBorrowCount() + "笔");
        } else if ("回款日历".equals(name)) {
            // The receivedCalanter value must not be null here, or the call throws. Only the exact
            // string "1" turns on the new badge.
            if (vo.getReceivedCalanter().equals("1")) {
                element.setShowTip(true);
                element.setDrawableId(R.drawable.icon_tip_new);
            }
        } else if ("我的券包".equals(name)) {
            element.setTipNum(vo.getMyTicketNum() + "");
        } else if ("我的积分".equals(name)) {
            element.setText(vo.getMyScore() + "分");
        } else if ("积分商城".equals(name)) {
            element.setText(vo.getMyScore() + "分");
            element.setShowTip(true);
            element.setDrawableId(R.drawable.icon_tip_hot);
        } else if ("消息".equals(name)) {
            element.setTipNum(vo.getSiteMessage() + "");
        } else if ("安全中心".equals(name)) {
            // This entry ignores vo and reads the gesture data stored for userName. An empty
            // gesture secret shows the new badge; otherwise the tip is switched off explicitly.
            GestureLocDataVo v = GestureLocDataVo.getGestureLocData(context, userName);
            if (TextUtils.isEmpty(v.getGestureSec())) {
                element.setShowTip(true);
                element.setDrawableId(R.drawable.icon_tip_new);
            } else {
                element.setShowTip(false);
            }
        } else if ("账户代扣协议".equals(name)) {
            // Only the value 0 shows the badge; any other value leaves the entry without a tip.
            if (vo.getIls_single() == 0) {
                element.setShowTip(true);
                element.setDrawableId(R.drawable.icon_tip_new);
            }
        }
    }
}
