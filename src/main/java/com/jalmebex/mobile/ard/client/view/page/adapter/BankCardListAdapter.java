/*
 * Binds a list of depository bank cards to list rows. The list is given once to the constructor
 * and read again on every getCount and getView, so changes to it show only after the caller
 * refreshes the list. getView inflates a row only when no recycled one is passed, keeps its views
 * in a ViewHolder stored as the row's tag, and fills the icon, account name and card number from
 * the card at that position.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.client.model.res.CGBankResVo;
import com.jalmebex.mobile.ard.util.CommonUtils;

import java.util.List;

/**
 * 存管账户绑定的银行卡列表：每行显示银行图标、账户名称和卡号。
 */
public class BankCardListAdapter extends BaseAdapter {

    private Context mContext;
    /**
     * Kept as given, not copied. It may be null: the count is then 0, so getItem and getView are
     * not reached.
     */
    private List<CGBankResVo.DataBean.BankCardsBean> mCardList;

    public BankCardListAdapter(Context context, List<CGBankResVo.DataBean.BankCardsBean> cardList) {
        mContext = context;
        mCardList = cardList;
    }

    @Override
    public int getCount() {
        // The reply may carry no card list; that gives no rows.
        return mCardList == null ? 0 : mCardList.size();
    }

    @Override
    public Object getItem(int position) {
        return mCardList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Also called by the screen with a null convertView to measure each row, so a new row is
     * inflated then.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_bankcard, null);
            viewHolder = new ViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            // A recycled row was inflated by the branch above with the same layout, so its tag
            // already holds a ViewHolder.
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Glide loads the icon asynchronously. On a recycled row, into() takes the ImageView over
        // from its earlier request, so the previous bank's icon is not written into this row
        // later.
        CGBankResVo.DataBean.BankCardsBean card = mCardList.get(position);
        // 银行图标地址
        Glide.with(mContext).load(card.getBankImage()).into(viewHolder.imgBank);
        viewHolder.tvBankName.setText(CommonUtils.setNull2Empty(card.getSaccountName()));
        viewHolder.tvCardNo.setText(CommonUtils.setNull2Empty(card.getSaccoutNumber()));
        return convertView;
    }

    static class ViewHolder {
        ImageView imgBank;
        TextView tvBankName;
        TextView tvCardNo;

        ViewHolder(View view) {
            imgBank = (ImageView) view.findViewById(R.id.img_bank);
            tvBankName = (TextView) view.findViewById(R.id.tv_bank_name);
            tvCardNo = (TextView) view.findViewById(R.id.tv_card_no);
        }
    }
}
