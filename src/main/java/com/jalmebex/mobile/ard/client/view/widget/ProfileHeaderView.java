/*
 * A header that inflates a three-amount layout into itself. setCash sets the three labels from the
 * ProfileCash type code and writes the three amounts into CashTextViews. Both constructors run
 * initControls, so the child fields are set before setCash can be called.
 */
package com.jalmebex.mobile.ard.client.view.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.vo.lay.ProfileCash;

/**
 * Profile header(个人主页头部的资产展示ViewGroup)
 */
public class ProfileHeaderView extends LinearLayout {

    /**
     * Type codes matched in setCash; any other value keeps the current labels.
     */
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    public static final int TYPE_THREE = 3;
    public static final int TYPE_FOUR = 4;
    public static final int TYPE_FIVE = 5;

    private Context mContext = null;
    private LinearLayout mContainer;

    private CashTextView cash1;
    private CashTextView cash2;
    private CashTextView cash3;

    private TextView tip1;
    private TextView tip2;
    private TextView tip3;

    private LinearLayout cashThreeContaier;

    /**
     * Built-class initialization(内置类初始化调用)
     *
     * @param context Context(上下文对象)
     */
    public ProfileHeaderView(Context context) {
        super(context);
        mContext = context;
        initControls();
    }

    /**
     * built-in class initialization call(内置类初始化调用)
     *
     * @param context Context(上下文对象)
     * @param attrs   Property list(dataing for kind corresponding to layout(属性列表通过xmlns 对应名称空间得到对应的布局))
     */
    public ProfileHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initControls();
    }

    private void initControls() {
        // When attachToRoot is true, inflate returns the root, so mContainer is this view and the
        // lookups search the children just inflated.
        mContainer = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.profile_header_left_container_v2, this, true);//左边的控件
        if (mContainer != null) {
            cash1 = (CashTextView) mContainer.findViewById(R.id.profile_header_cash1);
            cash2 = (CashTextView) mContainer.findViewById(R.id.profile_header_cash2);
            cash3 = (CashTextView) mContainer.findViewById(R.id.profile_header_cash3);

            tip1 = (TextView) mContainer.findViewById(R.id.profile_header_tipone);
            tip2 = (TextView) mContainer.findViewById(R.id.profile_header_tiptwo);
            tip3 = (TextView) mContainer.findViewById(R.id.profile_header_tipthree);
            cashThreeContaier = (LinearLayout) mContainer.findViewById(R.id.profile_header_tipthree_c);
        }
    }

    /**
     * Set different types of representation information(设置显示的不同类型的资产)
     *
     * @param cash Type and amounts to display(显示的类型和金额)
     */
    public void setCash(ProfileCash cash) {
        // cash must not be null.
        int type = cash.getType();
        switch (type) {
            case TYPE_ONE:
                tip1.setText("账户余额(元)");//账户余额
                tip2.setText("可用余额(元)");//可用余额
                tip3.setText("冻结余额(元)");//冻结余额
                break;
            case TYPE_TWO:
                tip1.setText("待还利息(元)");//待还利息
                tip2.setText("在借金额(元)");//在借金额
                tip3.setText("累计借款(元)");//累计借款
                break;
            case TYPE_THREE:
                tip1.setText("待收收益(元)");//待收收益
                tip2.setText("在投金额(元)");//在投金额
                tip3.setText("累计收益(元)");//累计收益
                break;
            case TYPE_FOUR:
                tip1.setText("总资产(元)");//总资产
                tip2.setText("账户余额(元)");//账户余额
                tip3.setText("在投金额(元)");//在投金额
                break;
            // Type five shows only two amounts and hides the third container. No branch makes it
            // visible again, so a view reused after type five keeps that slot hidden.
            case TYPE_FIVE:
                tip1.setText("待收收益(元)");//待收收益
                tip2.setText("累计收益(元)");//累计收益
                tip3.setText("");
                cashThreeContaier.setVisibility(View.GONE);
                break;
            // An unknown type changes no labels, but the amounts below are still written.
            default:
                break;
        }
        // All three amounts are written for every type, including the third for type five while
        // its container is hidden.
        cash1.setText(cash.getCash1(), 8);
        cash2.setText(cash.getCash2(), 8);
        cash3.setText(cash.getCash3(), 8);
    }

}
