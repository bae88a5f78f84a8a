/*
 * Maps each coupon kind in the Ticket enum between a numeric type, a display name and a drawable
 * id by a linear search over Ticket.values(). A lookup that finds nothing falls back to a default
 * drawable, or to an empty name.
 */
package com.jalmebex.mobile.ard.vo.lay;

import com.jalmebex.mobile.ard.R;

import java.io.Serializable;

public class CouponType implements Serializable{
	private static final long serialVersionUID = 1L;
	
	public static int getIdByType(int type) {
		int id = R.drawable.def_bg_confirminvest_coupon;
		Ticket[] mTicket = Ticket.values();
		for (Ticket item : mTicket) {
			if(type == item.type){
				id = item.id;
				break;
			}
		}
		return id;
	}
	/**
	 * Matching calls name.equals, so a null name throws NullPointerException.
	 */
	public static int getIdByName(String name) {
		int id = R.drawable.def_bg_confirminvest_coupon;
		Ticket[] mTicket = Ticket.values();
		for (Ticket item : mTicket) {
			if(name.equals(item.name)){
				id = item.id;
				break;
			}
		}
		return id;
	}

	public static String getNameByType(int type) {
		String name = "";
		Ticket[] mTicket = Ticket.values();
		for (Ticket item : mTicket) {
			if(type == item.type){
				name = item.name;
				break;
			}
		}
		return name;
	}
	/**
	 * Each constant carries a display name, a drawable id and a type code from 1 to 3.
	 */
	public enum Ticket {
		DKQ("抵扣券", R.drawable.bg_confirminvest_coupon_dk,1),
		MJQ("满减券", R.drawable.bg_confirminvest_coupon_mj,2),
		XJQ("现金券", R.drawable.invest_cash,3);

		private Ticket(String name, int id, int type) {
			this.name = name;
			this.id = id;
			this.type = type;
		}
		private String name;
		private int id;
		private int type;
	}
	
}
