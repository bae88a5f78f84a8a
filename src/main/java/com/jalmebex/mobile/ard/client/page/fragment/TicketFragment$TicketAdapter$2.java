package com.jalmebex.mobile.ard.client.page.fragment;

import android.content.Intent;
import android.view.View;

import com.jalmebex.mobile.ard.base.TzbApplication;
import com.jalmebex.mobile.ard.client.view.page.activity.OpenThirdActivity;
import com.jalmebex.mobile.ard.util.ClickUtil;
import com.jalmebex.mobile.ard.vo.res.bean.Ticket;
import com.jalmebex.mobile.ard.vo.res.entity.DataEntity;

import java.util.HashMap;
import java.util.Map;

/*
 * 兑换卡券
 */
class TicketFragment$TicketAdapter$2 implements View.OnClickListener {
	final TicketAdapter adapter;
	final Ticket ticket;

	TicketFragment$TicketAdapter$2(TicketAdapter adapter, Ticket ticket) {
		this.adapter = adapter;
		this.ticket = ticket;
	}

	/**
	 * The exchange request goes out only while TzbApplication.isOpen is set. Otherwise the
	 * user gets a toast and OpenThirdActivity is opened.
	 */
	@Override
	public void onClick(View v) {
		if (!ClickUtil.isFastDoubleClick()) {
			if (TzbApplication.isOpen) {
				adapter.fragment.openProgress();
				Map<String, String> params = new HashMap<String, String>();
				// Uses the Ticket bound to this row when the listener was created. The reply is
				// handled in TicketFragment under the exchange URL.
				params.put("ticketId", ticket.getTid());
				adapter.fragment.sendPostGsonRequest("https://app.example/service/exchange", adapter.fragment.mApplication.getToken(), params,
						DataEntity.class);
			} else {
				adapter.fragment.showShortToast("为了您的资金安全 请先开通托管账户");
				adapter.fragment.startActivity(new Intent(adapter.fragment.getActivity(), OpenThirdActivity.class));
			}
		}
	}
}
