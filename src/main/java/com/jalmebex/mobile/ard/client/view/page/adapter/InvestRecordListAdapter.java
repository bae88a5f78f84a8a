/*
 * Lists investment records, each row showing a masked mobile number, an amount with two decimals
 * and a timestamp. `setList` supplies the records. `getView` inflates a row or reuses a recycled
 * one, caches its three `TextView`s in a private holder kept in the row's tag, and then rewrites
 * all three texts from the record at that position.
 */
package com.jalmebex.mobile.ard.client.view.page.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.vo.res.bean.InvestRecord;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

@SuppressLint("InflateParams")
public class InvestRecordListAdapter extends BaseAdapter {
    /**
     * The list stays null until `setList` runs, and `getCount` dereferences it, so `setList` must
     * come before the adapter is used.
     */
    private List<InvestRecord> mList;
    private Context mContext;

    public InvestRecordListAdapter(Context context) {
        super();
        mContext = context;
    }

    public void setList(List<InvestRecord> list) {
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHoder viewHoder;

        LayoutInflater mInflater = LayoutInflater.from(mContext);

        // `findViewById` runs only when a row is first inflated; reused rows take their holder
        // from the tag.
        if (convertView == null) {
            viewHoder = new ViewHoder();
            convertView = mInflater.inflate(R.layout.listitem_investrecord, null);
            viewHoder.tv_investrecord_user = (TextView) convertView.findViewById(R.id.tv_investrecord_user);
            viewHoder.tv_investrecord_sum = (TextView) convertView.findViewById(R.id.tv_investrecord_sum);
            viewHoder.tv_investrecord_time = (TextView) convertView.findViewById(R.id.tv_investrecord_time);
            convertView.setTag(viewHoder);
        } else {
            viewHoder = (ViewHoder) convertView.getTag();
        }
        InvestRecord mInvestRecord = mList.get(position);
        // `replace(3, 7, ...)` swaps the characters at indexes 3 to 6 for four asterisks, so
        // "01234567890" becomes "012****7890". An end past the length is clamped, but a number
        // shorter than three characters makes `replace` throw.
        StringBuffer moblie = new StringBuffer(mInvestRecord.getMobile());
        viewHoder.tv_investrecord_user.setText(moblie.replace(3, 7, "****"));
        Double money = mInvestRecord.getInvestAmount();
        // The "0.00" part always prints two decimals, so 5 shows as "5.00" and 12.345 is rounded
        // with the format's default HALF_EVEN mode.
        DecimalFormat df = new DecimalFormat("########0.00");
        String sumStr = df.format(money);
        viewHoder.tv_investrecord_sum.setText(sumStr+"");

        // The pattern gives a 24-hour time to the second; the default locale only affects how
        // digits are rendered.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        String dateString = sdf.format(mInvestRecord.getInvestTime());
        viewHoder.tv_investrecord_time.setText(dateString+"");
        return convertView;
    }

    private static class ViewHoder {
        private TextView tv_investrecord_user, tv_investrecord_sum, tv_investrecord_time;
    }
}
