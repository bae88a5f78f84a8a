package com.jalmebex.mobile.ard.client.page.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.jalmebex.mobile.ard.R;
import com.jalmebex.mobile.ard.vo.res.bean.Ticket;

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
            convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.listitem_ticket, parent, false);
        }
        Ticket ticket = fragment.ticketList.get(position);
        ((TextView) convertView.findViewById(R.id.tv_ticket_name)).setText(ticket.getName());
        ((TextView) convertView.findViewById(R.id.tv_ticket_amount)).setText(ticket.getAmount());
        ((TextView) convertView.findViewById(R.id.tv_ticket_end)).setText(ticket.getEndTime());
        TextView state = (TextView) convertView.findViewById(R.id.tv_ticket_state);
        Button action = (Button) convertView.findViewById(R.id.btn_ticket_action);
        if (ticket.getStatus() == 0) {
            state.setVisibility(View.GONE);
            action.setVisibility(View.VISIBLE);
            if ("1".equals(fragment.ticketType)) {
                action.setText("立即使用");
                action.setOnClickListener(new TicketFragment$TicketAdapter$1(this));
            } else {
                action.setText("兑换");
                action.setOnClickListener(new TicketFragment$TicketAdapter$2(this, ticket));
            }
        } else {
            action.setVisibility(View.GONE);
            state.setVisibility(View.VISIBLE);
            state.setText(ticket.getStatus() == 1 ? "已使用" : "已过期");
        }
        return convertView;
    }
}
