/*
 * Lists the user's bank cards. initViews sets up the list, its divider and an empty-state view
 * with a fixed message. loadData attaches a new adapter and requests the cards using the session's
 * request params. onSuccess stores the returned list and notifies the adapter on code 0; for any
 * other code it shows the server's message.
 */
package com.jalmebex.mobile.ard.client.page.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.AppBaseActivity;
import com.jalmebex.mobile.ard.vo.res.BankCardResVo;
import com.jalmebex.mobile.ard.vo.res.bean.BankCard;

import java.util.ArrayList;

public class BankCardActivity extends AppBaseActivity {
    private ListView listView;
    private LinearLayout listContainer;
    private BankCardAdapter cardAdapter;

    ArrayList<BankCard> bankCards = new ArrayList<BankCard>();

    /**
     * Reuses the shared empty-view layout by hiding its frame and setting the no-card text. The
     * view is then registered with the ListView, which shows it whenever the adapter reports no
     * items.
     */
    private void showEmptyView() {
        View emptyView = findViewById(R.id.ll_empty_views);
        View emptyFrame = findViewById(R.id.ll_empty_view_frame);
        emptyFrame.setVisibility(View.GONE);
        TextView emptyMessage = (TextView) findViewById(R.id.txt_empty_view_message);
        emptyMessage.setText("暂无银行卡");
        listView.setEmptyView(emptyView);
    }

    @Override
    public void initViews(Context context, View view) {
        listView = (ListView) findViewById(R.id.list);
        Drawable mDrawable = this.getResources().getDrawable(R.drawable.list_divider_padding);
        listView.setDivider(mDrawable);
        listContainer = (LinearLayout) findViewById(R.id.list_container);
        showEmptyView();
    }

    @Override
    public void onSuccess(String funcId, Object result) {
        super.onSuccess(funcId, result);

        BankCardResVo resVo = (BankCardResVo) result;
        // Only code 0 counts as success; any other code shows the server message as a toast.
        if (resVo.getCode() == 0) {
            // The field is replaced with the returned list rather than filled in place.
            bankCards = resVo.getBankCardList();
            cardAdapter.notifyDataSetChanged();
        } else {
            this.showToast(resVo.getMessage());
        }
    }

    @Override
    public void loadData() {
        // The adapter is created before the request is sent so that it already exists when
        // onSuccess calls notifyDataSetChanged.
        cardAdapter = new BankCardAdapter(this);
        listView.setAdapter(cardAdapter);
        request("https://app.example/service/myBankCard", userSession.getRequestParams(), null, BankCardResVo.class);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_card_list;
    }

    @Override
    protected void initTitle() {
        super.initTitle();
        titleView.setText("我的银行卡");
    }

    @Override
    public void bindListeners() {
        listContainer.setOnClickListener(this);
    }
}
