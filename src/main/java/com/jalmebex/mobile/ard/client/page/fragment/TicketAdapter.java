/*
 * Adapts the owning TicketFragment's ticketList to list rows and wires the button of each
 * available ticket. The fragment's ticketType decides which of two nested listeners a row gets.
 * UseClickListener broadcasts a tab switch and pops back to MainActivity, while
 * ExchangeClickListener posts an exchange request through the fragment, which handles the reply.
 * The list is read directly, so the fragment must call notifyDataSetChanged after it changes the
 * list.
 */
package com.jalmebex.mobile.ard.client.page.fragment;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.view.page.activity.MainActivity;
import com.jalmebex.mobile.ard.client.view.page.activity.OpenThirdActivity;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.vo.res.bean.Ticket;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.util.HashMap;
import java.util.Map;

/**
 * 券列表：每行券名、金额、有效期。可用的抵用券(ticketType "1")可"立即使用"(回到投资页)，
 * 可用的现金券(ticketType "2")可"兑换"；已使用、已过期的券没有按钮。数据是 TicketFragment.ticketList。
 */
class TicketAdapter extends BaseAdapter {
    final TicketFragment fragment;

    TicketAdapter(TicketFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        return fragment.ticketList.size();
    }

    @Override
    public Object getItem(int position) {
        return fragment.ticketList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Rows are recycled, so every text, both visibilities and the click listener are set
            // again below on each call.
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_ticket, parent, false);
        }
        Ticket ticket = fragment.ticketList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_ticket_name)).setText(ticket.getName());
        ((TextView) convertView.findViewById(R.id.tv_ticket_amount)).setText(ticket.getAmount());
        ((TextView) convertView.findViewById(R.id.tv_ticket_end)).setText(ticket.getEndTime());
        TextView state = (TextView) convertView.findViewById(R.id.tv_ticket_state);
        Button action = (Button) convertView.findViewById(R.id.btn_ticket_action);
        // Status 0 marks an available ticket; 1 is shown as used, and any other value as expired.
        if (ticket.getStatus() == 0) {
            state.setVisibility(View.GONE);
            action.setVisibility(View.VISIBLE);
            // Any ticketType other than "1" gets the exchange button.
            if ("1".equals(fragment.ticketType)) {
                action.setText("立即使用");
                // A new listener is attached on each bind and replaces the one a recycled row had.
                action.setOnClickListener(new UseClickListener(this));
            } else {
                action.setText("兑换");
                // The listener captures this row's Ticket, so a recycled row never exchanges the
                // ticket it showed before.
                action.setOnClickListener(new ExchangeClickListener(this, ticket));
            }
        } else {
            action.setVisibility(View.GONE);
            state.setVisibility(View.VISIBLE);
            state.setText(ticket.getStatus() == 1 ? "已使用" : "已过期");
        }
        return convertView;
    }

    /*
     * 立即使用，回到主界面并切换标签页
     */
    static class UseClickListener implements View.OnClickListener {
        /**
         * The adapter is kept only to reach its fragment, that fragment's activity and its
         * application.
         */
        final TicketAdapter adapter;

        UseClickListener(TicketAdapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Sends the switch to tab index 1 as a local broadcast first, then asks the app to finish the
         * activities above MainActivity. Fast repeat taps are ignored.
         */
        @Override
        public void onClick(View v) {
            if (!ClickUtil.isFastDoubleClick()) {
                Intent intent = new Intent();
                // The action and the extra key are what a receiver must register for and read; the
                // extra carries MainActivity.INVEST_INDEX.
                intent.setAction("com.tzb.mobile.tab.index");
                intent.putExtra("com.tzb.mobile.tab.index.value", MainActivity.INVEST_INDEX);
                // LocalBroadcastManager delivers only to receivers registered in this app's
                // process.
                LocalBroadcastManager.getInstance(adapter.fragment.getActivity()).sendBroadcast(intent);
                adapter.fragment.mApplication.popToActivity(MainActivity.class.getName());
            }
        }
    }

    /*
     * 兑换卡券
     */
    static class ExchangeClickListener implements View.OnClickListener {
        final TicketAdapter adapter;
        final Ticket ticket;

        ExchangeClickListener(TicketAdapter adapter, Ticket ticket) {
            this.adapter = adapter;
            this.ticket = ticket;
        }

        /**
         * The exchange request goes out only while TzbApplication.isOpen is set. Otherwise the
         * user gets a toast and OpenThirdActivity is opened.
         */
        @Override
        public void onClick(View v) {
            // Taps that ClickUtil.isFastDoubleClick reports as too quick are ignored.
            if (!ClickUtil.isFastDoubleClick()) {
                // TzbApplication.isOpen is a static flag, so the check uses its value at the
                // moment of the tap.
                if (TzbApplication.isOpen) {
                    adapter.fragment.openProgress();
                    Map<String, String> params = new HashMap<String, String>();
                    // Uses the Ticket bound to this row when the listener was created. The reply is
                    // handled in TicketFragment under the exchange URL.
                    params.put("ticketId", ticket.getTid());
                    // The request carries the application's token and a single ticketId parameter,
                    // and expects a DataEntity reply.
                    adapter.fragment.sendPostGsonRequest("https://app.example/service/exchange", adapter.fragment.mApplication.getToken(), params,
                            DataEntity.class);
                } else {
                    adapter.fragment.showShortToast("为了您的资金安全 请先开通托管账户");
                    // The toast is shown first, then OpenThirdActivity is started from the
                    // fragment's activity.
                    adapter.fragment.startActivity(new Intent(adapter.fragment.getActivity(), OpenThirdActivity.class));
                }
            }
        }
    }
}
